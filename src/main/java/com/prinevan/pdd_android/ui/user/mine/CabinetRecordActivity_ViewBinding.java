package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

/**
 * Binds every @BindView field of CabinetRecordActivity
 * (generated form). Each lookup is required, so the layout must hold each id
 * with the stated type, or construction throws.
 */
public class CabinetRecordActivity_ViewBinding<T extends CabinetRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CabinetRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_ = null;

    this.target = null;
  }
}
