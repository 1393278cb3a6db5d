/*
 * Connects the phone-binding screen's two input fields and two text buttons to the
 * WXBDphoneActivity fields, and routes clicks on both buttons to onViewClicked. The clickable
 * views are also kept here, so unbind can remove their listeners after clearing the activity's
 * fields. After unbind the target is dropped, and a second call throws.
 */
package com.prinevan.pdd_android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class WXBDphoneActivity_ViewBinding<T extends WXBDphoneActivity> implements Unbinder {
  protected T target;

  private View tvYzmView;

  private View tvDlView;

  @UiThread
  public WXBDphoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    // The view is fetched once and reused for the typed field, the saved reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tvYzm' and method 'onViewClicked'");
    target.tvYzm = Utils.castView(view, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
    tvYzmView = view;
    // Repeat clicks that arrive before the previous click is handled are dropped, which adds to
    // the button disabling in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dl, "field 'tvDl' and method 'onViewClicked'");
    target.tvDl = Utils.castView(view, R.id.tv_dl, "field 'tvDl'", TextView.class);
    tvDlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etSjh = null;
    target.etYzm = null;
    target.tvYzm = null;
    target.tvDl = null;

    // The saved references are used because the activity fields were already nulled above.
    tvYzmView.setOnClickListener(null);
    tvYzmView = null;
    tvDlView.setOnClickListener(null);
    tvDlView = null;

    this.target = null;
  }
}
