/*
 * Connects UserZhiWeiFLActivity's view fields to the views under a given root view, looking each
 * one up by id and casting it to the field's type. The constructor fills all eight fields at once.
 * unbind sets them back to null and drops its reference to the activity, so each binding can be
 * released only once.
 */
package com.prinevan.pdd_android.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class UserZhiWeiFLActivity_ViewBinding<T extends UserZhiWeiFLActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserZhiWeiFLActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.ll_search_gw = Utils.findRequiredViewAsType(source, R.id.ll_search_gw, "field 'll_search_gw'", LinearLayout.class);
    target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvTitles'", TextView.class);
    target.tvTitles1 = Utils.findRequiredViewAsType(source, R.id.tv_titles1, "field 'tvTitles1'", TextView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.tvQc = Utils.findRequiredViewAsType(source, R.id.tv_qc, "field 'tvQc'", TextView.class);
    target.tvQd = Utils.findRequiredViewAsType(source, R.id.tv_qd, "field 'tvQd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.ll_search_gw = null;
    target.tvTitles = null;
    target.tvTitles1 = null;
    target.recyclerView3 = null;
    target.tvQc = null;
    target.tvQd = null;

    this.target = null;
  }
}
