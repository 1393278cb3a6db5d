/*
 * Lets the user pick one of two payment options and then buy. isAliPay holds the choice, and the
 * two option views' selected states mirror it. The buy button reports the choice through
 * OnClickCallback and then dismisses.
 */
package com.prinevan.pdd_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.PerfectClickListener;

/**
 * 购买月卡弹窗
 */
public class MonthlyCardBuyDialog extends Dialog {
    private OnClickCallback onClickCallback;
    private TextView txv_alipay, txv_weChat;
    /**
     * Starts true, so the txv_alipay option is preselected when the dialog opens.
     */
    private boolean isAliPay = true;

    public MonthlyCardBuyDialog(@NonNull Context context, OnClickCallback callback) {
        super(context, R.style.Theme_Dialog);
        setContentView(R.layout.dialog_monthly_card_buy);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.onClickCallback = callback;
        initView();
    }

    private void initView() {
        txv_alipay = findViewById(R.id.txv_alipay);
        // onClick is set by a field initializer, which runs before the constructor body, so it is
        // already assigned when initView attaches it.
        txv_alipay.setOnClickListener(onClick);
        txv_weChat = findViewById(R.id.txv_weChat);
        txv_weChat.setOnClickListener(onClick);
        txv_alipay.setSelected(isAliPay);
        txv_weChat.setSelected(!isAliPay);

        findViewById(R.id.btn_buy).setOnClickListener(onClick);
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.txv_alipay:
                    // Tapping the option already chosen changes nothing. Only a switch flips the
                    // flag and both views' selected states together, keeping exactly one option
                    // marked.
                    if (!isAliPay) {
                        isAliPay = true;
                        txv_alipay.setSelected(isAliPay);
                        txv_weChat.setSelected(!isAliPay);
                    }
                    break;
                case R.id.txv_weChat:
                    if (isAliPay) {
                        isAliPay = false;
                        txv_alipay.setSelected(isAliPay);
                        txv_weChat.setSelected(!isAliPay);
                    }
                    break;
                case R.id.btn_buy:
                    onClickCallback.onClickCallback(isAliPay);
                    dismiss();
                    break;
            }
        }
    };

    public interface OnClickCallback {
        void onClickCallback(boolean isAliPay);
    }
}
