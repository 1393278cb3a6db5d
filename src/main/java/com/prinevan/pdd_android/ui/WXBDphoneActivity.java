/*
 * Binds a phone number to the account in two steps: request an SMS code, then submit the phone
 * number and the code. Requesting a code first checks the phone number. The flag from loginHas
 * goes to getMSM, and a successful send starts a 60-second countdown on the code button.
 * Submitting calls bangding, which on success writes the returned account data to CommonStorage
 * and routes the user. If neither account type is verified, the user goes to identity selection.
 * Otherwise the user first logs in to JMessage as company or job seeker, depending on utype, and
 * then goes to the matching main screen. The code button's enabled and selected state, together
 * with the timer fields, is the state these steps share.
 */
package com.prinevan.pdd_android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.company.CompanyMainActivity;
import com.prinevan.pdd_android.ui.start.SelectIdenActivity;
import com.prinevan.pdd_android.ui.user.UserMainActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WXBDphoneActivity extends BaseActivity {

    /**
     * These four fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.et_sjh)
    EditText etSjh;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.tv_dl)
    TextView tvDl;

    /**
     * Countdown state: startTime creates the timer and task, and time counts the seconds left,
     * reset to 60 on each start.
     */
    private Timer mTimer;
    private TimerTask mTask;
    private int time = 60;


    public WXBDphoneActivity() {
        // The layout id goes to BaseActivity.
        super(R.layout.activity_wxbdphone);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("绑定手机号");
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the annotated fields and attaches onViewClicked to both text views.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_yzm, R.id.tv_dl})
    public void onViewClicked(View view) {
        // The two clickable views share this handler. Checks run in order: empty phone number,
        // then phone number format, then, only for submit, an empty code.
        switch (view.getId()) {
            case R.id.tv_yzm:
                if (TextUtils.isEmpty(getPhone())) {
                    CommonUtils.showToast("请填写手机号码");
                    return;
                } else if (!CommonUtils.isCellphone(getPhone())) {
                    CommonUtils.showToast("手机号码有误");
                    return;
                }
                //获取验证码
                tvYzm.setEnabled(false);
                // Disabling the button blocks repeat requests. Every failure path below re-enables
                // it, and on success it stays disabled until the countdown ends.
                tvYzm.setSelected(true);
                loginHas();
                break;
            case R.id.tv_dl:
                if (TextUtils.isEmpty(getPhone())) {
                    CommonUtils.showToast("请填写手机号码");
                    return;
                } else if (!CommonUtils.isCellphone(getPhone())) {
                    CommonUtils.showToast("手机号码有误");
                    return;
                }else  if (TextUtils.isEmpty(etYzm.getText().toString().trim())){
                    CommonUtils.showToast("请填写验证码");
                    return;
                }
                bangding();
                break;
        }
    }

    // 获取手机号
    private String getPhone() {
        return etSjh.getText().toString().trim();
    }

    /**
     * Sends the trimmed phone number and code. Only status "1" counts as success; any other status
     * shows the server message.
     */
    private void bangding() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", getPhone());
        map.put("code", etYzm.getText().toString().trim());
        Network.getInstance().postbindingPhone(map, this, false, new VolleyHttpClient.ResponseListener<Bean>() {
            @Override
            public void onResponse(Bean response) {
                if (response.status.equals("1")) {
                    CommonStorage.setPhoner(getPhone());
                    CommonStorage.setJpImUser(response.data.result.jpush_im_user);
                    CommonStorage.setJpImCompany(response.data.result.jpush_im_company);
                    CommonStorage.setUserAttest(response.data.result.is_auth_over_job);
                    CommonStorage.setCompanyAttest(response.data.result.is_auth_over_company);
                    CommonStorage.setUType(response.data.result.utype);
                    CommonStorage.setSign(response.data.result.sign);
                    CommonStorage.setUType(response.data.result.utype);
                    CommonStorage.setSign(response.data.result.sign);
                    CommonStorage.setUid(response.data.result.uid);

                    // If both verification flags are 0, the token is saved at once and the user
                    // picks an identity. If utype is 1, the company IM account is used; any other
                    // utype uses the job-seeker account.
                    if (response.data.result.is_auth_over_job == 0 && response.data.result.is_auth_over_company == 0) {
                        // 未绑定身份
                        CommonStorage.setToken(response.data.result.token);
                        startActivity(new Intent(WXBDphoneActivity.this, SelectIdenActivity.class));
                        finish();
                    } else if (1 == response.data.result.utype) {
                        //企业
                        // 登录极光 IM
                        JMessageClient.login(CommonStorage.getJpImCompany(), "YOUR_JMESSAGE_PASSWORD", new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {
                                // A JMessage result of 0 means the login succeeded. Only then are
                                // the token saved and the main screen opened; on failure the user
                                // stays here with a toast.
                                if (i == 0) {

                                    CommonStorage.setToken(response.data.result.token);
                                    startActivity(new Intent(WXBDphoneActivity.this, CompanyMainActivity.class));
                                    finish();
                                } else {
                                    showToast("聊天登录失败~");
                                }
                            }
                        });
                    } else {
                        //求职
                        // 登录极光 IM
                        JMessageClient.login(CommonStorage.getJpImUser(), "YOUR_JMESSAGE_PASSWORD", new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {
                                if (i == 0) {
                                    CommonStorage.setToken(response.data.result.token);
                                    startActivity(new Intent(WXBDphoneActivity.this, UserMainActivity.class));
                                    finish();
                                } else {
                                    showToast("聊天登录失败~");
                                }
                            }
                        });
                    }

                } else {
                    showToast(response.msg);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network failures are only logged, and the user sees no message.
                Log.e("onErrorResponse", "onErrorResponse: " + volleyError.networkResponse);
            }
        });
    }


    private void loginHas() {
        // The response's mobile_has value is passed to getMSM without checking the status; only a
        // network error restores the button.
        Network.getInstance().loginHas(getPhone(), WXBDphoneActivity.this, false, new VolleyHttpClient.ResponseListener<Bean>() {
            @Override
            public void onResponse(Bean response) {
                getMSM(response.data.result.mobile_has);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                tvYzm.setEnabled(true);
                tvYzm.setSelected(false);
            }
        });
    }

    private void getMSM(int mobile_has) {
        // mobile_has is forwarded to the SMS request. A "1" status starts the countdown; anything
        // else shows the message and restores the button.
        Network.getInstance().postSMSCode(mobile_has, getPhone(), WXBDphoneActivity.this, false, new VolleyHttpClient.ResponseListener<Bean>() {
            @Override
            public void onResponse(Bean response) {
                if ("1".equals(response.status)) {
                    startTime();
                } else {
                    showToast(response.msg);
                    tvYzm.setEnabled(true);
                    tvYzm.setSelected(false);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                tvYzm.setEnabled(true);
                tvYzm.setSelected(false);
            }
        });
    }


    /**
     * The timer runs on its own thread, so each tick is posted to the UI thread. The first tick
     * fires at once and shows "59s". The 60th tick, about 59 seconds later, brings time to 0,
     * restores the label and button, and cancels the timer.
     */
    private void startTime() {
        time = 60;
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    time--;
                    tvYzm.setText(time + "s");
                    if (time <= 0) {
                        tvYzm.setText("获取验证码");
                        tvYzm.setEnabled(true);
                        tvYzm.setSelected(false);
                        mTimer.cancel();
                    }
                });
            }
        };
        mTimer.schedule(mTask, 0, 1000);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if no countdown was started. Cancelling it stops ticks from updating
        // the view after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
