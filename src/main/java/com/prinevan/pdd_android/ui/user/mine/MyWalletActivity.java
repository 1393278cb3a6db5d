/*
 * Shows the user's wallet balance and links to four related screens. Each time the activity
 * resumes it requests the user's info and writes the returned members_info.money into txv_money.
 * Taps on two buttons and two text views all reach one onClick, which picks the target screen from
 * the view id.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.user.UserHuiYuanActivity;

/**
 * 我的钱包页面
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept package-private so the generated MyWalletActivity_ViewBinding can assign these fields
     * by view id.
     */
    @BindView(R.id.txv_detailed)
    TextView txv_detailed;
    @BindView(R.id.btn_memberRecharge)
    Button btn_memberRecharge;
    @BindView(R.id.btn_balanceRecharge)
    Button btn_balanceRecharge;
    @BindView(R.id.txv_money)
    TextView txv_money;
    @BindView(R.id.txv_cabinetRecord)
    TextView txv_cabinetRecord;

    public MyWalletActivity() {
        super(R.layout.activity_my_wallet);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setStatusBarTextColor();
        initView();
    }

    /**
     * The activity itself is the one listener for all four views, so onClick must tell them apart
     * by id.
     */
    private void initView() {
        btn_memberRecharge.setOnClickListener(this);
        btn_balanceRecharge.setOnClickListener(this);
        txv_detailed.setOnClickListener(this);
        txv_cabinetRecord.setOnClickListener(this);
    }

    private void setViewData(ResultDto result) {
        // Appending an empty string turns money into text, so setText always gets a CharSequence
        // whatever type money has.
        txv_money.setText(result.members_info.money + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once at creation means the balance is reloaded whenever the
        // user comes back, for example from a recharge screen.
        postUserInfo();
    }

    /**
     * 获取个人信息
     */
    private void postUserInfo() {
        Network.getInstance().postUserInfo(this, true, new VolleyHttpClient.ResponseListener() {
            // Failures are ignored, so the balance keeps whatever text it showed before.
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(Bean result) {
                // The response must carry data.result with members_info for setViewData to read
                // the balance.
                setViewData(result.data.result);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any id not listed falls through and does nothing.
        switch (v.getId()) {
            case R.id.txv_cabinetRecord:
                startActivity(new Intent(this, CabinetRecordActivity.class));
                break;
            case R.id.btn_balanceRecharge:
                startActivity(new Intent(this, BalanceRechargeActivity.class));
                break;
            case R.id.txv_detailed:
                startActivity(new Intent(this, WalletDetailedActivity.class));
                break;
            case R.id.btn_memberRecharge:
                startActivity(new Intent(this, UserHuiYuanActivity.class));
                break;
        }
    }
}
