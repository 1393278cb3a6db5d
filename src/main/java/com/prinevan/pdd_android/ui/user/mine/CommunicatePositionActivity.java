/*
 * Shows the paged list of positions the user has communicated about, fetched from the server and
 * rendered in a ListView. initView wires the pull-to-refresh control, the adapter and the
 * empty-state view, then requests page one. Every refresh, load-more and empty-state tap goes
 * through postCommunicatePosition. Its response callback shares two things with the adapter: the
 * inherited page counter and the list that backs the adapter, so new rows appear only after
 * notifyDataSetChanged. Tapping a row opens the position detail screen with its id and job name.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.prinevan.pdd_android.ui.user.home.PositionDetailActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * 沟通过的职位
 */
public class CommunicatePositionActivity extends BaseActivity {

    @BindView(R.id.srl_)
    SwipyRefreshLayout srl_;
    @BindView(R.id.lv_)
    ListView lv_;

    /**
     * Handed to the adapter by reference, so it is cleared or appended in place rather than
     * replaced; a new list object would not be seen by the adapter.
     */
    private List<Data> list = new ArrayList<>();
    private BaseListAdapter<Data> adapter;

    public CommunicatePositionActivity() {
        super(R.layout.activity_communicate_position);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("沟通过的职位");
        initNoDataView();

        // Pulling down from the top reloads from page one, and pulling up from the bottom requests
        // the next page and appends it.
        srl_.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                postCommunicatePosition(false, true);
            } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                postCommunicatePosition(true, true);
            }
        });

        lv_.setAdapter(adapter = new BaseListAdapter<Data>(list, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled: a null convertView is inflated once, and each lookup below
                // runs BaseViewHolder.get on whichever view is being reused.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.common_position_item, null);
                }

                final Data item = (Data) getItem(position);
                TextView txv_position = BaseViewHolder.get(convertView, R.id.txv_position);
                TextView txv_jobType = BaseViewHolder.get(convertView, R.id.txv_jobType);
                TextView txv_salary = BaseViewHolder.get(convertView, R.id.txv_salary);
                TextView txv_address = BaseViewHolder.get(convertView, R.id.txv_address);
                TextView txv_companyName = BaseViewHolder.get(convertView, R.id.txv_companyName);
                TextView txv_companyInfo = BaseViewHolder.get(convertView, R.id.txv_companyInfo);
                TextView txv_time = BaseViewHolder.get(convertView, R.id.txv_time);
                ImageView imv_logo = BaseViewHolder.get(convertView, R.id.imv_logo);
                ImageView imv_type = BaseViewHolder.get(convertView, R.id.imv_type);
                txv_position.setText(item.jobs_name);
                txv_jobType.setText("【" + item.nature_cn + "】");
                // Part-time jobs ("兼职") put a 元 suffix on both salary bounds and show headcount
                // and pay type; all other natures show the raw bounds with experience and
                // education. For min 100 and max 200, a part-time row reads "100元-200元" and any
                // other row reads "100-200".
                if ("兼职".equals(item.nature_cn)) {
                    txv_salary.setText(item.year_money_min + "元" + "-" + item.year_money_max + "元");
                    txv_address.setText(item.city + " I " + item.county + " I " + item.amount + "人 I "
                            + item.pay_cn);
                } else {
                    txv_salary.setText(item.year_money_min + "" + "-" + item.year_money_max + "");
                    txv_address.setText(item.city + " I " + item.county + " I " + item.experience_cn + " I "
                            + item.education_cn);
                }
                txv_companyName.setText(item.short_name);
                txv_companyInfo.setText(item.scale_cn + " I " + item.trade_cn);
                txv_time.setText(item.addtime);

                // The type badge shows only when zhiweileibie is exactly the string "335".
                // Otherwise it is hidden explicitly, because a recycled row could still carry the
                // previous row's visibility.
                if ("335".equals(item.zhiweileibie)) {
                    imv_type.setVisibility(View.VISIBLE);
                } else {
                    imv_type.setVisibility(View.GONE);
                }

                BaseApplication.getInstance().displayImage(item.logo, imv_logo, R.mipmap.app_icon2);

                // The listener is reattached on every bind so that a recycled row opens the item
                // it currently shows, not the one it was first created for.
                convertView.setOnClickListener(v -> {
                    goToPositionDetail(item.id, item.jobs_name);
                });
                return convertView;
            }
        });

        // This is the initial load, since getData does nothing on this screen.
        postCommunicatePosition(false, true);

        // Tapping the empty-state view retries a full reload from page one.
        v_noData.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                postCommunicatePosition(false, true);
            }
        });
    }

    /**
     * Sends the id under "id" and the job name under "jobsname"; PositionDetailActivity must read
     * them with the same keys.
     */
    private void goToPositionDetail(String pid, String jobsName) {
        Intent intent = new Intent(this, PositionDetailActivity.class);
        intent.putExtra("id", pid);
        intent.putExtra("jobsname", jobsName);
        startActivity(intent);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {


    }

    /**
     * When isLoadMore is false, page resets to 1 and the list is replaced; when true, the current
     * page is kept and its rows are appended. The first flag is passed to Network unchanged, and
     * every caller here passes true.
     */
    private void postCommunicatePosition(boolean isLoadMore, boolean first) {
        if (!isLoadMore) {
            page = 1;
        }

        Network.getInstance().postCommunicatePosition(page, this, first, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                srl_.setRefreshing(false);
                // The counter advances after every success so that it always names the next page
                // to fetch. For example, a refresh fetches page 1 and leaves page at 2.
                page++;
                if (isLoadMore) {
                    if (bean.data.result.dataList.size() == 0) {
                        // An empty load-more undoes the increment so the next pull asks for the
                        // same page again. For example, fetching page 3 with no results moves page
                        // to 4 and back to 3.
                        page--;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else {
                    // Old rows are cleared only after a successful response, so a failed reload
                    // leaves the current list on screen.
                    list.clear();
                }
                list.addAll(bean.data.result.dataList);
                adapter.notifyDataSetChanged();
                //显示没有数据
                if (list.size() == 0) {
                    // The empty state depends on the whole list, not the latest page, so an empty
                    // load-more on a non-empty list keeps the rows visible.
                    showNoDataView(R.mipmap.bg_zanwushuju);
                } else {
                    v_noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The refresh spinner is stopped on failure too, and page is left unchanged, so a
                // retry repeats the same request.
                srl_.setRefreshing(false);
                setCheckError(error);
            }
        });
    }


}
