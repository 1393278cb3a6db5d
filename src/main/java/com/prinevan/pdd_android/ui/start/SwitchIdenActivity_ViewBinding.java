/*
 * Binds the text label and the two buttons of SwitchIdenActivity from the given root view, and
 * clears them again on unbind. The constructor looks up each view by id, and
 * findRequiredViewAsType fails if a view is absent or has another type. unbind may run only once:
 * it nulls the three fields and the target, and a second call throws IllegalStateException.
 */
package com.prinevan.pdd_android.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class SwitchIdenActivity_ViewBinding<T extends SwitchIdenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SwitchIdenActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txv_type = Utils.findRequiredViewAsType(source, R.id.txv_type, "field 'txv_type'", TextView.class);
    target.btn_type = Utils.findRequiredViewAsType(source, R.id.btn_type, "field 'btn_type'", Button.class);
    target.btn_return = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btn_return'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txv_type = null;
    target.btn_type = null;
    target.btn_return = null;

    this.target = null;
  }
}
