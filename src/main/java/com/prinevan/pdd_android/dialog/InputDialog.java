/*
 * Asks the user for one line of text in a dialog 90% of the screen wide and reports the outcome
 * through OnCustomListener. The cancel button calls onCancelListener, and the confirm button calls
 * onConfirmListener with the entered text; each then dismisses. The setters change the title and
 * button labels only when given non-empty text.
 */
package com.prinevan.pdd_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prinevan.pdd_android.R;

/**
 * 输入弹窗
 */
public class InputDialog extends Dialog {

    private TextView txv_title;
    private Button btn_cancel;
    private Button btn_confirm;
    private EditText edt_input;

    public InputDialog(Context context, final OnCustomListener onCustomListener) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.dialog_input);
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        txv_title = findViewById(R.id.txv_title);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_confirm = findViewById(R.id.btn_confirm);
        edt_input = findViewById(R.id.edt_input);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onCancelListener runs only from this button; closing the dialog by touching
                // outside it calls no listener.
                onCustomListener.onCancelListener();
                InputDialog.this.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input keeps the dialog open and calls nothing. The text
                // passed on is untrimmed, so input of "  ab " is delivered with its spaces.
                if (TextUtils.isEmpty(edt_input.getText().toString().trim())) {
                    return;
                }
                onCustomListener.onConfirmListener(edt_input.getText().toString());
                InputDialog.this.dismiss();
            }
        });

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // On a 1080-pixel-wide display the dialog is (int)(1080 * 0.9) = 972 pixels wide.
        params.width = (int) (point.x * 0.9);
        window.setAttributes(params);
    }

    public void setTitle(String title) {
        // Null or empty values leave the layout's existing text in place; the two setters below
        // follow the same rule.
        if (!TextUtils.isEmpty(title)) {
            txv_title.setText(title);
        }
    }

    public void setCancelText(String text) {
        if (!TextUtils.isEmpty(text)) {
            btn_cancel.setText(text);
        }
    }

    public void setConfirmText(String text) {
        if (!TextUtils.isEmpty(text)) {
            btn_confirm.setText(text);
        }
    }

    public interface OnCustomListener {
        void onCancelListener();

        void onConfirmListener(String text);
    }
}
