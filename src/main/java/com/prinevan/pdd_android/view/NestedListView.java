/*
 * Adds only pass-through constructors to the expand package's NestedListView, so layouts can use
 * this package's name while the parent class provides all behaviour.
 */
package com.prinevan.pdd_android.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌套在滑动控件中的 ListView（高度展开为全部内容），与 expand.NestedListView 相同
 */
public class NestedListView extends com.prinevan.pdd_android.expand.NestedListView {

    public NestedListView(Context context) {
        super(context);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
