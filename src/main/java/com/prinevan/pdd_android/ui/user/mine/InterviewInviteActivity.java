/*
 * Shows one interview invitation and lets the user act on it, using a Data object passed in the
 * launching intent. getData reads the id, types and data extras. initView registers with RxBus,
 * wires the click listener and fills the views through setViewData, so it depends on getData
 * having run first. The accept button opens RefuseOfferActivity. The refuse button asks for
 * confirmation in a TipsDialog and then posts num 7 through one of two Network calls, chosen by
 * types. Both success paths set BaseApplication.isResume and finish. The page also closes when an
 * RxBus event with what 127 arrives, and onDestroy unregisters from RxBus.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.google.gson.Gson;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.common.AddressMapActivity;
import com.prinevan.pdd_android.ui.user.home.PositionDetailActivity;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:面试邀请页面
 */
public class InterviewInviteActivity extends BaseActivity {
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
    @BindView(R.id.btn_accept)
    Button btn_accept;
    @BindView(R.id.btn_refuse)
    Button btn_refuse;
    @BindView(R.id.txv_contact)
    TextView txvContact;//联系人
    @BindView(R.id.ll_info)
    LinearLayout ll_info;//职位详情
    @BindView(R.id.txv_remarks)
    TextView txv_remarks;//备注
    @BindView(R.id.txv_phone)
    TextView txv_phone;//手机号码
    @BindView(R.id.tv_spms)
    TextView tv_spms;

    /**
     * Invitation id from the intent. It is sent as both did and interview_id in the posts, and
     * forwarded to RefuseOfferActivity.
     */
    private String id;
    private ResultDto dto;
    /**
     * Invitation details read from the "data" extra. setViewData, the map link and the job detail
     * link all dereference it, so the extra must be present.
     */
    private Data data;
    /**
     * Source marker from the intent. The value "jlk" changes both the extra passed on accept and
     * the endpoint that the refuse confirmation posts to.
     */
    private String types;

