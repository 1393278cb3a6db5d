/*
 * Shows a confirm/cancel dialog from the dialog_tips1 layout, 90% of the display width wide. The
 * constructor wires each button to call the supplied listener first and then dismiss. Setters
 * leave the layout's own text in place when passed null or an empty string. Unlike TipsDialog, it
 * has no setter for the confirm color.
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

public class TipsDialog1 extends Dialog {
    private TextView txv_title, txv_message;

    private Button btn_cancel;
    private Button btn_confirm;

    public TipsDialog1(final Activity context, OnCustomListener listener) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.dialog_tips1);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        txv_title = (TextView) findViewById(R.id.txv_title);
        txv_message = (TextView) findViewById(R.id.txv_message);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        // The callback runs before dismiss(). A null listener makes any button click throw.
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
        // A display width of 720 gives 648. The cast to int truncates.
        layoutParams.width = (int) (size.x * 0.9);
        window.setAttributes(layoutParams);
    }

    public void setTitle(String message) {
        if (!TextUtils.isEmpty(message)) {
            txv_title.setText(message);
        }
    }

    /**
     * Returns the message view whether or not the text changed, letting callers adjust it further.
     */
    public TextView setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            txv_message.setText(message);
        }
        return txv_message;
    }

    /**
     * A string of only spaces is not empty to TextUtils.isEmpty, so it replaces the button label.
     */
    public void setCancelText(String message) {
        if (!TextUtils.isEmpty(message)) {
            btn_cancel.setText(message);
        }
    }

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
