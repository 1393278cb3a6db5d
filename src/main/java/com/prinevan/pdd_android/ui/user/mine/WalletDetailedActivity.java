/*
 * Lists the user's wallet history in two tabs, point tickets and set-meal packages, which share
 * one ListView, one adapter, one backing list and the page counter. Which tab is active is held
 * only in the selected state of the v_ticket and v_setMeal indicators. Both request methods, the
 * refresh listener and the adapter read that state. Each request either reloads page 1 or appends
 * the next page, then updates the no-data placeholder.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包明细 ->主界面
 */

public class WalletDetailedActivity extends BaseActivity {
    @BindView(R.id.rll_ticket)
    RelativeLayout rll_ticket;
    @BindView(R.id.v_ticket)
    View v_ticket;
    @BindView(R.id.rll_setMeal)
    RelativeLayout rll_setMeal;
    @BindView(R.id.v_setMeal)
    View v_setMeal;
    @BindView(R.id.lv_)
    ListView lv_;
    @BindView(R.id.srl_)
    SwipyRefreshLayout srl_;
    private List<Data> list = new ArrayList<>();
    private BaseListAdapter<Data> adapter;

    public WalletDetailedActivity() {
        super(R.layout.activity_wallet_detailed);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setStatusBarTextColor();
        setToolbarTitle("明细");
        // setListData must create the adapter before the first request, because the response
        // callback calls adapter.notifyDataSetChanged.
        initNoDataView();
        setListData();
        postWalletDetailed(false, true);
        // The ticket tab is selected here, before the first response is delivered, so the
        // v_ticket.isSelected check in that callback passes.
        initView();

        srl_.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            // A pull from the top reloads page 1 of the active tab, and a pull from the bottom
            // appends the next page; both show the loading dialog.
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    if (v_ticket.isSelected()) {
                        postWalletDetailed(false, true);
                    } else {
                        postSetMealList(false, true);
                    }
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    if (v_ticket.isSelected()) {
                        postWalletDetailed(true, true);
                    } else {
                        postSetMealList(true, true);
                    }
                }
            }
        });
    }

    private void initView() {
        rll_ticket.setOnClickListener(onClick);
        rll_setMeal.setOnClickListener(onClick);
        serSelectView(v_ticket);
    }

    /**
     * This listener is shared by both tab headers: each header selects its indicator, then reloads
     * page 1 for that tab.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.rll_ticket:
                    serSelectView(v_ticket);
                    postWalletDetailed(false, true);
                    break;
                case R.id.rll_setMeal:
                    serSelectView(v_setMeal);
                    postSetMealList(false, true);
                    break;
            }
        }
    };

    /**
     * Clears both indicators before selecting v, so exactly one tab is marked selected at a time.
     */
    private void serSelectView(View v) {
        v_ticket.setSelected(false);
        v_setMeal.setSelected(false);
        v.setSelected(true);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
    }

    /**
     * Paging trace: a fresh load sets page to 1 and requests page 1, and success raises page to 2.
     * A load-more then requests page 2; if that page comes back empty, page drops back to 2 so the
     * next pull asks for the same page again.
     */
    private void postWalletDetailed(final boolean isLoadMore, boolean isShawDialog) {
        if (!isLoadMore) {
            page = 1;
        }
        Network.getInstance().postWalletDetailed(page, this, isShawDialog, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                // Drops a ticket response that arrives after the user has switched to the set-meal
                // tab, so it cannot overwrite that tab's list.
                if (!v_ticket.isSelected()) {
                    return;
                }
                srl_.setRefreshing(false);
                page++;
                if (isLoadMore) {
                    if (response.data.result.dataList.size() == 0) {
                        page--;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else {
                    // A non-load-more request replaces the list instead of appending to it, which
                    // also clears the rows of the previously viewed tab.
                    list.clear();
                }
                list.addAll(response.data.result.dataList);
                adapter.notifyDataSetChanged();
                // An empty list shows the placeholder image; otherwise the inherited v_noData view
                // is hidden.
                if (list.size() == 0) {
                    showNoDataView(R.mipmap.bg_zanwushuju);
                } else {
                    v_noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On error, page is left unchanged, so the next pull retries the same page.
                srl_.setRefreshing(false);
                setCheckError(error);
            }
        });
    }

    /**
     * Follows the same paging rules as postWalletDetailed, but loads the set-meal purchase list.
     */
    private void postSetMealList(final boolean isLoadMore, boolean isShawDialog) {
        if (!isLoadMore) {
            page = 1;
        }
        Network.getInstance().postSetMealList(page, this, isShawDialog, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                srl_.setRefreshing(false);
                page++;
                if (isLoadMore) {
                    if (response.data.result.dataList.size() == 0) {
                        page--;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else {
                    list.clear();
                }

                list.addAll(response.data.result.dataList);
                adapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    showNoDataView(R.mipmap.bg_zanwushuju);
                } else {
                    v_noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                srl_.setRefreshing(false);
                setCheckError(error);
            }
        });
    }

    private void setListData() {
        // Rows are filled from the shared list, and the active tab is read each time a row is
        // bound: tickets show content and set meals show setmeal_name, both with time and price. A
        // recycled row is reused as is, and its text views are fetched through BaseViewHolder.
        lv_.setAdapter(adapter = new BaseListAdapter<Data>(list, this) {

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = inflater.inflate(R.layout.activity_cabinet_record_item, null);
                }

                Data data = (Data) getItem(position);
                TextView txv_time = BaseViewHolder.get(view, R.id.txv_time);
                TextView txv_code = BaseViewHolder.get(view, R.id.txv_code);
                TextView txv_money = BaseViewHolder.get(view, R.id.txv_money);
                if (v_ticket.isSelected()) {//点券
                    txv_time.setText(data.addtime);
                    txv_code.setText(data.content);
                    // The price is wrapped in fixed text; for example, a pay_price of 30 shows as
                    // "花费30元".
                    txv_money.setText("花费" + data.pay_price + "元");
                } else {//套餐
                    txv_time.setText(data.addtime);
                    txv_code.setText(data.setmeal_name);
                    txv_money.setText("花费" + data.pay_price + "元");
                }

                return view;
            }

        });
    }
}
