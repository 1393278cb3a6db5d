/*
 * Job-seeker main screen with four tabs. BaseMainActivity wires the tab views through initTabs and
 * showTab, and asks createFragment for each tab's fragment. A launch that carries a "type" extra
 * also opens the delivered-positions page on top. Events from other pages switch tabs through
 * onEvent.
 */
package com.prinevan.pdd_android.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseMainActivity;
import com.prinevan.pdd_android.ui.bean.EventBusBean;
import com.prinevan.pdd_android.ui.user.home.HomeFragment;
import com.prinevan.pdd_android.ui.user.mine.DeliveredPositionActivity;
import com.prinevan.pdd_android.ui.user.mine.MineFragment;
import com.prinevan.pdd_android.ui.user.news.NewsFragment;
import com.prinevan.pdd_android.ui.user.video.VideoFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 求职者主页：首页、视频、消息、我的 四个标签，切换时隐藏/显示 Fragment（保留各自状态）。
 * 推送带 "type" 进来时打开投递记录（DeliveredPositionActivity）对应的标签。
 */
public class UserMainActivity extends BaseMainActivity {

    @BindView(R.id.txv_home)
    TextView txv_home;
    @BindView(R.id.txv_video)
    TextView txv_video;
    @BindView(R.id.txv_news)
    TextView txv_news;
    @BindView(R.id.txv_mine)
    TextView txv_mine;

    private String type;

    public UserMainActivity() {
        super(R.layout.activity_user_main);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // 各 Fragment 自己处理状态栏
        useThemeStatusBarColor = false;
        // Null when the screen is started without the extra, as LoginHelper does.
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTabs(txv_home, txv_video, txv_news, txv_mine);
        // Home is shown before the delivered-positions page opens, so pressing Back from that page
        // returns to the home tab.
        showTab(0);
        // 推送：投递状态变化
        if (!TextUtils.isEmpty(type)) {
            // The same "type" value is passed on to the delivered-positions page.
            Intent intent = new Intent(this, DeliveredPositionActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    /**
     * 标签：0 首页，1 视频，2 消息，3 我的。
     */
    @Override
    protected Fragment createFragment(int index) {
        // Any index other than 1, 2 or 3 gives HomeFragment; for example both 0 and 4 return the
        // home tab's fragment.
        switch (index) {
            case 1:
                return new VideoFragment();
            case 2:
                return new NewsFragment();
            case 3:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * 任务中心等页面发来的跳转："sy"、"td" 回到首页，"gr" 打开消息。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bean) {
        // Calling equals on the literals means a null message matches nothing and is ignored, as
        // is any unknown text.
        String message = bean.getMessage();
        if ("sy".equals(message) || "td".equals(message)) {
            showTab(0);
        } else if ("gr".equals(message)) {
            showTab(2);
        }
    }
}
