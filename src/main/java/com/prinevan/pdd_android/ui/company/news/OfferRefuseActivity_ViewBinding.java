/*
 * Connects OfferRefuseActivity's ten view fields to views found by ID in a source view and
 * releases them in unbind. Each lookup goes through ButterKnife's findRequiredViewAsType, which
 * throws if the ID is absent or the view is not the stated class, so the layout must contain all
 * ten. unbind nulls each field and then target, and a second call throws IllegalStateException.
 */
package com.prinevan.pdd_android.ui.company.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OfferRefuseActivity_ViewBinding<T extends OfferRefuseActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the binding as released.
     */
    protected T target;

    @UiThread
    public OfferRefuseActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.imv_head = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imv_head'", CircleImageView.class);
        target.txv_name = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txv_name'", TextView.class);
        target.txv_info = Utils.findRequiredViewAsType(source, R.id.txv_info, "field 'txv_info'", TextView.class);
        target.txv_offerPosition = Utils.findRequiredViewAsType(source, R.id.txv_offerPosition, "field 'txv_offerPosition'", TextView.class);
        target.txv_offerSalary = Utils.findRequiredViewAsType(source, R.id.txv_offerSalary, "field 'txv_offerSalary'", TextView.class);
        target.txv_probation = Utils.findRequiredViewAsType(source, R.id.txv_probation, "field 'txv_probation'", TextView.class);
        // ll_info is bound before txv_refuseTime, unlike the declaration order; this has no effect
        // because each lookup reads only its own ID.
        target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
        target.txv_refuseTime = Utils.findRequiredViewAsType(source, R.id.txv_refuseTime, "field 'txv_refuseTime'", TextView.class);
        target.txv_refuse = Utils.findRequiredViewAsType(source, R.id.txv_refuse, "field 'txv_refuse'", TextView.class);
        target.txv_time = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txv_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is cleared here, so a view added to one list has to
        // be added to the other.
        target.imv_head = null;
        target.txv_name = null;
        target.txv_info = null;
        target.txv_offerPosition = null;
        target.txv_offerSalary = null;
        target.txv_probation = null;
        target.ll_info = null;
        target.txv_refuseTime = null;
        target.txv_refuse = null;
        target.txv_time = null;

        this.target = null;
    }
}
