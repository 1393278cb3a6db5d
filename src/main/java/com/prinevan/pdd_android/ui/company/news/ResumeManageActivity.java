/*
 * Shows a company's received job applications in a pull-to-refresh list split across six status
 * tabs. Each tab is a clickable row paired with an indicator view. Choosing a tab stores a
 * personal_look/is_reply filter pair and calls postResumeManage, which posts those filters with
 * the current page and then either replaces the list or appends to it. The indicators' selected
 * state is the only record of which tab is active: onClick checks it to ignore repeat taps, and
 * the list adapter checks v_newResume to pick each row's label. Tapping a row opens a follow-up
 * screen chosen by that application's is_reply code.
 */
package com.prinevan.pdd_android.ui.company.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.AppUtils;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.StrParseUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业,投递管理
 */
public class ResumeManageActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rll_newResume)
    RelativeLayout rll_newResume;
    @BindView(R.id.v_newResume)
    View v_newResume;
    @BindView(R.id.rll_waitingConnect)
    RelativeLayout rll_waitingConnect;
    @BindView(R.id.v_waitingConnect)
    View v_waitingConnect;
    @BindView(R.id.rll_interview)
    RelativeLayout rll_interview;
    @BindView(R.id.v_interview)
    View v_interview;
    @BindView(R.id.rll_offer)
    RelativeLayout rll_offer;
    @BindView(R.id.v_offer)
    View v_offer;
    @BindView(R.id.rll_inappropriate)
    RelativeLayout rll_inappropriate;
    @BindView(R.id.v_inappropriate)
    View v_inappropriate;
    @BindView(R.id.rll_ygb)
    RelativeLayout rll_ygb;
    @BindView(R.id.v_ygb)
    View v_ygb;
    @BindView(R.id.srl_)
    SwipyRefreshLayout srl_;
    @BindView(R.id.lv_)
    ListView lv_;
    private BaseListAdapter<Data> adapter;
    private List<Data> list = new ArrayList<>();
    /**
     * Comma-separated filter lists sent with every request. Both are overwritten together whenever
     * a tab is chosen, and these starting values are the same pair the new-resume tab sets.
     */
    String personal_look="1,2";
    String is_reply="0,2";
    /**
     * Starting tab taken from the intent extra "type"; a null or empty value falls back to the
     * new-resume tab.
     */
    private String type;
    public ResumeManageActivity() {
        super(R.layout.activity_resume_manage);
    }


    @Override
    protected void getData(Bundle savedInstanceState) {
        // The private initView reads this value to pick the starting tab, so it has to be set
        // before that runs.
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initNoDataView();
        setToolbarTitle("投递管理");
        // Tab wiring, the starting tab and the first request happen here; setListViewData then
        // attaches the adapter that the response callback notifies.
        initView();
        setListViewData();
    }

    private void initView() {
        rll_newResume.setOnClickListener(this);
        rll_waitingConnect.setOnClickListener(this);
        rll_interview.setOnClickListener(this);
        rll_offer.setOnClickListener(this);
        rll_inappropriate.setOnClickListener(this);
        rll_ygb.setOnClickListener(this);
        // An empty extra selects the new-resume tab and keeps the default filters. A value with no
        // matching case, such as "2", selects no indicator and leaves the filters as they are.
        if (isStrEmpty(type)) {
            serSelectView(v_newResume);
        } else {
            // Each case sets the same indicator and filter pair as the matching tab in onClick.
            switch (type) {
                case "1":
                    serSelectView(v_newResume);
                    personal_look="1,2";
                    is_reply="0,2";
                    break;
                case "3":
                    serSelectView(v_interview);
                    personal_look="2";
                    is_reply="3,5,6,7";
                    break;
                case "4":
                    serSelectView(v_offer);
                    personal_look="2";
                    is_reply="4,8,9";
                    break;
                case "5":
                    serSelectView(v_inappropriate);
                    personal_look="2";
                    is_reply="1,10,11";
                    break;

            }
        }
        // 执行网络请求
        postResumeManage(false, true);
        // 设置刷新监听
        srl_.setOnRefreshListener((direction) -> {
            // Pulling down restarts at page 1 and replaces the list; pulling up asks for the next
            // page and appends it.
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                //更新数据
                postResumeManage(false, true);
            } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                //加载
                postResumeManage(true, true);
            }
        });
        // Tapping the empty-state view retries the first page with the current filters.
        v_noData.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                postResumeManage(false, true);
            }
        });
    }

    /**
     * isReload true means append the next page. False resets page to 1, and the response then
     * replaces the list. isShowProgress is only passed on to Network.
     */
    private void postResumeManage(final boolean isReload, final boolean isShowProgress) {
        if (!isReload) {
            page = 1;
        }
        // The request carries the shared page counter and whichever filter pair the active tab
        // last stored, so the filters must be set before this method is called.
        Network.getInstance().postResumeManage(page, personal_look,is_reply, this, isShowProgress, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                srl_.setRefreshing(false);
                // page is advanced on every success, so it names the next page to fetch. Example:
                // a refresh sends page 1 and leaves page at 2. A pull-up then sends 2; if 5 rows
                // come back, page becomes 3. If 0 rows come back, page is stepped back to 2, so
                // the next pull-up asks for 2 again.
                page++;
                if (isReload) {
                    if (response.data.result.dataList.size() == 0) {
                        page--;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else {
                    // A first-page load discards the old rows, so switching tabs never mixes
                    // results from two filters.
                    list.clear();
                }
                list.addAll(response.data.result.dataList);
                adapter.notifyDataSetChanged();
                // This check runs after both reload and append, so the empty-state image shows
                // only when the whole list is empty, not when a later page comes back empty.
                if (list.size() == 0) {
                    showNoDataView(R.mipmap.bg_zanwushuju);
                } else {
                    v_noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the spinner stops and setCheckError handles the error. page and list
                // stay as they were, so a retry requests the same page.
                srl_.setRefreshing(false);
                setCheckError(error);
            }
        });
    }

    private void setListViewData() {
        // The adapter wraps the same list object that postResumeManage clears and fills, so
        // calling notifyDataSetChanged there is enough to redraw.
        lv_.setAdapter(adapter = new BaseListAdapter<Data>(list, this) {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Rows are recycled, so each view below is set in every branch, visibility and
                // text alike, to avoid showing a previous row's data.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.activity_resume_manage_item, null);
                }
                final Data data = (Data) getItem(position);
                CircleImageView cimv_head = BaseViewHolder.get(convertView, R.id.cimv_head);
                TextView txv_name = BaseViewHolder.get(convertView, R.id.txv_name);
                TextView txv_deliverTime = BaseViewHolder.get(convertView, R.id.txv_deliverTime);
                TextView txv_info = BaseViewHolder.get(convertView, R.id.txv_info);
                TextView txv_companyName = BaseViewHolder.get(convertView, R.id.txv_companyName);
                TextView txv_time = BaseViewHolder.get(convertView, R.id.txv_time);
                TextView txv_position = BaseViewHolder.get(convertView, R.id.txv_position);
                // When sex is 0, R.mipmap.nv is the placeholder while head_img loads; any other
                // value uses R.mipmap.nan.
                if (data.sex == 0) {
                    BaseApplication.getInstance().displayImage(data.head_img, cimv_head, R.mipmap.nv);
                } else {
                    BaseApplication.getInstance().displayImage(data.head_img, cimv_head, R.mipmap.nan);
                }
                txv_name.setText(data.realname);
                // When district_cn contains a hyphen, only its second segment is shown; for
                // example "A-B" shows "B". Salary gets 元 after each bound when
                // StrParseUtil.isNumericZidai accepts year_money_max, as in 3000元-5000元. Otherwise
                // the two values are joined by a bare hyphen. All parts are separated by " I ".
                if (CommonUtils.isContainStr(data.district_cn, "-")) {
                    if (StrParseUtil.isNumericZidai(data.year_money_max)) {
                        txv_info.setText(data.sex_cn + " I " + data.district_cn.split("-")[1] + " I " + AppUtils.countExperience(data.experience_cn) + " I " + data.education_cn + " I " + data.year_money_min + "元-" + data.year_money_max + "元");
                    } else {
                        txv_info.setText(data.sex_cn + " I " + data.district_cn.split("-")[1] + " I " + AppUtils.countExperience(data.experience_cn) + " I " + data.education_cn + " I " + data.year_money_min + "-" + data.year_money_max);
                    }
                } else {
                    if (StrParseUtil.isNumericZidai(data.year_money_max)) {
                        txv_info.setText(data.sex_cn + " I " + data.district_cn + " I " + AppUtils.countExperience(data.experience_cn) + " I " + data.education_cn + " I " + data.year_money_min + "元-" + data.year_money_max + "元");
                    } else {
                        txv_info.setText(data.sex_cn + " I " + data.district_cn + " I " + AppUtils.countExperience(data.experience_cn) + " I " + data.education_cn + " I " + data.year_money_min + "-" + data.year_money_max);
                    }
                }
                txv_position.setText(data.jobs_name);
                // Company and dates show only when resume_work is present. An endyear of "0" is
                // rendered as an open-ended range, for example 2018.3-至今.
                if (data.resume_work != null) {
                    txv_time.setVisibility(View.VISIBLE);
                    txv_companyName.setVisibility(View.VISIBLE);
                    txv_companyName.setText(data.resume_work.companyname);
                    if ("0".equals(data.resume_work.endyear)) {
                        txv_time.setText(data.resume_work.startyear + "." + data.resume_work.startmonth + "-至今");
                    } else {
                        txv_time.setText(data.resume_work.startyear + "." + data.resume_work.startmonth + "-" + data.resume_work.endyear + "." + data.resume_work.endmonth);
                    }
                } else {
                    txv_time.setVisibility(View.GONE);
                    txv_companyName.setVisibility(View.GONE);
                }
                ImageView imv_video = BaseViewHolder.get(convertView, R.id.imv_video);
                // The video icon shows only for an interview whose interview_types is 1; a missing
                // company_interview hides it.
                if (data.company_interview != null) {
                    if (data.company_interview.interview_types == 1) {
                        imv_video.setVisibility(View.VISIBLE);
                    } else {
                        imv_video.setVisibility(View.GONE);
                    }
                } else {
                    imv_video.setVisibility(View.GONE);
                }
                // The new-resume tab shows the application time; every other tab shows a status
                // label looked up from is_reply.
                if (v_newResume.isSelected()) {
                    txv_deliverTime.setText(data.apply_addtime + "投递");
                } else {
                    // The text is cleared first because a recycled row may carry old text and some
                    // codes set nothing. A code outside 0 to 11, or code 3 with no
                    // company_interview, leaves this blank.
                    txv_deliverTime.setText("");
                    switch (data.is_reply) {
                        case "0":
                            txv_deliverTime.setText("已投递");
                            break;
                        case "1":
                            txv_deliverTime.setText("简历不合适");
                            break;
                        case "2":
                            txv_deliverTime.setText("待沟通");
                            break;
                        case "3":
                            // For code 3 with interview_types 1, interview_expired decides the
                            // label: 1 shows it as expired, anything else as waiting. Other
                            // interview types show an invitation-pending label.
                            if (data.company_interview != null) {
                                if (data.company_interview.interview_types == 1) {
                                    if(data.interview_expired==1){
                                        txv_deliverTime.setText("面试已过期");
                                    }else{
                                        txv_deliverTime.setText("等待面试");
                                    }
                                } else {
                                    txv_deliverTime.setText("面试邀请中");

                                }
                            }
                            break;
                        case "4":
                            txv_deliverTime.setText("已发出offer");
                            break;
                        case "5":
                            txv_deliverTime.setText("面试被取消");
                            break;
                        case "6":
                            txv_deliverTime.setText("面试被拒绝");
                            break;
                        case "7":
                            txv_deliverTime.setText("面试已接受");
                            break;
                        case "8":
                            txv_deliverTime.setText("offer已接受");
                            break;
                        case "9":
                            txv_deliverTime.setText("offer被拒绝");
                            break;
                        case "10":
                            txv_deliverTime.setText("面试未通过");
                            break;
                        case "11":
                            txv_deliverTime.setText("视频面试已取消");
                            break;
                    }
                }

                convertView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent;
                        // Codes 0, 1, 2, 4, 7, 10 and 11 open ResumeDetailActivity with did as
                        // "id" and an empty "type". Code 3 opens WaitInterviewActivity, codes 5
                        // and 6 both open InterCancelActivity, and codes 8 and 9 open
                        // OfferAcceptActivity and OfferRefuseActivity. These last screens receive
                        // the whole Data object as "data". Any other code does nothing.
                        switch (data.is_reply) {
                            case "0":
                            case "1":
                            case "2":
                            case "4":
                            case "7":
                            case "10":
                            case "11":
                                intent = new Intent(ResumeManageActivity.this, ResumeDetailActivity.class);
                                intent.putExtra("id", data.did);
                                intent.putExtra("type", "");
                                startActivity(intent);
                                break;
                            case "3":
                                intent = new Intent(ResumeManageActivity.this, WaitInterviewActivity.class);
                                intent.putExtra("data", data);
                                startActivity(intent);
                                break;
                            case "5":
                                intent = new Intent(ResumeManageActivity.this, InterCancelActivity.class);
                                intent.putExtra("data",data);
                                startActivity(intent);
                                break;
                            case "6":
                                intent = new Intent(ResumeManageActivity.this, InterCancelActivity.class);
                                intent.putExtra("data",data);
                                startActivity(intent);
                                break;
                            case "8":
                                intent = new Intent(ResumeManageActivity.this, OfferAcceptActivity.class);
                                intent.putExtra("data",data);
                                startActivity(intent);
                                break;
                            case "9":
                                intent = new Intent(ResumeManageActivity.this, OfferRefuseActivity.class);
                                intent.putExtra("data",data);
                                startActivity(intent);
                                break;
                        }

                    }
                });
                return convertView;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // BaseApplication.isResume is a static flag. It is reset before reloading, so the list
        // refreshes once each time the flag is raised, not on every return to this screen.
        if (BaseApplication.isResume) {
            BaseApplication.isResume = false;
            // 执行网络请求
            postResumeManage(false, true);
        }
    }

    /**
     * All six indicators are cleared before one is selected, so at most one is selected at a time.
     * That selection is what onClick and the adapter read as the active tab.
     */
    private void serSelectView(View v_select) {
        v_newResume.setSelected(false);
        v_waitingConnect.setSelected(false);
        v_interview.setSelected(false);
        v_offer.setSelected(false);
        v_inappropriate.setSelected(false);
        v_ygb.setSelected(false);
        v_select.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // A tab acts only when it is not already selected, so repeat taps send no request.
        // Otherwise it stores its filter pair and reloads from page 1. Each is_reply set matches
        // the codes the adapter labels for that tab; for example, the interview tab's 3, 5, 6 and
        // 7 are the interview-state labels.
        switch (v.getId()) {
            case R.id.rll_inappropriate:
                if (!v_inappropriate.isSelected()) {
                    serSelectView(v_inappropriate);
                    personal_look="2";
                    is_reply="1,10,11";
                    // 执行网络请求
                    postResumeManage(false, true);
                }
                break;
            case R.id.rll_interview:
                if (!v_interview.isSelected()) {
                    serSelectView(v_interview);
                    personal_look="2";
                    is_reply="3,5,6,7";
                    // 执行网络请求
                    postResumeManage(false, true);
                }
                break;
            case R.id.rll_newResume:
                if (!v_newResume.isSelected()) {
                    serSelectView(v_newResume);
                    personal_look="1,2";
                    is_reply="0,2";
                    // 执行网络请求
                    postResumeManage(false, true);
                }
                break;
            case R.id.rll_offer:
                if (!v_offer.isSelected()) {
                    serSelectView(v_offer);
                    personal_look="2";
                    is_reply="4,8,9";
                    // 执行网络请求
                    postResumeManage(false, true);
                }
                break;
            case R.id.rll_waitingConnect:
                if (!v_waitingConnect.isSelected()) {
                    serSelectView(v_waitingConnect);
                    personal_look="2";
                    is_reply="2";
                    // 执行网络请求
                    postResumeManage(false, true);
                }
                break;
            case R.id.rll_ygb:
                if (!v_ygb.isSelected()) {
                    serSelectView(v_ygb);
                    personal_look="0";
                    is_reply="12";
                    // 执行网络请求
                    postResumeManage(false, true);
                }
                break;
        }
    }
}
