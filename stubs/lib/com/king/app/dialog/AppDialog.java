// Stand-in for AppDialog (com.king.app.dialog.AppDialog): shows the caller's content view in a
// platform Dialog (no title, transparent background, widthRatio of the screen width) and
// dismisses the one shown last.
package com.king.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class AppDialog {
    public static final AppDialog INSTANCE = new AppDialog();

    private Dialog dialog;

    private AppDialog() {
    }

    public void showDialog(Context context, View contentView) {
        showDialog(context, contentView, 0.85f);
    }

    public void showDialog(Context context, View contentView, float widthRatio) {
        dismissDialog();
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(contentView);
        Window window = d.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.show();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
        window.setAttributes(lp);
        dialog = d;
    }

    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
