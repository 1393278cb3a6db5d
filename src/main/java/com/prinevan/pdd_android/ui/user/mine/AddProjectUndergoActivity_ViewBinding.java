/*
 * Connects the activity's annotated view fields to views in the inflated layout and later clears
 * them. The constructor looks up each id in source, checks its type and assigns it to target.
 * unbind nulls the same fields and drops target, so it can succeed only once.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class AddProjectUndergoActivity_ViewBinding<T extends AddProjectUndergoActivity>
        implements Unbinder {
    /**
     * Held between binding and unbind; a null value afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public AddProjectUndergoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Butterknife's findRequiredViewAsType throws when an id is missing from source or has the
        // wrong type, naming the field in the message. A layout change that drops or changes one
        // of these views therefore fails at bind time.
        target.ll_projectName = Utils.findRequiredViewAsType(source, R.id.ll_projectName, "field 'll_projectName'", LinearLayout.class);
        target.txv_projectName = Utils.findRequiredViewAsType(source, R.id.txv_projectName, "field 'txv_projectName'", TextView.class);
        target.ll_projectDuty = Utils.findRequiredViewAsType(source, R.id.ll_projectDuty, "field 'll_projectDuty'", LinearLayout.class);
        target.txv_projectDuty = Utils.findRequiredViewAsType(source, R.id.txv_projectDuty, "field 'txv_projectDuty'", TextView.class);
        target.ll_projectTime = Utils.findRequiredViewAsType(source, R.id.ll_projectTime, "field 'll_projectTime'", LinearLayout.class);
        target.txv_startTime = Utils.findRequiredViewAsType(source, R.id.txv_startTime, "field 'txv_startTime'", TextView.class);
        target.txv_endTime = Utils.findRequiredViewAsType(source, R.id.txv_endTime, "field 'txv_endTime'", TextView.class);
        target.ll_projectLink = Utils.findRequiredViewAsType(source, R.id.ll_projectLink, "field 'll_projectLink'", LinearLayout.class);
        target.txv_projectLink = Utils.findRequiredViewAsType(source, R.id.txv_projectLink, "field 'txv_projectLink'", TextView.class);
        target.ll_projectSketch = Utils.findRequiredViewAsType(source, R.id.ll_projectSketch, "field 'll_projectSketch'", LinearLayout.class);
        target.txv_projectSketch = Utils.findRequiredViewAsType(source, R.id.txv_projectSketch, "field 'txv_projectSketch'", TextView.class);
        target.btn_keep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'btn_keep'", Button.class);
        target.imv_delete = Utils.findRequiredViewAsType(source, R.id.imv_delete, "field 'imv_delete'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_projectName = null;
        target.txv_projectName = null;
        target.ll_projectDuty = null;
        target.txv_projectDuty = null;
        target.ll_projectTime = null;
        target.txv_startTime = null;
        target.txv_endTime = null;
        target.ll_projectLink = null;
        target.txv_projectLink = null;
        target.ll_projectSketch = null;
        target.txv_projectSketch = null;
        target.btn_keep = null;
        target.imv_delete = null;

        // Dropping the reference releases the activity and makes any later unbind call hit the
        // check above.
        this.target = null;
    }
}
