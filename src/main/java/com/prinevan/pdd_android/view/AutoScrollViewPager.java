/*
 * ViewPager subclass that adds no behaviour beyond the two standard constructors; the AttributeSet
 * one lets layouts inflate it.
 */
package com.prinevan.pdd_android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 轮播图 ViewPager：翻页由页面里的定时器调用 setCurrentItem 完成
 */
public class AutoScrollViewPager extends ViewPager {

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
