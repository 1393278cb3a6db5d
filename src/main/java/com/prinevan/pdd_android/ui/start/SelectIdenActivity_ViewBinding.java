package com.prinevan.pdd_android.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

/**
 * Binds every @BindView field of SelectIdenActivity. Each lookup is required, so the layout
 * must hold each id with the stated type, or construction throws.
 */
public class SelectIdenActivity_ViewBinding<T extends SelectIdenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectIdenActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_seeker = Utils.findRequiredViewAsType(source, R.id.btn_seeker, "field 'btn_seeker'", Button.class);
    target.btn_recruiter = Utils.findRequiredViewAsType(source, R.id.btn_recruiter, "field 'btn_recruiter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_seeker = null;
    target.btn_recruiter = null;

    this.target = null;
  }
}
