/*
 * Shows one interview candidate passed in through the intent and, when the interview has expired,
 * lets the company cancel it. getData pulls the serialized Data record. initView picks the title
 * and button visibility from its expiry flag, and setViewData then fills the header, info line,
 * time and address and wires the two clicks. Confirming the cancel dialog posts the record's did
 * with reply status "11" and closes the screen once the server answers.
 */
package com.prinevan.pdd_android.ui.company.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.AppUtils;
import com.prinevan.pdd_android.utils.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class WaitInterviewActivity extends BaseActivity {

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
    @BindView(R.id.btn_accept)
    Button btn_accept;

    /**
     * Record read from the "data" extra; every view and both click handlers read from it, so it
     * must be set before initView runs.
     */
    private Data data;

    public WaitInterviewActivity() {
        super(R.layout.activity_wait_interview);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        data = (Data) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.tffcc41);
        // Only an interview_expired value of exactly 1 counts as expired and shows the cancel
        // button; any other value gets the waiting title and removes the button from the layout
        // with GONE.
        if (data.interview_expired == 1) {
            setToolbarTitle("— 面试过期 —");
            btn_accept.setVisibility(View.VISIBLE);
        } else {
            setToolbarTitle("— 等待面试 —");
            btn_accept.setVisibility(View.GONE);
        }
        setViewData();
    }

    //设置页面控件
    private void setViewData() {
        try {
            // A sex of 0 passes R.mipmap.nv to displayImage, and any other value passes
            // R.mipmap.nan.
            if (data.sex == 0) {
                BaseApplication.getInstance().displayImage(data.head_img, imv_head, R.mipmap.nv);
            } else {
                BaseApplication.getInstance().displayImage(data.head_img, imv_head, R.mipmap.nan);
            }
            txv_name.setText(data.realname);
            // When the district holds a "-", only the part after the first dash is shown, so "A-B"
            // shows "B" and "A-B-C" also shows "B". The line joins sex, district, experience,
            // education and the salary range with " I ".
            if (CommonUtils.isContainStr(data.district_cn, "-")) {
                txv_info.setText(data.sex_cn + " I " + data.district_cn.split("-", -1)[1] + " I " + AppUtils.countExperience(data.experience_cn) + " I " + data.education_cn + " I " + data.year_money_min + "-" + data.year_money_max);
            } else {
                txv_info.setText(data.sex_cn + " I " + data.district_cn + " I " + AppUtils.countExperience(data.experience_cn) + " I " + data.education_cn + " I " + data.year_money_min + "-" + data.year_money_max);
            }
            // The time is only shown when company_interview is present.
            if (data.company_interview != null) {
                txv_time.setText(data.company_interview.interview_time);
            }
            txv_address.setText(data.address);
            // Tapping the info row opens ResumeDetailActivity with the record's did under "id".
            ll_info.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Intent intent = new Intent(WaitInterviewActivity.this, ResumeDetailActivity.class);
                    intent.putExtra("id", data.did);
                    startActivity(intent);
                }
            });
            btn_accept.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Cancel on the dialog does nothing; only confirm sends the update.
                    TipsDialog dialog = new TipsDialog(WaitInterviewActivity.this, new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            postCompanyJobsApplyUpdate("11");
                        }

                        @Override
                        public void onCancelListener() {
                        }
                    });
                    dialog.setMessage("该视频面试已过期，是否确定取消？");
                    dialog.show();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Posts the record's did with the given is_reply status. On success it sets
     * BaseApplication.isResume, shows a toast and finishes, while an error response leaves the
     * screen open with no message.
     */
    private void postCompanyJobsApplyUpdate(String status) {
        Map<String, String> map = new HashMap<>();
        map.put("did", data.did);
        map.put("is_reply", status);
        Network.getInstance().postCompanyJobsApplyUpdate(map, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                BaseApplication.isResume = true;
                showToast("操作成功");
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }
}
