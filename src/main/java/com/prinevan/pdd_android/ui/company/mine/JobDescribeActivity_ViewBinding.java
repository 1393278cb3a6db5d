/*
 * Binds JobDescribeActivity's edt_input and btn_ fields to their views by id and clears them in
 * unbind. Unbinding twice throws IllegalStateException.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class JobDescribeActivity_ViewBinding<T extends JobDescribeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JobDescribeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different class.
    target.edt_input = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edt_input'", EditText.class);
    target.btn_ = Utils.findRequiredViewAsType(source, R.id.btn_, "field 'btn_'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edt_input = null;
    target.btn_ = null;

    this.target = null;
  }
}
