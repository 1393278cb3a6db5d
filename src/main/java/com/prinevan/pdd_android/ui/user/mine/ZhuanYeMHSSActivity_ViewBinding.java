/*
 * Connects the four @BindView fields of ZhuanYeMHSSActivity to views found by id under source, and
 * clears them again on unbind.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class ZhuanYeMHSSActivity_ViewBinding<T extends ZhuanYeMHSSActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZhuanYeMHSSActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is of
    // another type.
    target.recycleMhss1 = Utils.findRequiredViewAsType(source, R.id.recycle_mhss1, "field 'recycleMhss1'", RecyclerView.class);
    target.recycleMhss2 = Utils.findRequiredViewAsType(source, R.id.recycle_mhss2, "field 'recycleMhss2'", RecyclerView.class);
    target.edtSearch1 = Utils.findRequiredViewAsType(source, R.id.edt_search1, "field 'edtSearch1'", EditText.class);
    target.btnCancel1 = Utils.findRequiredViewAsType(source, R.id.btn_cancel1, "field 'btnCancel1'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of doing nothing, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleMhss1 = null;
    target.recycleMhss2 = null;
    target.edtSearch1 = null;
    target.btnCancel1 = null;

    this.target = null;
  }
}
