/*
 * Connects OfferAcceptActivity's eight view fields to views found by ID in a source view, and
 * releases them again. The constructor resolves each ID with ButterKnife's findRequiredViewAsType,
 * which throws if the view is missing or is not of the stated class. unbind nulls the same fields
 * and then target, so a second call throws.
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

public class OfferAcceptActivity_ViewBinding<T extends OfferAcceptActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to reject a repeat call.
     */
    protected T target;

    @UiThread
    public OfferAcceptActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name appears only in the error message when the lookup fails.
        target.imv_head = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imv_head'", CircleImageView.class);
        target.txv_name = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txv_name'", TextView.class);
        target.txv_info = Utils.findRequiredViewAsType(source, R.id.txv_info, "field 'txv_info'", TextView.class);
        target.txv_offerPosition = Utils.findRequiredViewAsType(source, R.id.txv_offerPosition, "field 'txv_offerPosition'", TextView.class);
        target.txv_offerSalary = Utils.findRequiredViewAsType(source, R.id.txv_offerSalary, "field 'txv_offerSalary'", TextView.class);
        target.txv_probation = Utils.findRequiredViewAsType(source, R.id.txv_probation, "field 'txv_probation'", TextView.class);
        target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
        target.txv_time = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txv_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the activity's references to the released views while the
        // activity object itself lives on.
        target.imv_head = null;
        target.txv_name = null;
        target.txv_info = null;
        target.txv_offerPosition = null;
        target.txv_offerSalary = null;
        target.txv_probation = null;
        target.ll_info = null;
        target.txv_time = null;

        this.target = null;
    }
}
