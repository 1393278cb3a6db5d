/*
 * Connects TDFragment's twelve view fields to views in a source layout, then lets them go again.
 * The constructor looks up each id through Butterknife's Utils, which throws when a required view
 * is missing and uses the quoted field name in the message. unbind nulls every field and drops the
 * target, so a second call throws.
 */
package com.prinevan.pdd_android.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class TDFragment_ViewBinding<T extends TDFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled in; null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public TDFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The AsType lookups cast to the field's class (RelativeLayout, SwipyRefreshLayout, ListView),
    // while the indicator fields use plain findRequiredView because they are declared as View.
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

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected, since the target reference was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Dropping the reference releases the fragment and marks these bindings as cleared.
    this.target = null;
  }
}
