/*
 * Attaches the culture screen's list, add card and finish text to the activity's fields by id.
 * Utils.findRequiredViewAsType fails if any of them is missing or has another type. unbind nulls
 * these fields and clears the target, so a second call throws IllegalStateException.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.ListViewForScrollView;

public class CompanyCultureActivity_ViewBinding<T extends CompanyCultureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyCultureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListViewForScrollView.class);
    target.card_ = Utils.findRequiredViewAsType(source, R.id.card_, "field 'card_'", CardView.class);
    target.txv_finish = Utils.findRequiredViewAsType(source, R.id.txv_finish, "field 'txv_finish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_ = null;
    target.card_ = null;
    target.txv_finish = null;

    this.target = null;
  }
}
