package com.prinevan.pdd_android.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

/**
 * Binds every @BindView field of VideoChatViewActivity. Each lookup is required, so the layout
 * must hold each id with the stated type, or construction throws.
 */
public class VideoChatViewActivity_ViewBinding<T extends VideoChatViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoChatViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txv_room = Utils.findRequiredViewAsType(source, R.id.txv_room, "field 'txv_room'", TextView.class);
    target.imbt_hangUp = Utils.findRequiredViewAsType(source, R.id.imbt_hangUp, "field 'imbt_hangUp'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txv_room = null;
    target.imbt_hangUp = null;

    this.target = null;
  }
}
