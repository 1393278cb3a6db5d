package com.prinevan.pdd_android.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

/**
 * Binds every @BindView field of CompanyPJActivity. Each lookup is required, so the layout
 * must hold each id with the stated type, or construction throws.
 */
public class CompanyPJActivity_ViewBinding<T extends CompanyPJActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyPJActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_goComment = Utils.findRequiredViewAsType(source, R.id.btn_goComment, "field 'btn_goComment'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_goComment = null;

    this.target = null;
  }
}
