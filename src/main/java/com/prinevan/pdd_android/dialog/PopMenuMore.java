/*
 * Builds a popup menu in code: a vertical LinearLayout with a rounded white background holds one
 * TextView per item. addItems appends rows, each remembering its own index. A tap closes the popup
 * before the listener from setOnItemSelectedListener is told which item and index were chosen.
 */
package com.prinevan.pdd_android.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 右上角“更多”下拉菜单：addItems 添加菜单项，点击某项后关闭菜单并回调 OnItemSelectedListener
 */
public class PopMenuMore extends PopupWindow {

    private final Context mContext;
    private final LinearLayout mContainer;
    private OnItemSelectedListener mListener;

    public PopMenuMore(Context context) {
        super(context);
        mContext = context;
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // dp converts density-independent pixels with the display metrics; for example, dp(4) is 8
        // px at density 2.0.
        bg.setCornerRadius(dp(4));
        mContainer.setBackground(bg);
        setContentView(mContainer);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background with outside-touchable and focusable set lets a tap outside the
        // menu, or the back key, close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    public void addItems(List<PopMenuMoreItem> items) {
        for (PopMenuMoreItem item : items) {
            addItem(item);
        }
    }

    private void addItem(final PopMenuMoreItem item) {
        // The index is the child count before this row is added, so rows from several addItems
        // calls keep counting on from 0.
        final int position = mContainer.getChildCount();
        TextView textView = new TextView(mContext);
        textView.setText(item.text);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setMinWidth(dp(110));
        textView.setPadding(dp(16), dp(12), dp(16), dp(12));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, so the menu closes whether or not a listener is set.
                dismiss();
                if (mListener != null) {
                    mListener.selected(v, item, position);
                }
            }
        });
        // Match-parent width stretches each row to the widest one, so the whole row width is
        // tappable.
        mContainer.addView(textView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The listener can be set before or after items are added, because rows read mListener at
     * click time.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public interface OnItemSelectedListener {
        void selected(View view, PopMenuMoreItem item, int position);
    }
}
