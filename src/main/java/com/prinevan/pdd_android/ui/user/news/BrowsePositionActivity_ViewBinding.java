/*
 * Connects the six @BindView fields of BrowsePositionActivity to views looked up by id under
 * source, and clears them on unbind. The two indicator views use findRequiredView because their
 * fields are plain View; the others are checked against their declared types.
 */
package com.prinevan.pdd_android.ui.user.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class BrowsePositionActivity_ViewBinding<T extends BrowsePositionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BrowsePositionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws an exception that names the field.
    target.rll_today = Utils.findRequiredViewAsType(source, R.id.rll_today, "field 'rll_today'", RelativeLayout.class);
    target.v_today = Utils.findRequiredView(source, R.id.v_today, "field 'v_today'");
    target.rll_history = Utils.findRequiredViewAsType(source, R.id.rll_history, "field 'rll_history'", RelativeLayout.class);
    target.v_history = Utils.findRequiredView(source, R.id.v_history, "field 'v_history'");
    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListView.class);
    target.srl_ = Utils.findRequiredViewAsType(source, R.id.srl_, "field 'srl_'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rll_today = null;
    target.v_today = null;
    target.rll_history = null;
    target.v_history = null;
    target.lv_ = null;
    target.srl_ = null;

    this.target = null;
  }
}
