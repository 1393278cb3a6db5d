/*
 * Binds views from CompanyChangeActivity's layout to the activity's fields. Clicks on the gsqc
 * row, the email row and the keep button all go to one method, onViewClicked. The constructor does
 * every lookup and listener setup at once. unbind reverses it by clearing the target's fields and
 * removing the three listeners, and it may run only once per instance.
 */
package com.prinevan.pdd_android.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class CompanyChangeActivity_ViewBinding<T extends CompanyChangeActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener. Clearing the target's field alone
   * would leave the listener attached.
   */
  private View llGsqcClickView;

  private View llEmailClickView;

  private View btnKeepClickView;

  @UiThread
  public CompanyChangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different class. The
    // quoted text names the field in that error.
    target.txvGsqc = Utils.findRequiredViewAsType(source, R.id.txv_gsqc, "field 'txvGsqc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gsqc, "field 'llGsqc' and method 'onViewClicked'");
    target.llGsqc = Utils.castView(view, R.id.ll_gsqc, "field 'llGsqc'", LinearLayout.class);
    llGsqcClickView = view;
    // The debouncing wrapper ignores clicks that come in quick succession, so a double tap does
    // not run onViewClicked twice. All three listeners pass the clicked view, so the activity must
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.txvEmail = Utils.findRequiredViewAsType(source, R.id.txv_email, "field 'txvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_email, "field 'llEmail' and method 'onViewClicked'");
    target.llEmail = Utils.castView(view, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    llEmailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_keep, "field 'btnKeep' and method 'onViewClicked'");
    target.btnKeep = Utils.castView(view, R.id.btn_keep, "field 'btnKeep'", Button.class);
    btnKeepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag. A second unbind finds it null and throws, so callers
    // must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txvGsqc = null;
    target.llGsqc = null;
    target.txvEmail = null;
    target.llEmail = null;
    target.llBtn = null;
    target.btnKeep = null;

    // Listeners are removed before the references are dropped. Otherwise the views would still
    // hold anonymous listeners that capture the activity.
    llGsqcClickView.setOnClickListener(null);
    llGsqcClickView = null;
    llEmailClickView.setOnClickListener(null);
    llEmailClickView = null;
    btnKeepClickView.setOnClickListener(null);
    btnKeepClickView = null;

    this.target = null;
  }
}
