/*
 * Assigns MyMemberActivity's ten view fields from the views with matching ids under a source view,
 * and clears them again. The constructor must run before those fields are used. unbind nulls each
 * field and then the stored target, so a second unbind throws.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.ListViewForScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets the binding serve MyMemberActivity or a subclass of it.
 */
public class MyMemberActivity_ViewBinding<T extends MyMemberActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value means the bindings have already been
   * cleared.
   */
  protected T target;

  @UiThread
  public MyMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if an id is missing or its view has
    // another type. The quoted field name is used only in that error message.
    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListViewForScrollView.class);
    target.cimv_head = Utils.findRequiredViewAsType(source, R.id.cimv_head, "field 'cimv_head'", CircleImageView.class);
    target.txv_name = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txv_name'", TextView.class);
    target.txv_termOfValidity = Utils.findRequiredViewAsType(source, R.id.txv_termOfValidity, "field 'txv_termOfValidity'", TextView.class);
    target.txv_ticket = Utils.findRequiredViewAsType(source, R.id.txv_ticket, "field 'txv_ticket'", TextView.class);
    target.txv_vip = Utils.findRequiredViewAsType(source, R.id.txv_vip, "field 'txv_vip'", TextView.class);
    target.imv_vip = Utils.findRequiredViewAsType(source, R.id.imv_vip, "field 'imv_vip'", ImageView.class);
    target.btn_recharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btn_recharge'", Button.class);
    target.txv_topNum = Utils.findRequiredViewAsType(source, R.id.txv_topNum, "field 'txv_topNum'", TextView.class);
    target.txv_groupNum = Utils.findRequiredViewAsType(source, R.id.txv_groupNum, "field 'txv_groupNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after clearing, fails fast here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_ = null;
    target.cimv_head = null;
    target.txv_name = null;
    target.txv_termOfValidity = null;
    target.txv_ticket = null;
    target.txv_vip = null;
    target.imv_vip = null;
    target.btn_recharge = null;
    target.txv_topNum = null;
    target.txv_groupNum = null;

    this.target = null;
  }
}
