/*
 * Looks up the eleven views of OfferInviteActivity's layout by id and stores them in its fields:
 * one image, seven text views, two buttons and one linear layout. unbind sets each field back to
 * null. The binding can be unbound only once.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

/**
 * T is any OfferInviteActivity subclass, so the same binding fills the inherited fields.
 */
public class OfferInviteActivity_ViewBinding<T extends OfferInviteActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread because it touches views. source is the root the ids are searched under.
   */
  @UiThread
  public OfferInviteActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the layout has no view with that id or
    // the view is of another class, so the layout and these ids must stay in step.
    target.imv_logo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imv_logo'", ImageView.class);
    target.txv_companyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txv_companyName'", TextView.class);
    target.txv_position = Utils.findRequiredViewAsType(source, R.id.txv_position, "field 'txv_position'", TextView.class);
    target.txv_salary = Utils.findRequiredViewAsType(source, R.id.txv_salary, "field 'txv_salary'", TextView.class);
    target.txv_offerPosition = Utils.findRequiredViewAsType(source, R.id.txv_offerPosition, "field 'txv_offerPosition'", TextView.class);
    target.txv_offerSalary = Utils.findRequiredViewAsType(source, R.id.txv_offerSalary, "field 'txv_offerSalary'", TextView.class);
    target.txv_probation = Utils.findRequiredViewAsType(source, R.id.txv_probation, "field 'txv_probation'", TextView.class);
    target.txv_time = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txv_time'", TextView.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", Button.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    // ll_info is cast to LinearLayout, so changing that view's type in the layout breaks binding.
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here; a new binding needs a matching line in
    // both places.
    target.imv_logo = null;
    target.txv_companyName = null;
    target.txv_position = null;
    target.txv_salary = null;
    target.txv_offerPosition = null;
    target.txv_offerSalary = null;
    target.txv_probation = null;
    target.txv_time = null;
    target.btn_left = null;
    target.btn_right = null;
    target.ll_info = null;

    // Clearing the reference releases the activity and marks the binding as used.
    this.target = null;
  }
}
