/*
 * Shows a candidate's interview that was cancelled or refused. The Data record passed as the
 * "data" intent extra fills the avatar, name, summary line, reason, remark, time and address, and
 * initView needs the record that getData reads. The is_reply value picks the title and status
 * text. The candidate row opens ResumeDetailActivity, and the re-invite text opens a dialog whose
 * two buttons both close this screen and open SendingInterviewActivity with a different type.
 */
package com.prinevan.pdd_android.ui.company.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.dialog.SendOutInterviewDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.utils.AppUtils;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.StrParseUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class InterCancelActivity extends BaseActivity {

    @BindView(R.id.imv_head)
    CircleImageView imv_head;

    @BindView(R.id.txv_name)
    TextView txv_name;
    @BindView(R.id.txv_info)
    TextView txv_info;
    @BindView(R.id.txv_time)
    TextView txv_time;
    @BindView(R.id.txv_address)
    TextView txv_address;

    @BindView(R.id.ll_info)
    LinearLayout ll_info;

    @BindView(R.id.txv_status)
    TextView txv_status;

    @BindView(R.id.txv_market)
    TextView txvMarket;
    @BindView(R.id.txv_refuse)
    TextView txvRefuse;
    @BindView(R.id.ll_re)
    LinearLayout llRe;
    @BindView(R.id.tv_jxyq)
    TextView tvJxyq;

    /**
     * Set from the intent in getData; null if the extra is missing.
     */
    private Data data;

    public InterCancelActivity() {
        super(R.layout.activity_inter_cancel
        );
    }

    @Override
    protected void getData(Bundle bundle) {
        data = (Data) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView(Bundle bundle) {
        setStatusBarColor(R.color.t484848);

        setViewData();

        // Only "5" (candidate cancelled) and "6" (candidate refused) set a title and status; any
        // other value leaves both as the layout defines them.
        switch (data.is_reply) {
            case "5":
                setToolbarTitle("— 面试被取消 —");
                txv_status.setText("应聘者取消了约定的面试");
                break;
            case "6":
                setToolbarTitle("— 面试被拒绝 —");
                txv_status.setText("应聘者拒绝了您发出的面试邀请");
                break;
        }

        tvJxyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both dialog buttons finish this screen before opening SendingInterviewActivity
                // for the same did; the right button passes type 2 and the left type 1.
                new SendOutInterviewDialog(InterCancelActivity.this, new SendOutInterviewDialog.OnCustomListener() {
                    @Override
                    public void onRightListener() {
                        finish();
                        Intent intent = new Intent(InterCancelActivity.this, SendingInterviewActivity.class);
                        intent.putExtra("id", data.did);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }

                    @Override
                    public void onLeftListener() {
                        finish();
                        Intent intent = new Intent(InterCancelActivity.this, SendingInterviewActivity.class);
                        intent.putExtra("id", data.did);
                        intent.putExtra("type", 1);
                        startActivity(intent);

                    }
                })
                        .show();
            }
        });

    }

    /**
     * Fills the views from data; the placeholder avatar follows sex, with 0 using R.mipmap.nv and
     * any other value R.mipmap.nan.
     */
    private void setViewData() {
        //0女 1男
        if (data.sex == 0) {
            BaseApplication.getInstance().displayImage(data.head_img, imv_head, R.mipmap.nv);
        } else {
            BaseApplication.getInstance().displayImage(data.head_img, imv_head, R.mipmap.nan);
        }
        txv_name.setText(data.realname);


        // For a district containing "-", only the part after the first dash is shown, e.g. "A-B"
        // shows "B" and "A-B-C" also shows "B"; otherwise the whole district is used.
        if (CommonUtils.isContainStr(data.district_cn, "-")) {
            // A numeric maximum salary puts 元 after both ends, e.g. min 3000 and max 5000 give
            // "3000元-5000元"; a non-numeric one is shown as "min-max" with no unit. Fields are
            // joined with " I ".
            if (StrParseUtil.isNumericZidai(data.year_money_max)) {
                txv_info.setText(data.sex_cn + " I " + data.district_cn.split("-")[1] + " I " + AppUtils.countExperience(data.experience_cn) + " I " + data.education_cn + " I " + data.year_money_min + "元-" + data.year_money_max + "元");
            } else {
                txv_info.setText(data.sex_cn + " I " + data.district_cn.split("-")[1] + " I " + AppUtils.countExperience(data.experience_cn) + " I " + data.education_cn + " I " + data.year_money_min + "-" + data.year_money_max);
            }
        } else {
            if (StrParseUtil.isNumericZidai(data.year_money_max)) {
                txv_info.setText(data.sex_cn + " I " + data.district_cn + " I " + AppUtils.countExperience(data.experience_cn) + " I " + data.education_cn + " I " + data.year_money_min + "元-" + data.year_money_max + "元");
            } else {
                txv_info.setText(data.sex_cn + " I " + data.district_cn + " I " + AppUtils.countExperience(data.experience_cn) + " I " + data.education_cn + " I " + data.year_money_min + "-" + data.year_money_max);
            }
        }
        // A missing reason or remark is shown as empty text.
        txvRefuse.setText(String.format("原因:%s", data.interview_refuse == null ? "" : data.interview_refuse));
        txvMarket.setText(String.format("备注:%s", data.interview_other_refuse == null ? "" : data.interview_other_refuse));


        // Reads the nested company_interview record, so the passed Data must carry it.
        txv_time.setText(data.company_interview.interview_time);
        txv_address.setText(data.address);


        // Tapping the candidate row opens the resume by did, the same id the re-invite flow sends.
        ll_info.setOnClickListener(new PerfectClickListener() {
                                       @Override
                                       protected void onNoDoubleClick(View v) {

                                           Intent intent = new Intent(InterCancelActivity.this, ResumeDetailActivity.class);
                                           intent.putExtra("id", data.did);
                                           startActivity(intent);
                                       }
                                   }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
