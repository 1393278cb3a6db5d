package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.prinevan.pdd_android.ui.user.home.PositionDetailActivity;
import com.prinevan.pdd_android.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * offer邀请页面
 */
public class OfferInviteActivity extends BaseActivity {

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
    @BindView(R.id.btn_left)
    Button btn_left;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;

    /**
     * Read from the "data" extra. Every handler below dereferences it, so the extra must be
     * present.
     */
    private Data data;
    private String types;

    public OfferInviteActivity() {
        super(R.layout.activity_offer_invite);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        data = (Data) getIntent().getSerializableExtra("data");
        types = getIntent().getStringExtra("types");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared flag is set after an accept succeeds. Any offer screen resumed while it is
        // true closes itself.
        if (BaseApplication.isResume) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Clears a leftover true from an earlier operation, so this new screen is not closed on
        // its first resume.
        if (BaseApplication.isResume) {
            BaseApplication.isResume = false;
        }
        // Holds the most recently created instance in a static field.
        instance = this;
        setStatusBarColor(R.color.tffcc41);
        setToolbarTitle("— offer邀请 —");
        initView();
        setViewData();
    }

    private void initView() {
        btn_left.setOnClickListener(onClick);
        btn_right.setOnClickListener(onClick);
        ll_info.setOnClickListener(onClick);
    }

    /**
     * Clicks are handled in onNoDoubleClick of PerfectClickListener.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.ll_info://职位信息
                    Intent intent = new Intent(OfferInviteActivity.this, PositionDetailActivity.class);
                    // The position screen gets the job id and name; the offer actions below use
                    // did instead.
                    intent.putExtra("id", data.id);
                    intent.putExtra("jobsname", data.jobs_name);
                    startActivity(intent);
                    break;
                case R.id.btn_left:
                    Intent intent1 = new Intent(OfferInviteActivity.this, RefuseOfferActivity.class);
                    // The refuse screen gets did as "id", type 1 and the incoming types value
                    // unchanged.
                    intent1.putExtra("id", data.did);
                    intent1.putExtra("type", 1);
                    intent1.putExtra("types", types);
                    startActivity(intent1);
                    break;
                case R.id.btn_right:
                    TipsDialog tipsDialog = new TipsDialog(OfferInviteActivity.this, new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            // types must be non-null here. "jlk" sends the accept through the
                            // download endpoint; any other value uses the interview endpoint. Both
                            // send num "8".
                            if (types.equals("jlk")) {
                                postCompanyInterviewPersonalTypes1("8");//接受offer
                            } else {
                                postCompanyInterviewPersonalTypes("8");//接受offer
                            }
                        }

                        @Override
                        public void onCancelListener() {

                        }
                    });
                    tipsDialog.setTitle("接受offer");
                    tipsDialog.setMessage("是否接受offer？");
                    tipsDialog.show();
                    break;
            }
        }
    };

    public static OfferInviteActivity instance;

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 操作(接受offer,拒绝offer)
     */
    private void postCompanyInterviewPersonalTypes(String num) {
        Map<String, String> map = new HashMap<>();
        map.put("did", data.did);
        map.put("num", num);
        // The same did is sent both as "did" and as "interview_id".
        map.put("interview_id", data.did);
        Network.getInstance().postCompanyInterviewPersonalTypes(map, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(Bean result) {
                // Set before finishing so other offer screens that resume afterwards also close.
                BaseApplication.isResume = true;
                showToast("操作成功");
                OfferInviteActivity.this.finish();
            }
        });
    }

    /*
    *
    * 简历库操作
    * */
    private void postCompanyInterviewPersonalTypes1(String num) {
        Map<String, String> map = new HashMap<>();
        map.put("did", data.did);
        map.put("num", num);
        map.put("interview_id", data.did);
        Network.getInstance().postcompanyinterviewdownloadpersonaltypes(map, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(Bean result) {
                BaseApplication.isResume = true;
                showToast("操作成功");
                OfferInviteActivity.this.finish();
            }
        });
    }

    /**
     * 设置值
     */
    private void setViewData() {
        BaseApplication.getInstance().displayImage(data.logo, imv_logo, R.mipmap.app_icon2);
        txv_companyName.setText(data.companyname);
        // " I " separates the job name from the salary shown next to it.
        txv_position.setText(data.jobs_name + " I ");
        // Part-time jobs get a 元 unit on each bound, e.g. "3000元-5000元". Other jobs show the bare
        // "3000-5000".
        if ("兼职".equals(data.nature_cn)) {
            txv_salary.setText(data.year_money_min + "元-" + data.year_money_max + "元");
        } else {
            txv_salary.setText(data.year_money_min + "-" + data.year_money_max);
        }
        // If offer_info or any of its values fails, the remaining offer fields keep their layout
        // text and the screen still opens.
        try {
            txv_offerPosition.setText("应聘职位：" + data.offer_info.offer_jobs);
            txv_offerSalary.setText("薪资：" + data.offer_info.offer_xinzi);
            txv_probation.setText("试用期：" + data.offer_info.period);
            // offer_data is a timestamp formatted with the given pattern. The address, date and
            // note share one view, separated by line breaks.
            txv_time.setText("地址：" + data.offer_info.address + "\n到岗时间：" + CommonUtils.stampToDate(data.offer_info.offer_data, "yyyy年MM月dd日HH时mm分") + "\n备注：" + data.offer_info.content);
        } catch (Exception e) {
        }

    }
}
