/*
 * Binds the views of the company screen to fields of a MineCompanyActivity and releases them
 * again. The constructor looks up each view by id in the given source view and stores it on the
 * target. unbind later sets those same fields to null and drops the target, so it can run only
 * once per binding.
 */
package com.prinevan.pdd_android.ui.company.mine;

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
 * The type parameter lets one binding serve MineCompanyActivity and its subclasses; target holds
 * the instance until unbind clears it.
 */
public class MineCompanyActivity_ViewBinding<T extends MineCompanyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineCompanyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imv_logo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imv_logo'", ImageView.class);
    target.txv_companyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txv_companyName'", TextView.class);
    target.txv_status = Utils.findRequiredViewAsType(source, R.id.txv_status, "field 'txv_status'", TextView.class);
    target.txv_info = Utils.findRequiredViewAsType(source, R.id.txv_info, "field 'txv_info'", TextView.class);
    target.txv_email = Utils.findRequiredViewAsType(source, R.id.txv_email, "field 'txv_email'", TextView.class);
    target.ll_companyInfo = Utils.findRequiredViewAsType(source, R.id.ll_companyInfo, "field 'll_companyInfo'", LinearLayout.class);
    target.btn_authentication = Utils.findRequiredViewAsType(source, R.id.btn_authentication, "field 'btn_authentication'", Button.class);
    target.btnGhgs = Utils.findRequiredViewAsType(source, R.id.btn_ghgs, "field 'btnGhgs'", Button.class);
    target.btnLkgs = Utils.findRequiredViewAsType(source, R.id.btn_lkgs, "field 'btnLkgs'", Button.class);
    target.llView2 = Utils.findRequiredViewAsType(source, R.id.ll_view2, "field 'llView2'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A null target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imv_logo = null;
    target.txv_companyName = null;
    target.txv_status = null;
    target.txv_info = null;
    target.txv_email = null;
    target.ll_companyInfo = null;
    target.btn_authentication = null;
    target.btnGhgs = null;
    target.btnLkgs = null;
    target.llView2 = null;

    this.target = null;
  }
}
