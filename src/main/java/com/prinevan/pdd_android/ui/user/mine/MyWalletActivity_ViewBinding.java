/*
 * Looks up the five views of MyWalletActivity's layout by id and stores them in its fields, then
 * sets those fields back to null on unbind.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyWalletActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class; the quoted
    // field name appears in the error raised when the view is missing.
    target.txv_detailed = Utils.findRequiredViewAsType(source, R.id.txv_detailed, "field 'txv_detailed'", TextView.class);
    target.btn_memberRecharge = Utils.findRequiredViewAsType(source, R.id.btn_memberRecharge, "field 'btn_memberRecharge'", Button.class);
    target.btn_balanceRecharge = Utils.findRequiredViewAsType(source, R.id.btn_balanceRecharge, "field 'btn_balanceRecharge'", Button.class);
    target.txv_money = Utils.findRequiredViewAsType(source, R.id.txv_money, "field 'txv_money'", TextView.class);
    target.txv_cabinetRecord = Utils.findRequiredViewAsType(source, R.id.txv_cabinetRecord, "field 'txv_cabinetRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txv_detailed = null;
    target.btn_memberRecharge = null;
    target.btn_balanceRecharge = null;
    target.txv_money = null;
    target.txv_cabinetRecord = null;

    // Dropping the reference stops the binding from keeping the activity alive.
    this.target = null;
  }
}
