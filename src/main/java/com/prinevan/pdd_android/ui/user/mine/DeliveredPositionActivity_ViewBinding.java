/*
 * Connects twelve view fields of DeliveredPositionActivity to views found under a given root view,
 * and later clears them. The constructor fills every field at once and unbind() releases them, so
 * the activity's views can be used only between those two calls.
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

public class DeliveredPositionActivity_ViewBinding<T extends DeliveredPositionActivity> implements Unbinder {
  /**
   * unbind() sets this to null, which is how a second unbind call is detected.
   */
  protected T target;

  @UiThread
  public DeliveredPositionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id makes Butter Knife's Utils throw with the field name
    // in the message, and the typed form also checks the view's class.
    target.rll_all = Utils.findRequiredViewAsType(source, R.id.rll_all, "field 'rll_all'", RelativeLayout.class);
    target.v_all = Utils.findRequiredView(source, R.id.v_all, "field 'v_all'");
    target.rll_beViewed = Utils.findRequiredViewAsType(source, R.id.rll_beViewed, "field 'rll_beViewed'", RelativeLayout.class);
    target.v_beViewed = Utils.findRequiredView(source, R.id.v_beViewed, "field 'v_beViewed'");
    target.rll_interview = Utils.findRequiredViewAsType(source, R.id.rll_interview, "field 'rll_interview'", RelativeLayout.class);
    target.v_interview = Utils.findRequiredView(source, R.id.v_interview, "field 'v_interview'");
    target.rll_offer = Utils.findRequiredViewAsType(source, R.id.rll_offer, "field 'rll_offer'", RelativeLayout.class);
    target.v_offer = Utils.findRequiredView(source, R.id.v_offer, "field 'v_offer'");
    target.rll_inappropriate = Utils.findRequiredViewAsType(source, R.id.rll_inappropriate, "field 'rll_inappropriate'", RelativeLayout.class);
    target.v_inappropriate = Utils.findRequiredView(source, R.id.v_inappropriate, "field 'v_inappropriate'");
    target.srl_ = Utils.findRequiredViewAsType(source, R.id.srl_, "field 'srl_'", SwipyRefreshLayout.class);
    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views.
    target.rll_all = null;
    target.v_all = null;
    target.rll_beViewed = null;
    target.v_beViewed = null;
    target.rll_interview = null;
    target.v_interview = null;
    target.rll_offer = null;
    target.v_offer = null;
    target.rll_inappropriate = null;
    target.v_inappropriate = null;
    target.srl_ = null;
    target.lv_ = null;

    this.target = null;
  }
}
