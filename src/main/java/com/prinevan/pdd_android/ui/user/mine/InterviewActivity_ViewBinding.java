/*
 * Binds nine views of the interview layout to the fields of an InterviewActivity, and later
 * releases them. The constructor looks up each id under the source view and fails if one is
 * missing. unbind() sets every field to null and forgets the target.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class InterviewActivity_ViewBinding<T extends InterviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InterviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rll_stayInterview = Utils.findRequiredViewAsType(source, R.id.rll_stayInterview, "field 'rll_stayInterview'", RelativeLayout.class);
    // The three tab indicator fields are plain View, so they are looked up without a type check.
    // Only their selected state is used.
    target.v_stayInterview = Utils.findRequiredView(source, R.id.v_stayInterview, "field 'v_stayInterview'");
    // lv_ must be a ListView here, since the activity attaches a BaseListAdapter to it.
    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListView.class);
    target.vOffer = Utils.findRequiredView(source, R.id.v_offer, "field 'vOffer'");
    target.rllOffer = Utils.findRequiredViewAsType(source, R.id.rll_offer, "field 'rllOffer'", RelativeLayout.class);
    target.vPj = Utils.findRequiredView(source, R.id.v_pj, "field 'vPj'");
    target.rllPj = Utils.findRequiredViewAsType(source, R.id.rll_pj, "field 'rllPj'", RelativeLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_noData, "field 'ivNoData'", ImageView.class);
    target.txv_type = Utils.findRequiredViewAsType(source, R.id.txv_type, "field 'txv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind(), so a repeated call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rll_stayInterview = null;
    target.v_stayInterview = null;
    target.lv_ = null;
    target.vOffer = null;
    target.rllOffer = null;
    target.vPj = null;
    target.rllPj = null;
    target.ivNoData = null;
    target.txv_type = null;

    this.target = null;
  }
}
