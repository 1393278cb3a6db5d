/*
 * Two-button dialog. Each button calls its matching method on the OnCustomListener and then
 * dismisses. The constructor does not show it, so the caller calls show() after creating it.
 */
package com.prinevan.pdd_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.PerfectClickListener;

public class SendOutInterviewDialog extends Dialog {


    public SendOutInterviewDialog(@NonNull Context context, OnCustomListener onCustomListener) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.dialog_send_out_interview);
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        findViewById(R.id.btn_left).setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The callback runs before dismiss(), so it is invoked while the dialog is still
                // showing.
                onCustomListener.onLeftListener();
                dismiss();
            }
        });

        findViewById(R.id.btn_right).setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onCustomListener.onRightListener();
                dismiss();
            }
        });
    }

    public interface OnCustomListener {

        void onLeftListener();

        void onRightListener();
    }
}
