/*
 * Connects IndustryFieldActivity's finish TextView and RecyclerView to their widgets by id, and
 * clears both fields, and its own target reference, on unbind.
 */
package com.prinevan.pdd_android.ui.info.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class IndustryFieldActivity_ViewBinding<T extends IndustryFieldActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IndustryFieldActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups fail at bind time if either id is missing or has another widget type.
    target.txv_finish = Utils.findRequiredViewAsType(source, R.id.txv_finish, "field 'txv_finish'", TextView.class);
    target.rcy_ = Utils.findRequiredViewAsType(source, R.id.rcy_, "field 'rcy_'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txv_finish = null;
    target.rcy_ = null;

    this.target = null;
  }
}
