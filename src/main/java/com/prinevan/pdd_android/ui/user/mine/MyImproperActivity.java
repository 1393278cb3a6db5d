/*
 * Shows the outcome of a job application that was turned down, built from a Data object passed in
 * the "data" intent extra. initView sets a toolbar title, then setViewData replaces it with a
 * title chosen from is_reply and fills the company, position, salary and reason views. Tapping the
 * info block opens PositionDetailActivity for the same job and passes along its id and name.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.user.home.PositionDetailActivity;

public class MyImproperActivity extends BaseActivity {


    @BindView(R.id.imv_logo)
    ImageView imvLogo;
    @BindView(R.id.txv_companyName)
    TextView txvCompanyName;
    @BindView(R.id.txv_position)
    TextView txvPosition;
    @BindView(R.id.txv_salary)
    TextView txvSalary;
    @BindView(R.id.txv_refuse)
    TextView txvRefuse;
    @BindView(R.id.txv_market)
    TextView txvMarket;
    @BindView(R.id.txv_name)
    TextView txvName;
    @BindView(R.id.txv_tips)
    TextView txvTips;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    private Data data;

    public MyImproperActivity() {
        super(R.layout.activity_my_improper);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        data = (Data) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.tffcc41);
        // setViewData on the next line replaces this title in both of its branches.
        setToolbarTitle("—offer已接受 —");
        setViewData();

        llInfo.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(MyImproperActivity.this, PositionDetailActivity.class);
                intent.putExtra("id", data.id);
                intent.putExtra("jobsname", data.jobs_name);
                startActivity(intent);
            }
        });
    }

    private void setViewData(){
        // TextUtils.equals tolerates null, so only an is_reply of exactly "1" selects the
        // screening title and tip; any other value, including null, selects the interview ones.
        if (TextUtils.equals("1",data.is_reply)){
            setToolbarTitle("—简历不合适 —");
            txvTips.setText("您的简历未通过筛选");
        }else {
            setToolbarTitle("—面试未通过 —");
            txvTips.setText("您的面试未通过");
        }

        BaseApplication.getInstance().displayImage(data.logo, imvLogo, R.mipmap.app_icon2);
        txvCompanyName.setText(data.companyname);
        txvPosition.setText(String.format("%s I ", data.jobs_name));
        txvName.setText(data.realname);
        // Part-time jobs get a 元 suffix on each bound, e.g. min 100 and max 200 show as
        // "100元-200元"; other natures show "100-200".
        if ("兼职".equals(data.nature_cn)) {
            txvSalary.setText(String.format("%s元-%s元", data.year_money_min, data.year_money_max));
        } else {
            txvSalary.setText(String.format("%s-%S", data.year_money_min, data.year_money_max));
        }

        // A null reason shows only the label, so the view never displays the text "null"; the
        // remark below works the same way.
        txvRefuse.setText(String.format("原因:%s", data.interview_refuse == null ? "" : data.interview_refuse));
        txvMarket.setText(String.format("备注:%s", data.interview_other_refuse == null ? "" : data.interview_other_refuse));

    }
}
