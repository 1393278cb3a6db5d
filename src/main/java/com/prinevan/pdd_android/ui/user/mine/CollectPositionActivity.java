/*
 * Lists the job positions the user has collected and opens a position's detail screen when its row
 * is tapped. The list is reloaded in onResume, so it is fetched on first display and again
 * whenever the user comes back, for example after leaving the detail screen. initView only builds
 * the adapter and makes the no-data placeholder a reload button; the request itself starts from
 * onResume. Each response replaces the rows and shows or hides the placeholder, while failures are
 * passed to the inherited setCheckError.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏职位
 *
 */
public class CollectPositionActivity extends BaseActivity {

    @BindView(R.id.lv_)
    ListView lv_;

    private BaseListAdapter<Data> adapter;
    /**
     * Rows backing the adapter; postCollectPositionList clears and refills this list on each load.
     */
    private List<Data> list = new ArrayList<>();

    public CollectPositionActivity() {
        super(R.layout.activity_collect_position);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The placeholder is prepared first because a click listener is attached to v_noData at
        // the end of this method, and the response callback shows or hides it.
        initNoDataView();
        setToolbarTitle("已收藏职位");
        adapter = new BaseListAdapter<Data>(list, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.activity_collect_position_item, null);
                final Data data = getItem(position);

                TextView txv_position = BaseViewHolder.get(convertView, R.id.txv_position);
                TextView txv_jobType = BaseViewHolder.get(convertView, R.id.txv_jobType);
                TextView txv_salary = BaseViewHolder.get(convertView, R.id.txv_salary);
                TextView txv_info = BaseViewHolder.get(convertView, R.id.txv_info);
                TextView txv_time = BaseViewHolder.get(convertView, R.id.txv_time);

                ImageView imv_logo = BaseViewHolder.get(convertView, R.id.imv_logo);
                TextView txv_companyName = BaseViewHolder.get(convertView, R.id.txv_companyName);
                TextView txv_companyInfo = BaseViewHolder.get(convertView, R.id.txv_companyInfo);
                TextView txv_status = BaseViewHolder.get(convertView, R.id.txv_status);
                ImageView imv_type = BaseViewHolder.get(convertView, R.id.imv_type);
                // The type badge appears only when zhiweileibie equals 335; calling equals on the
                // constant also covers a null field, which hides the badge.
                if(!"335".equals(data.zhiweileibie)){
                    imv_type.setVisibility(View.GONE);
                }else{
                    imv_type.setVisibility(View.VISIBLE);
                }
                txv_position.setText(data.jobs_name);
                txv_jobType.setText("【" + data.nature_cn + "】");
                // Part-time rows (兼职) show the salary with 元 on each bound plus headcount and pay
                // method, while other rows show the bare range plus experience and education. For
                // example, min 100 and max 200 render as 100元-200元 for a part-time job and 100-200
                // otherwise.
                if("兼职".equals(data.nature_cn)){
                    txv_salary.setText(data.year_money_min +"元-"+data.year_money_max+"元");
                    txv_info.setText(data.city + " I " + data.county + " I "+data.amount+"人 I " + data.pay_cn);
                }else{
                    txv_salary.setText(data.year_money_min + "-" + data.year_money_max);
                    txv_info.setText(data.city + " I " + data.county + " I " + data.experience_cn + " I " + data.education_cn);
                }



                txv_time.setText(data.addtime);

                txv_time.setVisibility(View.GONE);

                BaseApplication.getInstance().displayImage(data.logo, imv_logo, R.mipmap.app_icon2);
                txv_companyName.setText(data.short_name);
                txv_companyInfo.setText(data.scale_cn + " I " + data.trade_cn);

                // The status label is shown only for audit value 4, again compared with the
                // constant first so a null audit hides it.
                if ("4".equals(data.audit)) {
                    txv_status.setVisibility(View.VISIBLE);
                } else {
                    txv_status.setVisibility(View.GONE);
                }

                // Setting the listener in every getView call keeps a recycled row tied to the data
                // item it currently shows.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        goToPositionDetail(data.id,data.jobs_name);
                    }
                });

                return convertView;
            }
        };

        lv_.setAdapter(adapter);

        v_noData.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                postCollectPositionList();
            }
        });

    }

    /**
     * Starts PositionDetailActivity with the position id and name under the extras id and
     * jobsname.
     */
    private void goToPositionDetail(String pid, String jobsname) {
        Intent intent = new Intent(CollectPositionActivity.this, PositionDetailActivity.class);
        intent.putExtra("id", pid);
        intent.putExtra("jobsname", jobsname);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On first start this runs after initView, so the adapter and placeholder already exist
        // when the response arrives.
        postCollectPositionList();
    }

    private void postCollectPositionList() {
        Network.getInstance().postCollectPositionList(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                list.clear();
                // Replacing rather than appending keeps rows from piling up across the repeated
                // onResume loads.
                list.addAll(response.data.result.dataList);
                adapter.notifyDataSetChanged();
                // An empty list shows the placeholder, which can then be tapped to reload; a
                // non-empty list hides it.
                if (list.size() == 0) {
                    showNoDataView(R.mipmap.bg_zanwushuju);
                } else {
                    v_noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError exception) {
                setCheckError(exception);
            }
        });
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }
}
