/*
 * Assigns the fragment's list view field from the view with id lv_ in the given root. unbind
 * clears that field and drops the target, and a second unbind call throws IllegalStateException.
 */
package com.prinevan.pdd_android.ui.user.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.NestedListView;

public class HotTrickFragment_ViewBinding<T extends HotTrickFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HotTrickFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if the root has no view with this id or the view is not a NestedListView.
    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", NestedListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_ = null;

    this.target = null;
  }
}
