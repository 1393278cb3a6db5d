/*
 * Password login screen: checks the phone and password fields, posts them, and hands the response
 * to LoginHelper, which stores the account and chooses the next screen. One click listener serves
 * all four views and dispatches on view id. Besides login, it switches back to code login and
 * opens two agreement pages. The view fields are filled from the layout by the @BindView bindings
 * and used from initView on.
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

/**
 * 密码登录：手机号 + 密码。登录成功后的存储和跳转与验证码登录相同（LoginHelper）。
 */
public class PwdLoginActivity extends BaseActivity {

    @BindView(R.id.et_sjh)
    EditText etSjh;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.tv_dl)
    TextView tvDl;
    @BindView(R.id.txv_codeLogin)
    TextView txvCodeLogin;
    @BindView(R.id.txv_userTreaty)
    TextView txvUserTreaty;
    @BindView(R.id.txv_ys)
    TextView txvYs;

    /**
     * The layout must contain every id bound below, or binding throws.
     */
    public PwdLoginActivity() {
        super(R.layout.activity_pwd_login, false);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvDl.setOnClickListener(onClick);
        txvCodeLogin.setOnClickListener(onClick);
        txvUserTreaty.setOnClickListener(onClick);
        txvYs.setOnClickListener(onClick);
    }

    /**
     * Shared by the four clickable views; each id in the switch matches one of the views
     * registered in initView.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_dl:
                    // The checks run in order and stop at the first failure: empty phone, bad
                    // phone format, then empty password. A phone typed as "  " trims to empty and
                    // gets the first toast. The password is not trimmed, so spaces alone pass the
                    // empty check.
                    if (TextUtils.isEmpty(getPhone())) {
                        CommonUtils.showToast("请填写手机号码");
                        return;
                    } else if (!CommonUtils.isCellphone(getPhone())) {
                        CommonUtils.showToast("手机号码有误");
                        return;
                    } else if (TextUtils.isEmpty(edtPwd.getText().toString())) {
                        CommonUtils.showToast("请填写密码");
                        return;
                    }
                    postPwdLogin();
                    break;
                case R.id.txv_codeLogin:
                    //验证码登录：从验证码登录页进来时直接返回
                    if (isTaskRoot()) {
                        startActivity(new Intent(PwdLoginActivity.this, CodeLoginActivity.class));
                    }
                    finish();
                    break;
                case R.id.txv_userTreaty:
                    CommonUtils.goToUserTreaty(PwdLoginActivity.this, "2");
                    break;
                case R.id.txv_ys:
                    CommonUtils.goToUserTreaty(PwdLoginActivity.this, "16");
                    break;
            }
        }
    };

    // 获取手机号
    private String getPhone() {
        // Trimmed so that validation and the request use the same text.
        return etSjh.getText().toString().trim();
    }

    private void postPwdLogin() {
        Map<String, String> map = new HashMap<>();
        // The phone is sent trimmed, the password exactly as typed.
        map.put("mobile", getPhone());
        map.put("password", edtPwd.getText().toString());
        Network.getInstance().postPwdLogin(map, this, true, new VolleyHttpClient.ResponseListener<Bean>() {
            @Override
            public void onResponse(Bean response) {
                // getPhone() is read again when the response arrives, so the stored phone is the
                // field's text at that moment, which may differ if it was edited while the request
                // ran.
                LoginHelper.onLoginResponse(PwdLoginActivity.this, response, getPhone());
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error is only logged; the user sees no message and stays on this
                // screen.
                Log.e("onErrorResponse", "onErrorResponse: " + volleyError.networkResponse);
            }
        });
    }
}
