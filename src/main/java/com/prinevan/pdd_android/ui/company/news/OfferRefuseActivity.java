/*
 * Displays an offer the candidate turned down, built from a serialized Data object that the intent
 * carries under the key "data". getData stores that object, and initView sets a dark status bar
 * and title before setViewData fills the views. setViewData dereferences data and data.offer_info
 * without checks, so both must be present and getData must run first. Besides the fields the
 * accepted-offer screen shows, it adds a date from offer_time and the offer_member_resome text.
 * The info row opens ResumeDetailActivity for the same candidate.
 */
package com.prinevan.pdd_android.ui.company.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.utils.AppUtils;
import com.prinevan.pdd_android.utils.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class OfferRefuseActivity extends BaseActivity{
    /**
     * Null until getData runs; setViewData and the click handler both read it.
     */
    private Data data;
    @BindView(R.id.imv_head)
    CircleImageView imv_head;
    @BindView(R.id.txv_name)
    TextView txv_name;
    @BindView(R.id.txv_info)
    TextView txv_info;
    @BindView(R.id.txv_offerPosition)
    TextView txv_offerPosition;
    @BindView(R.id.txv_offerSalary)
    TextView txv_offerSalary;
    @BindView(R.id.txv_probation)
    TextView txv_probation;
    @BindView(R.id.txv_refuseTime)
    TextView txv_refuseTime;
    @BindView(R.id.txv_refuse)
    TextView txv_refuse;
    @BindView(R.id.txv_time)
    TextView txv_time;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;

    public OfferRefuseActivity() {
        super(R.layout.activity_offer_refuse);
    }

    @Override
    protected void getData(Bundle dataBundle) {
        data = (Data) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.t484848);
        setToolbarTitle("— offer被拒绝 —");
        setViewData();
    }

    private void setViewData() {
        // The third argument to displayImage depends on sex: 0 selects R.mipmap.nv and any other
        // value R.mipmap.nan, while head_img is passed the same way in both cases.
        if (data.sex==0){
            (BaseApplication.getInstance()).displayImage(data.head_img,imv_head,R.mipmap.nv);
        }else {
            (BaseApplication.getInstance()).displayImage(data.head_img,imv_head,R.mipmap.nan);
        }
        txv_name.setText(data.realname);
        // A district such as "X-Y" is shown as just "Y", and a district with no dash is shown as
        // given; the other parts are joined with " I ".
        if (CommonUtils.isContainStr(data.district_cn,"-")) {
            txv_info.setText(data.sex_cn + " I " + data.district_cn.split("-")[1] + " I " + AppUtils.countExperience(data.experience_cn)
                    + " I " + data.education_cn + " I " + data.year_money_min + "-" + data.year_money_max);
        }else {
            txv_info.setText(data.sex_cn + " I " + data.district_cn + " I " + AppUtils.countExperience(data.experience_cn)
                    + " I " + data.education_cn + " I " + data.year_money_min + "-" + data.year_money_max);
        }
        txv_offerPosition.setText(
                "应聘职位：" + data.offer_info.offer_jobs
        );
        txv_offerSalary.setText(
                "薪资：" + data.offer_info.offer_xinzi
        );
        txv_probation.setText(
                "试用期：" + data.offer_info.period
        );
        // offer_time is formatted as a date only (yyyy-MM-dd), unlike offer_data below, which
        // shows month, day, hour and minute.
        txv_refuseTime.setText(CommonUtils.stampToDate(data.offer_info.offer_time,"yyyy-MM-dd"));
        txv_refuse.setText(data.offer_info.offer_member_resome);
        txv_time.setText(
                "地址：" + data.offer_info.address
                        + "\n"
                        +"到岗时间：" + CommonUtils.stampToDate(data.offer_info.offer_data,"MM月dd日HH时mm分")
                        + "\n"
                        +"备注：" + data.offer_info.content
        );
        ll_info.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(OfferRefuseActivity.this, ResumeDetailActivity.class);
                // Only data.did is forwarded, under the key "id"; the detail screen does not
                // receive the Data object.
                intent.putExtra("id",data.did);
                startActivity(intent);
            }
        });
    }
}
