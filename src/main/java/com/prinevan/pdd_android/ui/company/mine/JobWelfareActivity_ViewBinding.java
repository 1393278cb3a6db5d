/*
 * Connects a JobWelfareActivity to its layout. The constructor looks up the grid, text input,
 * counter and button by id inside source and stores them in the activity's fields, failing if one
 * is missing or is of another class. unbind nulls those fields and the activity reference.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.GridViewForScrollView;

public class JobWelfareActivity_ViewBinding<T extends JobWelfareActivity> implements Unbinder {
    protected T target;

    @UiThread
    public JobWelfareActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.gv_ = Utils.findRequiredViewAsType(source, R.id.gv_, "field 'gv_'", GridViewForScrollView.class);
        target.edt_input = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edt_input'", EditText.class);
        target.txv_number = Utils.findRequiredViewAsType(source, R.id.txv_number, "field 'txv_number'", TextView.class);
        target.btn_ = Utils.findRequiredViewAsType(source, R.id.btn_, "field 'btn_'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gv_ = null;
        target.edt_input = null;
        target.txv_number = null;
        target.btn_ = null;

        this.target = null;
    }
}
