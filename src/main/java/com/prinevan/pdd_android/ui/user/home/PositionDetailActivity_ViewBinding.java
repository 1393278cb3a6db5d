/*
 * Looks up 38 views of PositionDetailActivity by id under a root view, assigns them to its fields,
 * and sets every one back to null on unbind. Field names do not always match ids: ivSc, ivFx and
 * ivJb come from iv_sc, iv_fx and iv_jb. Renaming a field or an id therefore means changing both
 * the lookup and the matching line in unbind. The binding holds the activity until unbind, which
 * may run only once.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PositionDetailActivity_ViewBinding<T extends PositionDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so the layout must contain every one of these ids with a view of the
   * stated type, or construction throws.
   */
  @UiThread
  public PositionDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The collect view must be an ImageButton in the layout; a plain ImageView would fail the type
    // check.
    target.imb_collect = Utils.findRequiredViewAsType(source, R.id.imb_collect, "field 'imb_collect'", ImageButton.class);
    target.txv_position = Utils.findRequiredViewAsType(source, R.id.txv_position, "field 'txv_position'", TextView.class);
    target.txv_type = Utils.findRequiredViewAsType(source, R.id.txv_type, "field 'txv_type'", TextView.class);
    target.txv_salary = Utils.findRequiredViewAsType(source, R.id.txv_salary, "field 'txv_salary'", TextView.class);
    target.txv_address = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txv_address'", TextView.class);
    target.txv_workYear = Utils.findRequiredViewAsType(source, R.id.txv_workYear, "field 'txv_workYear'", TextView.class);
    target.txv_education = Utils.findRequiredViewAsType(source, R.id.txv_education, "field 'txv_education'", TextView.class);
    target.txv_type2 = Utils.findRequiredViewAsType(source, R.id.txv_type2, "field 'txv_type2'", TextView.class);
    target.txv_explain = Utils.findRequiredViewAsType(source, R.id.txv_explain, "field 'txv_explain'", TextView.class);
    target.txv_companyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txv_companyName'", TextView.class);
    target.txv_companySpecs = Utils.findRequiredViewAsType(source, R.id.txv_companySpecs, "field 'txv_companySpecs'", TextView.class);
    target.txv_companyAddress = Utils.findRequiredViewAsType(source, R.id.txv_companyAddress, "field 'txv_companyAddress'", TextView.class);
    target.txv_positionDetail = Utils.findRequiredViewAsType(source, R.id.txv_positionDetail, "field 'txv_positionDetail'", TextView.class);
    // The issuer head is checked against the CircleImageView class, like the other views are
    // against theirs.
    target.cimv_issuerHead = Utils.findRequiredViewAsType(source, R.id.cimv_issuerHead, "field 'cimv_issuerHead'", CircleImageView.class);
    target.txv_issuerName = Utils.findRequiredViewAsType(source, R.id.txv_issuerName, "field 'txv_issuerName'", TextView.class);
    target.txv_issuerPosition = Utils.findRequiredViewAsType(source, R.id.txv_issuerPosition, "field 'txv_issuerPosition'", TextView.class);
    target.txv_activeTime = Utils.findRequiredViewAsType(source, R.id.txv_activeTime, "field 'txv_activeTime'", TextView.class);
    target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", LinearLayout.class);
    target.ll_hr = Utils.findRequiredViewAsType(source, R.id.ll_hr, "field 'll_hr'", LinearLayout.class);
    target.imv_logo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imv_logo'", ImageView.class);
    target.btn_sendOutResume = Utils.findRequiredViewAsType(source, R.id.btn_sendOutResume, "field 'btn_sendOutResume'", Button.class);
    target.imbt_more = Utils.findRequiredViewAsType(source, R.id.imbt_more, "field 'imbt_more'", ImageButton.class);
    target.ll_part = Utils.findRequiredViewAsType(source, R.id.ll_part, "field 'll_part'", LinearLayout.class);
    target.txv_partTime = Utils.findRequiredViewAsType(source, R.id.txv_partTime, "field 'txv_partTime'", TextView.class);
    // Two separate RecyclerViews are bound, under ids recyclerview and recycle, and each field
    // must keep its own id.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Here the field drops the underscore of its id: field ivSc binds R.id.iv_sc, and the message
    // string uses the field name.
    target.ivSc = Utils.findRequiredViewAsType(source, R.id.iv_sc, "field 'ivSc'", ImageView.class);
    target.ivFx = Utils.findRequiredViewAsType(source, R.id.iv_fx, "field 'ivFx'", ImageView.class);
    target.ivJb = Utils.findRequiredViewAsType(source, R.id.iv_jb, "field 'ivJb'", ImageView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.btn_chat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'btn_chat'", Button.class);
    target.txv_report = Utils.findRequiredViewAsType(source, R.id.txv_report, "field 'txv_report'", TextView.class);
    target.txv_partTimeType = Utils.findRequiredViewAsType(source, R.id.txv_partTimeType, "field 'txv_partTimeType'", TextView.class);
    target.tv_cdh = Utils.findRequiredViewAsType(source, R.id.tv_cdh, "field 'tv_cdh'", TextView.class);
    target.tv_dh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tv_dh'", TextView.class);
    target.tv_yx = Utils.findRequiredViewAsType(source, R.id.tv_yx, "field 'tv_yx'", TextView.class);
    target.iv_test = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'iv_test'", ImageView.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Blocks a second unbind, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Resets every field assigned in the constructor. A field added above without a matching line
    // here would keep its view reference after unbind.
    target.imb_collect = null;
    target.txv_position = null;
    target.txv_type = null;
    target.txv_salary = null;
    target.txv_address = null;
    target.txv_workYear = null;
    target.txv_education = null;
    target.txv_type2 = null;
    target.txv_explain = null;
    target.txv_companyName = null;
    target.txv_companySpecs = null;
    target.txv_companyAddress = null;
    target.txv_positionDetail = null;
    target.cimv_issuerHead = null;
    target.txv_issuerName = null;
    target.txv_issuerPosition = null;
    target.txv_activeTime = null;
    target.ll_company = null;
    target.ll_hr = null;
    target.imv_logo = null;
    target.btn_sendOutResume = null;
    target.imbt_more = null;
    target.ll_part = null;
    target.txv_partTime = null;
    target.recyclerview = null;
    target.ivSc = null;
    target.ivFx = null;
    target.ivJb = null;
    target.recycle = null;
    target.ll_address = null;
    target.btn_chat = null;
    target.txv_report = null;
    target.txv_partTimeType = null;
    target.tv_cdh = null;
    target.tv_dh = null;
    target.tv_yx = null;
    target.iv_test = null;
    target.ll_btn = null;

    this.target = null;
  }
}
