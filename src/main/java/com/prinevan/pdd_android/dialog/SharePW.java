/*
 * Popup share sheet anchored at the bottom of an Activity, full width and wrapping its height.
 * getInstance builds a new popup on each call and records it in a static field. show() dims the
 * Activity window, and dismissal clears the dim and the static reference. Share taps report a type
 * code to the listener without closing the popup; within this class only the cancel view calls
 * dismiss().
 */
package com.prinevan.pdd_android.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.PerfectClickListener;

/**
 * Bottom, full-width popup share sheet; the last one built is also kept in a static field until dismissed.
 */
public class SharePW extends PopupWindow {

    private Activity mContext;
    private static SharePW instance;
    private OnShareClickListener mOnShareClickListener;

    /**
     * Builds the popup for this Activity and listener, so each player page shares its own video.
     */
    synchronized public static SharePW getInstance(Activity context, OnShareClickListener onCallBackListener) {
        // Always replaces the static reference, even while an earlier popup is still showing. The
        // earlier one keeps working, and the identity check in onDismiss stops it from clearing
        // the newer reference when it closes.
        instance = new SharePW(context, onCallBackListener);
        return instance;
    }

    private SharePW(Activity context, OnShareClickListener onCallBackListener) {
        super(context);
        mContext = context;
        mOnShareClickListener = onCallBackListener;

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setOutsideTouchable(true);
        this.setFocusable(true);

        this.setAnimationStyle(R.style.MyPopWindow_anim_style);

        View window = LayoutInflater.from(context).inflate(R.layout.popup_window_share, null, false);
        initView(window);
        this.setContentView(window);

        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Clears the dim flag that show() added; this runs however the popup was
                // dismissed.
                mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                synchronized (SharePW.class) {
                    // Locks SharePW.class, the same monitor that the static synchronized
                    // getInstance holds. Only the popup currently recorded clears the field, so an
                    // older popup dismissed later leaves a newer one in place.
                    if (instance == SharePW.this) {
                        instance = null;
                    }
                }
            }
        });
    }

    private void initView(View view) {

        view.findViewById(R.id.txv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.txv_weChat).setOnClickListener(mClickListener);
        view.findViewById(R.id.txv_space).setOnClickListener(mClickListener);
        view.findViewById(R.id.txv_qq).setOnClickListener(mClickListener);
        view.findViewById(R.id.txv_link).setOnClickListener(mClickListener);
    }

    /**
     * Initialized before the constructor body runs, so it is ready when initView registers it on
     * the four share views.
     */
    private PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Same id-to-code mapping as documented on OnShareClickListener; an id outside the
            // switch reports 0.
            int type = 0;
            switch (v.getId()) {
                case R.id.txv_weChat:
                    type = 1;
                    break;
                case R.id.txv_space:
                    type = 2;
                    break;
                case R.id.txv_qq:
                    type = 3;
                    break;
                case R.id.txv_link:
                    type = 4;
                    break;
            }
            // No dismiss() follows, so the popup stays open after a share tap until the listener
            // or the user closes it.
            mOnShareClickListener.OnShareClick(type);
        }
    };

    public void show(View parentView) {
        // Dims behind the host activity's window. The onDismiss listener clears the dim again on
        // dismiss.
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 分享
     *
     * @param type 0 其他 1 微信 2 空间 3 QQ 4 链接
     */
    public interface OnShareClickListener {
        void OnShareClick(int type);
    }
}
