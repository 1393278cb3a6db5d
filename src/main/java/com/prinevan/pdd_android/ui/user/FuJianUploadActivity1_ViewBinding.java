/*
 * Binds and clears the three view fields of FuJianUploadActivity1. The constructor looks up each
 * id in source and casts it, failing when a required view is missing. unbind sets those fields and
 * the target to null.
 */
package com.prinevan.pdd_android.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class FuJianUploadActivity1_ViewBinding<T extends FuJianUploadActivity1> implements Unbinder {
  protected T target;

  @UiThread
  public FuJianUploadActivity1_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tvSc'", TextView.class);
    target.llDnsc = Utils.findRequiredViewAsType(source, R.id.ll_dnsc, "field 'llDnsc'", LinearLayout.class);
    target.llSjsc = Utils.findRequiredViewAsType(source, R.id.ll_sjsc, "field 'llSjsc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSc = null;
    target.llDnsc = null;
    target.llSjsc = null;
  }
}
