/*
 * Binds the title field, content field and release button from the layout to the activity's
 * fields, and a missing id or wrong view type fails at construction. unbind sets those fields back
 * to null.
 */
package com.prinevan.pdd_android.ui.user.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class VideoReleaseActivity_ViewBinding<T extends VideoReleaseActivity> implements Unbinder {
    protected T target;

    @UiThread
    public VideoReleaseActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
        target.btnRelease = Utils.findRequiredViewAsType(source, R.id.btn_release, "field 'btnRelease'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind call hits the IllegalStateException above.
        this.target = null;

        target.edtTitle = null;
        target.edtContent = null;
        target.btnRelease = null;
    }
}
