/*
 * Connects the activity's annotated fields and click handler to the inflated views, and later
 * undoes that. The constructor looks up each id in source and casts it into the matching target
 * field. For the nine clickable ids it also attaches a DebouncingOnClickListener that forwards to
 * target.onViewClicked, and keeps those views in its own fields. unbind clears the target's
 * fields, detaches those listeners, and can run only once after the constructor.
 */
package com.prinevan.pdd_android.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class CompanyJLKActivity_ViewBinding<T extends CompanyJLKActivity> implements Unbinder {
  /**
   * Held until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * Each ...ClickView field keeps the view that got a listener, so unbind can still reach and
   * detach it after the target's fields are cleared.
   */
  private View rllNewResumeClickView;

  private View rllInterviewClickView;

  private View rllOfferClickView;

  private View rllInappropriateClickView;

  private View tvTime1ClickView;

  private View tvTime2ClickView;

  private View tvTime3ClickView;

  private View tvTime4ClickView;

  private View rllYgbClickView;

  /**
   * findRequiredView throws when an id is missing from source, and its message names the quoted
   * field and method, so the layout must contain every id bound here.
   */
  @UiThread
  public CompanyJLKActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListView.class);
    // One local is reused for each clickable view: it is found once, cast into the target field,
    // stored in its ...ClickView field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rll_newResume, "field 'rllNewResume' and method 'onViewClicked'");
    target.rllNewResume = Utils.castView(view, R.id.rll_newResume, "field 'rllNewResume'", RelativeLayout.class);
    rllNewResumeClickView = view;
    // ButterKnife's debouncing listener ignores a click that comes before the previous one has
    // been handled, so a quick double tap on a tab reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_interview, "field 'rllInterview' and method 'onViewClicked'");
    target.rllInterview = Utils.castView(view, R.id.rll_interview, "field 'rllInterview'", RelativeLayout.class);
    rllInterviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_offer, "field 'rllOffer' and method 'onViewClicked'");
    target.rllOffer = Utils.castView(view, R.id.rll_offer, "field 'rllOffer'", RelativeLayout.class);
    rllOfferClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_inappropriate, "field 'rllInappropriate' and method 'onViewClicked'");
    target.rllInappropriate = Utils.castView(view, R.id.rll_inappropriate, "field 'rllInappropriate'", RelativeLayout.class);
    rllInappropriateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time1, "field 'tvTime1' and method 'onViewClicked'");
    target.tvTime1 = Utils.castView(view, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    tvTime1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time2, "field 'tvTime2' and method 'onViewClicked'");
    target.tvTime2 = Utils.castView(view, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    tvTime2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time3, "field 'tvTime3' and method 'onViewClicked'");
    target.tvTime3 = Utils.castView(view, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    tvTime3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time4, "field 'tvTime4' and method 'onViewClicked'");
    target.tvTime4 = Utils.castView(view, R.id.tv_time4, "field 'tvTime4'", TextView.class);
    tvTime4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only looked up and cast: no listener is attached, so they have no
    // ...ClickView field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.vNewResume = Utils.findRequiredView(source, R.id.v_newResume, "field 'vNewResume'");
    target.vInterview = Utils.findRequiredView(source, R.id.v_interview, "field 'vInterview'");
    target.vOffer = Utils.findRequiredView(source, R.id.v_offer, "field 'vOffer'");
    target.vInappropriate = Utils.findRequiredView(source, R.id.v_inappropriate, "field 'vInappropriate'");
    target.srl_ = Utils.findRequiredViewAsType(source, R.id.srl_, "field 'srl_'", SwipyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rll_ygb, "field 'rll_ygb' and method 'onViewClicked'");
    target.rll_ygb = Utils.castView(view, R.id.rll_ygb, "field 'rll_ygb'", RelativeLayout.class);
    rllYgbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.v_ygb = Utils.findRequiredView(source, R.id.v_ygb, "field 'v_ygb'");
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.lv_ = null;
    target.rllNewResume = null;
    target.rllInterview = null;
    target.rllOffer = null;
    target.rllInappropriate = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTime3 = null;
    target.tvTime4 = null;
    target.toolbarTitle = null;
    target.vNewResume = null;
    target.vInterview = null;
    target.vOffer = null;
    target.vInappropriate = null;
    target.srl_ = null;
    target.rll_ygb = null;
    target.v_ygb = null;

    // Each stored view has its listener removed, so the view no longer holds this binding and,
    // through it, the activity.
    rllNewResumeClickView.setOnClickListener(null);
    rllNewResumeClickView = null;
    rllInterviewClickView.setOnClickListener(null);
    rllInterviewClickView = null;
    rllOfferClickView.setOnClickListener(null);
    rllOfferClickView = null;
    rllInappropriateClickView.setOnClickListener(null);
    rllInappropriateClickView = null;
    tvTime1ClickView.setOnClickListener(null);
    tvTime1ClickView = null;
    tvTime2ClickView.setOnClickListener(null);
    tvTime2ClickView = null;
    tvTime3ClickView.setOnClickListener(null);
    tvTime3ClickView = null;
    tvTime4ClickView.setOnClickListener(null);
    tvTime4ClickView = null;
    rllYgbClickView.setOnClickListener(null);
    rllYgbClickView = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
