/*
 * Shows a company profile screen with buttons to certify, change or leave the company. Each
 * onResume calls postCompanyMaster, whose result is kept in dto. If that result has no company_id,
 * postMineCompany asks for the user's own company; otherwise postMineCompany1 fetches that company
 * by id, and both pass a non-null profile to setViewData. The change and leave buttons send their
 * own requests and open follow-up screens chosen by the returned msg text, and they read the email
 * from the shared dto.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.dialog.TipsDialog1;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.company.CompanyChangeActivity;
import com.prinevan.pdd_android.ui.company.CompanyChangeActivity2;
import com.prinevan.pdd_android.ui.company.CompanyInfo2Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Description 我的公司
 **/
public class MineCompanyActivity extends BaseActivity {

    @BindView(R.id.txv_companyName)
    TextView txv_companyName;
    @BindView(R.id.btn_ghgs)
    Button btnGhgs;
    @BindView(R.id.btn_lkgs)
    Button btnLkgs;
    @BindView(R.id.ll_companyInfo)
    LinearLayout ll_companyInfo;
    @BindView(R.id.txv_info)
    TextView txv_info;
    @BindView(R.id.txv_email)
    TextView txv_email;
    @BindView(R.id.txv_status)
    TextView txv_status;
    @BindView(R.id.btn_authentication)
    Button btn_authentication;
    @BindView(R.id.ll_view2)
    LinearLayout llView2;
    @BindView(R.id.imv_logo)
    ImageView imv_logo;

    /**
     * Set from postCompanyMaster's result; it stays null until the first response arrives, which
     * postiscompanyowner checks before reading email.
     */
    private ResultDto dto; //保存数据
    /**
     * Last msg returned by the change-owner or leave request.
     */
    private String msg;

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    public MineCompanyActivity() {
        super(R.layout.activity_mine_company);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("我的公司");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the page after returning from the screens it opens,
        // such as the license upload.
        postCompanyMaster();
    }

