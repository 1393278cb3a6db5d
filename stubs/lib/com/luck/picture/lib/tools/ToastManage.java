// Stand-in for PictureSelector 2.x (com.luck.picture.lib.tools.ToastManage): a short toast.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.widget.Toast;

public final class ToastManage {

    public static void s(Context mContext, String s) {
        if (mContext == null) {
            return;
        }
        Toast.makeText(mContext.getApplicationContext(), s, Toast.LENGTH_SHORT).show();
    }
}
