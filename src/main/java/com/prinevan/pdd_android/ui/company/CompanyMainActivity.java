/*
 * Runs the recruiter's tabbed home: createFragment turns a tab index into a new Fragment for the
 * base class, and showTab selects one. At start it chooses the first tab from isfirst and, if the
 * intent carries a type, opens a second page on top at once. While alive it is reachable through
 * the static activity field, and EventBus messages, delivered on the main thread, switch tabs.
 */
package com.prinevan.pdd_android.ui.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseMainActivity;
import com.prinevan.pdd_android.ui.bean.EventBusBean;
import com.prinevan.pdd_android.ui.company.mine.CompanyMineFragment;
import com.prinevan.pdd_android.ui.company.mine.RecruitersInfoActivity;
import com.prinevan.pdd_android.ui.company.news.CompanyNewsFragment;
import com.prinevan.pdd_android.ui.company.news.ResumeManageActivity;
import com.prinevan.pdd_android.ui.company.talent.CompanyTalentFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 招聘者主页：人才、职位、发布（+）、消息、我的 五个标签，切换时隐藏/显示 Fragment。
 * "isfirst" 为 "1"（刚完成企业认证）时先打开发布职位；推送带 "type" 进来时打开简历管理
 * （"100" 为招聘者信息认证）。
 */
public class CompanyMainActivity extends BaseMainActivity {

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

    private String isfirst;
    private String type;

    public CompanyMainActivity() {
        super(R.layout.activity_company_main);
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
        // Published before the tabs are built so other pages can call setOnClick; onDestroy clears
        // it.
        activity = this;
        // Tabs are set up first; then isfirst "1" opens tab 2, while null or any other value opens
        // tab 0.
        initTabs(txv_talent, txv_zhiwei, txv_jiahao, txv_news, txv_mine);
        // 刚完成认证：先去发布职位
        showTab("1".equals(isfirst) ? 2 : 0);
        // 推送：与 JPushServer 中已是招聘者身份时的跳转相同
        if (!TextUtils.isEmpty(type)) {
            Intent intent;
            // "100" opens RecruitersInfoActivity with no extras; any other non-empty type, for
            // example "1", is passed on to ResumeManageActivity as its own "type" extra.
            if ("100".equals(type)) {
                intent = new Intent(this, RecruitersInfoActivity.class);
            } else {
                intent = new Intent(this, ResumeManageActivity.class);
                intent.putExtra("type", type);
            }
            startActivity(intent);
        }
    }

    /**
     * 切到职位管理标签（ComPanyFBWZsxActivity 的"职位管理"）。
     */
    public void setOnClick() {
        showTab(1);
    }

    /**
     * 标签：0 人才，1 职位，2 发布，3 消息，4 我的。
     */
    @Override
    protected Fragment createFragment(int index) {
        // Any index other than 1 to 4, 0 included, yields the talent tab, and each call builds a
        // fresh Fragment.
        switch (index) {
            case 1:
                return new CompanyZhiWeiFragment();
            case 2:
                return new CompanyJiaHaoFragment();
            case 3:
                return new CompanyNewsFragment();
            case 4:
                return new CompanyMineFragment();
            default:
                return new CompanyTalentFragment();
        }
    }

    /**
     * 任务中心等页面发来的跳转："sy"、"td" 回到人才首页，"qy" 打开消息。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bean) {
        // Messages other than these three, such as "gr" or "cg", leave the tab unchanged.
        String message = bean.getMessage();
        if ("sy".equals(message) || "td".equals(message)) {
            showTab(0);
        } else if ("qy".equals(message)) {
            showTab(3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field only if it still points here, so a newer instance that already replaced
        // it is not wiped when an older one is destroyed.
        if (activity == this) {
            activity = null;
        }
    }
}
