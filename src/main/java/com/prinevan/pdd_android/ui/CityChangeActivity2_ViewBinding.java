/*
 * Connects the views of a CityChangeActivity2 layout to the activity's fields and sends clicks
 * from eight of them to its single onViewClicked method. The constructor looks up each view by id
 * and casts it where the field needs a more specific type. It keeps the clickable views in private
 * fields, so unbind can still reach them after the activity's fields are cleared. unbind clears
 * the activity's fields, removes the listeners and drops the target, so it can succeed only once
 * per binding.
 */
package com.prinevan.pdd_android.ui;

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

public class CityChangeActivity2_ViewBinding<T extends CityChangeActivity2> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind checks for null here to tell whether it
   * has already run.
   */
  protected T target;

  /**
   * This field and the seven below hold the clickable views only so unbind can remove their click
   * listeners; views without listeners are not kept here.
   */
  private View rllNewResumeView;

  private View rllInterviewView;

  private View rllOfferView;

  private View rllInappropriateView;

  private View tvTime1View;

  private View tvTime2View;

  private View tvTime3View;

  private View tvTime4View;

  @UiThread
  public CityChangeActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListView.class);
    // The view is looked up once as a plain View and then cast, so the same reference serves the
    // typed field, the saved listener reference and setOnClickListener.
    view = Utils.findRequiredView(source, R.id.rll_newResume, "field 'rllNewResume' and method 'onViewClicked'");
    target.rllNewResume = Utils.castView(view, R.id.rll_newResume, "field 'rllNewResume'", RelativeLayout.class);
    rllNewResumeView = view;
    // The library's debouncing listener drops further clicks that arrive before the previous click
    // has been handled. All eight listeners call the same onViewClicked, which must tell the views
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_interview, "field 'rllInterview' and method 'onViewClicked'");
    target.rllInterview = Utils.castView(view, R.id.rll_interview, "field 'rllInterview'", RelativeLayout.class);
    rllInterviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_offer, "field 'rllOffer' and method 'onViewClicked'");
    target.rllOffer = Utils.castView(view, R.id.rll_offer, "field 'rllOffer'", RelativeLayout.class);
    rllOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_inappropriate, "field 'rllInappropriate' and method 'onViewClicked'");
    target.rllInappropriate = Utils.castView(view, R.id.rll_inappropriate, "field 'rllInappropriate'", RelativeLayout.class);
    rllInappropriateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time1, "field 'tvTime1' and method 'onViewClicked'");
    target.tvTime1 = Utils.castView(view, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    tvTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time2, "field 'tvTime2' and method 'onViewClicked'");
    target.tvTime2 = Utils.castView(view, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    tvTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time3, "field 'tvTime3' and method 'onViewClicked'");
    target.tvTime3 = Utils.castView(view, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    tvTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time4, "field 'tvTime4' and method 'onViewClicked'");
    target.tvTime4 = Utils.castView(view, R.id.tv_time4, "field 'tvTime4'", TextView.class);
    tvTime4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The views from here on are bound without listeners; the v fields take plain View, so they
    // need no cast.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.vNewResume = Utils.findRequiredView(source, R.id.v_newResume, "field 'vNewResume'");
    target.vInterview = Utils.findRequiredView(source, R.id.v_interview, "field 'vInterview'");
    target.vOffer = Utils.findRequiredView(source, R.id.v_offer, "field 'vOffer'");
    target.vInappropriate = Utils.findRequiredView(source, R.id.v_inappropriate, "field 'vInappropriate'");
    target.srl_ = Utils.findRequiredViewAsType(source, R.id.srl_, "field 'srl_'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after the target was dropped, stops here instead of touching
    // null fields.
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

    // Listeners are removed through the saved references because the activity's own fields were
    // nulled just above.
    rllNewResumeView.setOnClickListener(null);
    rllNewResumeView = null;
    rllInterviewView.setOnClickListener(null);
    rllInterviewView = null;
    rllOfferView.setOnClickListener(null);
    rllOfferView = null;
    rllInappropriateView.setOnClickListener(null);
    rllInappropriateView = null;
    tvTime1View.setOnClickListener(null);
    tvTime1View = null;
    tvTime2View.setOnClickListener(null);
    tvTime2View = null;
    tvTime3View.setOnClickListener(null);
    tvTime3View = null;
    tvTime4View.setOnClickListener(null);
    tvTime4View = null;

    // Clearing the target last arms the guard at the top of unbind.
    this.target = null;
  }
}
