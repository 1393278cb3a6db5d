/*
 * Shows whether WeChat notifications are turned on and, when they are not, lets the user launch a
 * WeChat mini program page to turn them on. The stored flag from CommonStorage sets the button's
 * label, and the click handler decides by comparing that label text.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 提示  微信通知
 */
public class WeCharTZtActivity extends BaseActivity {


    @BindView(R.id.tv_next)
    TextView tvNext;

    public WeCharTZtActivity() {
        super(R.layout.activity_wechart_tz);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("微信通知");
        initView();

    }

    private void initView() {
        // Only a stored value of 1 counts as enabled; any other value shows the prompt to turn
        // notifications on.
        if (CommonStorage.getwxtz() == 1) {
            tvNext.setText("已开启");
        } else {
            tvNext.setText("立即开启");
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bind call sets tvNext and connects the click handlers declared with @OnClick below.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.txv_userTreaty, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on the user-treaty link is received, but this case does nothing.
            case R.id.txv_userTreaty:

                break;
            case R.id.tv_next:
                // The launch happens only while the label reads "立即开启", so changing that text here
                // or in initView stops the click from working.
                if (tvNext.getText().toString().trim().equals("立即开启")) {
                    String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
                    // Builds a WeChat API client and sends a request to open the release build of
                    // the mini program at the path below.
                    IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                    req.path = "/pages/openMessage/openMessage";                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                }
                break;

        }
    }
}
