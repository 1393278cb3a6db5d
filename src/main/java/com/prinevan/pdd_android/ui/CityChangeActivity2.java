/*
 * Shows a paged, filterable list of resume entries fetched with Network.postResumeJLK, under the
 * toolbar title 简历库. postCompanyMineCollect is the single loader: a reload resets page to 1 and
 * replaces list, a load-more appends the next page, and both then notify the adapter. Pull-down,
 * pull-up, a tap on the no-data view and switching tabs all call it, and the current tab decides
 * the is_reply code sent with every request. Tapping a row opens CompanyResumeDetailsActivity for
 * that entry.
 */
package com.prinevan.pdd_android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.prinevan.pdd_android.ui.company.talent.CompanyResumeDetailsActivity;
import com.prinevan.pdd_android.utils.AppUtils;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CityChangeActivity2 extends BaseActivity {


    /**
     * Backing list for the adapter; only postCompanyMineCollect changes it, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<Data> list = new ArrayList<>();
    private BaseListAdapter<Data> adapter;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rll_newResume)
    RelativeLayout rllNewResume;
    @BindView(R.id.v_newResume)
    View vNewResume;
    @BindView(R.id.rll_interview)
    RelativeLayout rllInterview;
    @BindView(R.id.v_interview)
    View vInterview;
    @BindView(R.id.rll_offer)
    RelativeLayout rllOffer;
    @BindView(R.id.v_offer)
    View vOffer;
    @BindView(R.id.rll_inappropriate)
    RelativeLayout rllInappropriate;
    @BindView(R.id.v_inappropriate)
    View vInappropriate;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.tv_time4)
    TextView tvTime4;
    @BindView(R.id.lv_)
    ListView lv_;
    @BindView(R.id.srl_)
    SwipyRefreshLayout srl_;

    /**
     * Filter code sent with each request; it starts at "0", and onViewClicked sets it to "0", "2",
     * "4" or "1" depending on the tab.
     */
    private String is_reply="0";

    public CityChangeActivity2() {
        super(R.layout.activity_company_jlk);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("简历库");

        lv_.setAdapter(adapter = new BaseListAdapter<Data>(list, this) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Inflates a new row only when no recycled view is supplied; the image, texts and
                // click listener are all set again below, so a reused row shows no old values.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.activity_company_mine_collect_item, null);
                }
                final Data info = getItem(position);

                CircleImageView cimvHead = BaseViewHolder.get(convertView, R.id.cimv_head);
                TextView txvName = BaseViewHolder.get(convertView, R.id.txv_name);
                TextView txvInfo = BaseViewHolder.get(convertView, R.id.txv_info);
                TextView txvCompany = BaseViewHolder.get(convertView, R.id.txv_company);
                TextView txvPosition = BaseViewHolder.get(convertView, R.id.txv_position);
                Button btnCancel = BaseViewHolder.get(convertView, R.id.btn_cancel);
                TextView txvTime = BaseViewHolder.get(convertView, R.id.txv_time);

                // Passes R.mipmap.nv to displayImage when sex is 0 and R.mipmap.nan for any other
                // value.
                if(info.sex==0) {
                    BaseApplication.getInstance().displayImage(info.head_img, cimvHead, R.mipmap.nv);
                }else {
                    BaseApplication.getInstance().displayImage(info.head_img, cimvHead, R.mipmap.nan);
                }

                txvName.setText(info.realname);
                // For a district_cn containing "-", only the part after the first "-" is shown:
                // "X-Y" and "X-Y-Z" both show Y. The parts of the line are joined with " I ".
                if (CommonUtils.isContainStr(info.district_cn, "-")) {
                    txvInfo.setText(info.sex_cn + " I " + info.district_cn.split("-")[1] + " I " + AppUtils.countExperience(info.experience_cn) + " I " + info.education_cn + " I " + info.wage_cn);
                } else {
                    txvInfo.setText(info.sex_cn + " I " + info.district_cn + " I " + AppUtils.countExperience(info.experience_cn) + " I " + info.education_cn + " I " + info.wage_cn);
                }
                txvCompany.setText(info.companyname);
                txvPosition.setText(info.jobs);

                // An endyear of "0" gives an open range: start year Y and month M show "Y.M-至今";
                // any other endyear shows "Y.M-E.N" using the end fields.
                if (TextUtils.equals("0", info.endyear)) {
                    txvTime.setText(info.startyear + "." + info.startmonth + "-至今");
                } else {
                    txvTime.setText(info.startyear + "." + info.startmonth + "-" + info.endyear + "." + info.endmonth);

                }




                // The listener captures this row's info, so setting it on every bind keeps a
                // reused row pointing at its current entry.
                convertView.setOnClickListener(view -> {
                    Intent intent = new Intent(CityChangeActivity2.this, CompanyResumeDetailsActivity.class);
                    intent.putExtra("id", info.id);
                    intent.putExtra("sczt", "1");
                    startActivity(intent);
                });
                return convertView;
            }
        });

        // A pull from the top reloads page 1, and a pull from the bottom requests the next page;
        // both show the loading message.
        srl_.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                postCompanyMineCollect(false, true);
            } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                postCompanyMineCollect(true, true);
            }
        });

        // First load, using the default is_reply.
        postCompanyMineCollect(false, true);

        // Tapping the no-data view retries a full reload.
        v_noData.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                postCompanyMineCollect(false, true);
            }
        });
    }


    private void postCompanyMineCollect(final boolean isLoadMore, boolean showLoadingMsg){
        // A reload always restarts from page 1, however far the user had paged.
        if (!isLoadMore) {
            page = 1;
        }


        Network.getInstance().postResumeJLK(page,is_reply,"","",this,showLoadingMsg, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean result) {
                srl_.setRefreshing(false);
                // After a successful response, page names the next page to request: a reload asks
                // for 1 and leaves 2, and a load-more then asks for 2 and leaves 3.
                page++;
                if (isLoadMore) {
                    // An empty page undoes the increment, so the next pull-up asks for the same
                    // page again; if page 3 comes back empty, page stays at 3.
                    if (result.data.result.dataList.size() == 0) {
                        page--;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else {
                    // Only a reload clears the list; a load-more keeps earlier rows and appends to
                    // them.
                    list.clear();
                }
                list.addAll(result.data.result.dataList);
                adapter.notifyDataSetChanged();
                // The no-data image appears when the combined list is empty; otherwise that view
                // is hidden.
                if (list.size() == 0) {
                    showNoDataView(R.mipmap.bg_zanwushuju);
                } else {
                    v_noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure page and list are left unchanged, so the same request can be retried;
                // the spinner is stopped in both branches.
                srl_.setRefreshing(false);
                setCheckError(error);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and wires onViewClicked through @OnClick.
        ButterKnife.bind(this);

    }

    @Override
    protected void getData(Bundle savedInstanceState) {


    }

    /**
     * The four rll_ tabs change the filter and reload, while the four tv_time views only change
     * colours.
     */
    @OnClick({R.id.rll_newResume, R.id.rll_interview, R.id.rll_offer, R.id.rll_inappropriate,R.id.tv_time1,R.id.tv_time2,R.id.tv_time3,R.id.tv_time4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rll_newResume:
                Log.i("onClick", "onClick111: 点击了   ！！！！");
                // Tapping the tab that is already selected does nothing, so the same filter is
                // never fetched twice in a row.
                if (!vNewResume.isSelected()) {
                    serSelectView(vNewResume);
                    is_reply="0";
                    postCompanyMineCollect(false, true);
                }
                break;
            case R.id.rll_interview:
                Log.i("onClick", "onClick222: 点击了   ！！！！");
                if (!vInterview.isSelected()) {
                    serSelectView(vInterview);
                    is_reply="2";
                    postCompanyMineCollect(false, true);
                }
                break;
            case R.id.rll_offer:
                if (!vOffer.isSelected()) {
                    serSelectView(vOffer);
                    is_reply="4";
                    postCompanyMineCollect(false, true);
                }
                break;
            case R.id.rll_inappropriate:
                if (!vInappropriate.isSelected()) {
                    serSelectView(vInappropriate);
                    is_reply="1";
                    postCompanyMineCollect(false, true);
                }
                break;
            // Colours tvTime1 with color_orange and the other three with color_4d; no request is
            // made and is_reply is untouched. The next three cases do the same for their own view.
            case R.id.tv_time1:
                tvTime1.setTextColor(getResources().getColor(R.color.color_orange));
                tvTime2.setTextColor(getResources().getColor(R.color.color_4d));
                tvTime3.setTextColor(getResources().getColor(R.color.color_4d));
                tvTime4.setTextColor(getResources().getColor(R.color.color_4d));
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

        }
    }


    /**
     * Clears all four tab indicators before selecting v, so exactly one is selected afterwards.
     */
    private void serSelectView(View v) {
        vNewResume.setSelected(false);
        vInterview.setSelected(false);
        vOffer.setSelected(false);
        vInappropriate.setSelected(false);
        v.setSelected(true);
    }


}
