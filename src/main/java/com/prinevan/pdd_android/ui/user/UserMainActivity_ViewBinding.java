package com.prinevan.pdd_android.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

/**
 * Binds every @BindView field of UserMainActivity. Each lookup is required, so the layout
 * must hold each id with the stated type, or construction throws.
 */
public class UserMainActivity_ViewBinding<T extends UserMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txv_home = Utils.findRequiredViewAsType(source, R.id.txv_home, "field 'txv_home'", TextView.class);
    target.txv_video = Utils.findRequiredViewAsType(source, R.id.txv_video, "field 'txv_video'", TextView.class);
    target.txv_news = Utils.findRequiredViewAsType(source, R.id.txv_news, "field 'txv_news'", TextView.class);
    target.txv_mine = Utils.findRequiredViewAsType(source, R.id.txv_mine, "field 'txv_mine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txv_home = null;
    target.txv_video = null;
    target.txv_news = null;
    target.txv_mine = null;

    this.target = null;
  }
}
