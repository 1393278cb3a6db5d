/*
 * Shows a paged list of talent results for a keyword taken from the launching intent, filtered by
 * wage, education and experience ids and by the stored current city. initView wires the clicks,
 * builds the list, then starts the first list request and two requests that fill the option lists
 * the filter popup offers. Picking a filter option, pulling to refresh, tapping the error view and
 * a successful favorite each reset mPage to 1 and call getListData, while scrolling to the end
 * raises mPage by one. The selected state of the three filter buttons is shared state:
 * mClickListener sets it, and the popup callback reads it to know which filter field to write.
 */
package com.prinevan.pdd_android.ui.company.talent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.dialog.CompanySearchPW;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.TalentsAdapter;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanySearchResultActivity extends BaseActivity {
    @BindView(R.id.btn_wages)
    Button btnWages;
    @BindView(R.id.btn_education)
    Button btnEducation;
    @BindView(R.id.btn_experience)
    Button btnExperience;
    @BindView(R.id.srl_)
    SwipyRefreshLayout mSrl;
    @BindView(R.id.rcy_jobList)
    RecyclerView rcyJobList;
    @BindView(R.id.ll_chose)
    LinearLayout llChose;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    private TalentsAdapter mAdapter;
    private CompanySearchPW mCSPW;
    /**
     * Row last tapped or child-clicked; doCollect reads its uid, so it must be set before
     * doCollect runs.
     */
    private Data mData;
    private View emptyView;
    private View errorView;

    private String keyword;
    /**
     * One-based page sent with each list request; page 1 replaces the adapter data and any higher
     * page appends to it.
     */
    private int mPage = 1;
    /**
     * Filter ids sent on every list request, empty values included; the popup callback replaces
     * wage, education or experience with the picked item's id.
     */
    private String wage = "0", education = "", experience = "", mLocalCity = "",
            intention_jobs = "", intention_jobs_id = "";
    /**
     * True only until the first successful list response, then passed as false to every later list
     * and favorite request.
     */
    private boolean isShowDialog = true;

    /**
     * These option lists start empty and are filled only when postJobsDate and postCommonData get
     * a response, so a popup opened before then gets an empty list.
     */
    private List<Data> mExpData = new ArrayList<>();//工作经验
    private List<Data> mWageData = new ArrayList<>();//期望薪资
    private List<Data> mEduData = new ArrayList<>();//学历要求

    public CompanySearchResultActivity() {
        super(R.layout.activity_company_search_result);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // The "type" extra serves as the search keyword, the toolbar title and the "keyword"
        // request parameter.
        keyword = getIntent().getStringExtra("type");
        // An empty stored city falls back to a fixed default city name.
        mLocalCity = CommonStorage.getCurrentCity().isEmpty() ?
                "西安" : CommonStorage.getCurrentCity();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle(keyword);
        btnWages.setOnClickListener(mClickListener);
        btnEducation.setOnClickListener(mClickListener);
        btnExperience.setOnClickListener(mClickListener);
        // Finishing here means leaving the search screen does not come back to these results.
        llSearch.setOnClickListener(view -> {
            startActivity(new Intent(CompanySearchResultActivity.this
                    , CompanySearchActivity.class));
            finish();
        });
        initRcyView();
        getListData();
        postJobsDate();
        postCommonData();
    }

    /**
     * Builds a new popup on each filter button click; its callback relies on mClickListener having
     * selected exactly one button, so the picked item's label goes on that button and its id into
     * the matching filter field.
     */
    private void initSearchPW(List<Data> data) {
        mCSPW = new CompanySearchPW(this, llChose, data, (item, type) -> {
            if (btnWages.isSelected()) {
                btnWages.setText(item.value);
                wage = item.id;
            } else if (btnEducation.isSelected()) {
                btnEducation.setText(item.value);
                education = item.id;
            } else if (btnExperience.isSelected()) {
                btnExperience.setText(item.value);
                experience = item.id;
            }

            // Back to page 1 so the filtered response replaces the list instead of being appended.
            mPage = 1;
            getListData();
        });
    }

    private void initRcyView() {
        // Both state views are inflated once, unattached, against the list's parent, and reused as
        // the adapter's empty view.
        emptyView = getLayoutInflater().inflate(R.layout.common_empty_data,
                (ViewGroup) rcyJobList.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.common_network_error,
                (ViewGroup) rcyJobList.getParent(), false);
        mAdapter = new TalentsAdapter();

        rcyJobList.setLayoutManager(new LinearLayoutManager(this));
        rcyJobList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mData = (Data) adapter.getData().get(position);
            Intent intent = new Intent(this, CompanyResumeDetailsActivity.class);
            intent.putExtra("id", mData.id);
            startActivity(intent);
        });

        // A click on a view inside a row stores that row before doCollect reads its uid.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mData = (Data) adapter.getData().get(position);
            doCollect();
        });

        mSrl.setOnRefreshListener(direction -> {
            mPage = 1;
            getListData();
        });
        // The page is raised before the request; onErrorResponse lowers it again if the load
        // fails.
        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            getListData();
        }, rcyJobList);
        errorView.setOnClickListener(view -> {
            mPage = 1;
            getListData();
        });
    }

    /**
     * Every call sends all five parameters from the current field values, so a filter change needs
     * only the field update and this call.
     */
    private void getListData() {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("wage", wage);
        params.put("education", education);
        params.put("experience", experience);
        params.put("district_cn", mLocalCity);

        Network.getInstance().postPersonList(mPage, params, this, isShowDialog,
                new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean bean) {
                        mSrl.setRefreshing(false);
                        List<Data> back = bean.data.result.dataList;
                        // For page 1 the result replaces the list, and a null or empty result
                        // shows emptyView; later pages are appended.
                        if (mPage == 1) {
                            mAdapter.setNewData(back);
                            if (null == back || back.isEmpty()) {
                                mAdapter.setEmptyView(emptyView);
                            }
                        } else {
                            mAdapter.addData(back);
                        }

                        // An empty page ends loading more; any other result lets the next scroll
                        // request the following page.
                        if (bean.data.result.dataList == null || bean.data.result.dataList.isEmpty()) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.loadMoreComplete();
                        }

                        // From here on, refreshes, paging and favorites pass false for the dialog
                        // flag.
                        isShowDialog = false;
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mSrl.setRefreshing(false);
                        // Example: a failed load of page 3 sets mPage back to 2, so the next
                        // scroll asks for page 3 again; a failed page 1 leaves mPage at 1.
                        if (mPage > 1) {
                            mPage--;
                            mAdapter.loadMoreFail();
                        }
                        // The error view becomes the empty view, and tapping it reloads page 1.
                        mAdapter.setEmptyView(errorView);
                        Log.e("Tag", error.toString());
                    }
                });
    }

    /**
     * Fills the experience and education options without a dialog; on error nothing is added and
     * those lists stay as they were.
     */
    private void postJobsDate() {
        Network.getInstance().postJobsDate(this, false,
                new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean bean) {
                        // addAll appends, and initView calls this once, so each list is filled
                        // once per activity instance.
                        mExpData.addAll(bean.data.result.experienceList);
                        mEduData.addAll(bean.data.result.educationList);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    /**
     * Fills the wage options the same way; failures are ignored.
     */
    private void postCommonData() {
        Network.getInstance().postCommonData(this, false,
                new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean bean) {
                        mWageData.addAll(bean.data.result.wageList);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    /**
     * Clears all three buttons, selects only the clicked one, then builds and shows a popup with
     * that button's options.
     */
    private PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            btnWages.setSelected(false);
            btnEducation.setSelected(false);
            btnExperience.setSelected(false);
            switch (view.getId()) {
                case R.id.btn_wages:
                    btnWages.setSelected(true);
                    initSearchPW(mWageData);
                    break;
                case R.id.btn_education:
                    btnEducation.setSelected(true);
                    initSearchPW(mEduData);
                    break;
                case R.id.btn_experience:
                    btnExperience.setSelected(true);
                    initSearchPW(mExpData);
                    break;
            }
            // Only the three filter buttons get this listener, so one case always runs and mCSPW
            // is set before show().
            mCSPW.show();
        }
    };

    /**
     * Posts a favorite for the stored row's uid; on success page 1 is reloaded so the list
     * reflects the change, and errors are ignored.
     */
    private void doCollect(){
        Network.getInstance().postCompanyFavorites(mData.uid, this, isShowDialog,
                new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean bean) {
                        mPage = 1;
                        getListData();
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
    }
}
