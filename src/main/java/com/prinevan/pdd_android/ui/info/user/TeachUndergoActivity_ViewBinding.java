/*
 * Binds the twelve view fields of TeachUndergoActivity from its inflated layout, then clears them
 * again on unbind. The constructor fills every field at once and fails if a view is missing or of
 * the wrong type. unbind() nulls the same fields and drops the target, so it can run only once per
 * binding.
 */
package com.prinevan.pdd_android.ui.info.user;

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
 * Holds the activity whose fields it fills; the generic bound lets subclasses of
 * TeachUndergoActivity reuse the same binding.
 */
public class TeachUndergoActivity_ViewBinding<T extends TeachUndergoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeachUndergoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names the field in its message, so a missing or mistyped id in the layout fails
    // here, naming the field.
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", Button.class);
    target.btn_skip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btn_skip'", Button.class);
    target.ll_schoolName = Utils.findRequiredViewAsType(source, R.id.ll_schoolName, "field 'll_schoolName'", LinearLayout.class);
    target.ll_major = Utils.findRequiredViewAsType(source, R.id.ll_major, "field 'll_major'", LinearLayout.class);
    target.txv_major = Utils.findRequiredViewAsType(source, R.id.txv_major, "field 'txv_major'", TextView.class);
    target.txv_schoolName = Utils.findRequiredViewAsType(source, R.id.txv_schoolName, "field 'txv_schoolName'", TextView.class);
    target.txv_startTime = Utils.findRequiredViewAsType(source, R.id.txv_startTime, "field 'txv_startTime'", TextView.class);
    target.txv_endTime = Utils.findRequiredViewAsType(source, R.id.txv_endTime, "field 'txv_endTime'", TextView.class);
    target.ll_education = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'll_education'", LinearLayout.class);
    target.txv_education = Utils.findRequiredViewAsType(source, R.id.txv_education, "field 'txv_education'", TextView.class);
    target.edt_input = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edt_input'", EditText.class);
    target.txv_number = Utils.findRequiredViewAsType(source, R.id.txv_number, "field 'txv_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_finish = null;
    target.btn_skip = null;
    target.ll_schoolName = null;
    target.ll_major = null;
    target.txv_major = null;
    target.txv_schoolName = null;
    target.txv_startTime = null;
    target.txv_endTime = null;
    target.ll_education = null;
    target.txv_education = null;
    target.edt_input = null;
    target.txv_number = null;

    // Clearing the reference marks this binding as spent and stops it from keeping the activity
    // alive.
    this.target = null;
  }
}
