/*
 * A click listener that forwards a click to onNoDoubleClick unless the same view was accepted less
 * than MIN_CLICK_DELAY_TIME milliseconds earlier.
 */
package com.prinevan.pdd_android.expand;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击：同一个控件在 1 秒内的第二次点击被忽略。
 * 时间取自 SystemClock.uptimeMillis()。
 */
public abstract class PerfectClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime = -1;
    private int lastId = View.NO_ID;

    @Override
    public void onClick(View v) {
        long currentTime = SystemClock.uptimeMillis();
        int id = v.getId();
        // 第一次点击，或点击的是另一个控件，直接放行
        if (lastClickTime < 0 || id != lastId
                || currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            // Only accepted clicks reset the timer: clicks on one view at 5000, 5800 and 6000 ms
            // pass, are skipped, then pass, since 800 < 1000.
            lastId = id;
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
