/*
 * Screen that shows the current identity, company or job seeker, and switches to the other one.
 * onResume labels the screen from CommonStorage.getUType(), where 1 means company and any other
 * value means job seeker. The switch button first logs in to JMessage IM with the other identity's
 * IM account. Only when that login reports code 0 does it store the new UType and open either that
 * identity's profile screen, if its attest value is 0, or its main screen in a fresh task. Back
 * and home both close the screen.
 */
package com.prinevan.pdd_android.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.ui.company.CompanyMainActivity;
import com.prinevan.pdd_android.ui.info.company.CompanyMineInfoActivity;
import com.prinevan.pdd_android.ui.info.user.UserInfoActivity;
import com.prinevan.pdd_android.ui.user.UserMainActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

public class SwitchIdenActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txv_type)
    TextView txv_type;
    @BindView(R.id.btn_type)
    Button btn_type;
    @BindView(R.id.btn_return)
    Button btn_return;

    public SwitchIdenActivity() {
        super(R.layout.activity_switch_iden, false);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // Turns off the inherited status bar theme colour flag for this screen.
        useThemeStatusBarColor = false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // Both buttons are handled by the PerfectClickListener field below, not by this class's
        // own onClick.
        btn_type.setOnClickListener(onClick);
        btn_return.setOnClickListener(onClick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onResume() {
        // The labels are refreshed on every resume, so returning from a profile screen shows the
        // identity that is stored at that moment.
        super.onResume();
        if (CommonStorage.getUType() == 1) {
            txv_type.setText("您当前的身份为“企业”");
            btn_type.setText("切换为“求职者”身份");
        } else {
            txv_type.setText("您当前的身份为“求职者”");
            btn_type.setText("切换为“企业”身份");
        }
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_return:
                    SwitchIdenActivity.this.finish();
                    break;
                case R.id.btn_type:
                    // 切换身份
                    if (CommonStorage.getUType() == 1) {
                        JMessageClient.login(CommonStorage.getJpImUser(), "YOUR_IM_PASSWORD", new BasicCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage) {
                                if (0 == responseCode) {
                                    // UType is written only after the IM login succeeds, so a
                                    // failed login leaves the stored identity unchanged.
                                    CommonStorage.setUType(2);
                                    if (CommonStorage.getUserAttest() == 0) {
                                        startActivity(new Intent(SwitchIdenActivity.this, UserInfoActivity.class));
                                    } else {
                                        // NEW_TASK together with CLEAR_TASK empties the back
                                        // stack, so Back from the new main screen cannot reach the
                                        // old identity's screens.
                                        startActivity(new Intent(SwitchIdenActivity.this, UserMainActivity.class)
                                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    }
                                } else {
                                    showToast("聊天登录失败~");
                                }
                            }
                        });
                    } else {
                        JMessageClient.login(CommonStorage.getJpImCompany(), "YOUR_IM_PASSWORD", new BasicCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage) {
                                if (0 == responseCode) {
                                    CommonStorage.setUType(1);
                                    if (CommonStorage.getCompanyAttest() == 0) {
                                        // A company whose attest value is 0 is sent to its info
                                        // screen with the extra Type set to 1, instead of the
                                        // company main screen.
                                        Intent intent1 = new Intent(SwitchIdenActivity.this, CompanyMineInfoActivity.class);
                                        intent1.putExtra("Type", 1);
                                        startActivity(intent1);
                                    } else {
                                        startActivity(new Intent(SwitchIdenActivity.this, CompanyMainActivity.class)
                                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    }
                                } else {
                                    showToast("聊天登录失败~");
                                }
                            }
                        });
                    }
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs every key code at error level under the tag "----key".
        Log.e("----key", keyCode + "");
        switch (keyCode) {
            // Key code 3 is KEYCODE_HOME and 4 is KEYCODE_BACK. Both close this screen and consume
            // the event; other keys go to the default handling.
            case 3: //home键
                finish();
                return true;
            case 4: //返回键
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