    private void initView() {
        btn_authentication.setOnClickListener(onClick);
        btnGhgs.setOnClickListener(onClick);
        btnLkgs.setOnClickListener(onClick);
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Changing company first asks for confirmation in TipsDialog1 and sends its request
            // only on confirm; leaving sends its request at once.
            switch (v.getId()) {
                case R.id.btn_authentication:
                    startActivity(new Intent(MineCompanyActivity.this, UploadLicenseActivity.class));
                    break;
                case R.id.btn_ghgs:
                    TipsDialog1.OnCustomListener onCustomListener = new TipsDialog1.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            postiscompanyowner();
                        }

                        @Override
                        public void onCancelListener() {

                        }
                    };
                    TipsDialog1 tipsDialog1 = new TipsDialog1(MineCompanyActivity.this, onCustomListener);
                    tipsDialog1.show();
                    break;
                case R.id.btn_lkgs:
                    postleaveCompany();
                    break;
            }
        }
    };

    /**
     * The parameter dto is the company fetched by the load chain, not the field dto, and it is
     * what the info row hands to CompanyInfo2Activity.
     */
    private void setViewData(final ResultDto dto) {
        BaseApplication.getInstance().displayImage(dto.company_profile.logo, imv_logo, R.mipmap.app_icon2);
        txv_companyName.setText(dto.company_profile.companyname);
        // An audit of "0" or "3" shows the certify button with the server's audit_cn text. "2"
        // hides both the button and llView2 and shows a fixed 审核中 label. Any other value,
        // including null, hides the button, shows llView2 and uses audit_cn.
        if ("0".equals(dto.company_profile.audit) || "3".equals(dto.company_profile.audit)) {
            btn_authentication.setVisibility(View.VISIBLE);
            txv_status.setText(dto.company_profile.audit_cn);
        } else if ("2".equals(dto.company_profile.audit)) {
            btn_authentication.setVisibility(View.GONE);
            llView2.setVisibility(View.GONE);
            txv_status.setText("审核中");
        } else {
            btn_authentication.setVisibility(View.GONE);
            llView2.setVisibility(View.VISIBLE);
            txv_status.setText(dto.company_profile.audit_cn);
        }
        // Joins stage, scale and trade with " I " between them; for example stage A, scale B and
        // trade C give "A I B I C".
        txv_info.setText(dto.company_profile.com_stage_cn + " I " + dto.company_profile.scale_cn
                + " I " + dto.company_profile.trade_cn);
        txv_email.setText(dto.company_profile.website);
        // The listener is replaced on every load, so the info row always opens the most recently
        // fetched company in update mode.
        ll_companyInfo.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Log.e("onNoDoubleClick", "onNoDoubleClick: 点击了  ！！！！！！");
                Intent intent = new Intent(MineCompanyActivity.this, CompanyInfo2Activity.class);
                intent.putExtra("data", dto);
                intent.putExtra("type", "update");
                startActivity(intent);
            }
        });
    }

    private void postiscompanyowner() {
        Network.getInstance().postiscompanyowner(MineCompanyActivity.this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                msg = data.msg;
                // The branch rests on the returned msg text. A message containing 更换管理员 leads to
                // CompanyChangeActivity2; any other leads to CompanyChangeActivity with the saved
                // email, or null if dto is not loaded yet.
                if (msg.contains("更换管理员")) {
                    showToast(msg);
                    startActivity(new Intent(MineCompanyActivity.this, CompanyChangeActivity2.class));
                } else {
                    Intent intent = new Intent(MineCompanyActivity.this, CompanyChangeActivity.class);
                    intent.putExtra("email", dto == null ? null : dto.email);
                    startActivity(intent);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    private void postleaveCompany() {
        Network.getInstance().postleaveCompany(MineCompanyActivity.this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                msg = data.msg;
                // When msg contains 更换管理员, the user stays on the page and a dialog shows msg, with
                // its confirm opening CompanyChangeActivity2; otherwise leaving is reported as
                // done and the activity finishes.
                if (msg.contains("更换管理员")) {
                    TipsDialog.OnCustomListener onCustomListener = new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            startActivity(new Intent(MineCompanyActivity.this, CompanyChangeActivity2.class));
                        }

                        @Override
                        public void onCancelListener() {

                        }
                    };
                    TipsDialog tipsDialog = new TipsDialog(MineCompanyActivity.this, onCustomListener);
                    tipsDialog.setMessage(msg);
                    tipsDialog.setTitle("");
                    tipsDialog.show();
                } else {
                    showToast("离开公司成功");
                    finish();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void postMineCompany() {
        Network.getInstance().postMineCompany(MineCompanyActivity.this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                Log.e("dsadsadsasda", "onResponse: " + data.data.result.company_profile);

                // A null company profile means there is nothing to show. The dialog offers to go
                // certify, and confirming opens CompanyChangeActivity with the email from the dto
                // saved by postCompanyMaster.
                if (data.data.result.company_profile == null) {
                    TipsDialog.OnCustomListener onCustomListener = new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            Intent intent = new Intent(MineCompanyActivity.this, CompanyChangeActivity.class);
                            intent.putExtra("email",dto.email);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancelListener() {

                        }
                    };
                    TipsDialog tipsDialog = new TipsDialog(MineCompanyActivity.this, onCustomListener);
                    tipsDialog.setMessage("你还没有认证公司");
                    tipsDialog.setConfirmText("去认证");
                    tipsDialog.setCancelText("暂不认证");
                    tipsDialog.show();
                } else {
                    setViewData(data.data.result);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    private void postMineCompany1(String company_id) {
        Map<String, String> params = new HashMap<>();
        params.put("company_id", company_id);
        Network.getInstance().postCompanyById(params, MineCompanyActivity.this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                Log.e("dsadsadsasda", "onResponseeewe: " + data.data.result);
                // Unlike postMineCompany, a missing profile here opens CompanyChangeActivity at
                // once, with no prompt and no email extra.
                if (data.data.result.company_profile == null) {
                    startActivity(new Intent(MineCompanyActivity.this, CompanyChangeActivity.class));

                } else {
                    setViewData(data.data.result);
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void postCompanyMaster() {
        Network.getInstance().postCompanyMaster(MineCompanyActivity.this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                dto = data.data.result;
                // An empty or null company_id leads to the user's own company lookup; any other
                // value is sent as the company_id parameter to postMineCompany1.
                if (TextUtils.isEmpty(dto.company_id)) {
                    postMineCompany();
                } else {
                    postMineCompany1(dto.company_id);
                }

            }

            // On failure nothing is shown or changed; the page keeps whatever it displayed before.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views; the click wiring and setViewData
        // use those fields.
        ButterKnife.bind(this);
    }
}
