/*
 * Draws a bar of recorded clips scaled to mMaxDuration. mClipEnds holds each finished clip's
 * cumulative end time and mProgress the total so far. Callers feed setProgress while recording,
 * call clipComplete to close a clip, and call selectLast then deleteLast to remove the newest;
 * release empties all. Every mutator ends in invalidate, so onDraw repaints from the current
 * state.
 */
package com.prinevan.pdd_android.expand;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 分段录制进度条：已录制的每一段画成一节，段与段之间留白；
 * 最短时长处画一条标记；selectLast() 把最后一段标红，deleteLast() 删除它。
 * setProgress 传入的是已录制的总时长（毫秒）。
 */
public class RecordProgressView extends View {

    private final Paint mBgPaint = new Paint();
    private final Paint mClipPaint = new Paint();
    private final Paint mSelectPaint = new Paint();
    private final Paint mMarkPaint = new Paint();

    /**
     * Kept at 1 or more by setMaxDuration, since toX divides by it.
     */
    private int mMaxDuration = 1;
    private int mMinDuration = 0;
    private int mProgress = 0;
    /**
     * 每一段结束时的总时长
     */
    private final List<Integer> mClipEnds = new ArrayList<>();
    /**
     * True only between selectLast and the next setProgress, deleteLast or release.
     */
    private boolean mLastSelected = false;

    public RecordProgressView(Context context) {
        this(context, null);
    }

    public RecordProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBgPaint.setColor(Color.parseColor("#66000000"));
        mClipPaint.setColor(Color.parseColor("#FFCC41"));
        mSelectPaint.setColor(Color.parseColor("#FF584C"));
        mMarkPaint.setColor(Color.WHITE);
    }

    public void setMaxDuration(int maxDuration) {
        mMaxDuration = Math.max(maxDuration, 1);
        invalidate();
    }

    public void setMinDuration(int minDuration) {
        mMinDuration = minDuration;
        invalidate();
    }

    /**
     * @param progress 已录制的总时长（毫秒）
     */
    public void setProgress(int progress) {
        // Clamped into 0..mMaxDuration, so with max 15000 a value of 16200 is drawn as 15000; new
        // progress also drops a pending selection.
        mProgress = Math.min(Math.max(progress, 0), mMaxDuration);
        mLastSelected = false;
        invalidate();
    }

    /**
     * 当前一段录制结束
     */
    public void clipComplete() {
        int lastEnd = mClipEnds.isEmpty() ? 0 : mClipEnds.get(mClipEnds.size() - 1);
        // A clip is recorded only when time has advanced past the last end, so calling this twice
        // with no new progress adds no empty clip.
        if (mProgress > lastEnd) {
            mClipEnds.add(mProgress);
        }
        invalidate();
    }

    /**
     * 选中最后一段（标红，等待删除）
     */
    public void selectLast() {
        if (!mClipEnds.isEmpty()) {
            mLastSelected = true;
            invalidate();
        }
    }

    /**
     * 删除最后一段
     */
    public void deleteLast() {
        if (!mClipEnds.isEmpty()) {
            mClipEnds.remove(mClipEnds.size() - 1);
        }
        // Progress falls back to the end of the last remaining clip, or to 0 when none remain, so
        // no open part is drawn after deletion.
        mProgress = mClipEnds.isEmpty() ? 0 : mClipEnds.get(mClipEnds.size() - 1);
        mLastSelected = false;
        invalidate();
    }

    /**
     * 清空所有分段
     */
    public void release() {
        mClipEnds.clear();
        mProgress = 0;
        mLastSelected = false;
        invalidate();
    }

    private float toX(int duration) {
        // Maps milliseconds to pixels linearly: width 600 and max 15000 put 5000 ms at x = 200.
        return getWidth() * (float) duration / mMaxDuration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        canvas.drawRect(0, 0, getWidth(), height, mBgPaint);

        // Two density-independent pixels, never under 2 px: density 3 gives 6 px and density 0.75
        // gives 2 px.
        float gap = Math.max(2f, getResources().getDisplayMetrics().density * 2);
        int start = 0;
        for (int i = 0; i < mClipEnds.size(); i++) {
            // Each clip spans from the previous end to its own end; the Math.max below gives a
            // clip narrower than the gap zero width instead of an inverted rectangle.
            int end = mClipEnds.get(i);
            boolean last = i == mClipEnds.size() - 1;
            Paint paint = last && mLastSelected ? mSelectPaint : mClipPaint;
            // 每段末尾留一道缝，作为分段标记
            canvas.drawRect(toX(start), 0, Math.max(toX(start), toX(end) - gap), height, paint);
            start = end;
        }
        // 正在录制、尚未结束的一段
        if (mProgress > start) {
            // No gap is cut here because this part has no end yet; start now holds the last clip
            // end, or 0.
            canvas.drawRect(toX(start), 0, toX(mProgress), height, mClipPaint);
        }
        // The marker is skipped when no minimum is set or when it lies at or past the end of the
        // bar.
        if (mMinDuration > 0 && mMinDuration < mMaxDuration) {
            float x = toX(mMinDuration);
            canvas.drawRect(x, 0, x + gap, height, mMarkPaint);
        }
    }
}
