/*
 * Shows a recruiter's profile, a summary of their company and a list of their job postings, all
 * fetched from the server with the id passed in the launching Intent. getData reads that id before
 * initView starts the request. The success callback hands the whole result to setViewData, which
 * fills every bound view and installs the job list adapter in one pass. Tapping a job row opens
 * PositionDetailActivity with the job id and name. Tapping the company block opens
 * CompanyDetailsActivity with the company id, under the same "id" extra key this screen reads.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.expand.NestedListView;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;

import de.hdodenhof.circleimageview.CircleImageView;

public class HrDetailsActivity extends BaseActivity  {

    @BindView(R.id.cimv_hrHead)
    CircleImageView cimv_hrHead;
    @BindView(R.id.txv_hrName)
    TextView txv_hrName;
    @BindView(R.id.txv_hrPosition)
    TextView txv_hrPosition;
    @BindView(R.id.imv_companyHead)
    ImageView imv_companyHead;
    @BindView(R.id.txv_companyName)
    TextView txv_companyName;
    @BindView(R.id.txv_hrCompanyName)
    TextView txv_hrCompanyName;
    @BindView(R.id.lv_)
    NestedListView lv_;
    @BindView(R.id.txv_companyInfo)
    TextView txv_companyInfo;
    @BindView(R.id.txv_companyStatus)
    TextView txv_companyStatus;
    @BindView(R.id.ll_companyInfo)
    LinearLayout ll_companyInfo;


    /**
     * Recruiter id from the "id" extra. It is null if the Intent lacks that extra, and it is
     * passed to the request as is.
     */
    private String id;


    /**
     * Gives the base class the layout whose views the binding looks up by id.
     */
    public HrDetailsActivity() {
        super(R.layout.activity_hr_details);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        useThemeStatusBarColor = false;
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The request is asynchronous, so the bound views keep their layout defaults until a
        // response arrives.
        postHrDetails();
    }

    /**
     * Runs from the success callback only. resultDto is final because the company click listener
     * reads it after this method returns.
     */
    private void setViewData(final ResultDto resultDto){
        // Picks the fallback image resource passed to displayImage: sex 0 uses R.mipmap.nv, and
        // any other value uses R.mipmap.nan.
        if(resultDto.sex==0){
            BaseApplication.getInstance().displayImage(resultDto.info.head_img,cimv_hrHead,R.mipmap.nv);
        } else {
            BaseApplication.getInstance().displayImage(resultDto.info.head_img,cimv_hrHead,R.mipmap.nan);
        }

        txv_hrName.setText(resultDto.members.realname);
        txv_hrPosition.setText(resultDto.members.position);
        BaseApplication.getInstance().displayImage(resultDto.info.logo,imv_companyHead,R.mipmap.app_icon2);
        txv_companyName.setText(resultDto.info.companyname);
        // The company name appears twice, once under the recruiter and once in the company block.
        txv_hrCompanyName.setText(resultDto.info.companyname);
        // Joins stage, scale and trade with " I " separators. For example, stage "A", scale "50"
        // and trade "IT" give "A I 50 I IT".
        txv_companyInfo.setText(resultDto.info.com_stage_cn+" I "+resultDto.info.scale_cn+" I "+resultDto.info.trade_cn);
        // Only the exact string "1" shows the verified label 已认证; any other value shows 未认证.
        if(resultDto.info.audit.equals("1")){
            txv_companyStatus.setText("已认证");
        } else {
            txv_companyStatus.setText("未认证");
        }

        // A new adapter over jobsList is set on each response. Rows reuse the recycled view and
        // fetch their children through BaseViewHolder.
        lv_.setAdapter(new BaseListAdapter<Data>(resultDto.jobsList, this) {
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                if (view == null) {
                    view = inflater.inflate(R.layout.fragment_hot_trick_item, null);
                }
                final Data data = (Data) getItem(i);

                TextView txv_jobName = BaseViewHolder.get(view, R.id.txv_jobName);
                TextView txv_positionType = BaseViewHolder.get(view, R.id.txv_positionType);
                TextView txv_salary = BaseViewHolder.get(view, R.id.txv_salary);
                TextView txv_type = BaseViewHolder.get(view, R.id.txv_type);
                TextView txv_time = BaseViewHolder.get(view, R.id.txv_time);

                txv_jobName.setText(data.jobs_name);
                txv_positionType.setText("【"+data.nature_cn+"】");
                // Part-time rows, where nature_cn equals 兼职, put the 元 unit after each bound, e.g.
                // 50 and 100 give "50元-100元". Other rows show bare bounds such as "5-8". The
                // constant-first equals sends a null nature_cn to the else branch.
                if("兼职".equals(data.nature_cn)){
                    txv_salary.setText(data.year_money_min+"元-"+data.year_money_max+"元");
                } else {
                    txv_salary.setText(data.year_money_min+"-"+data.year_money_max);
                }
                // Part-time rows show headcount and pay terms where other rows show experience and
                // education.
                if("兼职".equals(data.nature_cn)){
                    txv_type.setText(data.city+" I "+data.county+" I "+data.amount+"人 I "+data.pay_cn);
                } else {
                    txv_type.setText(data.city+" I "+data.county+" I "+data.experience_cn+" I "+data.education_cn);
                }
                txv_time.setText(data.addtime);

                // A fresh listener is set on every getView call, so a recycled row opens the job
                // it now displays, not the one it showed before.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToPositionDetail(data.id,data.jobs_name);
                    }
                });

                return view;
            }
        });
        // Set again on each response, so the click uses the company_id from the latest result.
        ll_companyInfo.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                goToCompanyDetail(resultDto.info.company_id);
            }
        });
    }

    private void goToCompanyDetail(String id) {
        Intent intent = new Intent(HrDetailsActivity.this,CompanyDetailsActivity.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }

    private void goToPositionDetail(String id, String name) {
        Intent intent = new Intent(HrDetailsActivity.this,PositionDetailActivity.class);
        intent.putExtra("id",id);
        // The job name travels under "jobsname" next to the id.
        intent.putExtra("jobsname",name);
        startActivity(intent);
    }

    /**
     * Sends the recruiter id through the shared Network instance. The parsed Bean carries the
     * screen's data in response.data.result.
     */
    private void postHrDetails() {
        Network.getInstance().postHrDetails(id,this,true,new VolleyHttpClient.ResponseListener<Bean>(){
            @Override
            public void onResponse(Bean response) {
                setViewData(response.data.result);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

}
