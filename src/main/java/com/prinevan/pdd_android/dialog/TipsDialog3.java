/*
 * Shows one of four dialog layouts, chosen from the two strings passed in, at the full display
 * width. Besides the confirm and cancel buttons, an image with id iv_gb closes the dialog without
 * calling the listener. The buttons notify the listener and then dismiss. The text setters ignore
 * null or empty strings, so the chosen layout's own text stays.
 */
package com.prinevan.pdd_android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevan.pdd_android.R;

public class TipsDialog3 extends Dialog {
    private TextView txv_title, txv_message;

    private Button btn_cancel;
    private Button btn_confirm;
    private final ImageView iv_gb;

    public TipsDialog3(final Activity context, String s, String type, OnCustomListener listener) {
        super(context, R.style.dialog_style);
        // type and s must not be null, since equals is called on them. type "user" with s "1"
        // gives dialog_xfhy, and "user" with any other s gives dialog_zfcg. Any other type picks
        // dialog_xfhy1 or dialog_zfcg1 by the same test on s.
        if (type.equals("user")) {
            if (s.equals("1")) {
                setContentView(R.layout.dialog_xfhy);
            } else {
                setContentView(R.layout.dialog_zfcg);
            }
        } else {
            if (s.equals("1")) {
                setContentView(R.layout.dialog_xfhy1);
            } else {
                setContentView(R.layout.dialog_zfcg1);
            }
        }
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        txv_title = (TextView) findViewById(R.id.txv_title);
        txv_message = (TextView) findViewById(R.id.txv_message);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        // Each of the four layouts must contain a view with id iv_gb, or the next line throws.
        iv_gb = (ImageView) findViewById(R.id.iv_gb);
        iv_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Cancel and confirm call the listener before dismiss(). The close image skips the
        // listener entirely.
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
        // The window takes the whole display width, for example 1080 of 1080 pixels, unlike the
        // 90% used by the other tip dialogs.
        layoutParams.width = size.x * 1;
        window.setAttributes(layoutParams);
    }

    public void setTitle(String message) {
        if (!TextUtils.isEmpty(message)) {
            txv_title.setText(message);
        }
    }

    /**
     * The message view is returned even when no text was set, for further styling by the caller.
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


    public interface OnCustomListener {
        void onCancelListener();

        void onConfirmListener();
    }
}
