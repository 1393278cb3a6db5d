/*
 * Shows a loading message dialog whose text can be changed; the back key closes it, but touching
 * outside does not.
 */
package com.prinevan.pdd_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.prinevan.pdd_android.R;

/**
 * 加载弹窗
 */
public class LoadingDialog extends Dialog {

    private TextView txv_title;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.Theme_Dialog);
        setContentView(R.layout.dialog_loading);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        txv_title = findViewById(R.id.txv_title);
    }

    public void setText(String text) {
        // Null or empty text falls back to the default label "加载中", so after any setText call
        // getText returns non-empty text.
        txv_title.setText(TextUtils.isEmpty(text) ? "加载中" : text);
    }

    public String getText() {
        return txv_title.getText().toString();
    }
}
