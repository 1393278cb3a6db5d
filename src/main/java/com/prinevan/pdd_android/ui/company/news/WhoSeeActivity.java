/*
 * Lists records fetched page by page from Network.postWhoSeeJobList in a ListView with pull-down
 * refresh and pull-up load more. initView builds an inline adapter over the shared list, hooks
 * both swipe directions and the empty-state view to postWhoSeeJobList, and requests the first
 * page. Each response either replaces or appends to list, adjusts the inherited page counter, and
 * shows the empty view when no rows remain. Tapping a row opens CompanyResumeDetailsActivity with
 * that record.
 */
package com.prinevan.pdd_android.ui.company.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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
import com.prinevan.pdd_android.ui.company.talent.CompanyResumeDetailsActivity;
import com.prinevan.pdd_android.utils.AppUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WhoSeeActivity extends BaseActivity {

    @BindView(R.id.srl_)
    SwipyRefreshLayout srl_;

    @BindView(R.id.lv_)
    ListView lv_;
    private BaseListAdapter<Data> adapter;
    /**
     * Only postWhoSeeJobList changes this list, and each change is followed by
     * notifyDataSetChanged on the adapter.
     */
    private List<Data> list = new ArrayList<>();

    public WhoSeeActivity() {
        super(R.layout.activity_who_see);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("今日浏览");
        initNoDataView();
        lv_.setAdapter(adapter = new BaseListAdapter<Data>(list, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled: a new view is inflated only when convertView is null,
                // otherwise the old row view is refilled.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.activity_who_see_item, null);
                }
                Data data = (Data) getItem(position);
                CircleImageView imvHead = BaseViewHolder.get(convertView, R.id.cimv_head);
                TextView txvName = BaseViewHolder.get(convertView, R.id.txv_name);
                TextView txvPosition = BaseViewHolder.get(convertView, R.id.txv_position);
                TextView txvInfo = BaseViewHolder.get(convertView, R.id.txv_info);
                TextView txvTime = BaseViewHolder.get(convertView, R.id.txv_time);

                if (data.sex == 0) {
                    BaseApplication.getInstance().displayImage(data.head_img, imvHead, R.mipmap.nv);
                } else {
                    BaseApplication.getInstance().displayImage(data.head_img, imvHead, R.mipmap.nan);
                }
                txvName.setText(data.realname);
                txvPosition.setText("查看了【" + data.jobs_name + "】");
                // Salary suffix rule: a min without "元" gets "元" appended to both min and max,
                // then a min containing "K元" has "元" removed again from both. So "8"/"12" shows
                // 8元-12元 and "8K"/"12K" shows 8K-12K. The fields are rewritten on the record
                // itself, and only year_money_min decides for both.
                if (!data.year_money_min.contains("元")) {
                    data.year_money_min = data.year_money_min + "元";
                    data.year_money_max = data.year_money_max + "元";
                }
                if (data.year_money_min.contains("K元")) {
                    data.year_money_min = data.year_money_min.replace("元", "");
                    data.year_money_max = data.year_money_max.replace("元", "");
                }
                txvInfo.setText(data.city + " I " + data.experience_cn + " I " + AppUtils.countExperience(data.experience_cn) + " I " + data.year_money_min + "-" + data.year_money_max);
                txvTime.setText(data.c_addtime);

                // A fresh listener is set each time the row is bound, so a recycled view always
                // opens the record now at its position.
                convertView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(WhoSeeActivity.this, CompanyResumeDetailsActivity.class);
                        intent.putExtra("UID", data.uid);
                        intent.putExtra("id", data.resume_id);
                        intent.putExtra("id", data.resume_id);
                        // is_cream is sent as its string value under "sfjy", and the whole record
                        // goes along under "datelist".
                        intent.putExtra("sfjy", String.valueOf(data.is_cream));
                        intent.putExtra("datelist", data);
                        startActivity(intent);
                    }
                });
                return convertView;
            }
        });

        // Both handled directions pass true to show the loading dialog; any other direction does
        // nothing.
        srl_.setOnRefreshListener(direction -> {
            // load more
            if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                postWhoSeeJobList(true, true);
            }
            // refresh
            else if (direction == SwipyRefreshLayoutDirection.TOP) {
                postWhoSeeJobList(false, true);
            }
        });
        postWhoSeeJobList(false, true);
        // Tapping the empty-state view reloads from page 1.
        v_noData.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                postWhoSeeJobList(false, true);
            }
        });
    }

    /**
     * 简历-今日谁看过公告
     *
     * @param isLoadMore     是否加载更多
     * @param isIsShowDialog 是否显示加载窗口
     */
    private void postWhoSeeJobList(boolean isLoadMore, boolean isIsShowDialog) {
        // page is inherited rather than declared here. A refresh resets it to 1, and a load more
        // keeps the current value, which already points at the next unfetched page.
        if (!isLoadMore) {
            page = 1;
        }
        Network.getInstance().postWhoSeeJobList(page, this, isIsShowDialog, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                srl_.setRefreshing(false);
                // Incremented on every success so the next load more asks for the following page.
                // For example, a refresh sends 1 and leaves 2, and a load more sends 2 and leaves
                // 3. If that page came back empty, page drops back to 2, so the next pull asks for
                // 2 again.
                page++;

                if (isLoadMore) {
                    if (bean.data.result.dataList.size() == 0) {
                        page--;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else {
                    // A refresh clears the old rows only after a successful reply, so a failed
                    // refresh keeps showing them.
                    list.clear();
                }
                list.addAll(bean.data.result.dataList);
                adapter.notifyDataSetChanged();
                // If the list is empty after merging, the empty-state image is shown; otherwise
                // the empty view is hidden.
                if (list.size() == 0) {
                    showNoDataView(R.mipmap.bg_zanwushuju);
                } else {
                    v_noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The spinner also stops on errors, and page is left unchanged, so a retry asks
                // for the same page.
                srl_.setRefreshing(false);
                setCheckError(error);
            }
        });
    }
}
