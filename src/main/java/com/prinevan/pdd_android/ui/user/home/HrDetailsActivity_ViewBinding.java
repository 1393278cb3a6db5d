/*
 * Connects HrDetailsActivity's view fields to the views with matching ids under a root view, and
 * sets them back to null on unbind. The constructor must run after the layout exists, since every
 * lookup is required. unbind may be called only once, and afterwards the target's view fields are
 * null.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.NestedListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HrDetailsActivity_ViewBinding<T extends HrDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails with a message naming the field if the id is absent or the view
   * has another type. The quoted field string only feeds that message.
   */
  @UiThread
  public HrDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.cimv_hrHead = Utils.findRequiredViewAsType(source, R.id.cimv_hrHead, "field 'cimv_hrHead'", CircleImageView.class);
    target.txv_hrName = Utils.findRequiredViewAsType(source, R.id.txv_hrName, "field 'txv_hrName'", TextView.class);
    target.txv_hrPosition = Utils.findRequiredViewAsType(source, R.id.txv_hrPosition, "field 'txv_hrPosition'", TextView.class);
    target.imv_companyHead = Utils.findRequiredViewAsType(source, R.id.imv_companyHead, "field 'imv_companyHead'", ImageView.class);
    target.txv_companyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txv_companyName'", TextView.class);
    target.txv_hrCompanyName = Utils.findRequiredViewAsType(source, R.id.txv_hrCompanyName, "field 'txv_hrCompanyName'", TextView.class);
    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", NestedListView.class);
    target.txv_companyInfo = Utils.findRequiredViewAsType(source, R.id.txv_companyInfo, "field 'txv_companyInfo'", TextView.class);
    target.txv_companyStatus = Utils.findRequiredViewAsType(source, R.id.txv_companyStatus, "field 'txv_companyStatus'", TextView.class);
    target.ll_companyInfo = Utils.findRequiredViewAsType(source, R.id.ll_companyInfo, "field 'll_companyInfo'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of touching a target that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cimv_hrHead = null;
    target.txv_hrName = null;
    target.txv_hrPosition = null;
    target.imv_companyHead = null;
    target.txv_companyName = null;
    target.txv_hrCompanyName = null;
    target.lv_ = null;
    target.txv_companyInfo = null;
    target.txv_companyStatus = null;
    target.ll_companyInfo = null;

    // Dropping the reference releases the activity and marks this binding as used, which the check
    // above relies on.
    this.target = null;
  }
}
