/*
 * Rescales each activity's display metrics so dp-sized layouts scale with the screen's shorter
 * side as if it were 360 dp wide. setDensity stores the application's original metrics once and
 * keeps the font ratio current through a configuration callback. setDefault computes new values
 * from those stored fields and writes them into an activity's metrics, so it does nothing until
 * setDensity has run.
 */
package com.prinevan.pdd_android.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：按设计稿宽度 360dp 修改 density，使 1dp = 屏幕宽度 / 360
 * setDensity 在 Application 中调用一次，setDefault 在每个 Activity 的 setContentView 前调用
 */
public class Density {

    //设计稿宽度（dp）
    private static final float WIDTH = 360;

    /**
     * Original values from the application, used as the baseline for every later calculation.
     */
    private static float appDensity;
    private static float appScaledDensity;
    private static DisplayMetrics appDisplayMetrics;

    public static void setDensity(final Application application) {
        appDisplayMetrics = application.getResources().getDisplayMetrics();
        appDensity = appDisplayMetrics.density;
        appScaledDensity = appDisplayMetrics.scaledDensity;
        // 系统字体大小改变时重新取 scaledDensity
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                if (newConfig != null && newConfig.fontScale > 0) {
                    // Only scaledDensity is refreshed, so a changed user font size keeps its ratio
                    // to density in later setDefault calls; activities already adjusted keep their
                    // old values.
                    appScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    /**
     * 把 activity 的 density 设为 屏幕宽度/360；未调用 setDensity 或取不到宽度时不做修改
     */
    public static void setDefault(Activity activity) {
        if (appDisplayMetrics == null || appDensity == 0 || appDisplayMetrics.widthPixels <= 0) {
            return;
        }
        // The shorter side is used, so landscape scales the same as portrait; a height of zero
        // falls back to the width.
        int width = Math.min(appDisplayMetrics.widthPixels, appDisplayMetrics.heightPixels > 0 ? appDisplayMetrics.heightPixels : appDisplayMetrics.widthPixels);
        // Example: a 1080 px shorter side gives density 3.0 and 480 dpi, and a font ratio of 1.15
        // gives scaledDensity 3.45.
        float targetDensity = width / WIDTH;
        float targetScaledDensity = targetDensity * (appScaledDensity / appDensity);
        int targetDensityDpi = (int) (160 * targetDensity);

        // The activity's metrics object is changed in place, so only resources resolved afterwards
        // see the new values.
        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
}
