/*
 * Fills each view field of a CompanyMineFragment from the given root view by id, and clears them
 * again on unbind. Utils.findRequiredViewAsType throws IllegalStateException naming the field when
 * a view is missing or of the wrong type, so a layout lacking any of these ids fails at bind time
 * rather than later. target is the only state: it is set in the constructor and nulled last in
 * unbind, which turns a second unbind into an IllegalStateException.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompanyMineFragment_ViewBinding<T extends CompanyMineFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread. Each lookup is independent, so the order of the assignments does
   * not matter.
   */
  @UiThread
  public CompanyMineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The description string appears only in the exception message when the lookup fails.
    target.sll_ = Utils.findRequiredViewAsType(source, R.id.sll_, "field 'sll_'", ScrollView.class);
    target.txv_userName = Utils.findRequiredViewAsType(source, R.id.txv_userName, "field 'txv_userName'", TextView.class);
    target.cimv_head = Utils.findRequiredViewAsType(source, R.id.cimv_head, "field 'cimv_head'", CircleImageView.class);
    target.imv_setting = Utils.findRequiredViewAsType(source, R.id.imv_setting, "field 'imv_setting'", ImageView.class);
    target.txv_positionManage = Utils.findRequiredViewAsType(source, R.id.txv_positionManage, "field 'txv_positionManage'", TextView.class);
    target.txv_mineCollect = Utils.findRequiredViewAsType(source, R.id.txv_mineCollect, "field 'txv_mineCollect'", TextView.class);
    target.txv_mineCompany = Utils.findRequiredViewAsType(source, R.id.txv_mineCompany, "field 'txv_mineCompany'", TextView.class);
    target.txv_recruitersInfo = Utils.findRequiredViewAsType(source, R.id.txv_recruitersInfo, "field 'txv_recruitersInfo'", TextView.class);
    target.txv_feedback = Utils.findRequiredViewAsType(source, R.id.txv_feedback, "field 'txv_feedback'", TextView.class);
    target.txv_position = Utils.findRequiredViewAsType(source, R.id.txv_position, "field 'txv_position'", TextView.class);
    target.txv_companyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txv_companyName'", TextView.class);
    target.txv_inviteFriend = Utils.findRequiredViewAsType(source, R.id.txv_inviteFriend, "field 'txv_inviteFriend'", TextView.class);
    target.txv_inviteFriend1 = Utils.findRequiredViewAsType(source, R.id.txv_inviteFriend1, "field 'txv_inviteFriend1'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.txvQhsf = Utils.findRequiredViewAsType(source, R.id.txv_qhsf, "field 'txvQhsf'", TextView.class);
    target.txvHuiyuan = Utils.findRequiredViewAsType(source, R.id.txv_huiyuan, "field 'txvHuiyuan'", TextView.class);
    target.tvJlgl = Utils.findRequiredViewAsType(source, R.id.tv_jlgl, "field 'tvJlgl'", TextView.class);
    target.tvZwsl = Utils.findRequiredViewAsType(source, R.id.tv_zwsl, "field 'tvZwsl'", TextView.class);
    target.tvJlsl = Utils.findRequiredViewAsType(source, R.id.tv_jlsl, "field 'tvJlsl'", TextView.class);
    target.tvScsl = Utils.findRequiredViewAsType(source, R.id.tv_scsl, "field 'tvScsl'", TextView.class);
    target.tvJlksl = Utils.findRequiredViewAsType(source, R.id.tv_jlksl, "field 'tvJlksl'", TextView.class);
    target.tvJlk = Utils.findRequiredViewAsType(source, R.id.tv_jlk, "field 'tvJlk'", TextView.class);
    // v is declared as a plain View, so the untyped findRequiredView is used and no type check
    // applies.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.ivRwzx = Utils.findRequiredViewAsType(source, R.id.iv_rwzx, "field 'ivRwzx'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
  }

  /**
   * Reads target into a local first and throws if it is already cleared. It then nulls every field
   * so the fragment keeps no references into the destroyed view hierarchy.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sll_ = null;
    target.txv_userName = null;
    target.cimv_head = null;
    target.imv_setting = null;
    target.txv_positionManage = null;
    target.txv_mineCollect = null;
    target.txv_mineCompany = null;
    target.txv_recruitersInfo = null;
    target.txv_feedback = null;
    target.txv_position = null;
    target.txv_companyName = null;
    target.txv_inviteFriend = null;
    target.txv_inviteFriend1 = null;
    target.ll_info = null;
    target.txvQhsf = null;
    target.txvHuiyuan = null;
    target.tvJlgl = null;
    target.tvZwsl = null;
    target.tvJlsl = null;
    target.tvScsl = null;
    target.tvJlksl = null;
    target.tvJlk = null;
    target.v = null;
    target.imageView = null;
    target.llToolbar = null;
    target.ivRwzx = null;
    target.iv_vip = null;

    // Cleared last so that a second call hits the guard above instead of writing to the fragment
    // again.
    this.target = null;
  }
}
