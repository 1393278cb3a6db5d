/*
 * Binds the three views of SchoolMHSSActivity: the constructor looks up each id in the source view
 * and stores the view, cast to its type, in the activity's field, and unbind clears those fields
 * and drops the target.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class SchoolMHSSActivity_ViewBinding<T extends SchoolMHSSActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SchoolMHSSActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.recycleMhss = Utils.findRequiredViewAsType(source, R.id.recycle_mhss, "field 'recycleMhss'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edtSearch = null;
        target.btnCancel = null;
        target.recycleMhss = null;

        this.target = null;
    }
}
