/*
 * Adds inter-word justification on API 26 and above; older versions keep ordinary TextView
 * behavior.
 */
package com.prinevan.pdd_android.expand;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端对齐的 TextView（API 26 起交给系统的 justificationMode）
 */
public class DroidAlignTextView extends TextView {

    public DroidAlignTextView(Context context) {
        this(context, null);
    }

    public DroidAlignTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle as the default keeps the theme's TextView styling for views
        // inflated from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DroidAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
