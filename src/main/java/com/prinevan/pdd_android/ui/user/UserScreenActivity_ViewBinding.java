/*
 * Looks up the filter screen's list and its two buttons by id in the given root view and assigns
 * them to the activity's fields; unbind later sets those fields back to null.
 */
package com.prinevan.pdd_android.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class UserScreenActivity_ViewBinding<T extends UserScreenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserScreenActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its view id is missing from the layout, so a layout change that drops
    // one of these ids fails at bind time.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.tvQc = Utils.findRequiredViewAsType(source, R.id.tv_qc, "field 'tvQc'", TextView.class);
    target.tvQd = Utils.findRequiredViewAsType(source, R.id.tv_qd, "field 'tvQd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.tvQc = null;
    target.tvQd = null;
  }
}
