/*
 * Custom view that draws a rounded horizontal progress bar: a full background track and a filled
 * segment proportional to a progress value kept between 0 and 100. setProgress clamps the value
 * and requests a redraw, and onDraw builds both shapes from the current size minus padding,
 * reusing a single rect.
 */
package com.prinevan.pdd_android.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角水平进度条（0-100）
 */
public class HProgressBar extends View {
    private static final int MAX = 100;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public HProgressBar(Context context) {
        this(context, null);
    }

    public HProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setColor(Color.parseColor("#FFC323"));
    }

    /**
     * 设置进度，超出 0-100 时取边界值
     */
    public void setProgress(int progress) {
        // Clamping means 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Draws nothing when padding leaves no area, such as before layout or in a zero-size view.
        if (right <= left || bottom <= top) {
            return;
        }
        // Half the inner height as corner radius gives fully round ends.
        float radius = (bottom - top) / 2;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        if (progress > 0) {
            // The arithmetic is in float and multiplies before dividing by MAX, so an inner width
            // of 200 at progress 37 fills to left + 74.
            rect.set(left, top, left + (right - left) * progress / MAX, bottom);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
