/*
 * Uses ButterKnife to fill UserInfoActivity's @BindView fields with views found by id under a
 * given root view, and on unbind sets the same fields back to null.
 */
package com.prinevan.pdd_android.ui.info.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; becomes null once unbind has run.
   */
  protected T target;

  @UiThread
  public UserInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted field name is
    // what the error reports if the view is missing or of another type.
    target.ll_jobTime = Utils.findRequiredViewAsType(source, R.id.ll_jobTime, "field 'll_jobTime'", LinearLayout.class);
    target.txv_jobTime = Utils.findRequiredViewAsType(source, R.id.txv_jobTime, "field 'txv_jobTime'", TextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.txv_address = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txv_address'", TextView.class);
    target.rll_head = Utils.findRequiredViewAsType(source, R.id.rll_head, "field 'rll_head'", RelativeLayout.class);
    target.cimv_head = Utils.findRequiredViewAsType(source, R.id.cimv_head, "field 'cimv_head'", CircleImageView.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.txv_name = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txv_name'", TextView.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.txv_email = Utils.findRequiredViewAsType(source, R.id.txv_email, "field 'txv_email'", TextView.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.txv_phone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txv_phone'", TextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.btn_man = Utils.findRequiredViewAsType(source, R.id.btn_man, "field 'btn_man'", Button.class);
    target.btn_woman = Utils.findRequiredViewAsType(source, R.id.btn_woman, "field 'btn_woman'", Button.class);
    target.ll_birthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'll_birthday'", LinearLayout.class);
    target.txv_birthday = Utils.findRequiredViewAsType(source, R.id.txv_birthday, "field 'txv_birthday'", TextView.class);
    target.ll_education = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'll_education'", LinearLayout.class);
    target.txv_education = Utils.findRequiredViewAsType(source, R.id.txv_education, "field 'txv_education'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_jobTime = null;
    target.txv_jobTime = null;
    target.ll_address = null;
    target.txv_address = null;
    target.rll_head = null;
    target.cimv_head = null;
    target.ll_name = null;
    target.txv_name = null;
    target.ll_email = null;
    target.txv_email = null;
    target.ll_phone = null;
    target.txv_phone = null;
    target.btn_next = null;
    target.btn_man = null;
    target.btn_woman = null;
    target.ll_birthday = null;
    target.txv_birthday = null;
    target.ll_education = null;
    target.txv_education = null;

    // Dropping the target marks the binding as cleared, which the check above relies on.
    this.target = null;
  }
}
