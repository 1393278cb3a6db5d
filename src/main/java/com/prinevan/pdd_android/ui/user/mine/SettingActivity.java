/*
 * Builds the settings screen. It sends each row's tap to one shared click listener and fills
 * labels from stored values. It also fetches user info and WeChat binding status from the server,
 * and updates fields and labels when those answers arrive. A tap either opens another screen or
 * shows a TipsDialog whose confirm callback does the work. WeChat binding runs as a chain:
 * loginWeixin asks the Umeng SDK for WeChat profile data, authListener receives it, and ISregist
 * posts it to the server. The voice switch stores its state under the "sysz" key and sets the
 * phone's ringer mode through AudioManager.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.start.SwitchIdenActivity;
import com.prinevan.pdd_android.utils.CleanDataUtils;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.SPUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe: 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.txv_switchIden)
    TextView txv_switchIden;
    @BindView(R.id.btn_logout)
    Button btn_logout;
    @BindView(R.id.txv_aboutUs)
    TextView txv_aboutUs;
    @BindView(R.id.txv_cache)
    TextView txv_cache;
    @BindView(R.id.txv_contactUs)
    TextView txv_contactUs;
    @BindView(R.id.txv_sukkkomi)
    TextView txv_sukkkomi;
    @BindView(R.id.txv_settingPwd)
    TextView txv_settingPwd;
    @BindView(R.id.txv_modifyPhone)
    TextView txv_modifyPhone;
    @BindView(R.id.ll_cleanCache)
    LinearLayout ll_cleanCache;
    @BindView(R.id.tv_bdwx)
    TextView tvBdwx;
    @BindView(R.id.ll_bdwx)
    LinearLayout llBdwx;
    @BindView(R.id.tv_wxtz)
    TextView tvWxtz;
    @BindView(R.id.ll_wxtz)
    LinearLayout llWxtz;
    @BindView(R.id.txv_zhuxiao)
    TextView txv_zhuxiao;
    @BindView(R.id.sw_voice)
    Switch sw_voice;
    @BindView(R.id.ll_voice)
    LinearLayout ll_voice;
    @BindView(R.id.ll_dxts)
    LinearLayout ll_dxts;
    @BindView(R.id.tv_dxts)
    TextView tv_dxts;

    /**
     * Member info from the latest postUserInfo answer. It stays null until the first answer
     * arrives, and is passed as the "data" extra to ModifyPhoneActivity.
     */
    private Data infoData;
    private boolean unusedFlag = false;

    /**
     * Hands the screen's layout id to BaseActivity.
     */
    public SettingActivity() {
        super(R.layout.activity_setting);
    }

    /**
     * Runs the local setup and starts both network requests without waiting for them; their
     * answers update fields and labels later, in their callbacks.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("设置");
        initView();
        postUserInfo();
        postwechart();
        // The voice row is shown only when CommonStorage.getUType() is 1; any other value hides
        // it.
        if (CommonStorage.getUType() == 1)
            ll_voice.setVisibility(View.VISIBLE);
        else
            ll_voice.setVisibility(View.GONE);
        // The label shows the value saved earlier. postUserInfo's answer only updates storage, so
        // a changed value appears the next time this screen is built.
        if (CommonStorage.getwxtz() == 1)
            tvWxtz.setText("已开启");
        else
            tvWxtz.setText("未开启");

        // A missing "sysz" entry defaults to "0", so the switch starts unchecked. The switch is
        // set before its listener is attached, so this initial setChecked does not change the
        // ringer.
        if (SPUtils.getString("sysz", "0").equals("0")) {
            sw_voice.setChecked(false);
        } else {
            sw_voice.setChecked(true);
        }
        sw_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 获取当前的勿扰模式的权限
                getDoNotDisturb();
                // Checked stores "1" and restores the normal ringer; unchecked stores "0" and
                // silences the ringer. The ringer call runs right after getDoNotDisturb, whether
                // or not access has been granted yet.
                if (isChecked) {
                    SPUtils.putString("sysz", "1");
                    silentSwitchOff();
                } else {
                    SPUtils.putString("sysz", "0");
                    silentSwitchOn();
                }
            }
        });
    }

    /**
     * Asks the server for the current user's WeChat binding with an empty parameter map. On
     * failure the label keeps its layout text.
     */
    private void postwechart() {
        Map<String, String> m = new HashMap<>();
        Network.getInstance().postwxinfo(m, this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // A null or empty uid counts as unbound. A bound account also disables llBdwx, so
                // tapping the row cannot start another binding.
                if (TextUtils.isEmpty(bean.data.result.uid))
                    tvBdwx.setText("未绑定");
                else {
                    llBdwx.setEnabled(false);
                    tvBdwx.setText("已绑定");
                }
            }

            @Override
            public void onErrorResponse(VolleyError ex) {

            }
        });
    }

    /**
     * Fetches the member info. It runs when the screen is built and again from onResume whenever
     * the application flag asks for it.
     */
    private void postUserInfo() {
        Network.getInstance().postUserInfo(this, true, new VolleyHttpClient.ResponseListener() {

            @Override
            public void onResponse(Bean resultSuccess) {
                Log.e("授权", "onResponsessssss: " + resultSuccess.data.result.is_accept_message);
                // infoData and the stored notification flag both come from members_info, while the
                // log line above reads is_accept_message from result itself.
                infoData = resultSuccess.data.result.members_info;
                CommonStorage.setwxtz(resultSuccess.data.result.members_info.is_accept_message);
            }

            @Override
            public void onErrorResponse(VolleyError ex) {
            }
        });
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    /**
     * The flag is cleared before the request, so each time it is set to true it causes one
     * refetch, not one per resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (BaseApplication.isResume) {
            BaseApplication.isResume = false;
            postUserInfo();
        }
    }

    /**
     * Every clickable row goes to the same onClick listener, which dispatches on the view id. The
     * cache label is computed once here and afterwards changes only through the clear-cache
     * confirm.
     */
    private void initView() {
        txv_switchIden.setOnClickListener(onClick);
        btn_logout.setOnClickListener(onClick);
        txv_aboutUs.setOnClickListener(onClick);
        txv_contactUs.setOnClickListener(onClick);
        txv_sukkkomi.setOnClickListener(onClick);
        txv_settingPwd.setOnClickListener(onClick);
        txv_modifyPhone.setOnClickListener(onClick);
        ll_cleanCache.setOnClickListener(onClick);
        llBdwx.setOnClickListener(onClick);
        llWxtz.setOnClickListener(onClick);
        txv_zhuxiao.setOnClickListener(onClick);
        ll_dxts.setOnClickListener(onClick);
        txv_cache.setText(CleanDataUtils.getTotalCacheSize(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The switch on v.getId() picks the action; an id without a case falls to default and does
     * nothing.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.txv_switchIden:
                    startActivity(new Intent(SettingActivity.this, SwitchIdenActivity.class));
                    break;
                case R.id.btn_logout: {//退出登录
                    TipsDialog dialog = new TipsDialog(SettingActivity.this, new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            // The token is cleared only on confirm; cancel leaves the session
                            // untouched.
                            CommonStorage.setToken("");
                            CommonUtils.postOutLogin(SettingActivity.this);
                        }

                        @Override
                        public void onCancelListener() {

                        }
                    });
                    dialog.setMessage("是否退出登录？");
                    dialog.show();

                    break;
                }
                case R.id.txv_aboutUs://关于我们
                    startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
                    break;
                case R.id.txv_contactUs:
                    startActivity(new Intent(SettingActivity.this, ContactUsActivity.class));
                    break;
                case R.id.txv_sukkkomi://投诉建议
                    startActivity(new Intent(SettingActivity.this, FeedbackActivity.class).putExtra("type", 1));
                    break;
                case R.id.txv_settingPwd:
                    startActivity(new Intent(SettingActivity.this, SettingPwdActivity.class));
                    break;
                case R.id.txv_modifyPhone:
                    // infoData arrives from postUserInfo; until it has answered, the tap does
                    // nothing (ModifyPhoneActivity reads the current number from it).
                    if (infoData == null) break;
                    startActivity(new Intent(SettingActivity.this, ModifyPhoneActivity.class).putExtra("data", infoData));
                    break;
                case R.id.ll_cleanCache: {
                    //清除缓存
                    TipsDialog dialog = new TipsDialog(SettingActivity.this, new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            // The label is set straight to "0.00M" rather than recomputed after
                            // clearAllCache.
                            txv_cache.setText("0.00M");
                            CleanDataUtils.clearAllCache(SettingActivity.this);
                        }

                        @Override
                        public void onCancelListener() {

                        }
                    });
                    dialog.setMessage("是否清除当前缓存");
                    dialog.show();
                    break;
                }
                // This starts the WeChat flow; once postwechart has seen a bound account, the row
                // is disabled and taps no longer reach here.
                case R.id.ll_bdwx:
                    loginWeixin();
                    break;
                case R.id.ll_wxtz:
                    startActivity(new Intent(SettingActivity.this, WeCharTZtActivity.class));
                    break;
                case R.id.txv_zhuxiao: {
                    TipsDialog dialog = new TipsDialog(SettingActivity.this, new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            // Confirming the deregister dialog runs the same steps as logout here:
                            // clear the token, then call postOutLogin.
                            CommonStorage.setToken("");
                            CommonUtils.postOutLogin(SettingActivity.this);
                        }

                        @Override
                        public void onCancelListener() {

                        }
                    });
                    dialog.setMessage("是否注销并退出登录？");
                    dialog.show();
                    break;
                }
                case R.id.ll_dxts: {
                    TipsDialog dialog = new TipsDialog(SettingActivity.this, new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            // Confirming changes only this row: the label reads closed and the row
                            // is disabled so it cannot be tapped again. Nothing in this class
                            // sends or saves the choice.
                            tv_dxts.setText("已关闭");
                            ll_dxts.setEnabled(false);
                        }

                        @Override
                        public void onCancelListener() {

                        }
                    });
                    dialog.setMessage("是否关闭定向推送？");
                    dialog.show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Requests WeChat profile data through the Umeng SDK; the result arrives later in
     * authListener.
     */
    private void loginWeixin() {
        UMShareAPI mShareAPI = UMShareAPI.get(SettingActivity.this);
        mShareAPI.getPlatformInfo(SettingActivity.this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Renames the SDK's profile keys to the server's field names (name to nickname, iconurl to
     * head_img, unionid to union_id) and adds the device registration id. A key missing from data
     * becomes a null value in the map.
     */
    private void ISregist(Map<String, String> data) {
        Map<String, String> m = new HashMap<>();
        m.put("nickname", data.get("name"));
        m.put("head_img", data.get("iconurl"));
        m.put("union_id", data.get("unionid"));
        m.put("device_id", CommonStorage.getRegistrationID());
        Network.getInstance().postbindingWechat(m, this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // Only status "1" shows the server message. Other statuses show nothing, and
                // tvBdwx is not refreshed after binding.
                if (bean.status.equals("1")) {
                    showToast(bean.msg);
                }
            }

            @Override
            public void onErrorResponse(VolleyError ex) {
                showToast("绑定失败");
            }
        });
    }

    /**
     * Callbacks for getPlatformInfo. onComplete forwards the profile map to ISregist, while an
     * error or a cancel only shows a long toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("onComplete", "onComplete: " + new Gson().toJson(data));
            ISregist(data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(SettingActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(SettingActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };

    /**
     * 开启静音
     */
    private void silentSwitchOn() {
        // Sets the ringer to silent. Where the platform guards ringer changes behind Do Not
        // Disturb access, setRingerMode throws SecurityException without that access; the
        // exception is logged and the method returns early.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager) {
            try {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            } catch (SecurityException e) {
                Log.d("Silent:", "RINGING 静音失败");
                return;
            }
            audioManager.getStreamVolume(AudioManager.STREAM_RING);
            Log.d("Silent:", "RINGING 已被静音");
        }
    }

    /**
     * 关闭静音
     */
    private void silentSwitchOff() {
        // Restores the normal ringer mode, with the same SecurityException handling as
        // silentSwitchOn.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager) {
            try {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            } catch (SecurityException e) {
                Log.d("SilentListenerService", "RINGING 取消静音失败");
                return;
            }
            audioManager.getStreamVolume(AudioManager.STREAM_RING);
            Log.d("SilentListenerService", "RINGING 取消静音");
        }
    }

    /**
     * 获取当前的勿扰模式的权限
     */
    private void getDoNotDisturb() {
        // 得到通告的管理
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // 判断App是否具有Notification Policy的权限, 这里如果没有对应的权限，则去申请对应的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
            // 调出权限申请
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            // Opens the system page for notification policy access and returns at once, without
            // waiting for the user's choice. Below Android N no check is made.
            startActivity(intent);
        }
    }
}
