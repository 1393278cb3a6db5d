package com.prinevan.pdd_android.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

/**
 * Binds every @BindView field of UserMessageSettingActivity. Each lookup is required, so the layout
 * must hold each id with the stated type, or construction throws.
 */
public class UserMessageSettingActivity_ViewBinding<T extends UserMessageSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserMessageSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView1 = null;
    target.tv_add = null;

    this.target = null;
  }
}
