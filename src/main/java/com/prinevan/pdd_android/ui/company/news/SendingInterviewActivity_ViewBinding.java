/*
 * Binds eleven views of a SendingInterviewActivity layout to the activity's fields and releases
 * them again. The constructor looks up each view by id under the given root and assigns it. unbind
 * clears every one of those fields and then drops the target, so unbind can succeed only once per
 * binding.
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

/**
 * The type parameter lets subclasses of SendingInterviewActivity use this binding, since only
 * fields declared for SendingInterviewActivity are touched.
 */
public class SendingInterviewActivity_ViewBinding<T extends SendingInterviewActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup uses findRequiredViewAsType, which throws if the id is absent under source or the
   * view is not of the named class; the quoted field string only labels that error. The fields
   * txvAddress and llAddress map to ids txv_address and ll_address, so their field names and ids
   * differ.
   */
  @UiThread
  public SendingInterviewActivity_ViewBinding(T target, View source) {
    this.target = target;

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
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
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

    // Clearing target last is what makes the null check above reject a repeated call.
    this.target = null;
  }
}
