/*
 * Shows a refused job offer, built like the accepted-offer screen but with its own layout and a
 * dark status bar. The Data from the "data" extra fills the job header, and the offer lines are
 * built from offer_info. Unlike that screen there is no null check on offer_info, so the record
 * passed in must carry one. Tapping the info block opens the job's detail screen.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.os.Bundle;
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
import com.prinevan.pdd_android.utils.CommonUtils;

/**
 * 用户中心/offer已拒绝
 */

public class UserOfferRefuseActivity extends BaseActivity {

    /**
     * Record read by every later method. It is assigned only in getData, so that call must come
     * before initView.
     */
    private Data data;
    @BindView(R.id.imv_logo)
    ImageView imv_logo;
    @BindView(R.id.txv_companyName)
    TextView txv_companyName;
    @BindView(R.id.txv_position)
    TextView txv_position;
    @BindView(R.id.txv_salary)
    TextView txv_salary;
    @BindView(R.id.txv_offerPosition)
    TextView txv_offerPosition;
    @BindView(R.id.txv_offerSalary)
    TextView txv_offerSalary;
    @BindView(R.id.txv_probation)
    TextView txv_probation;
    @BindView(R.id.txv_time)
    TextView txv_time;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;

    public UserOfferRefuseActivity() {
        super(R.layout.activity_user_offer_refuse);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // Whatever is stored under "data" must be a Data instance for this cast to succeed.
        this.data = (Data) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.t484848);
        setToolbarTitle("— offer已拒绝 —");
        setViewData();
    }

    private void setViewData() {
        BaseApplication.getInstance().displayImage(data.logo, imv_logo, R.mipmap.app_icon2);
        txv_companyName.setText(data.companyname);
        txv_position.setText(data.jobs_name + " I ");
        // A null nature_cn falls to the plain form. For example, 3000 and 5000 show as
        // "3000-5000", and as "3000元-5000元" only when nature_cn equals "兼职".
        if ("兼职".equals(data.nature_cn))
            txv_salary.setText(data.year_money_min + "元-" + data.year_money_max + "元");
        else
            txv_salary.setText(data.year_money_min + "-" + data.year_money_max);
        // Each of the next four lines reads offer_info directly, so the starting screen must pass
        // a record that has one.
        txv_offerPosition.setText("应聘职位：" + data.offer_info.offer_jobs);
        txv_offerSalary.setText("薪资：" + data.offer_info.offer_xinzi);
        txv_probation.setText("试用期：" + data.offer_info.period);
        // The arrival time is produced by stampToDate with a month, day, hour and minute pattern,
        // with no year. The result is joined with the address and content into three lines.
        txv_time.setText("地址：" + data.offer_info.address + "\n到岗时间：" + CommonUtils.stampToDate(data.offer_info.offer_data, "MM月dd日HH时mm分") + "\n备注：" + data.offer_info.content);
        // Opens the job's detail screen with the same "id" and "jobsname" keys the other status
        // screens use.
        ll_info.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(UserOfferRefuseActivity.this, PositionDetailActivity.class);
                intent.putExtra("id", data.id);
                intent.putExtra("jobsname", data.jobs_name);
                startActivity(intent);
            }
        });
    }
}
