/*
 * Lists interview records in three tabs, each backed by a type code: "1", "2" and "0". A tab click
 * marks its indicator, resets the shared list and calls postInterview. postInterview posts the
 * type and page through Network and refills the list that backs the ListView adapter, or shows the
 * no-data view when the list stays empty. Tapping a row opens a detail screen chosen from the
 * current tab and the row's is_reply or pingjia value. onResume refetches the first page when the
 * static BaseApplication.isResume flag is set.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import java.util.ArrayList;
import java.util.List;

public class InterviewActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rll_stayInterview)
    RelativeLayout rll_stayInterview;
    @BindView(R.id.v_stayInterview)
    View v_stayInterview;
    @BindView(R.id.lv_)
    ListView lv_;
    @BindView(R.id.v_offer)
    View vOffer;
    @BindView(R.id.rll_offer)
    RelativeLayout rllOffer;
    @BindView(R.id.v_pj)
    View vPj;
    @BindView(R.id.rll_pj)
    RelativeLayout rllPj;
    @BindView(R.id.iv_noData)
    ImageView ivNoData;
    @BindView(R.id.txv_type)
    TextView txv_type;
    /**
     * The adapter is built over this exact list instance in setListData, so rows change only by
     * mutating list and calling notifyDataSetChanged. Reassigning list would detach it from the
     * adapter.
     */
    BaseListAdapter<Data> adapter;
    List<Data> list = new ArrayList<>();
    // "1" = awaiting interview, "2" = offer, "0" = evaluation
    private String type = "1";

    public InterviewActivity() {
        super(R.layout.activity_interview);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void getData(Bundle data) {
    }

    @Override
    protected void initView(Bundle data) {
        setToolbarTitle("面试");
        // This runs before initView(), which attaches a click listener to v_noData.
        initNoDataView();
        initView();
    }

    /**
     * setListData must create the adapter before the first postInterview, because onResponse calls
     * adapter.notifyDataSetChanged.
     */
    private void initView() {
        rll_stayInterview.setOnClickListener(this);
        rllOffer.setOnClickListener(this);
        rllPj.setOnClickListener(this);
        // The first indicator is selected to match the initial type "1".
        serSelectView(v_stayInterview);
        setListData();
        postInterview(false, true);
        // Tapping the no-data view retries the first page of the current tab.
        v_noData.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                postInterview(false, true);
            }
        });
    }

    /**
     * Clears all three indicators and then selects the given one, so exactly one tab is marked.
     * onClick relies on this to ignore taps on the tab that is already open.
     */
    private void serSelectView(View view) {
        vOffer.setSelected(false);
        vPj.setSelected(false);
        v_stayInterview.setSelected(false);
        view.setSelected(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset after one refresh, so later resumes do not refetch unless it is set
        // again.
        if (BaseApplication.isResume) {
            postInterview(false, true);
            BaseApplication.isResume = false;
        }
    }

    /**
     * With isLoadMore false, page restarts at 1 and the response replaces the list. With true, the
     * next page is appended. Every call in this class passes false.
     */
    private void postInterview(final boolean isLoadMore, boolean isShow) {
        if (!isLoadMore) {
            page = 1;
        }
        // Captures the tab at request time. For example, a request sent for "1" is followed by a
        // tap on the offer tab, which sets type to "2". When the "1" response arrives it is
        // dropped, so rows from one tab never land in another.
        final String reqType = type;
        Network.getInstance().postInterview(type, page, this, isShow, new VolleyHttpClient.ResponseListener() {

            @Override
            public void onResponse(Bean dto) {
                if (!reqType.equals(type)) {
                    return;
                }
                // Each accepted response advances page so that a later load-more asks for the
                // following page. Example: page 1 loads, page becomes 2. A load-more then requests
                // page 2. If it returns empty, page goes to 3 and back to 2, so the next attempt
                // repeats page 2.
                page++;
                if (isLoadMore) {
                    if (dto.data.result.dataList.size() == 0) {
                        page--;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else {
                    // Within a tab, the list is cleared only once the response arrives, so old rows
                    // stay visible while a fresh request is in flight.
                    list.clear();
                }
                list.addAll(dto.data.result.dataList);
                adapter.notifyDataSetChanged();
                // The empty check runs after the merge, so the no-data image appears only when the
                // current tab has no rows at all.
                if (list.size() == 0) {
                    showNoDataView(R.mipmap.bg_zanwushuju);
                } else {
                    v_noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the list and page are left as they were and the error is passed to
                // setCheckError.
                setCheckError(error);
            }

        });
    }

    /**
     * convertView is inflated only when there is no recycled row to reuse. Every view state below
     * is therefore set on each call, which is why time and status visibility are set in both
     * branches.
     */
    private void setListData() {
        lv_.setAdapter(adapter = new BaseListAdapter<Data>(list, this) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.activity_interview_item, null);
                }
                final Data data = (Data) getItem(position);
                ImageView imvLogo = (ImageView) BaseViewHolder.get(convertView, R.id.imv_logo);
                TextView txvCompanyName = (TextView) BaseViewHolder.get(convertView, R.id.txv_companyName);
                TextView txvPositionName = (TextView) BaseViewHolder.get(convertView, R.id.txv_positionName);
                TextView txvSalary = (TextView) BaseViewHolder.get(convertView, R.id.txv_salary);
                BaseApplication.getInstance().displayImage(data.logo, imvLogo, R.mipmap.app_icon2);
                TextView txvTime = (TextView) BaseViewHolder.get(convertView, R.id.txv_time);
                TextView txvStatus = (TextView) BaseViewHolder.get(convertView, R.id.txv_status);
                txvCompanyName.setText(data.short_name);
                txvPositionName.setText(data.jobs_name + " I ");
                // Part-time rows show the unit on both bounds. Min 100 and max 200 give
                // "100元-200元"; any other nature gives "100-200".
                if ("兼职".equals(data.nature_cn)) {
                    txvSalary.setText(data.year_money_min + "元-" + data.year_money_max + "元");
                } else {
                    txvSalary.setText(data.year_money_min + "-" + data.year_money_max);
                }
                // Only the evaluation tab "0" shows the interview time and an evaluation status:
                // pingjia 0 shows "未评价" and pingjia 1 shows "已评价".
                if (type.equals("0")) {
                    txvTime.setVisibility(View.VISIBLE);
                    txvStatus.setVisibility(View.VISIBLE);
                    txvTime.setText(data.interview_time);
                    switch (data.pingjia) {
                        case 0:
                            txvStatus.setText("未评价");
                            break;
                        case 1:
                            txvStatus.setText("已评价");
                            break;

                        default:
                            break;
                    }
                } else {
                    txvTime.setVisibility(View.GONE);
                    txvStatus.setVisibility(View.GONE);
                }
                // A new listener is set on each bind, so a recycled row opens the item now at this
                // position, not the one it showed before.
                convertView.setOnClickListener(new PerfectClickListener() {

                    @Override
                    protected void onNoDoubleClick(View v) {
                        // type is read at click time. Switching tabs clears the list, so the rows
                        // on screen belong to the current type. In tabs "1" and "2", is_reply "7",
                        // "4" and "8" each open their own screen, and any other value opens
                        // InterviewInviteActivity with did as "id".
                        if (type.equals("1") || type.equals("2")) {
                            if (data.is_reply.equals("7")) {
                                Intent intent = new Intent(InterviewActivity.this, UserWaitInterActivity.class);
                                intent.putExtra("data", data);
                                startActivity(intent);
                            } else if (data.is_reply.equals("4")) {
                                Intent intent = new Intent(InterviewActivity.this, OfferInviteActivity.class);
                                intent.putExtra("data", data);
                                intent.putExtra("types", "jlk");
                                startActivity(intent);
                            } else if (data.is_reply.equals("8")) {
                                Intent intent = new Intent(InterviewActivity.this, UserOfferAcceptActivity.class);
                                intent.putExtra("data", data);
                                intent.putExtra("types", "jlk");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(InterviewActivity.this, InterviewInviteActivity.class);
                                intent.putExtra("id", data.did);
                                intent.putExtra("data", data);
                                intent.putExtra("types", "jlk");
                                startActivity(intent);
                            }
                        } else {
                            // In the evaluation tab the target screen depends on pingjia. Values
                            // other than 0 or 1 open nothing.
                            switch (data.pingjia) {
                                case 0:
                                    Intent intent = new Intent(InterviewActivity.this, InterviewNoEvaluatedActivity.class);
                                    intent.putExtra("data", data);
                                    startActivity(intent);
                                    break;
                                case 1:
                                    intent = new Intent(InterviewActivity.this, InterviewEvaluatedActivity.class);
                                    intent.putExtra("data", data);
                                    startActivity(intent);
                                    break;

                                default:
                                    break;
                            }
                        }
                    }

                });
                return convertView;
            }

        });
    }

    @Override
    public void onClick(View view) {
        // A tap on the tab already selected is ignored, which avoids a duplicate request.
        // Otherwise the list is emptied at once, unlike a same-tab refresh, and page 1 of the new
        // tab is fetched.
        switch (view.getId()) {
            case R.id.rll_stayInterview:
                if (!v_stayInterview.isSelected()) {
                    serSelectView(v_stayInterview);
                    // type must be set before postInterview, which sends it and captures it as
                    // reqType.
                    type = "1";
                    list.clear();
                    adapter.notifyDataSetChanged();
                    txv_type.setText("待面试");
                    postInterview(false, true);
                }
                break;
            case R.id.rll_offer:
                if (!vOffer.isSelected()) {
                    serSelectView(vOffer);
                    type = "2";
                    list.clear();
                    adapter.notifyDataSetChanged();
                    txv_type.setText("offer");
                    postInterview(false, true);
                }
                break;
            case R.id.rll_pj:
                if (!vPj.isSelected()) {
                    serSelectView(vPj);
                    type = "0";
                    list.clear();
                    adapter.notifyDataSetChanged();
                    txv_type.setText("评价");
                    postInterview(false, true);
                }
                break;

            default:
                break;
        }

    }

}
