/*
 * Fills each view field of a ResumeManageActivity from the given layout root, and clears them
 * again on unbind. Every lookup is required, so a layout missing one of these ids fails at bind
 * time, with the quoted field name in the error, rather than leaving a null field.
 */
package com.prinevan.pdd_android.ui.company.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ResumeManageActivity_ViewBinding<T extends ResumeManageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ResumeManageActivity_ViewBinding(T target, View source) {
    // The target is kept so unbind can clear the same instance. findRequiredViewAsType also casts,
    // so an id bound to a view of another class fails here.
    this.target = target;

    target.rll_newResume = Utils.findRequiredViewAsType(source, R.id.rll_newResume, "field 'rll_newResume'", RelativeLayout.class);
    target.v_newResume = Utils.findRequiredView(source, R.id.v_newResume, "field 'v_newResume'");
    target.rll_waitingConnect = Utils.findRequiredViewAsType(source, R.id.rll_waitingConnect, "field 'rll_waitingConnect'", RelativeLayout.class);
    target.v_waitingConnect = Utils.findRequiredView(source, R.id.v_waitingConnect, "field 'v_waitingConnect'");
    target.rll_interview = Utils.findRequiredViewAsType(source, R.id.rll_interview, "field 'rll_interview'", RelativeLayout.class);
    target.v_interview = Utils.findRequiredView(source, R.id.v_interview, "field 'v_interview'");
    target.rll_offer = Utils.findRequiredViewAsType(source, R.id.rll_offer, "field 'rll_offer'", RelativeLayout.class);
    target.v_offer = Utils.findRequiredView(source, R.id.v_offer, "field 'v_offer'");
    target.rll_inappropriate = Utils.findRequiredViewAsType(source, R.id.rll_inappropriate, "field 'rll_inappropriate'", RelativeLayout.class);
    target.v_inappropriate = Utils.findRequiredView(source, R.id.v_inappropriate, "field 'v_inappropriate'");
    target.rll_ygb = Utils.findRequiredViewAsType(source, R.id.rll_ygb, "field 'rll_ygb'", RelativeLayout.class);
    target.v_ygb = Utils.findRequiredView(source, R.id.v_ygb, "field 'v_ygb'");
    target.srl_ = Utils.findRequiredViewAsType(source, R.id.srl_, "field 'srl_'", SwipyRefreshLayout.class);
    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: unbind nulls it at the end, so a second call throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views. After this, any use of
    // them, such as the adapter's v_newResume check, would hit null.
    target.rll_newResume = null;
    target.v_newResume = null;
    target.rll_waitingConnect = null;
    target.v_waitingConnect = null;
    target.rll_interview = null;
    target.v_interview = null;
    target.rll_offer = null;
    target.v_offer = null;
    target.rll_inappropriate = null;
    target.v_inappropriate = null;
    target.rll_ygb = null;
    target.v_ygb = null;
    target.srl_ = null;
    target.lv_ = null;

    this.target = null;
  }
}
