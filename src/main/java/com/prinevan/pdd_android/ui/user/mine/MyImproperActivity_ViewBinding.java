/*
 * Connects the MyImproperActivity fields to the nine views of its layout and releases them again.
 * The constructor finds each id in the source view, checks the view's type and assigns it to the
 * matching package-visible field. unbind clears those fields and drops the target, after which the
 * activity must not use them.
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

public class MyImproperActivity_ViewBinding<T extends MyImproperActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyImproperActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout change that
    // removes or retypes one of these views fails here, at binding time.
    target.imvLogo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imvLogo'", ImageView.class);
    target.txvCompanyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txvCompanyName'", TextView.class);
    target.txvPosition = Utils.findRequiredViewAsType(source, R.id.txv_position, "field 'txvPosition'", TextView.class);
    target.txvSalary = Utils.findRequiredViewAsType(source, R.id.txv_salary, "field 'txvSalary'", TextView.class);
    target.txvRefuse = Utils.findRequiredViewAsType(source, R.id.txv_refuse, "field 'txvRefuse'", TextView.class);
    target.txvMarket = Utils.findRequiredViewAsType(source, R.id.txv_market, "field 'txvMarket'", TextView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvTips = Utils.findRequiredViewAsType(source, R.id.txv_tips, "field 'txvTips'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imvLogo = null;
    target.txvCompanyName = null;
    target.txvPosition = null;
    target.txvSalary = null;
    target.txvRefuse = null;
    target.txvMarket = null;
    target.txvName = null;
    target.txvTips = null;
    target.llInfo = null;

    this.target = null;
  }
}
