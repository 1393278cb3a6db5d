/*
 * Connects WalletDetailedActivity's two tab headers, their indicator views, the list and the
 * refresh layout to views in the inflated layout, and clears them on unbind.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class WalletDetailedActivity_ViewBinding<T extends WalletDetailedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WalletDetailedActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rll_ticket = Utils.findRequiredViewAsType(source, R.id.rll_ticket, "field 'rll_ticket'", RelativeLayout.class);
    // The indicator fields are declared as plain View, so findRequiredView is used with no cast.
    target.v_ticket = Utils.findRequiredView(source, R.id.v_ticket, "field 'v_ticket'");
    target.rll_setMeal = Utils.findRequiredViewAsType(source, R.id.rll_setMeal, "field 'rll_setMeal'", RelativeLayout.class);
    target.v_setMeal = Utils.findRequiredView(source, R.id.v_setMeal, "field 'v_setMeal'");
    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListView.class);
    target.srl_ = Utils.findRequiredViewAsType(source, R.id.srl_, "field 'srl_'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rll_ticket = null;
    target.v_ticket = null;
    target.rll_setMeal = null;
    target.v_setMeal = null;
    target.lv_ = null;
    target.srl_ = null;

    this.target = null;
  }
}
