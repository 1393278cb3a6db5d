/*
 * Attaches the add-part-job screen's views to the target activity's fields, and later detaches
 * them. The constructor looks up each id under the given source view and casts it to the declared
 * widget type. Utils.findRequiredViewAsType throws when an id is absent or the view has another
 * type, so the layout must hold every one of them. unbind nulls each field the constructor set and
 * drops the target; it runs after the constructor and may succeed only once per binding.
 */
package com.prinevan.pdd_android.ui.company.mine;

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
 * T lets one binding serve AddPartJobActivity or any subclass of it, writing straight into the
 * fields the activity exposes.
 */
public class AddPartJobActivity_ViewBinding<T extends AddPartJobActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null here as the sign that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Reads the view hierarchy, so it must run on the UI thread; source is the view whose subtree
   * holds all the ids below.
   */
  @UiThread
  public AddPartJobActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field in the exception message if lookup fails, so a layout
    // without ll_functionType fails here, before any later field is set.
    target.ll_functionType = Utils.findRequiredViewAsType(source, R.id.ll_functionType, "field 'll_functionType'", LinearLayout.class);
    target.txv_functionType = Utils.findRequiredViewAsType(source, R.id.txv_functionType, "field 'txv_functionType'", TextView.class);
    target.ll_positionName = Utils.findRequiredViewAsType(source, R.id.ll_positionName, "field 'll_positionName'", LinearLayout.class);
    target.txv_positionName = Utils.findRequiredViewAsType(source, R.id.txv_positionName, "field 'txv_positionName'", TextView.class);
    target.ll_number = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'll_number'", LinearLayout.class);
    target.edt_number = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edt_number'", EditText.class);
    target.ll_jobAddress = Utils.findRequiredViewAsType(source, R.id.ll_jobAddress, "field 'll_jobAddress'", LinearLayout.class);
    target.txv_jobAddress = Utils.findRequiredViewAsType(source, R.id.txv_jobAddress, "field 'txv_jobAddress'", TextView.class);
    target.ll_salary = Utils.findRequiredViewAsType(source, R.id.ll_salary, "field 'll_salary'", LinearLayout.class);
    target.txv_salary = Utils.findRequiredViewAsType(source, R.id.txv_salary, "field 'txv_salary'", TextView.class);
    target.ll_settleStyle = Utils.findRequiredViewAsType(source, R.id.ll_settleStyle, "field 'll_settleStyle'", LinearLayout.class);
    target.txv_settleStyle = Utils.findRequiredViewAsType(source, R.id.txv_settleStyle, "field 'txv_settleStyle'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.ll_describe = Utils.findRequiredViewAsType(source, R.id.ll_describe, "field 'll_describe'", LinearLayout.class);
    target.txv_describe = Utils.findRequiredViewAsType(source, R.id.txv_describe, "field 'txv_describe'", TextView.class);
    target.edt_min = Utils.findRequiredViewAsType(source, R.id.edt_min, "field 'edt_min'", EditText.class);
    target.edt_max = Utils.findRequiredViewAsType(source, R.id.edt_max, "field 'edt_max'", EditText.class);
    target.btn_keep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'btn_keep'", Button.class);
    target.ll_timeType = Utils.findRequiredViewAsType(source, R.id.ll_timeType, "field 'll_timeType'", LinearLayout.class);
    target.txv_timeType = Utils.findRequiredViewAsType(source, R.id.txv_timeType, "field 'txv_timeType'", TextView.class);
    target.ll_timeHelp = Utils.findRequiredViewAsType(source, R.id.ll_timeHelp, "field 'll_timeHelp'", LinearLayout.class);
    target.btn_select = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btn_select'", Button.class);
    target.txv_startTime = Utils.findRequiredViewAsType(source, R.id.txv_startTime, "field 'txv_startTime'", TextView.class);
    target.txv_endTime = Utils.findRequiredViewAsType(source, R.id.txv_endTime, "field 'txv_endTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw, because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding these views after unbinding; code that
    // touches them afterwards sees null.
    target.ll_functionType = null;
    target.txv_functionType = null;
    target.ll_positionName = null;
    target.txv_positionName = null;
    target.ll_number = null;
    target.edt_number = null;
    target.ll_jobAddress = null;
    target.txv_jobAddress = null;
    target.ll_salary = null;
    target.txv_salary = null;
    target.ll_settleStyle = null;
    target.txv_settleStyle = null;
    target.ll_time = null;
    target.ll_describe = null;
    target.txv_describe = null;
    target.edt_min = null;
    target.edt_max = null;
    target.btn_keep = null;
    target.ll_timeType = null;
    target.txv_timeType = null;
    target.ll_timeHelp = null;
    target.btn_select = null;
    target.txv_startTime = null;
    target.txv_endTime = null;

    // Cleared last, so the null check above still catches repeated calls.
    this.target = null;
  }
}
