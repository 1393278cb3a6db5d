/*
 * Draws its whole look in onDraw from the view's current size, with one flag choosing between the
 * idle dot and the recording square. startRecord and pauseRecord flip that flag and request a
 * redraw, so the page must call them to keep the look in step with recording.
 */
package com.prinevan.pdd_android.expand;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录制按钮：外圈白环，内部红色圆点；录制中内部变为小圆角方块。
 * 点击由外部的 OnClickListener 处理，录制页面在开始/暂停时调用 startRecord()/pauseRecord() 切换样式。
 */
public class ComposeRecordBtn extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mRecording = false;

    public ComposeRecordBtn(Context context) {
        this(context, null);
    }

    public ComposeRecordBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComposeRecordBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setColor(Color.WHITE);
        mInnerPaint.setStyle(Paint.Style.FILL);
        mInnerPaint.setColor(Color.parseColor("#FF584C"));
        setClickable(true);
    }

    /**
     * 开始（继续）录制：内部变为方块
     */
    public void startRecord() {
        mRecording = true;
        invalidate();
    }

    /**
     * 暂停录制：内部恢复为圆点
     */
    public void pauseRecord() {
        mRecording = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Before layout the size is zero, so nothing is drawn.
        if (radius <= 0) {
            return;
        }
        // Every size scales with the radius. A 100×100 view gives radius 50 and stroke 6, and the
        // ring is drawn at radius 47 so its outer edge stays inside the view.
        float stroke = radius * 0.12f;
        mRingPaint.setStrokeWidth(stroke);
        canvas.drawCircle(cx, cy, radius - stroke / 2f, mRingPaint);
        if (mRecording) {
            // In the same example, half is 20, so the square is 40 px wide with corner radius 5.
            float half = radius * 0.4f;
            mRect.set(cx - half, cy - half, cx + half, cy + half);
            canvas.drawRoundRect(mRect, half * 0.25f, half * 0.25f, mInnerPaint);
        } else {
            // The idle dot has radius 36 in the same example, leaving a gap inside the ring.
            canvas.drawCircle(cx, cy, radius * 0.72f, mInnerPaint);
        }
    }
}
