/*
 * Shows a confirm/cancel dialog from the dialog_tips4 layout with the dialog_style1 theme, 90% of
 * the display width wide. The constructor binds the views. Each button calls the listener and then
 * dismisses. The setters keep the layout's text when handed null or an empty string.
 */
package com.prinevan.pdd_android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.prinevan.pdd_android.R;

public class TipsDialog4 extends Dialog {
    private TextView txv_title, txv_message;

    private Button btn_cancel;
    private Button btn_confirm;


    public TipsDialog4(final Activity context, OnCustomListener listener) {
        super(context, R.style.dialog_style1);
        setContentView(R.layout.dialog_tips4);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        txv_title = (TextView) findViewById(R.id.txv_title);
        txv_message = (TextView) findViewById(R.id.txv_message);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        // The listener is called before the dialog closes. A null listener makes either click
        // throw.
        btn_cancel.setOnClickListener((view) -> {
            listener.onCancelListener();
            dismiss();
        });
        btn_confirm.setOnClickListener((view) -> {
            listener.onConfirmListener();
            dismiss();
        });
        /**
         * 设置dialog宽度
         */
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // For example, a width of 1080 pixels yields 972. The fraction is truncated by the cast.
        layoutParams.width = (int) (size.x * 0.9);
        window.setAttributes(layoutParams);
    }

    public void setTitle(String message) {
        if (!TextUtils.isEmpty(message)) {
            txv_title.setText(message);
        }
    }

    /**
     * Returns the message view in every case, so callers can change its style.
     */
    public TextView setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            txv_message.setText(message);
        }
        return txv_message;
    }

    public void setCancelText(String message) {
        if (!TextUtils.isEmpty(message)) {
            btn_cancel.setText(message);
        }
    }

    /**
     * Only a non-empty string replaces the button label.
     */
    public void setConfirmText(String message) {
        if (!TextUtils.isEmpty(message)) {
            btn_confirm.setText(message);
        }
    }


    public interface OnCustomListener {
        void onCancelListener();

        void onConfirmListener();
    }
}
