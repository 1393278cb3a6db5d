/*
 * Shows the company's saved resumes as a paged list. initView wires the row adapter and the swipe
 * layout, then loads page one. A top pull reloads from page one, a bottom pull fetches the next
 * page, and a tap on the no-data view retries. Each row formats its resume fields and opens the
 * resume details on tap. Its cancel button asks for confirmation in a dialog before posting the
 * removal and dropping the row locally. The page counter is declared in the base class, and every
 * load here shares it.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.company.talent.CompanyResumeDetailsActivity;
import com.prinevan.pdd_android.utils.AppUtils;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CompanyMineCollectActivity extends BaseActivity {
    @BindView(R.id.lv_)
    ListView lv_;
    @BindView(R.id.srl_)
    SwipyRefreshLayout srl_;
    private BaseListAdapter<Data> adapter;
    /**
     * Backing list of the adapter; each load either replaces or extends it.
     */
    private List<Data> list = new ArrayList<>();

    public CompanyMineCollectActivity() {
        super(R.layout.activity_company_mine_collect);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initNoDataView();
        setToolbarTitle("我的收藏");
        lv_.setAdapter(adapter = new BaseListAdapter<Data>(list, this) {

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                if (view == null) {
                    // A recycled row is reused as it is, and BaseViewHolder.get fetches its child
                    // views.
                    view = inflater.inflate(R.layout.activity_company_mine_collect_item, null);
                }
                Data data = (Data) getItem(i);

                CircleImageView head = (CircleImageView) BaseViewHolder.get(view, R.id.cimv_head);
                TextView txv_name = (TextView) BaseViewHolder.get(view, R.id.txv_name);
                TextView txv_info = (TextView) BaseViewHolder.get(view, R.id.txv_info);
                TextView txv_company = (TextView) BaseViewHolder.get(view, R.id.txv_company);
                TextView txv_position = (TextView) BaseViewHolder.get(view, R.id.txv_position);
                Button bt_cancel = (Button) BaseViewHolder.get(view, R.id.btn_cancel);
                TextView txv_time = (TextView) BaseViewHolder.get(view, R.id.txv_time);

                // The placeholder image depends on sex: value 0 gets one drawable and any other
                // value gets the other.
                if (data.sex == 0) {
                    BaseApplication.getInstance().displayImage(data.head_img, head, R.mipmap.nv);
                } else {
                    BaseApplication.getInstance().displayImage(data.head_img, head, R.mipmap.nan);
                }

                txv_name.setText(data.realname);
                // When a dash is found, only the second segment is shown, e.g. "A-B" gives "B" and
                // "A-B-C" also gives "B"; without a dash the whole string is used.
                if (CommonUtils.isContainStr(data.district_cn, "-")) {
                    String[] district = data.district_cn.split("-");
                    txv_info.setText(data.sex_cn + " I " + district[1] + " I " + AppUtils.countExperience(data.experience_cn) + " I " + data.education_cn + " I " + data.wage_cn);
                } else {
                    txv_info.setText(data.sex_cn + " I " + data.district_cn + " I " + AppUtils.countExperience(data.experience_cn) + " I " + data.education_cn + " I " + data.wage_cn);
                }

                txv_company.setText(data.companyname);
                txv_position.setText(data.jobs);

                // An endyear of "0" marks a job still held and is shown as the start followed by
                // "-至今"; otherwise start and end both appear as year.month, e.g. 2019.3-2021.7.
                if (TextUtils.equals("0", data.endyear)) {
                    txv_time.setText(data.startyear + "." + data.startmonth + "-至今");
                } else {
                    txv_time.setText(data.startyear + "." + data.startmonth + "-" + data.endyear + "." + data.endmonth);
                }

                bt_cancel.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        TipsDialog dialog = new TipsDialog(CompanyMineCollectActivity.this, new TipsDialog.OnCustomListener() {
                            @Override
                            public void onConfirmListener() {
                                Log.e(SimpleClickListener.TAG, "取消doCollect1: " + data.did + "-----------" + data.uid);
                                // The removal is keyed by data.aid, while the row tap below opens
                                // details by data.id.
                                Network.getInstance().postRemoveCompanyMineCollect(data.aid, CompanyMineCollectActivity.this, true, new VolleyHttpClient.ResponseListener() {
                                    @Override
                                    public void onResponse(Bean response) {
                                        // Removes the row by object rather than by index, so a
                                        // shift in positions while the request ran does not change
                                        // which row goes.
                                        CompanyMineCollectActivity.this.list.remove(data);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        CompanyMineCollectActivity.this.setCheckError(error);
                                    }
                                });
                            }

                            @Override
                            public void onCancelListener() {

                            }
                        });

                        dialog.setMessage("是否删除当前收藏？");
                        dialog.show();
                    }
                });
                view.setOnClickListener(v -> {
                    Intent intent = new Intent(CompanyMineCollectActivity.this, CompanyResumeDetailsActivity.class);
                    intent.putExtra("id", data.id);
                    intent.putExtra("sczt", "1");
                    startActivity(intent);

                });
                return view;
            }
        });

        // TOP restarts at page one and replaces the list; BOTTOM requests the next page and
        // appends it.
        srl_.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                postCompanyMineCollect(false, true);
            } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                postCompanyMineCollect(true, true);
            }
        });

        // First load runs after the adapter is set, so the response has an adapter to notify.
        postCompanyMineCollect(false, true);
        v_noData.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                postCompanyMineCollect(false, true);
            }
        });
    }

    /**
     * With isLoadMore false, page is reset to 1 and the list is replaced; with true, the current
     * page is requested and appended. loading is passed through to Network unchanged.
     */
    private void postCompanyMineCollect(final boolean isLoadMore, boolean loading) {
        if (!isLoadMore) page = 1;
        Network.getInstance().postCompanyMineCollect(page, this, loading, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                srl_.setRefreshing(false);
                // page advances after each success, so a fresh load of page 1 leaves it at 2,
                // ready for the next load-more.
                page++;
                if (isLoadMore) {
                    if (response.data.result.dataList.size() == 0) {
                        // An empty further page undoes the increment, so the next bottom pull asks
                        // for the same page again.
                        page--;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else {
                    // Only a fresh load clears the list, so a refresh drops rows the server no
                    // longer returns.
                    list.clear();
                }
                list.addAll(response.data.result.dataList);
                adapter.notifyDataSetChanged();

                // An empty list shows the placeholder; any rows hide it.
                if (list.size() == 0) {
                    showNoDataView(R.mipmap.bg_zanwushuju);
                } else {
                    v_noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Stops the spinner on failure as well; page and list stay as they were.
                srl_.setRefreshing(false);
                setCheckError(error);
            }
        });
    }

}
