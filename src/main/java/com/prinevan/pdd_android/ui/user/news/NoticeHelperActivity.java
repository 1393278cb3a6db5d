/*
 * Lists jobs in two tabs, selected with cbCheck1 and cbCheck2, that share the one RecyclerView
 * lv_. postNoticeJobList loads the first tab page by page into tzzsAdapter. postNoticeJobList1
 * fills tzzsAdapter1 from getpersoncompanyjobsList. The swipe layout calls the loader for the
 * checked tab: a top pull reloads from page 1 and a bottom pull asks for the next page. Selecting
 * a tab installs a new adapter and layout manager and reloads that tab from page 1.
 */
package com.prinevan.pdd_android.ui.user.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.TZZSAdapter;
import com.prinevan.pdd_android.ui.adpater.TZZSAdapter1;
import com.prinevan.pdd_android.ui.user.home.PositionDetailActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class NoticeHelperActivity extends BaseActivity {
    private LinearLayoutManager layoutManager;
    private BaseListAdapter<Data> adapter;
    /**
     * First tab's adapter; a new one is installed each time the first tab is selected.
     */
    private TZZSAdapter tzzsAdapter;
    /**
     * Second tab's adapter; a new one is created on each tap of cbCheck2 and filled by
     * postNoticeJobList1.
     */
    private TZZSAdapter1 tzzsAdapter1;
    /**
     * Cleared on every non-paging reload. The first tab adds each loaded page to it.
     */
    private List<Data> list = new ArrayList<>();


    @BindView(R.id.lv_)
    RecyclerView lv_;

    @BindView(R.id.cb_check1)
    CheckBox cbCheck1;
    /**
     * Indicator under the first tab, made visible when that tab is selected.
     */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.cb_check2)
    CheckBox cbCheck2;
    /**
     * Indicator under the second tab, made visible when that tab is selected.
     */
    @BindView(R.id.view2)
    View view2;
    /**
     * Swipe layout for both pull directions; its listener picks the loader from cbCheck1's checked
     * state.
     */
    @BindView(R.id.srl_)
    SwipyRefreshLayout srl_;

    public NoticeHelperActivity() {
        super(R.layout.activity_notice_helper);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Set up before any load, because both loaders show v_noData or hide it after each
        // response.
        initNoDataView();
        setToolbarTitle("关注企业");
        // cbCheck1's checked state picks the tab. TOP passes flag1 false, which restarts at page
        // 1; BOTTOM passes flag1 true, which keeps the current page.
        srl_.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                //下拉刷新，清空集合
                if (cbCheck1.isChecked()) {
                    postNoticeJobList(false, true);
                } else {
                    postNoticeJobList1(false, true);
                }

            } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                if (cbCheck1.isChecked()) {
                    postNoticeJobList(true, true);
                } else {
                    postNoticeJobList1(true, true);
                }
                //上拉刷新
            }
        });
        // At start the first tab's adapter is installed and page 1 is loaded.
        tzzsAdapter = new TZZSAdapter(this, true);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_.setLayoutManager(layoutManager);
        lv_.setAdapter(tzzsAdapter);
        postNoticeJobList(false, true);
        // Starts a page-1 load and then installs a new tzzsAdapter. The callback reads the
        // tzzsAdapter field when the response arrives, so the rows go to the newly installed
        // adapter.
        cbCheck1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                cbCheck1.setChecked(true);
                cbCheck2.setChecked(false);
                postNoticeJobList(false, true);
                tzzsAdapter = new TZZSAdapter(NoticeHelperActivity.this, true);
                layoutManager = new LinearLayoutManager(NoticeHelperActivity.this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                lv_.setLayoutManager(layoutManager);
                lv_.setAdapter(tzzsAdapter);
            }
        });
        // Unchecks cbCheck1, which the swipe listener reads to send later refreshes to
        // postNoticeJobList1.
        cbCheck2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                cbCheck1.setChecked(false);
                postNoticeJobList1(false, true);
                tzzsAdapter1 = new TZZSAdapter1(NoticeHelperActivity.this, false);
                layoutManager = new LinearLayoutManager(NoticeHelperActivity.this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                lv_.setLayoutManager(layoutManager);
                lv_.setAdapter(tzzsAdapter1);
            }
        });



    }

    private void goToPositionDetail(String id) {
        Intent intent = new Intent(this, PositionDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * 加载第一个标签页的职位列表
     *
     * @param flag1    是否加载更多
     * @param mLoading 是否显示加载框
     */
    private void postNoticeJobList(boolean flag1, final boolean mLoading) {
        // A non-paging call restarts at page 1; a paging call keeps the inherited page counter.
        if (!flag1) {
            page = 1;
        }
        Network.getInstance().postNoticeJobList(page, this, mLoading, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                //  停止刷新
                srl_.setRefreshing(false);
                // page moves forward after each response and moves back when a paging request
                // returns no rows, so the next pull asks for the same page again. Example: page 3
                // is requested and comes back empty, page becomes 4, then back to 3.
                page++;
                if (flag1) {
                    if (bean.data.result.dataList.size() == 0) {
                        page--;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else {
                    // A refresh drops the earlier pages before adding the new one.
                    list.clear();
                }
                // list holds every page loaded since the last refresh, and is shown as a whole.
                list.addAll(bean.data.result.dataList);
                // The adapter gets a copy, so it does not hold list itself, which later pages keep
                // changing.
                tzzsAdapter.setNewData(new ArrayList<>(list));
                // The no-data view shows only when nothing has been loaded.
                if (list.isEmpty()){
                    showNoDataView(R.mipmap.bg_zanwushuju);
                }else {
                    v_noData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                //  停止刷新
                srl_.setRefreshing(false);

                setCheckError(error);
            }
        });
    }

    /**
     * 加载第二个标签页的企业职位列表
     *
     * @param flag1    是否加载更多
     * @param mLoading 是否显示加载框
     */
    private void postNoticeJobList1(boolean flag1, final boolean mLoading) {
        if (!flag1) {
            page = 1;
        }
        Network.getInstance().getpersoncompanyjobsList(this, mLoading, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                //  停止刷新
                srl_.setRefreshing(false);
                page++;
                if (flag1) {
                    if (bean.data.result.dataList.size() == 0) {
                        page--;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else {
                    list.clear();
                }
                // The adapter is given exactly this response's rows and replaces whatever it
                // showed before.
                tzzsAdapter1.setNewData(bean.data.result.dataList);
                // The no-data view depends only on the size of this response.
                if (bean.data.result.dataList.size()==0){
                    showNoDataView(R.mipmap.bg_zanwushuju);
                }else {
                    v_noData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                //  停止刷新
                srl_.setRefreshing(false);

                setCheckError(error);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定
        ButterKnife.bind(this);
    }


}
