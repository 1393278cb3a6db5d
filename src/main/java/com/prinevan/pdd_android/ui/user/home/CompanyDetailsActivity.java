/*
 * Shows one company's profile, looked up by the "id" intent extra. getData stores the id, then
 * initView(Bundle) pads the status bar spacer, sends the company request and prepares a banner
 * timer task without starting it. When the response arrives it is kept in resultDto, the no-arg
 * initView attaches click listeners and shows the survey fragment, and setViewData fills the
 * header and banner pager, starting a 2-second rotation only when there are at least two images.
 * Tab clicks swap the two fragments in frl_content, the website line opens a browser, and the
 * follow label toggles after a successful follow request; onDestroy cancels the timer.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.BannerAdapter;
import com.prinevan.pdd_android.ui.user.home.fragment.CompanySurveyFragment;
import com.prinevan.pdd_android.ui.user.home.fragment.HotTrickFragment;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.view.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class CompanyDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rll_companySurvey)
    RelativeLayout rll_companySurvey;
    @BindView(R.id.v_companySurvey)
    View v_companySurvey;
    @BindView(R.id.rll_hotTrick)
    RelativeLayout rll_hotTrick;
    @BindView(R.id.v_hotTrick)
    View v_hotTrick;

    @BindView(R.id.imv_logo)
    ImageView imv_logo;
    @BindView(R.id.txv_companyName)
    TextView txv_companyName;
    @BindView(R.id.txv_companyType)
    TextView txv_companyType;
    @BindView(R.id.txv_companyEmail)
    TextView txv_companyEmail;
    @BindView(R.id.txv_hotTrickNum)
    TextView txv_hotTrickNum;
    @BindView(R.id.imv_address)
    ImageView imv_address;
    @BindView(R.id.txv_follow)
    TextView txv_follow;
    @BindView(R.id.txv_commentNum)
    TextView txv_commentNum;
    @BindView(R.id.vp_catering)
    AutoScrollViewPager vp_catering;
    @BindView(R.id.catering_indicator)
    CircleIndicator catering_indicator;

    /**
     * Company id from the intent, sent unchanged with both the details request and the follow
     * request, so a missing extra means null is passed along.
     */
    private String id;
    private CompanySurveyFragment companySurveyFragment;
    private HotTrickFragment hotTrickFragment;
    /**
     * Fragment currently visible in frl_content; null until the first startFragmentAdd call adds
     * one.
     */
    private Fragment current_fragment;
    /**
     * Follow state shown in txv_follow; set from personal_focus_company, then flipped locally
     * after each successful follow request.
     */
    private boolean isFollow;
    /**
     * Kept so that fragments built on later tab clicks use the same response.
     */
    private ResultDto resultDto;
    private BannerAdapter bannerAdapter;
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Shared by the adapter and the timer task, which wraps the page index against this list's
     * size.
     */
    private List<Data> bannerList = new ArrayList<>();
    /**
     * Index of the banner page the timer shows; it is incremented before use, so with three images
     * the pages go 1, 2, 0, 1.
     */
    private int size = 0;

    public CompanyDetailsActivity() {
        super(R.layout.activity_company_details);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        useThemeStatusBarColor = false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The spacer takes the status bar height so the content below starts under the status bar;
        // its parent must be a LinearLayout or the cast fails.
        View v_ = (View) findViewById(R.id.v_);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) v_.getLayoutParams();
        linearParams.height = CommonUtils.getStatusBarHeight(this);
        v_.setLayoutParams(linearParams);
        setToolbarTitle("公司详情");

        // The request is asynchronous, so every data-dependent view is filled later in the
        // response callback.
        postCompanyHomePage();
        // Keeps one timer and one task per activity; the task is only scheduled in setViewData,
        // once the images are known.
        if (mTimer == null && mTask == null) {
            mTimer = new Timer();
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // The Timer runs on its own background thread, and page changes on the
                    // ViewPager must happen on the UI thread.
                    runOnUiThread(() -> {
                                size++;
                                // Wraps back to the first page; with an empty list size becomes 1,
                                // which is at least 0, so it resets to 0.
                                if (size >= bannerList.size()) {
                                    size = 0;
                                }
                                // The pager field is set to null when the view bindings are
                                // cleared, so a late tick just returns.
                                if (null == vp_catering) {
                                    return;
                                }
                                vp_catering.setCurrentItem(size);
                            }
                    );
                }
            };
        }
    }

    private void setViewData(ResultDto resultDto) {
        // The info block supplies the header fields, while the job count and the follow flag come
        // from the result itself.
        Data info = resultDto.info;
        BaseApplication.getInstance().displayImage(info.logo, imv_logo, R.mipmap.app_icon2);
        txv_companyName.setText(info.companyname);
        txv_companyType.setText(info.scale_cn + " I " + info.trade_cn);
        txv_companyEmail.setText(info.website);
        // The job count is wrapped in parentheses, so 5 is shown as "(5)".
        txv_hotTrickNum.setText("(" + resultDto.jobs + ")");

        // Zero means not followed; any other value counts as followed.
        if (resultDto.personal_focus_company == 0) {
            txv_follow.setText("+关注");
            isFollow = false;
        } else {
            isFollow = true;
            txv_follow.setText("已关注");
        }
        txv_commentNum.setText(resultDto.info.comment_count + "评价");
        // A new adapter is attached on every call, and the indicator is first linked to the
        // still-empty pager.
        bannerAdapter = new BannerAdapter(this);
        vp_catering.setAdapter(bannerAdapter);
        catering_indicator.setViewPager(vp_catering);
        // Cleared before the null check, so a response without img_list leaves an empty pager and
        // no rotation.
        bannerList.clear();
        if (null == resultDto.img_list) {
            return;
        }
        bannerList.addAll(resultDto.img_list);
        bannerAdapter.updateList(bannerList);
        bannerAdapter.notifyDataSetChanged();
        // Linked again so the indicator reflects the now-filled list.
        catering_indicator.setViewPager(vp_catering);
        // Rotation needs at least two images; it starts with no delay and advances every 2000 ms.
        if (bannerList.size() > 1) {
            mTimer.schedule(mTask, 0, 2000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mTimer) {
            // Cancelling stops further runs of mTask once the screen is gone.
            mTimer.cancel();
        }
    }

    private void postCompanyHomePage() {
        Network.getInstance().postCompanyHomePage(id, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                // Stored before the no-arg initView runs, because that method builds the survey
                // fragment from resultDto.
                resultDto = response.data.result;
                // The no-arg overload wires the listeners and shows the default tab, so clicks are
                // only possible after data has arrived.
                initView();
                setViewData(resultDto);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * On the first call the fragment is added and recorded, so the second block sees it as current
     * and does nothing. Later calls hide the current fragment, then add the target if it was never
     * added or show it otherwise. Passing the current fragment again changes nothing.
     */
    private void startFragmentAdd(Fragment fragment) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (current_fragment == null) {
            //add() 第一次添加
            beginTransaction.add(R.id.frl_content, fragment).commit();
            current_fragment = fragment;
        }
        if (current_fragment != fragment) {
            if (!fragment.isAdded()) {
                // hide 隐藏，add 添加
                beginTransaction.hide(current_fragment).add(R.id.frl_content, fragment).commit();
            } else {
                // hide 隐藏，show 显示
                beginTransaction.hide(current_fragment).show(fragment).commit();
            }
            current_fragment = fragment;
        }
    }

    private void initView() {
        rll_companySurvey.setOnClickListener(this);
        rll_hotTrick.setOnClickListener(this);
        txv_companyEmail.setOnClickListener(this);
        txv_follow.setOnClickListener(this);

        //默认选中
        setSelectView(v_companySurvey);
        // Built here from the stored response; onClick reuses this instance because it is no
        // longer null.
        companySurveyFragment = CompanySurveyFragment.newInstance(resultDto);
        startFragmentAdd(companySurveyFragment);
    }

    /**
     * Clears both tab indicator views and then selects the given one, so only one is selected;
     * onClick reads isSelected to skip re-selecting the active tab.
     */
    private void setSelectView(View projectActiveView) {
        v_companySurvey.setSelected(false);
        v_hotTrick.setSelected(false);
        projectActiveView.setSelected(true);
    }

    private void goToAddressMap() {
        String s = txv_companyEmail.getText().toString().trim();
        if (!s.contains("http")) {
            s = "http://" + s;
        }
        Uri uri = Uri.parse(s);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // ACTION_VIEW lets the system pick an app that can open the URI.
        startActivity(intent);
    }

    private void postFollowCompany() {
        // Only the id is sent; the label changes only in onResponse, so a failed request leaves
        // both the flag and the label as they were.
        Network.getInstance().postFollowCompany(id, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                // The new state comes from flipping the local flag, not from reading the response.
                isFollow = !isFollow;
                if (isFollow) {
                    txv_follow.setText("已关注");
                } else {
                    txv_follow.setText("+关注");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rll_companySurvey:
                // The selected check avoids repeating the fragment transaction when this tab is
                // already shown.
                if (!v_companySurvey.isSelected()) {
                    setSelectView(v_companySurvey);
                    if (companySurveyFragment == null) {
                        companySurveyFragment = CompanySurveyFragment.newInstance(resultDto);
                    }
                    startFragmentAdd(companySurveyFragment);
                }
                break;
            case R.id.rll_hotTrick:
                if (!v_hotTrick.isSelected()) {
                    setSelectView(v_hotTrick);
                    // Built on the first tap from the response's job list and subclass; listeners
                    // exist only after the response, so resultDto is already set here.
                    if (hotTrickFragment == null) {
                        hotTrickFragment = HotTrickFragment.newInstance(resultDto.jobsList, resultDto.subclass);
                    }
                    startFragmentAdd(hotTrickFragment);
                }
                break;
            case R.id.txv_companyEmail:
                goToAddressMap();
                break;
            case R.id.txv_follow:
                postFollowCompany();
                break;
        }
    }
}
