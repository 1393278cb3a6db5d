/*
 * Logs a user in with a phone number and an SMS code. Tapping the code button validates the phone,
 * disables the button and asks loginHas for a mobile_has value. That value goes to postSMSCode,
 * and a status of "1" starts a 60-second countdown; any failure along that chain re-enables the
 * button. The login button validates phone and code, posts both and hands the response to
 * LoginHelper. The countdown Timer is cancelled when it reaches zero and again in onDestroy.
 */
package com.prinevan.pdd_android.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证码登录：填写手机号获取短信验证码，提交手机号和验证码登录。登录成功后的存储和跳转见 LoginHelper。
 */
public class CodeLoginActivity extends BaseActivity {

    @BindView(R.id.et_sjh)
    EditText etSjh;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.tv_dl)
    TextView tvDl;
    @BindView(R.id.txv_pwdLogin)
    TextView txvPwdLogin;
    @BindView(R.id.txv_userTreaty)
    TextView txvUserTreaty;
    @BindView(R.id.txv_ys)
    TextView txvYs;

    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Seconds left in the countdown, reset to 60 whenever a countdown starts.
     */
    private int time = 60;

    public CodeLoginActivity() {
        super(R.layout.activity_code_login, false);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvYzm.setOnClickListener(onClick);
        tvDl.setOnClickListener(onClick);
        txvPwdLogin.setOnClickListener(onClick);
        txvUserTreaty.setOnClickListener(onClick);
        txvYs.setOnClickListener(onClick);
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_yzm:
                    if (!checkPhone()) {
                        return;
                    }
                    //获取验证码，请求期间按钮不可点
                    tvYzm.setEnabled(false);
                    // The button stays disabled from the request until the countdown ends or a
                    // step fails, so a second code cannot be requested meanwhile.
                    tvYzm.setSelected(true);
                    loginHas();
                    break;
                case R.id.tv_dl:
                    if (!checkPhone()) {
                        return;
                    } else if (TextUtils.isEmpty(etYzm.getText().toString().trim())) {
                        CommonUtils.showToast("请填写验证码");
                        return;
                    }
                    postCodeLogin();
                    break;
                case R.id.txv_pwdLogin:
                    //密码登录
                    startActivity(new Intent(CodeLoginActivity.this, PwdLoginActivity.class));
                    break;
                case R.id.txv_userTreaty:
                    //用户协议
                    CommonUtils.goToUserTreaty(CodeLoginActivity.this, "2");
                    break;
                case R.id.txv_ys:
                    //隐私政策
                    CommonUtils.goToUserTreaty(CodeLoginActivity.this, "16");
                    break;
            }
        }
    };

    /**
     * 手机号为空或格式不对时提示并返回 false。
     */
    private boolean checkPhone() {
        // Both checks read the trimmed field. An empty field reports the missing number, and
        // anything CommonUtils.isCellphone rejects is reported as wrong.
        if (TextUtils.isEmpty(getPhone())) {
            CommonUtils.showToast("请填写手机号码");
            return false;
        } else if (!CommonUtils.isCellphone(getPhone())) {
            CommonUtils.showToast("手机号码有误");
            return false;
        }
        return true;
    }

    // 获取手机号
    private String getPhone() {
        return etSjh.getText().toString().trim();
    }

    private void postCodeLogin() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", getPhone());
        map.put("code", etYzm.getText().toString().trim());
        Network.getInstance().postCodeLogin(map, this, true, new VolleyHttpClient.ResponseListener<Bean>() {
            @Override
            public void onResponse(Bean response) {
                // The phone is passed along as well. Storing the result and moving on happen
                // inside LoginHelper.
                LoginHelper.onLoginResponse(CodeLoginActivity.this, response, getPhone());
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Login errors are only logged here, and no message is shown to the user.
                Log.e("onErrorResponse", "onErrorResponse: " + volleyError.networkResponse);
            }
        });
    }

    private void loginHas() {
        // mobile_has is fetched first because postSMSCode takes it as its first argument.
        Network.getInstance().loginHas(getPhone(), this, false, new VolleyHttpClient.ResponseListener<Bean>() {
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
        Network.getInstance().postSMSCode(mobile_has, getPhone(), this, false, new VolleyHttpClient.ResponseListener<Bean>() {
            @Override
            public void onResponse(Bean response) {
                // Only status "1" starts the countdown. Any other status shows the server's msg
                // and frees the button.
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
     * 60 秒倒计时，结束后恢复"获取验证码"。
     */
    private void startTime() {
        // Reset so every new countdown starts again from 60.
        time = 60;
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread, so the button is changed on the UI
                // thread.
                runOnUiThread(() -> {
                    // 页面销毁后不再更新
                    if (tvYzm == null) {
                        return;
                    }
                    // The first tick runs at once, so the button shows "59s" immediately. After 60
                    // one-second ticks it reaches 0 and reads "获取验证码" again.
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
        // No initial delay and a period of 1000 ms, so one tick per second.
        mTimer.schedule(mTask, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown still running when the screen closes. mTimer is null if no code was
        // ever requested.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
