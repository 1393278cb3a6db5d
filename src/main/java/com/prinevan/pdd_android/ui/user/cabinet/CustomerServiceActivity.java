/*
 * Customer-service menu. Two rows open other screens, one row offers a phone call, and three tabs
 * change what the two agreement rows show and open. The tabs share one selected state, kept on the
 * views themselves by setSelectTxv. The agreement rows read that state at click time to choose
 * which page id to pass to CommonUtils.goToUserTreaty. The rule tab is selected at start, so an
 * agreement click always finds a selected tab.
 */
package com.prinevan.pdd_android.ui.user.cabinet;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public class CustomerServiceActivity extends BaseActivity {
    @BindView(R.id.txv_cabinetFault)
    TextView txv_cabinetFault;
    @BindView(R.id.txv_contactService)
    TextView txv_contactService;
    @BindView(R.id.txv_cabinetTreaty)
    TextView txv_cabinetTreaty;
    @BindView(R.id.txv_treatyRule)
    TextView txv_treatyRule;
    @BindView(R.id.txv_capital)
    TextView txv_capital;
    @BindView(R.id.txv_invite)
    TextView txv_invite;
    /**
     * Plain view that is shown and hidden together with txv_userTreaty when the tab changes.
     */
    @BindView(R.id.v_)
    View v_;
    @BindView(R.id.txv_userTreaty)
    TextView txv_userTreaty;
    @BindView(R.id.txv_notDecode)
    TextView txv_notDecode;

    public CustomerServiceActivity() {
        super(R.layout.activity_customer_service);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("我的客服");
        initView();
    }

    private void initView() {
        txv_cabinetFault.setOnClickListener(onClick);
        txv_contactService.setOnClickListener(onClick);
        txv_cabinetTreaty.setOnClickListener(onClick);
        txv_userTreaty.setOnClickListener(onClick);
        txv_treatyRule.setOnClickListener(onClick);
        txv_capital.setOnClickListener(onClick);
        txv_invite.setOnClickListener(onClick);
        txv_notDecode.setOnClickListener(onClick);
        // Starts on the rule tab; without this no tab is selected and the agreement rows would
        // open nothing.
        setSelectTxv(txv_treatyRule);
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.txv_cabinetFault:
                    startActivity(new Intent(CustomerServiceActivity.this, CabinetFaultActivity.class));
                    break;
                case R.id.txv_contactService:
                    // Call flow: confirming the dialog requests CALL_PHONE at runtime and dials
                    // only if the permission is granted. A refusal shows a toast, and cancelling
                    // the dialog does nothing.
                    TipsDialog.OnCustomListener listener = new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            PermissionX.init(CustomerServiceActivity.this)
                                    .permissions(Manifest.permission.CALL_PHONE)// 打电话权限
                                    .request(new RequestCallback() {
                                        @Override
                                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                            if (allGranted) {
                                                CommonUtils.callPhone(CustomerServiceActivity.this, "010-55501234");
                                            } else {
                                                Toast.makeText(CustomerServiceActivity.this, "请授权打电话权限", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onCancelListener() {

                        }
                    };
                    TipsDialog dialog = new TipsDialog(CustomerServiceActivity.this, listener);
                    dialog.setTitle("拨打电话");
                    dialog.setMessage("010-55501234");
                    dialog.show();
                    break;
                case R.id.txv_cabinetTreaty:
                    // Exactly one tab is selected at a time, so at most one of these three checks
                    // fires. The id passed depends on that tab; for example, with the capital tab
                    // selected the value "12" is passed.
                    if (txv_treatyRule.isSelected()) {
                        CommonUtils.goToUserTreaty(CustomerServiceActivity.this, "8");
                    }
                    if (txv_capital.isSelected()) {
                        CommonUtils.goToUserTreaty(CustomerServiceActivity.this, "12");
                    }
                    if(txv_invite.isSelected()){
                        CommonUtils.goToUserTreaty(CustomerServiceActivity.this, "6");
                    }
                    break;
                // There is no invite branch here because the invite tab sets this row to GONE, so
                // the row cannot be clicked while that tab is active.
                case R.id.txv_userTreaty:
                    if (txv_treatyRule.isSelected()) {
                        CommonUtils.goToUserTreaty(CustomerServiceActivity.this, "9");
                    }
                    if (txv_capital.isSelected()) {
                        CommonUtils.goToUserTreaty(CustomerServiceActivity.this, "13");
                    }
                    break;
                case R.id.txv_treatyRule:
                    setSelectTxv(txv_treatyRule);
                    // The rule and capital tabs relabel both rows and show the second row and v_
                    // again, undoing what the invite tab hid.
                    txv_cabinetTreaty.setText("用柜规则");
                    txv_userTreaty.setText("用户协议");
                    v_.setVisibility(View.VISIBLE);
                    txv_userTreaty.setVisibility(View.VISIBLE);
                    break;
                case R.id.txv_capital:
                    setSelectTxv(txv_capital);
                    txv_cabinetTreaty.setText("余额退还");
                    txv_userTreaty.setText("充值问题");
                    v_.setVisibility(View.VISIBLE);
                    txv_userTreaty.setVisibility(View.VISIBLE);
                    break;
                case R.id.txv_invite:
                    setSelectTxv(txv_invite);
                    txv_cabinetTreaty.setText("邀请好友");
                    // The invite tab keeps only the first row, relabelled, and removes the second
                    // row and v_ from the layout.
                    v_.setVisibility(View.GONE);
                    txv_userTreaty.setVisibility(View.GONE);
                    break;
                case R.id.txv_notDecode:
                    startActivity(new Intent(CustomerServiceActivity.this, NotDecodeActivity.class));
                    break;
            }
        }
    };

    /**
     * Clears all three tabs and then selects the given one, so exactly one tab stays selected.
     */
    private void setSelectTxv(TextView textView) {
        txv_treatyRule.setSelected(false);
        txv_capital.setSelected(false);
        txv_invite.setSelected(false);

        textView.setSelected(true);
    }
}
