package com.prinevan.pdd_android.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.ui.bean.EventBusBean;
import com.prinevan.pdd_android.ui.user.home.HomeFragment;
import com.prinevan.pdd_android.ui.user.mine.DeliveredPositionActivity;
import com.prinevan.pdd_android.ui.user.mine.MineFragment;
import com.prinevan.pdd_android.ui.user.news.NewsFragment;
import com.prinevan.pdd_android.ui.user.video.VideoFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 求职者主页：首页、视频、消息、我的 四个标签，切换时隐藏/显示 Fragment（保留各自状态）。
 * 推送带 "type" 进来时打开投递记录（DeliveredPositionActivity）对应的标签。
 */
public class UserMainActivity extends BaseActivity {

    @BindView(R.id.txv_home)
    TextView txv_home;
    @BindView(R.id.txv_video)
    TextView txv_video;
    @BindView(R.id.txv_news)
    TextView txv_news;
    @BindView(R.id.txv_mine)
    TextView txv_mine;

    private HomeFragment homeFragment;
    private VideoFragment videoFragment;
    private NewsFragment newsFragment;
    private MineFragment mineFragment;
    private Fragment current_fragment;
    private String type;

    public UserMainActivity() {
        super(R.layout.activity_user_main, false);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // 各 Fragment 自己处理状态栏
        useThemeStatusBarColor = false;
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txv_home.setOnClickListener(onClick);
        txv_video.setOnClickListener(onClick);
        txv_news.setOnClickListener(onClick);
        txv_mine.setOnClickListener(onClick);
        showTab(0);
        EventBus.getDefault().register(this);
        // 推送：投递状态变化
        if (!TextUtils.isEmpty(type)) {
            Intent intent = new Intent(this, DeliveredPositionActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.txv_home:
                    showTab(0);
                    break;
                case R.id.txv_video:
                    showTab(1);
                    break;
                case R.id.txv_news:
                    showTab(2);
                    break;
                case R.id.txv_mine:
                    showTab(3);
                    break;
            }
        }
    };

    /**
     * 切换标签：0 首页，1 视频，2 消息，3 我的。Fragment 首次用到时才创建。
     */
    public void showTab(int index) {
        Fragment fragment;
        switch (index) {
            case 1:
                if (videoFragment == null) videoFragment = new VideoFragment();
                fragment = videoFragment;
                break;
            case 2:
                if (newsFragment == null) newsFragment = new NewsFragment();
                fragment = newsFragment;
                break;
            case 3:
                if (mineFragment == null) mineFragment = new MineFragment();
                fragment = mineFragment;
                break;
            default:
                if (homeFragment == null) homeFragment = new HomeFragment();
                fragment = homeFragment;
                break;
        }
        txv_home.setSelected(index == 0);
        txv_video.setSelected(index == 1);
        txv_news.setSelected(index == 2);
        txv_mine.setSelected(index == 3);
        startFragmentAdd(fragment);
    }

    /**
     * 隐藏当前 Fragment，再添加或显示新的。
     */
    private void startFragmentAdd(Fragment fragment) {
        if (current_fragment == fragment) {
            return;
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (current_fragment != null) {
            beginTransaction.hide(current_fragment);
        }
        if (!fragment.isAdded()) {
            beginTransaction.add(R.id.frl_content, fragment);
        } else {
            beginTransaction.show(fragment);
        }
        beginTransaction.commitAllowingStateLoss();
        current_fragment = fragment;
    }

    /**
     * 任务中心等页面发来的跳转："sy"、"td" 回到首页，"gr" 打开消息。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bean) {
        String message = bean.getMessage();
        if ("sy".equals(message) || "td".equals(message)) {
            showTab(0);
        } else if ("gr".equals(message)) {
            showTab(2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fragment 自己 startActivityForResult 的结果已由 super 交给它；以本页名义发起的请求
        // （requestCode 高 16 位为 0）交给已添加的各 Fragment。
        if ((requestCode >> 16) == 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null && fragment.isAdded()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 两秒内连按两次返回键退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                showToast("再按一次退出程序");
                new Handler().postDelayed(() -> isExit = false, 2000);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
