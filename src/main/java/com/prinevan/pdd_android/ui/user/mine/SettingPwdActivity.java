/*
 * Lets the user set a new password. The finish button runs postSetPwd, which checks the two inputs
 * in a fixed order, stops at the first failure with a toast, and otherwise posts the password. On
 * success the stored token is cleared and the login screen is started in a fresh task, so the user
 * logs in again with the new password.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.start.PwdLoginActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.luck.picture.lib.tools.ToastManage;

/**
 * @describe: 设置密码
 */
public class SettingPwdActivity extends BaseActivity {
    @BindView(R.id.edt_one)
    EditText edt_one;
    @BindView(R.id.edt_two)
    EditText edt_two;
    @BindView(R.id.btn_finish)
    Button btn_finish;

    public SettingPwdActivity() {
        super(R.layout.activity_setting_pwd);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("设置密码");
        btn_finish.setOnClickListener(onClick);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }


    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_finish:
                    postSetPwd();
                    break;
            }
        }
    };

    /**
     * The checks run in this order: first input empty, first shorter than 6 after trimming, second
     * empty, second shorter than 6, then inequality of the trimmed texts. For example "abc12" (5
     * characters) stops at the length check, while "abc123" in both fields reaches the request.
     */
    private void postSetPwd() {
        if (isStrEmpty(edt_one.getText().toString().trim())) {
            showToast("请填写新密码");
            return;
        }
        if (edt_one.getText().toString().trim().length() < 6) {
            showToast("密码长度需大于6位");
            return;
        }
        if (isStrEmpty(edt_two.getText().toString().trim())) {
            showToast("请再次填写密码");
            return;
        }
        if (edt_two.getText().toString().trim().length() < 6) {
            showToast("密码长度需大于6位");
            return;
        }
        if (!edt_one.getText().toString().trim().equals(edt_two.getText().toString().trim())) {
            showToast("两次密码不一致");
            return;
        }

        Network.getInstance().postSetPwd(edt_two.getText().toString(), this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean resultSuccess) {
                ToastManage.s(getBaseContext(), "设置成功");
                CommonStorage.setToken("");
                // NEW_TASK together with CLEAR_TASK removes the task's existing activities, so
                // Back cannot return to this screen or the settings screen once the token is gone.
                startActivity(new Intent(SettingPwdActivity.this, PwdLoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }

            // A failed request leaves the inputs and the token as they were.
            @Override
            public void onErrorResponse(VolleyError ex) {
            }
        });
    }
}
