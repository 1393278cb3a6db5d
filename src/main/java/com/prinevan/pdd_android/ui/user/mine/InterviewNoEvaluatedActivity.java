/*
 * Shows an interview that is awaiting the user's review, using a Data object from the launching
 * intent. getData reads the extra; initView sets the toolbar and calls setViewData, which fills
 * the views and wires the job detail link and the review button. onResume closes the page whenever
 * BaseApplication.isResume is true, the flag InterviewInviteActivity sets after a successful post.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
 * Description:面试待评价
 */
public class InterviewNoEvaluatedActivity extends BaseActivity {
    @BindView(R.id.imv_logo)
    ImageView imv_logo;//LOGO
    @BindView(R.id.txv_companyName)
    TextView txv_companyName;//公司名称
    @BindView(R.id.txv_name)
    TextView txv_name;//姓名
    @BindView(R.id.txv_position)
    TextView txv_position;//职位名称
    @BindView(R.id.txv_salary)
    TextView txv_salary;//薪资待遇
    @BindView(R.id.txv_time)
    TextView txv_time;//面试时间
    @BindView(R.id.txv_address)
    TextView txv_address;//面试地点
    @BindView(R.id.txv_remarks)
    TextView txv_remarks;//备注
    @BindView(R.id.btn_refuse)
    Button btn_refuse;//评价
    @BindView(R.id.ll_info)
    LinearLayout ll_info;//职位详情

    /**
     * Read from the "data" extra. setViewData and both click handlers dereference it, so the extra
     * must be present.
     */
    private Data data;

    public InterviewNoEvaluatedActivity() {
        super(R.layout.activity_interview_no_evaluated);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        data = (Data) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.tffcc41);
        setToolbarTitle("— 面试待评价 —");
        setViewData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, including the first one after creation, so a flag that is
        // already true closes this page right away.
        if (BaseApplication.isResume) {
            finish();
        }
    }

    private void setViewData() {
        BaseApplication.getInstance().displayImage(data.logo, imv_logo, R.mipmap.app_icon2);
        txv_companyName.setText(data.companyname);
        // The name line is set to empty text rather than filled from data.
        txv_name.setText("");
        txv_position.setText(data.jobs_name + " I ");

        // Example: with min 3000 and max 5000, "兼职" shows "3000元-5000元" and any other nature shows
        // "3000-5000".
        if ("兼职".equals(data.nature_cn)) {
            txv_salary.setText(data.year_money_min + "元-" + data.year_money_max + "元");
        } else {
            txv_salary.setText(data.year_money_min + "-" + data.year_money_max);
        }
        // CommonUtils.stampToDate formats interview_addtime with the pattern yyyy-MM-dd HH:mm:ss.
        // company_interview must be non-null here and for the notes line below.
        txv_time.setText(CommonUtils.stampToDate(data.company_interview.interview_addtime, "yyyy-MM-dd HH:mm:ss"));
        txv_address.setText(data.address);
        txv_remarks.setText(data.company_interview.notes);

        ll_info.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                //查看职位详情
                Intent intent = new Intent(InterviewNoEvaluatedActivity.this, PositionDetailActivity.class);
                // Passes both the job id and the job name to the detail page.
                intent.putExtra("id", data.id);
                intent.putExtra("jobsname", data.jobs_name);
                startActivity(intent);
            }
        });

        //评价
        btn_refuse.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The whole Data object is forwarded to CommentCompanyActivity as the "data"
                // extra.
                Intent intent = new Intent(InterviewNoEvaluatedActivity.this, CommentCompanyActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
    }
}
