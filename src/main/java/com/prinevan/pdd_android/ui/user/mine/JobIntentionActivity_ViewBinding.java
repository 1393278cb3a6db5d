/*
 * Butter Knife view binding for JobIntentionActivity. The constructor finds the four views by id
 * under the given root and stores them in the activity's fields. unbind sets those fields to null
 * and drops the target.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class JobIntentionActivity_ViewBinding<T extends JobIntentionActivity> implements Unbinder {
    protected T target;

    @UiThread
    public JobIntentionActivity_ViewBinding(T t, View view) {
        this.target = t;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        t.btn_add = Utils.findRequiredViewAsType(view, R.id.btn_add, "field 'btn_add'", Button.class);
        t.ll_status = Utils.findRequiredViewAsType(view, R.id.ll_status, "field 'll_status'", LinearLayout.class);
        t.txv_status = Utils.findRequiredViewAsType(view, R.id.txv_status, "field 'txv_status'", TextView.class);
        t.rcyJobs = Utils.findRequiredViewAsType(view, R.id.rcyJobs, "field 'rcyJobs'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        T t = this.target;
        // Calling unbind a second time throws, because the target was already cleared.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.btn_add = null;
        t.ll_status = null;
        t.txv_status = null;
        t.rcyJobs = null;
        this.target = null;
    }
}
