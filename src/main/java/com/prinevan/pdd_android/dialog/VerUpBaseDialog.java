/*
 * Dialog that stores a layout resource id. Only the four-argument constructor inflates that layout
 * and sets the cancel rules.
 */
package com.prinevan.pdd_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

public class VerUpBaseDialog extends Dialog {
    private int res;

    /**
     * A touch outside never cancels this dialog. isCancel decides whether the back key can cancel
     * it.
     */
    public VerUpBaseDialog(@NonNull Context context, int themeResId, int res, boolean isCancel) {
        super(context, themeResId);
        setContentView(res);
        this.res = res;
        setCanceledOnTouchOutside(false);
        setCancelable(isCancel);
    }


    /**
     * This constructor and the next only store res. They set no content view and leave the default
     * cancel behavior.
     */
    public VerUpBaseDialog(@NonNull Context context, int res) {
        super(context);
        this.res = res;
    }
    public VerUpBaseDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, int res) {
        super(context, cancelable, cancelListener);
        this.res = res;
    }
}
