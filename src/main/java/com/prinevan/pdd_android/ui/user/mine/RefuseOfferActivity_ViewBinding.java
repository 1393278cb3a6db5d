/*
 * Assigns and later clears the four view fields of a RefuseOfferActivity. The constructor looks up
 * each view by id in source, and findRequiredViewAsType fails if a view is missing or has the
 * wrong type. unbind sets those fields and the stored target to null.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.ListViewForScrollView;

public class RefuseOfferActivity_ViewBinding<T extends RefuseOfferActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RefuseOfferActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListViewForScrollView.class);
    target.edt_input = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edt_input'", EditText.class);
    target.btn_ = Utils.findRequiredViewAsType(source, R.id.btn_, "field 'btn_'", Button.class);
    target.txv_number = Utils.findRequiredViewAsType(source, R.id.txv_number, "field 'txv_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_ = null;
    target.edt_input = null;
    target.btn_ = null;
    target.txv_number = null;

    this.target = null;
  }
}
