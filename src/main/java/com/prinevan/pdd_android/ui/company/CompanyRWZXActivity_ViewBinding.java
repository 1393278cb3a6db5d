/*
 * Connects CompanyRWZXActivity's annotated fields to views in a source view and routes clicks on
 * nine task buttons to its onViewClicked. The constructor looks up each required view by id, casts
 * it into the target's field, and for each clickable view keeps a reference so unbind can later
 * detach its listener. unbind undoes this: it nulls the target's fields, clears each stored
 * listener and drops the target, so a second call fails. The source view must contain every id, or
 * the required lookup throws during construction.
 */
package com.prinevan.pdd_android.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class CompanyRWZXActivity_ViewBinding<T extends CompanyRWZXActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  protected T target;

  /**
   * Each of these nine fields keeps a clicked view only so unbind can remove its listener.
   */
  private View tvView1Click;

  private View tvView21Click;

  private View tvView22Click;

  private View tvView31Click;

  private View tvView41Click;

  private View tvView42Click;

  private View tvView43Click;

  private View tvView44Click;

  private View tvView45Click;

  /**
   * Must run on the UI thread; the description strings passed to each lookup name the field and
   * method, so an error from a missing id or wrong view type points at the right member.
   */
  @UiThread
  public CompanyRWZXActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as a plain View first and then cast, so one view object serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_view1, "field 'tvView1' and method 'onViewClicked'");
    target.tvView1 = Utils.castView(view, R.id.tv_view1, "field 'tvView1'", TextView.class);
    tvView1Click = view;
    // The debouncing listener calls doClick only for the first of clicks that arrive in quick
    // succession, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click binding are found and cast in one step.
    target.tv_dj = Utils.findRequiredViewAsType(source, R.id.tv_dj, "field 'tv_dj'", TextView.class);
    target.llView1 = Utils.findRequiredViewAsType(source, R.id.ll_view1, "field 'llView1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_view21, "field 'tvView21' and method 'onViewClicked'");
    target.tvView21 = Utils.castView(view, R.id.tv_view21, "field 'tvView21'", TextView.class);
    tvView21Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llView21 = Utils.findRequiredViewAsType(source, R.id.ll_view21, "field 'llView21'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_view22, "field 'tvView22' and method 'onViewClicked'");
    target.tvView22 = Utils.castView(view, R.id.tv_view22, "field 'tvView22'", TextView.class);
    tvView22Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llView22 = Utils.findRequiredViewAsType(source, R.id.ll_view22, "field 'llView22'", LinearLayout.class);
    // llView2, like the other LinearLayouts, is bound as a field only and gets no listener.
    target.llView2 = Utils.findRequiredViewAsType(source, R.id.ll_view2, "field 'llView2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_view31, "field 'tvView31' and method 'onViewClicked'");
    target.tvView31 = Utils.castView(view, R.id.tv_view31, "field 'tvView31'", TextView.class);
    tvView31Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llView3 = Utils.findRequiredViewAsType(source, R.id.ll_view3, "field 'llView3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_view41, "field 'tvView41' and method 'onViewClicked'");
    target.tvView41 = Utils.castView(view, R.id.tv_view41, "field 'tvView41'", TextView.class);
    tvView41Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view42, "field 'tvView42' and method 'onViewClicked'");
    target.tvView42 = Utils.castView(view, R.id.tv_view42, "field 'tvView42'", TextView.class);
    tvView42Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view43, "field 'tvView43' and method 'onViewClicked'");
    target.tvView43 = Utils.castView(view, R.id.tv_view43, "field 'tvView43'", TextView.class);
    tvView43Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view44, "field 'tvView44' and method 'onViewClicked'");
    target.tvView44 = Utils.castView(view, R.id.tv_view44, "field 'tvView44'", TextView.class);
    tvView44Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view45, "field 'tvView45' and method 'onViewClicked'");
    target.tvView45 = Utils.castView(view, R.id.tv_view45, "field 'tvView45'", TextView.class);
    tvView45Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so any second call throws here instead of touching stale
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields releases the activity's references to the bound views.
    target.tvView1 = null;
    target.tv_dj = null;
    target.llView1 = null;
    target.tvView21 = null;
    target.llView21 = null;
    target.tvView22 = null;
    target.llView22 = null;
    target.llView2 = null;
    target.tvView31 = null;
    target.llView3 = null;
    target.tvView41 = null;
    target.tvView42 = null;
    target.tvView43 = null;
    target.tvView44 = null;
    target.tvView45 = null;

    // Listeners are removed through the stored views, not through the target fields, which are
    // already null by this point.
    tvView1Click.setOnClickListener(null);
    tvView1Click = null;
    tvView21Click.setOnClickListener(null);
    tvView21Click = null;
    tvView22Click.setOnClickListener(null);
    tvView22Click = null;
    tvView31Click.setOnClickListener(null);
    tvView31Click = null;
    tvView41Click.setOnClickListener(null);
    tvView41Click = null;
    tvView42Click.setOnClickListener(null);
    tvView42Click = null;
    tvView43Click.setOnClickListener(null);
    tvView43Click = null;
    tvView44Click.setOnClickListener(null);
    tvView44Click = null;
    tvView45Click.setOnClickListener(null);
    tvView45Click = null;

    // Cleared last so the guard at the top rejects every later call.
    this.target = null;
  }
}
