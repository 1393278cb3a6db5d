/*
 * Lets a user change the phone number on their account: it shows the current number masked,
 * requests an SMS code for a new number, then submits the number and code together. getData reads
 * a Data object from the launching intent, and initView uses it, so getData has to run first. One
 * click listener serves both buttons. The code button disables itself during its request and, on
 * success, a Timer counts down on it until it re-enables. The submit response sets
 * BaseApplication.isResume and closes the screen, and onDestroy stops any running countdown.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.CommonUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ModifyPhoneActivity extends BaseActivity {

    @BindView(R.id.txv_phone)
    TextView txv_phone;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.btn_code)
    Button btn_code;
    @BindView(R.id.btn_modifyPhone)
    Button btn_modifyPhone;

    /**
     * Passed in under the "data" extra; initView reads its mobile field, so the extra has to be
     * present.
     */
    private Data data;

    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Seconds left on the resend countdown; it is only changed on the UI thread, inside the
     * runnable that startTime posts.
     */
    private int time = 60;

    public ModifyPhoneActivity() {
        super(R.layout.activity_modify_phone);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        data = (Data) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("修改手机号码");
        btn_code.setOnClickListener(onClick);
        btn_modifyPhone.setOnClickListener(onClick);

        // Keeps the first three and last four digits, e.g. 13812345678 becomes "138 xxxx 5678".
        if (!isStrEmpty(data.mobile)) {
            String phone = data.mobile.substring(0, 3) + " xxxx " + data.mobile.substring(data.mobile.length() - 4, data.mobile.length());
            txv_phone.setText(phone);
        }
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_code:
                    // The new number is validated locally, so an empty or malformed number never
                    // triggers a request.
                    if (TextUtils.isEmpty(getPhone())) {
                        CommonUtils.showToast("请填写手机号码");
                        return;
                    } else {
                        if (!CommonUtils.isCellphone(getPhone())) {
                            CommonUtils.showToast("手机号码有误");
                            return;
                        }
                    }
                    // Disabled and marked selected before the request so it cannot be pressed
                    // again; both failure paths below restore these states.
                    btn_code.setEnabled(false);
                    btn_code.setSelected(true);
                    Network.getInstance().postSMSCode(4, getPhone(), ModifyPhoneActivity.this, false, new VolleyHttpClient.ResponseListener() {
                        @Override
                        public void onResponse(Bean bean) {
                            // Status "1" starts the countdown, which keeps the button disabled
                            // until it ends; any other status shows the server message and
                            // re-enables the button.
                            if ("1".equals(bean.status)) {
                                startTime();
                            } else {
                                showToast(bean.msg);
                                btn_code.setEnabled(true);
                                btn_code.setSelected(false);
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            btn_code.setEnabled(true);
                            btn_code.setSelected(false);
                        }
                    });
                    break;

                case R.id.btn_modifyPhone:
                    postModifyPhone();
                    break;
                default:
                    break;
            }
        }
    };

    // Counts the resend button down from 60 seconds once the code has been sent
    private void startTime() {
        time = 60;
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own thread, so the counter and button updates
                // are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first tick fires at once, so the button shows 59s immediately; after
                        // 60 ticks, about 59 seconds later, time reaches 0 and the button resets.
                        time--;
                        btn_code.setText(time + "s");
                        if (time <= 0) {
                            btn_code.setText("获取验证码");
                            btn_code.setEnabled(true);
                            btn_code.setSelected(false);
                            // Stops further ticks; a later cancel from onDestroy on the same Timer
                            // has no further effect.
                            mTimer.cancel();
                        }
                    }
                });
            }
        };
        mTimer.schedule(mTask, 0, 1000);
    }

    /**
     * Repeats the phone checks used for the code button and adds a non-empty code check before
     * sending.
     */
    private void postModifyPhone() {
        if (TextUtils.isEmpty(getPhone())) {
            CommonUtils.showToast("请填写手机号码");
            return;
        } else if (!CommonUtils.isCellphone(getPhone())) {
            CommonUtils.showToast("手机号码有误");
            return;
        }
        if (TextUtils.isEmpty(getSmsCode())) {
            CommonUtils.showToast("请填写验证码");
            return;
        }
        Network.getInstance().postModifyPhone(getPhone(), getSmsCode(), this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                BaseApplication.isResume = true;
                showToast("修改成功");
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Keeps a running countdown from posting button updates after the activity is gone.
        super.onDestroy();
        if (null != mTimer)
            mTimer.cancel();
    }

    /**
     * Trimmed, so surrounding spaces neither pass the empty check nor reach the server.
     */
    private String getPhone() {
        return edt_phone.getText().toString().trim();
    }

    private String getSmsCode() {
        return edt_code.getText().toString().trim();
    }

}
