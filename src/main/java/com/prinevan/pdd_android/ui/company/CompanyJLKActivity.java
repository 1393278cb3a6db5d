/*
 * Shows a company's resume library as a paged list filtered by a reply-state code, with five tabs
 * that swap the filter and reload from page one. initView builds the row adapter over list, wires
 * the swipe layout and sends the first request. postCompanyMineCollect sends page and is_reply to
 * Network, then replaces list on a refresh or appends to it on a load more, and notifies the
 * adapter. The tab marker views are shared state: serSelectView leaves exactly one of the five
 * selected, and getView reads them to label every row. Tapping a row routes on that row's own
 * is_reply code to a detail screen.
 */
package com.prinevan.pdd_android.ui.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.prinevan.pdd_android.ui.company.news.InterCancelActivity;
import com.prinevan.pdd_android.ui.company.news.OfferAcceptActivity;
import com.prinevan.pdd_android.ui.company.news.OfferRefuseActivity;
import com.prinevan.pdd_android.ui.company.news.ResumeDetailActivity;
import com.prinevan.pdd_android.ui.company.news.WaitInterviewActivity;
import com.prinevan.pdd_android.utils.AppUtils;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CompanyJLKActivity extends BaseActivity {
    @BindView(R.id.lv_)
    ListView lv_;
    @BindView(R.id.rll_newResume)
    RelativeLayout rllNewResume;
    @BindView(R.id.rll_interview)
    RelativeLayout rllInterview;
    @BindView(R.id.rll_offer)
    RelativeLayout rllOffer;
    @BindView(R.id.rll_inappropriate)
    RelativeLayout rllInappropriate;
    /**
     * The four time labels only change colour in onViewClicked; none of them alters the request or
     * the list.
     */
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.tv_time4)
    TextView tvTime4;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * These five marker views carry the tab selection through View.isSelected; serSelectView keeps
     * exactly one selected, and getView reads them to pick each row's label.
     */
    @BindView(R.id.v_newResume)
    View vNewResume;
    @BindView(R.id.v_interview)
    View vInterview;
    @BindView(R.id.v_offer)
    View vOffer;
    @BindView(R.id.v_inappropriate)
    View vInappropriate;
    /**
     * A top swipe refreshes from page 1 and a bottom swipe loads the next page; onResponse and
     * onErrorResponse both stop the spinner.
     */
    @BindView(R.id.srl_)
    SwipyRefreshLayout srl_;
    @BindView(R.id.rll_ygb)
    RelativeLayout rll_ygb;
    @BindView(R.id.v_ygb)
    View v_ygb;

    private BaseListAdapter<Data> adapter;
    private List<Data> list = new ArrayList<>();
    private List<Data> list1 = new ArrayList<>();

    // Reply-state filter sent with the request; changed by the tabs
    private String is_reply = "0";


    /**
     * Hands the layout resource to BaseActivity; the annotated fields are filled later in onCreate
     * through ButterKnife.bind.
     */
    public CompanyJLKActivity() {
        super(R.layout.activity_company_jlk);

    }

    /**
     * Nothing is read from the launching intent or from saved state, so the screen always starts
     * on the first tab's marker with is_reply "0".
     */
    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    /**
     * Marks the new-resume tab before the adapter exists so the first rows get its label, then
     * requests page 1 while is_reply is still "0".
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initNoDataView();
        setToolbarTitle("简历库");
        // Because this tab starts selected, tapping rll_newResume does nothing until another tab
        // has been chosen, so "0,2" is sent only after coming back from another tab.
        serSelectView(vNewResume);
        // Rows are built inline; a recycled view is reused, and every child set below is
        // overwritten on each call, so no text or visibility carries over from the previous row.
        lv_.setAdapter(adapter = new BaseListAdapter<Data>(list, this) {
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                if (view == null)
                    view = inflater.inflate(R.layout.activity_company_mine_collect_item1, null);

                Data data = (Data)getItem(i);
                CircleImageView cimv_head = (CircleImageView)BaseViewHolder.get(view, R.id.cimv_head);
                TextView txv_name = (TextView)BaseViewHolder.get(view, R.id.txv_name);
                TextView txv_info = (TextView)BaseViewHolder.get(view, R.id.txv_info);
                TextView txv_company = (TextView)BaseViewHolder.get(view, R.id.txv_company);
                TextView txv_position = (TextView)BaseViewHolder.get(view, R.id.txv_position);
                Button btn_cancel = (Button)BaseViewHolder.get(view, R.id.btn_cancel);
                TextView txv_time = (TextView)BaseViewHolder.get(view, R.id.txv_time);
                TextView tv_state = (TextView)BaseViewHolder.get(view, R.id.tv_state);
                // The label comes from the selected tab, not from the row's data; both
                // vInappropriate and v_ygb fall into the last branch.
                if (vNewResume.isSelected()){
                    tv_state.setText("新简历");
                }else if (vInterview.isSelected()){
                    tv_state.setText("面试");
                }else if (vOffer.isSelected()){
                    tv_state.setText("offer");
                }else {
                    tv_state.setText("不合适");
                }
                ImageView imv_video = (ImageView)BaseViewHolder.get(view, R.id.imv_video);
                // The video icon shows only when the row has interview data with interview_types
                // 1; every other case hides it, which also resets a recycled row.
                if (data.company_interview != null) {
                    if (data.company_interview.interview_types == 1) {
                        imv_video.setVisibility(View.VISIBLE);
                    } else {
                        imv_video.setVisibility(View.GONE);
                    }
                }else {
                    imv_video.setVisibility(View.GONE);
                }

                // sex 0 picks the nv placeholder and any other value the nan one; the placeholder
                // goes with head_img to the app-wide image loader.
                if (data.sex == 0) {
                    BaseApplication.getInstance().displayImage(data.head_img, cimv_head, R.mipmap.nv);
                } else {
                    BaseApplication.getInstance().displayImage(data.head_img, cimv_head, R.mipmap.nan);
                }
                txv_name.setText(data.realname);
                // With a dash only the second segment is shown, so "A-B-C" shows "B"; without one
                // the whole district_cn is used. Experience text passes through
                // AppUtils.countExperience before the parts are joined with " I ".
                if (CommonUtils.isContainStr(data.district_cn, "-")) {
                    txv_info.setText(data.sex_cn + " I " + data.district_cn.split("-")[1] + " I " + AppUtils.countExperience(data.experience_cn) + " I " + data.education_cn + " I " + data.wage_cn);

                } else
                    txv_info.setText(data.sex_cn + " I " + data.district_cn + " I " + AppUtils.countExperience(data.experience_cn) + " I " + data.education_cn + " I " + data.wage_cn);
                txv_company.setText(data.companyname);
                txv_position.setText(data.jobs);
                ///////时间
                if (TextUtils.equals("0", data.endyear)) {//在职
                    txv_time.setText(data.startyear + "." + data.startmonth + "-" + "至今");
                } else {//离职
                    txv_time.setText(data.startyear + "." + data.startmonth + "-" + data.endyear + "." + data.endmonth);
                }

                /////////点击事件
                view.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Log.e("onNoDoubleClick", "onNoDoubleClick: "+data.is_reply);
                        // Routing uses the row's own is_reply code, compared as a string. Codes
                        // 11, 4, 10, 7, 2, 1 and 0 open the resume detail, 3 the waiting-interview
                        // screen, 5 and 6 the cancel screen, and 8 and 9 the offer screens. Any
                        // other code, such as 12, ignores the tap.
                        switch (data.is_reply) {
                            case "11":
                            case "4":
                            case "10":
                            case "7":
                            case "2":
                            case "1":
                            case "0":
                                // The filter equals "0" only until a tab is tapped, because every
                                // tab stores a comma list or "12". After that the second branch
                                // runs whenever the row has a company_interview.
                                if (CompanyJLKActivity.this.is_reply.equals("0") || data.company_interview == null) {
                                    Intent intent = new Intent(CompanyJLKActivity.this, ResumeDetailActivity.class);
                                    intent.putExtra("id", data.did);
                                    intent.putExtra("type", "jlk");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else {
                                    // This branch is reached only when company_interview is
                                    // non-null, so the condition above guards the jobs_name and
                                    // interview_id reads made here.
                                    Intent intent = new Intent(CompanyJLKActivity.this, ResumeDetailActivity.class);
                                    intent.putExtra("id", data.did);
                                    intent.putExtra("jobname", "" + data.company_interview.jobs_name);
                                    intent.putExtra("id", data.company_interview.interview_id);
                                    intent.putExtra("type", "jlk");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                                break;

                            case "3":

                                Intent intent = new Intent(CompanyJLKActivity.this, WaitInterviewActivity.class);
                                // The whole Data object travels as an extra, so for this putExtra
                                // overload to compile Data must be Serializable or Parcelable.
                                intent.putExtra("data", data);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                break;
                            case "5":

                                intent = new Intent(CompanyJLKActivity.this, InterCancelActivity.class);
                                intent.putExtra("data", data);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                break;
                            case "6":

                                intent = new Intent(CompanyJLKActivity.this, InterCancelActivity.class);
                                intent.putExtra("data", data);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                break;
                            case "8":

                                intent = new Intent(CompanyJLKActivity.this, OfferAcceptActivity.class);
                                intent.putExtra("data", data);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                break;
                            case "9":

                                intent = new Intent(CompanyJLKActivity.this, OfferRefuseActivity.class);
                                intent.putExtra("data", data);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                break;
                        }

                    }
                });
                return view;
            }

        });

        srl_.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                postCompanyMineCollect(false, true);
            } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                postCompanyMineCollect(true, true);
            }
        });
        postCompanyMineCollect(false, true);
    }

    /**
     * Only a refresh resets page to 1. A load more reuses the current page, which onResponse has
     * already advanced past the last page loaded. isShowLoading is passed to Network unchanged.
     */
    private void postCompanyMineCollect(boolean isLoadMore, boolean isShowLoading) {
        if (!isLoadMore) {
            page = 1;
        }
        Log.i("onClick", "onClick111: " + is_reply);
        Network.getInstance().postResumeJLK(page, is_reply, "", "", this, isShowLoading, new VolleyHttpClient.ResponseListener() {

            @Override
            public void onResponse(Bean response) {
                srl_.setRefreshing(false);
                // page advances on every success. After a refresh of page 1 it becomes 2, so the
                // next bottom swipe asks for page 2; if that load returns no rows, page goes to 3
                // and back to 2, so the next swipe retries page 2.
                page++;
                if (isLoadMore) {
                    if (response.data.result.dataList.size() == 0) {
                        page--;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else {
                    // A refresh clears the list before adding, so the new rows replace the old
                    // ones; a refresh that returns no rows leaves the list empty.
                    list.clear();
                }
                list.addAll(response.data.result.dataList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the spinner stops, but page and list are left as they were, so the
                // next swipe repeats the same request.
                srl_.setRefreshing(false);
                setCheckError(error);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding after super.onCreate fills the @BindView fields and wires onViewClicked through
        // CompanyJLKActivity_ViewBinding.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Clears all five markers and then selects the given one, so afterwards only that marker is
     * selected.
     */
    private void serSelectView(View view) {
        vNewResume.setSelected(false);
        vInterview.setSelected(false);
        vOffer.setSelected(false);
        vInappropriate.setSelected(false);
        v_ygb.setSelected(false);
        view.setSelected(true);
    }

    /**
     * A filter tab reloads only when it is not already selected, so a repeat tap sends no request.
     * Each tab stores its comma list or "12" in is_reply before the refresh reads it. The four
     * time labels only move the orange highlight among themselves and send nothing.
     */
    @OnClick({R.id.rll_newResume, R.id.rll_interview, R.id.rll_offer, R.id.rll_inappropriate, R.id.tv_time1, R.id.tv_time2, R.id.tv_time3, R.id.tv_time4,R.id.rll_ygb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rll_newResume:
                if (!vNewResume.isSelected()) {
                    serSelectView(vNewResume);
                    is_reply = "0,2";
                    postCompanyMineCollect(false, true);
                }
                break;
            case R.id.rll_interview:
                if (!vInterview.isSelected()) {
                    serSelectView(vInterview);
                    is_reply = "3,5,6,7";
                    postCompanyMineCollect(false, true);

                }
                break;
            case R.id.rll_offer:
                if (!vOffer.isSelected()) {
                    serSelectView(vOffer);
                    is_reply = "4,8,9";
                    postCompanyMineCollect(false, true);

                }
                break;
            case R.id.rll_inappropriate:
                if (!vInappropriate.isSelected()) {
                    serSelectView(vInappropriate);
                    is_reply = "1,10,11";
                    postCompanyMineCollect(false, true);
                }
                break;
            case R.id.tv_time2:
                tvTime2.setTextColor(getResources().getColor(R.color.color_orange));
                tvTime1.setTextColor(getResources().getColor(R.color.color_4d));
                tvTime3.setTextColor(getResources().getColor(R.color.color_4d));
                tvTime4.setTextColor(getResources().getColor(R.color.color_4d));
                break;
            case R.id.tv_time3:
                tvTime3.setTextColor(getResources().getColor(R.color.color_orange));
                tvTime2.setTextColor(getResources().getColor(R.color.color_4d));
                tvTime1.setTextColor(getResources().getColor(R.color.color_4d));
                tvTime4.setTextColor(getResources().getColor(R.color.color_4d));
                break;
            case R.id.tv_time4:
                tvTime4.setTextColor(getResources().getColor(R.color.color_orange));
                tvTime2.setTextColor(getResources().getColor(R.color.color_4d));
                tvTime3.setTextColor(getResources().getColor(R.color.color_4d));
                tvTime1.setTextColor(getResources().getColor(R.color.color_4d));
                break;
            case R.id.tv_time1:
                tvTime1.setTextColor(getResources().getColor(R.color.color_orange));
                tvTime2.setTextColor(getResources().getColor(R.color.color_4d));
                tvTime3.setTextColor(getResources().getColor(R.color.color_4d));
                tvTime4.setTextColor(getResources().getColor(R.color.color_4d));
                break;
            case R.id.rll_ygb:
                if (!v_ygb.isSelected()) {
                    serSelectView(v_ygb);
                    is_reply = "12";
                    postCompanyMineCollect(false, true);

                }
                break;
        }
    }
}
