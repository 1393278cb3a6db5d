/*
 * Shows a confirm/cancel dialog built from the dialog_tips layout and sized to 90% of the display
 * width. The constructor inflates the layout and looks up the title, message and two buttons. Each
 * button calls the matching method of the supplied listener and then dismisses the dialog. The
 * text and color setters change a view only when given a non-empty string, so null or "" keeps the
 * layout's default.
 */
package com.prinevan.pdd_android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.prinevan.pdd_android.R;

public class TipsDialog extends Dialog {
    private TextView txv_title, txv_message;

    private Button btn_cancel;
    private Button btn_confirm;


    public TipsDialog(final Activity context, OnCustomListener listener) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.dialog_tips);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        txv_title = (TextView) findViewById(R.id.txv_title);
        txv_message = (TextView) findViewById(R.id.txv_message);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        // The listener runs before dismiss(), so its callback still sees the dialog as showing.
        // The listener must not be null, or the click throws.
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
        // Example: a display 1080 pixels wide gives 972. The int cast drops any fraction.
        layoutParams.width = (int) (size.x * 0.9);
        window.setAttributes(layoutParams);
    }

    public void setTitle(String message) {
        if (!TextUtils.isEmpty(message)) {
            txv_title.setText(message);
        }
    }

    /**
     * Returns the message view even when nothing was set, so callers can style it further.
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

    public void setConfirmText(String message) {
        if (!TextUtils.isEmpty(message)) {
            btn_confirm.setText(message);
        }
    }

    /**
     * The string goes through Color.parseColor, for example "#FF4400". A string it can't parse
     * throws IllegalArgumentException, while null or "" leaves the color unchanged.
     */
    public void setConfirmTextColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            btn_confirm.setTextColor(Color.parseColor(color));
        }
    }

    public interface OnCustomListener {
        void onCancelListener();

        void onConfirmListener();
    }
}
