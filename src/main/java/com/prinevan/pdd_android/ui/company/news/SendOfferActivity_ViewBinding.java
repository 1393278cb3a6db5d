/*
 * Binds SendOfferActivity's twelve annotated view fields to views in a layout and later clears
 * them. The constructor looks each view up by id and stores it on the target. unbind sets the same
 * fields to null and drops the target, so a second call throws.
 */
package com.prinevan.pdd_android.ui.company.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class SendOfferActivity_ViewBinding<T extends SendOfferActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. It is null after unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    @UiThread
    public SendOfferActivity_ViewBinding(T target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType fails with the quoted field description if the id
        // is absent from source, so a layout missing any of these ids stops binding here.
        target.txv_name = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txv_name'", TextView.class);
        target.txv_position = Utils.findRequiredViewAsType(source, R.id.txv_position, "field 'txv_position'", TextView.class);
        target.ll_salary = Utils.findRequiredViewAsType(source, R.id.ll_salary, "field 'll_salary'", LinearLayout.class);
        target.txv_salary = Utils.findRequiredViewAsType(source, R.id.txv_salary, "field 'txv_salary'", TextView.class);
        target.ll_arrivalTime = Utils.findRequiredViewAsType(source, R.id.ll_arrivalTime, "field 'll_arrivalTime'", LinearLayout.class);
        target.txv_arrivalTime = Utils.findRequiredViewAsType(source, R.id.txv_arrivalTime, "field 'txv_arrivalTime'", TextView.class);
        target.ll_probation = Utils.findRequiredViewAsType(source, R.id.ll_probation, "field 'll_probation'", LinearLayout.class);
        target.txv_probation = Utils.findRequiredViewAsType(source, R.id.txv_probation, "field 'txv_probation'", TextView.class);
        target.ll_jobAddress = Utils.findRequiredViewAsType(source, R.id.ll_jobAddress, "field 'll_jobAddress'", LinearLayout.class);
        target.txv_jobAddress = Utils.findRequiredViewAsType(source, R.id.txv_jobAddress, "field 'txv_jobAddress'", TextView.class);
        target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
        target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so the null check and the clearing use the same reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txv_name = null;
        target.txv_position = null;
        target.ll_salary = null;
        target.txv_salary = null;
        target.ll_arrivalTime = null;
        target.txv_arrivalTime = null;
        target.ll_probation = null;
        target.txv_probation = null;
        target.ll_jobAddress = null;
        target.txv_jobAddress = null;
        target.edt_content = null;
        target.btn_send = null;

        this.target = null;
    }
}
