/*
 * Binds ScanActivity's two buttons, btn_input and btn_flashlight, from the views with those ids
 * and clears both on unbind. A second unbind throws IllegalStateException.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class ScanActivity_ViewBinding<T extends ScanActivity> implements Unbinder {
  protected T target;

  /**
   * Both lookups are required, so the layout must hold a Button under each id.
   */
  @UiThread
  public ScanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_input = Utils.findRequiredViewAsType(source, R.id.btn_input, "field 'btn_input'", Button.class);
    target.btn_flashlight = Utils.findRequiredViewAsType(source, R.id.btn_flashlight, "field 'btn_flashlight'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_input = null;
    target.btn_flashlight = null;

    this.target = null;
  }
}
