/*
 * Connects InterCancelActivity's view fields to its layout: the constructor finds each of the
 * eleven ids in the source view, requires each to exist with the expected type and assigns it to
 * the target, and unbind nulls those eleven fields and drops the target.
 */
package com.prinevan.pdd_android.ui.company.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InterCancelActivity_ViewBinding<T extends InterCancelActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  @UiThread
  public InterCancelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or wrong view type raises an exception whose message names the field, e.g.
    // "field 'imv_head'".
    target.imv_head = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imv_head'", CircleImageView.class);
    target.txv_name = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txv_name'", TextView.class);
    target.txv_info = Utils.findRequiredViewAsType(source, R.id.txv_info, "field 'txv_info'", TextView.class);
    target.txv_time = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txv_time'", TextView.class);
    target.txv_address = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txv_address'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.txv_status = Utils.findRequiredViewAsType(source, R.id.txv_status, "field 'txv_status'", TextView.class);
    // Field names and ids differ here: txvMarket binds R.id.txv_market, and tvJxyq below binds
    // R.id.tv_jxyq.
    target.txvMarket = Utils.findRequiredViewAsType(source, R.id.txv_market, "field 'txvMarket'", TextView.class);
    target.txvRefuse = Utils.findRequiredViewAsType(source, R.id.txv_refuse, "field 'txvRefuse'", TextView.class);
    target.llRe = Utils.findRequiredViewAsType(source, R.id.ll_re, "field 'llRe'", LinearLayout.class);
    target.tvJxyq = Utils.findRequiredViewAsType(source, R.id.tv_jxyq, "field 'tvJxyq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imv_head = null;
    target.txv_name = null;
    target.txv_info = null;
    target.txv_time = null;
    target.txv_address = null;
    target.ll_info = null;
    target.txv_status = null;
    target.txvMarket = null;
    target.txvRefuse = null;
    target.llRe = null;
    target.tvJxyq = null;

    // Clearing target releases the activity and marks this binding as used.
    this.target = null;
  }
}
