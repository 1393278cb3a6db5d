/*
 * Connects UserWaitInterActivity's annotated view fields to the views of its inflated layout and
 * releases them again. The constructor fills every field from the source view, and unbind clears
 * them all, so the two must stay in step with the fields declared on the activity.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class UserWaitInterActivity_ViewBinding<T extends UserWaitInterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserWaitInterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imv_logo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imv_logo'", ImageView.class);
    target.txv_companyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txv_companyName'", TextView.class);
    target.txv_name = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txv_name'", TextView.class);
    target.txv_position = Utils.findRequiredViewAsType(source, R.id.txv_position, "field 'txv_position'", TextView.class);
    target.txv_salary = Utils.findRequiredViewAsType(source, R.id.txv_salary, "field 'txv_salary'", TextView.class);
    target.txv_time = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txv_time'", TextView.class);
    target.txv_address = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txv_address'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.txv_cancelTime = Utils.findRequiredViewAsType(source, R.id.txv_cancelTime, "field 'txv_cancelTime'", TextView.class);
    target.txv_cancelInter = Utils.findRequiredViewAsType(source, R.id.txv_cancelInter, "field 'txv_cancelInter'", TextView.class);
    target.txv_remarks = Utils.findRequiredViewAsType(source, R.id.txv_remarks, "field 'txv_remarks'", TextView.class);
    target.txv_phone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txv_phone'", TextView.class);
    target.txvContact = Utils.findRequiredViewAsType(source, R.id.txv_contact, "field 'txvContact'", TextView.class);
    target.ll_qxms = Utils.findRequiredViewAsType(source, R.id.ll_qxms, "field 'll_qxms'", LinearLayout.class);
    target.tv_spms = Utils.findRequiredViewAsType(source, R.id.tv_spms, "field 'tv_spms'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imv_logo = null;
    target.txv_companyName = null;
    target.txv_name = null;
    target.txv_position = null;
    target.txv_salary = null;
    target.txv_time = null;
    target.txv_address = null;
    target.ll_info = null;
    target.txv_cancelTime = null;
    target.txv_cancelInter = null;
    target.txv_remarks = null;
    target.txv_phone = null;
    target.txvContact = null;
    target.ll_qxms = null;
    target.tv_spms = null;

    // Dropping the target reference last marks the binding as cleared for the check above.
    this.target = null;
  }
}
