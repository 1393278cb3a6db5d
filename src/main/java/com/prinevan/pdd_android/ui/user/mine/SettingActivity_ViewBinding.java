/*
 * Connects the settings screen's fields to views in its inflated layout. The constructor looks up
 * each view by id and stores it in the matching field of SettingActivity, and unbind sets all
 * those fields back to null. The target reference is the only state. unbind clears it last, so a
 * binding can be released only once.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from
    // source or the view is not of the given class. A layout that drops any of these ids therefore
    // fails at bind time rather than later through a null field.
    target.txv_switchIden = Utils.findRequiredViewAsType(source, R.id.txv_switchIden, "field 'txv_switchIden'", TextView.class);
    target.btn_logout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btn_logout'", Button.class);
    target.txv_aboutUs = Utils.findRequiredViewAsType(source, R.id.txv_aboutUs, "field 'txv_aboutUs'", TextView.class);
    target.txv_cache = Utils.findRequiredViewAsType(source, R.id.txv_cache, "field 'txv_cache'", TextView.class);
    target.txv_contactUs = Utils.findRequiredViewAsType(source, R.id.txv_contactUs, "field 'txv_contactUs'", TextView.class);
    target.txv_sukkkomi = Utils.findRequiredViewAsType(source, R.id.txv_sukkkomi, "field 'txv_sukkkomi'", TextView.class);
    target.txv_settingPwd = Utils.findRequiredViewAsType(source, R.id.txv_settingPwd, "field 'txv_settingPwd'", TextView.class);
    target.txv_modifyPhone = Utils.findRequiredViewAsType(source, R.id.txv_modifyPhone, "field 'txv_modifyPhone'", TextView.class);
    target.ll_cleanCache = Utils.findRequiredViewAsType(source, R.id.ll_cleanCache, "field 'll_cleanCache'", LinearLayout.class);
    // Field names differ from ids in places (tvBdwx for tv_bdwx, llWxtz for ll_wxtz), so each line
    // must name both exactly as they are declared.
    target.tvBdwx = Utils.findRequiredViewAsType(source, R.id.tv_bdwx, "field 'tvBdwx'", TextView.class);
    target.llBdwx = Utils.findRequiredViewAsType(source, R.id.ll_bdwx, "field 'llBdwx'", LinearLayout.class);
    target.tvWxtz = Utils.findRequiredViewAsType(source, R.id.tv_wxtz, "field 'tvWxtz'", TextView.class);
    target.llWxtz = Utils.findRequiredViewAsType(source, R.id.ll_wxtz, "field 'llWxtz'", LinearLayout.class);
    target.txv_zhuxiao = Utils.findRequiredViewAsType(source, R.id.txv_zhuxiao, "field 'txv_zhuxiao'", TextView.class);
    target.sw_voice = Utils.findRequiredViewAsType(source, R.id.sw_voice, "field 'sw_voice'", Switch.class);
    target.ll_voice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    target.ll_dxts = Utils.findRequiredViewAsType(source, R.id.ll_dxts, "field 'll_dxts'", LinearLayout.class);
    target.tv_dxts = Utils.findRequiredViewAsType(source, R.id.tv_dxts, "field 'tv_dxts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txv_switchIden = null;
    target.btn_logout = null;
    target.txv_aboutUs = null;
    target.txv_cache = null;
    target.txv_contactUs = null;
    target.txv_sukkkomi = null;
    target.txv_settingPwd = null;
    target.txv_modifyPhone = null;
    target.ll_cleanCache = null;
    target.tvBdwx = null;
    target.llBdwx = null;
    target.tvWxtz = null;
    target.llWxtz = null;
    target.txv_zhuxiao = null;
    target.sw_voice = null;
    target.ll_voice = null;
    target.ll_dxts = null;
    target.tv_dxts = null;

    // Cleared after the fields, so this object no longer references the activity.
    this.target = null;
  }
}
