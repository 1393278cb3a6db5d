/*
 * A GridView whose only change is in measuring: it takes the full height of all its rows, so an
 * enclosing scroll container scrolls the grid as a whole instead of the grid scrolling itself.
 */
package com.prinevan.pdd_android.expand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 嵌套在 ScrollView 中的 GridView：高度展开为全部内容
 */
public class GridViewForScrollView extends GridView {

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST limit far above any real height lets the grid settle on the total height of
        // its content, whatever height spec the parent passed in.
        int expandSpec = MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
