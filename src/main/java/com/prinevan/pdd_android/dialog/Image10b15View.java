/*
 * Makes an ImageView whose measured height is derived from its width, so the view keeps a fixed
 * width-to-height shape.
 */
package com.prinevan.pdd_android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class Image10b15View extends ImageView {
    public Image10b15View(Context context) {
        super(context);
    }

    public Image10b15View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Image10b15View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度取宽度的 5/4，沿用宽度的测量模式
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division drops the remainder: a width of 402 gives 402 / 4 + 402 = 100 + 402 =
        // 502.
        int heightSize = widthSize / 4 + widthSize;
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.getMode(widthMeasureSpec)));
    }
}
