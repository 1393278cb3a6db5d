/*
 * Binds five views by id from the source view into the fields of VideoWaitActivity. ButterKnife's
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.prinevan.pdd_android.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoWaitActivity_ViewBinding<T extends VideoWaitActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoWaitActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.cimv_head = Utils.findRequiredViewAsType(source, R.id.cimv_head, "field 'cimv_head'", CircleImageView.class);
    target.txv_name = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txv_name'", TextView.class);
    target.imbt_connect = Utils.findRequiredViewAsType(source, R.id.imbt_connect, "field 'imbt_connect'", ImageButton.class);
    target.imbt_hangUp = Utils.findRequiredViewAsType(source, R.id.imbt_hangUp, "field 'imbt_hangUp'", ImageButton.class);
    target.txv_jobName = Utils.findRequiredViewAsType(source, R.id.txv_jobName, "field 'txv_jobName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cimv_head = null;
    target.txv_name = null;
    target.imbt_connect = null;
    target.imbt_hangUp = null;
    target.txv_jobName = null;

    // Clearing target marks the binding as used, so unbind works only once.
    this.target = null;
  }
}
