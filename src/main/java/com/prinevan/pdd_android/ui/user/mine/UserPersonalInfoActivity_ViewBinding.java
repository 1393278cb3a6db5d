/*
 * Links the activity's view fields to views in the inflated layout by id, and releases those links
 * on unbind. The constructor looks up each view and casts it to its field's type. unbind sets the
 * same fields to null and works only once per binding.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserPersonalInfoActivity_ViewBinding<T extends UserPersonalInfoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public UserPersonalInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with this id is missing or has another type, so
        // the layout must contain every id listed here. The quoted field name appears in that
        // error message.
        target.cimv_head = Utils.findRequiredViewAsType(source, R.id.cimv_head, "field 'cimv_head'", CircleImageView.class);
        target.txv_name = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txv_name'", TextView.class);
        target.txv_birthday = Utils.findRequiredViewAsType(source, R.id.txv_birthday, "field 'txv_birthday'", TextView.class);
        target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
        target.txv_address = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txv_address'", TextView.class);
        target.txv_jobTime = Utils.findRequiredViewAsType(source, R.id.txv_jobTime, "field 'txv_jobTime'", TextView.class);
        target.txv_education = Utils.findRequiredViewAsType(source, R.id.txv_education, "field 'txv_education'", TextView.class);
        target.txv_email = Utils.findRequiredViewAsType(source, R.id.txv_email, "field 'txv_email'", TextView.class);
        target.txv_phone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txv_phone'", TextView.class);
        target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
        target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
        target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
        target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
        target.ll_birthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'll_birthday'", LinearLayout.class);
        target.btn_man = Utils.findRequiredViewAsType(source, R.id.btn_man, "field 'btn_man'", Button.class);
        target.btn_woman = Utils.findRequiredViewAsType(source, R.id.btn_woman, "field 'btn_woman'", Button.class);
        target.ll_jobTime = Utils.findRequiredViewAsType(source, R.id.ll_jobTime, "field 'll_jobTime'", LinearLayout.class);
        target.ll_education = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'll_education'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the target reference is cleared at the end of the
        // first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling each field stops the activity from holding these views after unbinding, and
        // later access to them gives a NullPointerException.
        target.cimv_head = null;
        target.txv_name = null;
        target.txv_birthday = null;
        target.ll_address = null;
        target.txv_address = null;
        target.txv_jobTime = null;
        target.txv_education = null;
        target.txv_email = null;
        target.txv_phone = null;
        target.ll_head = null;
        target.ll_name = null;
        target.ll_email = null;
        target.ll_phone = null;
        target.ll_birthday = null;
        target.btn_man = null;
        target.btn_woman = null;
        target.ll_jobTime = null;
        target.ll_education = null;

        // Cleared last, so the check above can detect a repeated unbind.
        this.target = null;
    }
}
