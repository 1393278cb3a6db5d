/*
 * Connects CompanyChangeActivity1's recycler and its two text views to their fields and routes
 * clicks on both text views to onViewClicked. The two clickable views are also held here so unbind
 * can detach their listeners. unbind clears the fields, the listeners and the target, and a second
 * call throws.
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

public class CompanyChangeActivity1_ViewBinding<T extends CompanyChangeActivity1> implements Unbinder {
  protected T target;

  private View viewTvXjgs;

  private View viewTvNext;

  @UiThread
  public CompanyChangeActivity1_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused: each clickable id is found once, cast for its field, kept for
    // unbind, and given a debouncing listener that ignores rapid repeated clicks.
    View view;
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_xjgs, "field 'tvXjgs' and method 'onViewClicked'");
    target.tvXjgs = Utils.castView(view, R.id.tv_xjgs, "field 'tvXjgs'", TextView.class);
    viewTvXjgs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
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
    target.tvXjgs = null;
    target.tvNext = null;

    // Removing the listeners releases the references they capture to target, so the views stop
    // pointing at the activity after unbinding.
    viewTvXjgs.setOnClickListener(null);
    viewTvXjgs = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    this.target = null;
  }
}
