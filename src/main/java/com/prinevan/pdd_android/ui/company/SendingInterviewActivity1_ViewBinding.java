/*
 * Connects the views of a SendingInterviewActivity1 to its annotated fields and later releases
 * them. The constructor finds each id inside the source view and casts it to the field's type.
 * unbind sets every field back to null and drops the target, so it can run only once per binding.
 */
package com.prinevan.pdd_android.ui.company;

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

public class SendingInterviewActivity1_ViewBinding<T extends SendingInterviewActivity1> implements Unbinder {
    /**
     * The activity being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public SendingInterviewActivity1_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is not found under source or the view has
        // a different type; the quoted field name is used in that error.
        target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
        target.txv_time = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txv_time'", TextView.class);
        target.ll_contacts = Utils.findRequiredViewAsType(source, R.id.ll_contacts, "field 'll_contacts'", LinearLayout.class);
        target.txv_contacts = Utils.findRequiredViewAsType(source, R.id.txv_contacts, "field 'txv_contacts'", TextView.class);
        target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
        target.txv_phone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txv_phone'", TextView.class);
        target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        target.edt_input = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edt_input'", EditText.class);
        target.txv_number = Utils.findRequiredViewAsType(source, R.id.txv_number, "field 'txv_number'", TextView.class);
        target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_time = null;
        target.txv_time = null;
        target.ll_contacts = null;
        target.txv_contacts = null;
        target.ll_phone = null;
        target.txv_phone = null;
        target.btn_confirm = null;
        target.edt_input = null;
        target.txv_number = null;
        target.txvAddress = null;
        target.llAddress = null;

        // Cleared after the fields so that the null check above rejects any later call.
        this.target = null;
    }
}
