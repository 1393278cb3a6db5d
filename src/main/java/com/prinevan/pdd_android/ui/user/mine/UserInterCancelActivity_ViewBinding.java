/*
 * Connects the activity's view fields to the views in its layout, and later clears them. The
 * constructor looks up each id in source and writes the result directly into the target's fields,
 * so those fields must stay non-private and in this package. unbind nulls every field and the
 * stored target, and can succeed only once per binding object.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class UserInterCancelActivity_ViewBinding<T extends UserInterCancelActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. It becomes null after unbind, and that null is what
     * the repeat-call check tests.
     */
    protected T target;

    @UiThread
    public UserInterCancelActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with the id or the view is not of the given
        // class. The quoted field name only labels that error.
        target.imv_logo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imv_logo'", ImageView.class);
        target.txv_companyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txv_companyName'", TextView.class);
        target.txv_name = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txv_name'", TextView.class);
        target.txv_position = Utils.findRequiredViewAsType(source, R.id.txv_position, "field 'txv_position'", TextView.class);
        target.txv_salary = Utils.findRequiredViewAsType(source, R.id.txv_salary, "field 'txv_salary'", TextView.class);
        target.txv_time = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txv_time'", TextView.class);
        target.txv_address = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txv_address'", TextView.class);
        target.txv_status = Utils.findRequiredViewAsType(source, R.id.txv_status, "field 'txv_status'", TextView.class);
        target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
        target.txv_phone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txv_phone'", TextView.class);
        target.txvContact = Utils.findRequiredViewAsType(source, R.id.txv_contact, "field 'txvContact'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imv_logo = null;
        target.txv_companyName = null;
        target.txv_name = null;
        target.txv_position = null;
        target.txv_salary = null;
        target.txv_time = null;
        target.txv_address = null;
        target.txv_status = null;
        target.ll_info = null;
        target.txv_phone = null;
        target.txvContact = null;

        // Dropping this reference means the binder no longer keeps the activity reachable.
        this.target = null;
    }
}
