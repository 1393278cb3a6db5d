/*
 * Connects the ModifyPhoneActivity fields to the views of its layout and later releases them. The
 * constructor looks up each id in the source view, checks its type and writes it into the
 * activity's package-visible fields, and unbind nulls those same fields and the stored target.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class ModifyPhoneActivity_ViewBinding<T extends ModifyPhoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A view that is missing from the layout or has another type makes the lookup throw, instead
    // of leaving the field null.
    target.txv_phone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txv_phone'", TextView.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    target.btn_code = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btn_code'", Button.class);
    target.btn_modifyPhone = Utils.findRequiredViewAsType(source, R.id.btn_modifyPhone, "field 'btn_modifyPhone'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txv_phone = null;
    target.edt_phone = null;
    target.edt_code = null;
    target.btn_code = null;
    target.btn_modifyPhone = null;

    this.target = null;
  }
}
