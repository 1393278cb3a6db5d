/*
 * Connects CompanyJLKymsActivity's fields to the views in a source layout and sends clicks on
 * btn_post and ll_btn to onViewClicked through DebouncingOnClickListener. The constructor does the
 * binding and unbind undoes it, so they must be called in that order, once each.
 */
package com.prinevan.pdd_android.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class CompanyJLKymsActivity_ViewBinding<T extends CompanyJLKymsActivity> implements Unbinder {
  protected T target;

  /**
   * Each listener view is kept so unbind can detach its click listener as well as clearing the
   * activity field.
   */
  private View btnPostListenerView;

  private View llBtnListenerView;

  @UiThread
  public CompanyJLKymsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListView.class);
    View view;
    // The description string names both the field and the click method, so a missing btn_post view
    // is reported in terms of both.
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onViewClicked'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", Button.class);
    btnPostListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn, "field 'llBtn' and method 'onViewClicked'");
    target.llBtn = Utils.castView(view, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    llBtnListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_ = null;
    target.btnPost = null;
    target.llBtn = null;

    btnPostListenerView.setOnClickListener(null);
    btnPostListenerView = null;
    llBtnListenerView.setOnClickListener(null);
    llBtnListenerView = null;

    // Clearing target last is what lets the check above detect a repeated unbind.
    this.target = null;
  }
}
