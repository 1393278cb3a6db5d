/*
 * Butter Knife binding for WorkUndergoActivity: the constructor looks up each view by id in the
 * inflated source view and assigns it to the matching activity field, failing with the quoted
 * field name if a required view is missing or of the wrong type. unbind nulls the same ten fields
 * and drops the target, so a second call throws.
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

public class WorkUndergoActivity_ViewBinding<T extends WorkUndergoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WorkUndergoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup must succeed before the activity's listeners in initView can use these fields.
    target.btn_preserve = Utils.findRequiredViewAsType(source, R.id.btn_preserve, "field 'btn_preserve'", Button.class);
    target.btn_skip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btn_skip'", Button.class);
    target.ll_companyName = Utils.findRequiredViewAsType(source, R.id.ll_companyName, "field 'll_companyName'", LinearLayout.class);
    target.txv_companyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txv_companyName'", TextView.class);
    target.ll_position = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'll_position'", LinearLayout.class);
    target.txv_position = Utils.findRequiredViewAsType(source, R.id.txv_position, "field 'txv_position'", TextView.class);
    target.edt_jobContent = Utils.findRequiredViewAsType(source, R.id.edt_jobContent, "field 'edt_jobContent'", EditText.class);
    target.txv_number = Utils.findRequiredViewAsType(source, R.id.txv_number, "field 'txv_number'", TextView.class);
    target.txv_startTime = Utils.findRequiredViewAsType(source, R.id.txv_startTime, "field 'txv_startTime'", TextView.class);
    target.txv_endTime = Utils.findRequiredViewAsType(source, R.id.txv_endTime, "field 'txv_endTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_preserve = null;
    target.btn_skip = null;
    target.ll_companyName = null;
    target.txv_companyName = null;
    target.ll_position = null;
    target.txv_position = null;
    target.edt_jobContent = null;
    target.txv_number = null;
    target.txv_startTime = null;
    target.txv_endTime = null;

    // Clearing target last makes the guard above fire on any later call.
    this.target = null;
  }
}
