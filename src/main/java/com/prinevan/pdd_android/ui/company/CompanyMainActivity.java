package com.prinevan.pdd_android.ui.company;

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
import com.prinevan.pdd_android.ui.company.mine.CompanyMineFragment;
import com.prinevan.pdd_android.ui.company.mine.RecruitersInfoActivity;
import com.prinevan.pdd_android.ui.company.news.CompanyNewsFragment;
import com.prinevan.pdd_android.ui.company.news.ResumeManageActivity;
import com.prinevan.pdd_android.ui.company.talent.CompanyTalentFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 招聘者主页：人才、职位、发布（+）、消息、我的 五个标签，切换时隐藏/显示 Fragment。
 * "isfirst" 为 "1"（刚完成企业认证）时先打开发布职位；推送带 "type" 进来时打开简历管理
 * （"100" 为招聘者信息认证）。
 */
public class CompanyMainActivity extends BaseActivity {

    /**
     * 当前打开的招聘者主页，ComPanyFBWZsxActivity 通过它切到职位管理。
     */
    public static CompanyMainActivity activity;

    @BindView(R.id.txv_talent)
    TextView txv_talent;
    @BindView(R.id.txv_zhiwei)
    TextView txv_zhiwei;
    @BindView(R.id.txv_jiahao)
    TextView txv_jiahao;
    @BindView(R.id.txv_news)
    TextView txv_news;
    @BindView(R.id.txv_mine)
    TextView txv_mine;

    private CompanyTalentFragment talentFragment;
    private CompanyZhiWeiFragment zhiWeiFragment;
    private CompanyJiaHaoFragment jiaHaoFragment;
    private CompanyNewsFragment newsFragment;
    private CompanyMineFragment mineFragment;
    private Fragment current_fragment;
    private String isfirst;
    private String type;

    public CompanyMainActivity() {
        super(R.layout.activity_company_main, false);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // 各 Fragment 自己处理状态栏
        useThemeStatusBarColor = false;
        isfirst = getIntent().getStringExtra("isfirst");
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        activity = this;
        txv_talent.setOnClickListener(onClick);
        txv_zhiwei.setOnClickListener(onClick);
        txv_jiahao.setOnClickListener(onClick);
        txv_news.setOnClickListener(onClick);
        txv_mine.setOnClickListener(onClick);
        // 刚完成认证：先去发布职位
        showTab("1".equals(isfirst) ? 2 : 0);
        EventBus.getDefault().register(this);
        // 推送：与 JPushServer 中已是招聘者身份时的跳转相同
        if (!TextUtils.isEmpty(type)) {
            Intent intent;
            if ("100".equals(type)) {
                intent = new Intent(this, RecruitersInfoActivity.class);
            } else {
                intent = new Intent(this, ResumeManageActivity.class);
                intent.putExtra("type", type);
            }
            startActivity(intent);
        }
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.txv_talent:
                    showTab(0);
                    break;
                case R.id.txv_zhiwei:
                    showTab(1);
                    break;
                case R.id.txv_jiahao:
                    showTab(2);
                    break;
                case R.id.txv_news:
                    showTab(3);
                    break;
                case R.id.txv_mine:
                    showTab(4);
                    break;
            }
        }
    };

    /**
     * 切到职位管理标签（ComPanyFBWZsxActivity 的"职位管理"）。
     */
    public void setOnClick() {
        showTab(1);
    }

    /**
     * 切换标签：0 人才，1 职位，2 发布，3 消息，4 我的。Fragment 首次用到时才创建。
     */
    public void showTab(int index) {
        Fragment fragment;
        switch (index) {
            case 1:
                if (zhiWeiFragment == null) zhiWeiFragment = new CompanyZhiWeiFragment();
                fragment = zhiWeiFragment;
                break;
            case 2:
                if (jiaHaoFragment == null) jiaHaoFragment = new CompanyJiaHaoFragment();
                fragment = jiaHaoFragment;
                break;
            case 3:
                if (newsFragment == null) newsFragment = new CompanyNewsFragment();
                fragment = newsFragment;
                break;
            case 4:
                if (mineFragment == null) mineFragment = new CompanyMineFragment();
                fragment = mineFragment;
                break;
            default:
                if (talentFragment == null) talentFragment = new CompanyTalentFragment();
                fragment = talentFragment;
                break;
        }
        txv_talent.setSelected(index == 0);
        txv_zhiwei.setSelected(index == 1);
        txv_jiahao.setSelected(index == 2);
        txv_news.setSelected(index == 3);
        txv_mine.setSelected(index == 4);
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
     * 任务中心等页面发来的跳转："sy"、"td" 回到人才首页，"qy" 打开消息。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bean) {
        String message = bean.getMessage();
        if ("sy".equals(message) || "td".equals(message)) {
            showTab(0);
        } else if ("qy".equals(message)) {
            showTab(3);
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
        if (activity == this) {
            activity = null;
        }
    }
}
