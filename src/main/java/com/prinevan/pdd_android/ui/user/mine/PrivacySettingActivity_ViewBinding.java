/*
 * Looks up PrivacySettingActivity's two switches by id and stores them in its fields, then sets
 * them back to null when unbound.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class PrivacySettingActivity_ViewBinding<T extends PrivacySettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PrivacySettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an error naming the field if the layout lacks this id or the view is not a
    // Switch.
    target.sw_phone = Utils.findRequiredViewAsType(source, R.id.sw_phone, "field 'sw_phone'", Switch.class);
    target.sw_video = Utils.findRequiredViewAsType(source, R.id.sw_video, "field 'sw_video'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sw_phone = null;
    target.sw_video = null;

    this.target = null;
  }
}
