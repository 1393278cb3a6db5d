/*
 * Connects the activity's annotated view fields to views in the inflated layout, and clears them
 * again. The constructor looks up each id in the source view, checks its type and assigns the
 * field on the target. unbind then nulls those same fields and the target reference, so it can run
 * only once per binding.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

/**
 * Generic in T so it also works for subclasses of the activity, whose inherited fields it fills.
 */
public class AddFullJobActivity_ViewBinding<T extends AddFullJobActivity> implements Unbinder {
  /**
   * Kept so unbind knows whose fields to clear; null after unbind.
   */
  protected T target;

  /**
   * Must run on the UI thread after the layout is inflated, because each lookup requires the view
   * to exist.
   */
  @UiThread
  public AddFullJobActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has a different class; the quoted text
    // names the field in that error.
    target.ll_positionCategory = Utils.findRequiredViewAsType(source, R.id.ll_positionCategory, "field 'll_positionCategory'", LinearLayout.class);
    target.txv_positionCategory = Utils.findRequiredViewAsType(source, R.id.txv_positionCategory, "field 'txv_positionCategory'", TextView.class);
    target.ll_functionType = Utils.findRequiredViewAsType(source, R.id.ll_functionType, "field 'll_functionType'", LinearLayout.class);
    target.txv_functionType = Utils.findRequiredViewAsType(source, R.id.txv_functionType, "field 'txv_functionType'", TextView.class);
    target.ll_positionName = Utils.findRequiredViewAsType(source, R.id.ll_positionName, "field 'll_positionName'", LinearLayout.class);
    target.txv_positionName = Utils.findRequiredViewAsType(source, R.id.txv_positionName, "field 'txv_positionName'", TextView.class);
    target.ll_jobAddress = Utils.findRequiredViewAsType(source, R.id.ll_jobAddress, "field 'll_jobAddress'", LinearLayout.class);
    target.txv_jobAddress = Utils.findRequiredViewAsType(source, R.id.txv_jobAddress, "field 'txv_jobAddress'", TextView.class);
    target.ll_salary = Utils.findRequiredViewAsType(source, R.id.ll_salary, "field 'll_salary'", LinearLayout.class);
    target.txv_salary = Utils.findRequiredViewAsType(source, R.id.txv_salary, "field 'txv_salary'", TextView.class);
    target.ll_experience = Utils.findRequiredViewAsType(source, R.id.ll_experience, "field 'll_experience'", LinearLayout.class);
    target.txv_experience = Utils.findRequiredViewAsType(source, R.id.txv_experience, "field 'txv_experience'", TextView.class);
    target.ll_education = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'll_education'", LinearLayout.class);
    target.txv_education = Utils.findRequiredViewAsType(source, R.id.txv_education, "field 'txv_education'", TextView.class);
    target.ll_welfare = Utils.findRequiredViewAsType(source, R.id.ll_welfare, "field 'll_welfare'", LinearLayout.class);
    target.txv_welfare = Utils.findRequiredViewAsType(source, R.id.txv_welfare, "field 'txv_welfare'", TextView.class);
    target.ll_describe = Utils.findRequiredViewAsType(source, R.id.ll_describe, "field 'll_describe'", LinearLayout.class);
    target.txv_describe = Utils.findRequiredViewAsType(source, R.id.txv_describe, "field 'txv_describe'", TextView.class);
    target.btn_keep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'btn_keep'", Button.class);
    target.btn_select = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btn_select'", Button.class);
  }

  /**
   * Subclass bindings that override this should call super so that these fields are also cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field drops the activity's references to the layout's views.
    target.ll_positionCategory = null;
    target.txv_positionCategory = null;
    target.ll_functionType = null;
    target.txv_functionType = null;
    target.ll_positionName = null;
    target.txv_positionName = null;
    target.ll_jobAddress = null;
    target.txv_jobAddress = null;
    target.ll_salary = null;
    target.txv_salary = null;
    target.ll_experience = null;
    target.txv_experience = null;
    target.ll_education = null;
    target.txv_education = null;
    target.ll_welfare = null;
    target.txv_welfare = null;
    target.ll_describe = null;
    target.txv_describe = null;
    target.btn_keep = null;
    target.btn_select = null;

    // Clearing the target last marks this binding as used up for the check above.
    this.target = null;
  }
}
