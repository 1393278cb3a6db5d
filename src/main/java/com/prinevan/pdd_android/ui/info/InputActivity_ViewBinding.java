/*
 * Connects the four views in InputActivity's layout to the activity's fields, and clears them
 * again. The constructor looks up each id in the given root view with ButterKnife's required
 * lookup and casts it to the field's type. unbind nulls those fields and releases the activity.
 */
package com.prinevan.pdd_android.ui.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class InputActivity_ViewBinding<T extends InputActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public InputActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txv_finish = Utils.findRequiredViewAsType(source, R.id.txv_finish, "field 'txv_finish'", TextView.class);
    target.edt_input = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edt_input'", EditText.class);
    target.txv_limitNumber = Utils.findRequiredViewAsType(source, R.id.txv_limitNumber, "field 'txv_limitNumber'", TextView.class);
    target.txv_number = Utils.findRequiredViewAsType(source, R.id.txv_number, "field 'txv_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txv_finish = null;
    target.edt_input = null;
    target.txv_limitNumber = null;
    target.txv_number = null;

    this.target = null;
  }
}
