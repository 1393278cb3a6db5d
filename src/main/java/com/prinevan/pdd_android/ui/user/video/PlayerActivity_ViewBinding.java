/*
 * Connects PlayerActivity's pager and back-button fields to views found by id under a given root
 * view, and detaches them again on unbind.
 */
package com.prinevan.pdd_android.ui.user.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.youngkaaa.yviewpager.YViewPager;

import com.prinevan.pdd_android.R;

public class PlayerActivity_ViewBinding<T extends PlayerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlayerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails when a required id is absent or its view is of another type.
    target.mVVP = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVVP'", YViewPager.class);
    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVVP = null;
    target.imvBack = null;

    this.target = null;
  }
}
