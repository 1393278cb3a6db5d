/*
 * Wraps a LoadingDialog. createLoadingDialog builds it from the settings stored earlier, and each
 * setter stores its value and also applies it to a dialog that already exists. show and dismiss do
 * nothing until a dialog exists, and show also does nothing while the Activity is finishing.
 */
package com.prinevan.pdd_android.expand;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.prinevan.pdd_android.dialog.LoadingDialog;

/**
 * 视频上传 / 加载中弹窗。
 * setCancelable、setCanceledOnTouchOutside 可以在 createLoadingDialog 之前调用，创建弹窗时再生效。
 */
public class VideoUploadDialog {

    private LoadingDialog mDialog;
    private Context mContext;
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = false;

    public VideoUploadDialog() {
    }

    /**
     * 每次返回一个新的实例
     */
    public static VideoUploadDialog getInstance() {
        return new VideoUploadDialog();
    }

    /**
     * 创建弹窗（不显示），msg 为空时显示“加载中”
     */
    public Dialog createLoadingDialog(Context context, String msg) {
        // Kept so that show can check whether the Activity is finishing.
        mContext = context;
        // Each call builds a new dialog, and this object then drops its reference to any earlier
        // one.
        mDialog = new LoadingDialog(context);
        mDialog.setText(msg);
        mDialog.setCancelable(mCancelable);
        mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        return mDialog;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public void setMsg(String msg) {
        if (mDialog != null) {
            mDialog.setText(msg);
        }
    }

    public void show() {
        // Returning when the dialog is already showing makes a second show call do nothing.
        if (mDialog == null || mDialog.isShowing()) {
            return;
        }
        // 页面已关闭时不再显示
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
