/*
 * Connects CompanyChangeActivity2's recycler and next-button fields and sends clicks on both to
 * onViewClicked. Both views are kept so unbind can remove their listeners before it clears the
 * fields and the target; a second unbind throws.
 */
package com.prinevan.pdd_android.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class CompanyChangeActivity2_ViewBinding<T extends CompanyChangeActivity2> implements Unbinder {
  protected T target;

  private View viewRecycle;

  private View viewTvNext;

  @UiThread
  public CompanyChangeActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The recycler also gets a click listener, although onViewClicked takes no action for its id.
    view = Utils.findRequiredView(source, R.id.recycle, "field 'recycle' and method 'onViewClicked'");
    target.recycle = Utils.castView(view, R.id.recycle, "field 'recycle'", RecyclerView.class);
    viewRecycle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    // The debouncing listener drops taps that follow each other too quickly, which lowers the
    // chance of a double tap sending the owner change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycle = null;
    target.tv_next = null;

    viewRecycle.setOnClickListener(null);
    viewRecycle = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    this.target = null;
  }
}