    public InterviewInviteActivity() {
        super(R.layout.activity_interview_invite);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        types = getIntent().getStringExtra("types");
        data = (Data) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Checking isRegistered keeps a repeated initView from registering this activity twice;
        // the matching unregister is in onDestroy.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
        setStatusBarColor(R.color.tffcc41);
        setToolbarTitle("— 面试邀请 —");
        initView();
        setViewData(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventEntity entity) {
        // Events with any other what value are ignored.
        if (entity.what == 127) {//面试邀请接受拒绝
            finish();
        }
    }

    private void initView() {
        btn_accept.setOnClickListener(onClick);
        btn_refuse.setOnClickListener(onClick);
        ll_info.setOnClickListener(onClick);
        txv_address.setOnClickListener(onClick);
    }

    //点击事件
    private PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            Intent intent;
            switch (view.getId()) {
                case R.id.txv_address:
                    goToAddressMap();
                    break;
                case R.id.btn_accept:
                    // Both branches open RefuseOfferActivity with type 2 and the same id; only the
                    // types extra differs, either "jlk" or an empty string. types must be non-null
                    // here, because equals is called on it.
                    if (types.equals("jlk")) {
                        intent = new Intent(InterviewInviteActivity.this, RefuseOfferActivity.class);
                        intent.putExtra("id", id);
                        //只传递类型
                        intent.putExtra("type", 2);
                        intent.putExtra("types", "jlk");
                        startActivity(intent);
                    } else {
                        intent = new Intent(InterviewInviteActivity.this, RefuseOfferActivity.class);
                        intent.putExtra("id", id);
                        //只传递类型
                        intent.putExtra("type", 2);
                        intent.putExtra("types", "");
                        startActivity(intent);
                    }
                    break;
                case R.id.btn_refuse:
                    TipsDialog tipsDialog = new TipsDialog(InterviewInviteActivity.this, new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            // On confirm, "jlk" routes to the download-named endpoint and any
                            // other value to the plain one; both send num 7.
                            if (types.equals("jlk")) {
                                postCompanyInterviewPersonalTypes1("7");
                            } else {
                                postCompanyInterviewPersonalTypes("7");
                            }
                        }

                        @Override
                        public void onCancelListener() {
                        }
                    });
                    tipsDialog.setMessage("是否接受面试邀请？");
                    tipsDialog.show();
                    break;
                case R.id.ll_info:
                    //查看职位详情
                    intent = new Intent(InterviewInviteActivity.this, PositionDetailActivity.class);
                    // Only data.id is passed to the job detail page; unlike
                    // InterviewNoEvaluatedActivity, no jobsname extra is sent.
                    intent.putExtra("id", data.id);
                    startActivity(intent);
                    break;
            }
        }
    };

    //跳转到地图定位
    private void goToAddressMap() {
        // Hands the address text and the map_x and map_y values to AddressMapActivity as they are,
        // reading them straight from data.
        Intent intent = new Intent(this, AddressMapActivity.class);
        intent.putExtra("address", data.address);
        intent.putExtra("map_x", data.map_x);
        intent.putExtra("map_y", data.map_y);
        Log.e("----传递X_Y", data.map_x + "," + data.map_y);
        startActivity(intent);
    }

    //接受或者拒绝面试
    private void postCompanyInterviewPersonalTypes(String type) {
        // Builds the form with the same id under did and interview_id, plus the num code. It logs
        // the form as JSON and posts it, passing this activity and true to Network.
        Map<String, String> params = new HashMap<>();
        params.put("did", id);
        params.put("num", type);
        //面试邀请ID
        params.put("interview_id", id);
        Log.e("typessss", "postCompanyInterviewPersonalTypes: " + new Gson().toJson(params));
        Network.getInstance().postCompanyInterviewPersonalTypes(params, InterviewInviteActivity.this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                // Setting the shared static flag before finishing lets
                // InterviewNoEvaluatedActivity close itself on its next onResume.
                BaseApplication.isResume = true;
                finish();
            }

            // A failed request is ignored: the page stays open and no message is shown.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    //接受或者拒绝面试
    private void postCompanyInterviewPersonalTypes1(String type) {
        // Same form as postCompanyInterviewPersonalTypes, without the log line, posted to
        // postcompanyinterviewdownloadpersonaltypes instead.
        Map<String, String> params = new HashMap<>();
        params.put("did", id);
        params.put("num", type);
        //面试邀请ID
        params.put("interview_id", id);
        Network.getInstance().postcompanyinterviewdownloadpersonaltypes(params, InterviewInviteActivity.this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                BaseApplication.isResume = true;
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    /**
     * Fills the views from datas. Any exception, such as a null interview_time_arr, is caught,
     * logged and reported with a toast, and views set before the failure keep their new text.
     */
    private void setViewData(Data datas) {
        try {
            BaseApplication.getInstance().displayImage(datas.logo, imv_logo, R.mipmap.app_icon2);
            txv_companyName.setText(datas.companyname);
            txv_name.setText(datas.realname);

            txvContact.setText(datas.interview_time_arr.contact);
            txv_position.setText(datas.jobs_name + " I ");

            // Example: with min 3000 and max 5000, nature "兼职" shows "3000元-5000元" and any other
            // nature shows "3000-5000".
            if ("兼职".equals(data.nature_cn)) {
                txv_salary.setText(data.year_money_min + "元-" + data.year_money_max + "元");
            } else {
                txv_salary.setText(data.year_money_min + "-" + data.year_money_max);
            }

            txv_time.setText(datas.interview_time_arr.interview_time);
            txv_phone.setText(datas.interview_time_arr.telephone);
            txv_address.setText(datas.address);
            txv_remarks.setText(datas.interview_time_arr.notes);
            // tv_spms is shown only when interview_types equals 1, and is hidden otherwise.
            if (datas.interview_time_arr.interview_types == 1) {
                tv_spms.setVisibility(View.VISIBLE);
            } else {
                tv_spms.setVisibility(View.GONE);
            }
            // The refuse button becomes visible only when every step above finished without
            // throwing.
            btn_refuse.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e("InterviewInvite", "setViewData failed", e);
            Toast.makeText(this, "面试信息加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops RxBus from delivering events to the destroyed activity.
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }
}
