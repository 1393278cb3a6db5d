/*
 * Binds SettingPwdActivity's two password inputs and its finish button to views by id when
 * constructed, and nulls them in unbind. Each lookup throws an exception if its id is missing or
 * the view is of another type. A second unbind throws because target is already cleared.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class SettingPwdActivity_ViewBinding<T extends SettingPwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edt_one = Utils.findRequiredViewAsType(source, R.id.edt_one, "field 'edt_one'", EditText.class);
    target.edt_two = Utils.findRequiredViewAsType(source, R.id.edt_two, "field 'edt_two'", EditText.class);
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edt_one = null;
    target.edt_two = null;
    target.btn_finish = null;

    this.target = null;
  }
}
