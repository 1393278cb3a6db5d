/*
 * Assigns ReportActivity's list, submit label, input field and counter from the views with
 * matching ids under a root view. It sets them back to null on unbind, which may be called only
 * once.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.ListViewForScrollView;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  /**
   * lv_ must be a ListViewForScrollView in the layout; any other view type fails the required
   * lookup.
   */
  @UiThread
  public ReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListViewForScrollView.class);
    target.txv_submit = Utils.findRequiredViewAsType(source, R.id.txv_submit, "field 'txv_submit'", TextView.class);
    target.edt_input = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edt_input'", EditText.class);
    target.txv_number = Utils.findRequiredViewAsType(source, R.id.txv_number, "field 'txv_number'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_ = null;
    target.txv_submit = null;
    target.edt_input = null;
    target.txv_number = null;

    this.target = null;
  }
}
