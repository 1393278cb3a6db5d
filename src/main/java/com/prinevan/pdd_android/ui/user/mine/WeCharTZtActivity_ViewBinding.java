/*
 * Connects WeCharTZtActivity's tvNext field to its view and sends clicks on tv_next and
 * txv_userTreaty to onViewClicked. It keeps both views so that unbind can remove their listeners.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class WeCharTZtActivity_ViewBinding<T extends WeCharTZtActivity> implements Unbinder {
  protected T target;

  private View tvNextView;

  private View txvUserTreatyView;

  @UiThread
  public WeCharTZtActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txv_userTreaty has no field on the activity, so only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.txv_userTreaty, "method 'onViewClicked'");
    txvUserTreatyView = view;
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

    target.tvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
    txvUserTreatyView.setOnClickListener(null);
    txvUserTreatyView = null;

    this.target = null;
  }
}
