/*
 * Fills the offer-accepted screen's view fields from its layout and clears them again. The
 * constructor resolves each of the nine ids in source and assigns the typed view straight into the
 * target's package-visible fields. unbind reverses every assignment and forgets the target, and a
 * second call is rejected.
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

public class UserOfferAcceptActivity_ViewBinding<T extends UserOfferAcceptActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null.
     */
    protected T target;

    @UiThread
    public UserOfferAcceptActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id, or a view of another class, makes this throw during construction. The
        // quoted text names the field in that error.
        target.imv_logo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imv_logo'", ImageView.class);
        target.txv_companyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txv_companyName'", TextView.class);
        target.txv_position = Utils.findRequiredViewAsType(source, R.id.txv_position, "field 'txv_position'", TextView.class);
        target.txv_salary = Utils.findRequiredViewAsType(source, R.id.txv_salary, "field 'txv_salary'", TextView.class);
        target.txv_offerPosition = Utils.findRequiredViewAsType(source, R.id.txv_offerPosition, "field 'txv_offerPosition'", TextView.class);
        target.txv_offerSalary = Utils.findRequiredViewAsType(source, R.id.txv_offerSalary, "field 'txv_offerSalary'", TextView.class);
        target.txv_probation = Utils.findRequiredViewAsType(source, R.id.txv_probation, "field 'txv_probation'", TextView.class);
        target.txv_time = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txv_time'", TextView.class);
        target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against double unbinding: once target is cleared, any later call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imv_logo = null;
        target.txv_companyName = null;
        target.txv_position = null;
        target.txv_salary = null;
        target.txv_offerPosition = null;
        target.txv_offerSalary = null;
        target.txv_probation = null;
        target.txv_time = null;
        target.ll_info = null;

        // After this, the binder holds no reference to the activity.
        this.target = null;
    }
}
