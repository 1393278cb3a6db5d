/*
 * Loads the user's privacy settings from the server into two switches, then sends both switches'
 * states back whenever either one is toggled. The flag isExecute separates the two phases.
 * postGetPrivacySetting clears it before fetching, and setViewData sets it only after both
 * switches hold the server values. Because setChecked fires the change listeners, the checks made
 * while loading would otherwise post the settings straight back.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.os.Bundle;
import android.widget.Switch;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;

import java.util.HashMap;
import java.util.Map;

/**
 * 隐私设置页面
 */
public class PrivacySettingActivity extends BaseActivity {

    @BindView(R.id.sw_phone)
    Switch sw_phone;
    @BindView(R.id.sw_video)
    Switch sw_video;

    /**
     * Starts false, so toggles made before the first load completes send nothing.
     */
    boolean isExecute;

    public PrivacySettingActivity() {
        super(R.layout.activity_privacy_setting);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setStatusBarTextColor();
        setToolbarTitle("隐私设置");
        // The fetch is only started here; its response arrives later, after the listeners below
        // are attached.
        postGetPrivacySetting();
        sw_phone.setOnCheckedChangeListener((buttonView, isChecked) -> postPrivacySetting());
        sw_video.setOnCheckedChangeListener((buttonView, isChecked) -> postPrivacySetting());
    }

    private void setViewData(ResultDto result) {
        // Only the string "1" counts as on; any other value, null included, turns the switch off
        // without throwing.
        if ("1".equals(result.mobile_audit)) {
            sw_phone.setChecked(true);
        } else {
            sw_phone.setChecked(false);
        }
        if ("1".equals(result.audit)) {
            sw_video.setChecked(true);
        } else {
            sw_video.setChecked(false);
        }
        // Set last, so the two setChecked calls above do not trigger postPrivacySetting.
        isExecute = true;
    }

    /**
     * 设置隐私
     */
    private void postPrivacySetting() {
        if (!isExecute) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Both switches are always sent together. For example, with video on and phone off:
        // mobile_audit "0", telephone_display "0", audit "1".
        String aSwitch = sw_video.isChecked() ? "1" : "0";
        String aSwitch1 = sw_phone.isChecked() ? "1" : "0";
        map.put("mobile_audit", aSwitch1);
        map.put("telephone_display", aSwitch1);
        map.put("audit", aSwitch);
        Network.getInstance().postPrivacySetting(map, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(Bean result) {
                // Unchecking the video switch fires its listener again, so a second request goes
                // out with audit "0".
                if (result.msg.contains("当前没有视频")) {
                    showToast(result.msg);
                    sw_video.setChecked(false);
                } else {
                    showToast("设置成功");
                }
            }
        });
    }

    /**
     * 获取隐私设置
     */
    private void postGetPrivacySetting() {
        // Cleared before the request so the switch updates in setViewData cannot post.
        isExecute = false;
        Network.getInstance().postGetPrivacySetting(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(Bean result) {
                setViewData(result.data.result);
            }
        });
    }
}
