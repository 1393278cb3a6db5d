/*
 * Keeps the activity's content view sized to the part of the window left visible, so the soft
 * keyboard does not cover it. assistActivity registers a global-layout listener on the first child
 * of the android.R.id.content frame. On each layout pass the listener measures the visible display
 * height and compares it with the last recorded value. When the height changes, it rewrites the
 * child's layout-params height and requests a new layout. Call it after the content view is set,
 * because it reads child 0 of that frame.
 */
package com.prinevan.pdd_android.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    /**
     * The caller keeps no reference to the instance; the listener registered on the view tree
     * keeps it reachable.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity   //获取activity最根的那一层视图
                .findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);  //获取内容视图content下第一个控件
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(        //观察者监听软键盘弹起后布局的变化  监听mChildOfContent
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent
                .getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout pass always sets a height.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();  //rootView 是全屏高度
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;  //计算布局变化前后的差值
            // With a root height of 2000 and a visible height of 1200, the difference is 800,
            // which is more than 500, so the height becomes 1200. With a visible height of 1900,
            // the difference is 100, so the height returns to 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard
                        - heightDifference;   //软键盘顶起布局 高度值减小
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard;    //高度填充全屏
            }
            mChildOfContent.requestLayout();  //请求重新布局
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);   //计算视图可视高度
        // This is the height of the visible window frame, which shrinks while the keyboard covers
        // part of the screen.
        return (r.bottom - r.top);
    }
}
