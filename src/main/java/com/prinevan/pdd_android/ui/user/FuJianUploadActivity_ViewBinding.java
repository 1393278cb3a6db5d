/*
 * Binds and clears titleright and recycle on FuJianUploadActivity. The constructor finds each id
 * in source and casts it, failing when a required view is missing. unbind sets both fields and the
 * target to null.
 */
package com.prinevan.pdd_android.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class FuJianUploadActivity_ViewBinding<T extends FuJianUploadActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FuJianUploadActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleright = Utils.findRequiredViewAsType(source, R.id.titleright, "field 'titleright'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleright = null;
    target.recycle = null;
  }
}
