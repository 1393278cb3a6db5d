/*
 * Connects EditRecruitersInfoActivity's view fields to the views of an inflated layout and
 * disconnects them again. The constructor looks up each of the fifteen ids in source and assigns
 * the result to the matching field on target. unbind sets those same fields to null and drops
 * target, so each binding can be unbound only once.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditRecruitersInfoActivity_ViewBinding<T extends EditRecruitersInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditRecruitersInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws, naming the quoted field, if the id is missing
    // from source or the view is not of the given class, so the layout and the field types must
    // agree.
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.cimv_head = Utils.findRequiredViewAsType(source, R.id.cimv_head, "field 'cimv_head'", CircleImageView.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.txv_name = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txv_name'", TextView.class);
    target.ll_position = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'll_position'", LinearLayout.class);
    target.txv_position = Utils.findRequiredViewAsType(source, R.id.txv_position, "field 'txv_position'", TextView.class);
    target.btn_man = Utils.findRequiredViewAsType(source, R.id.btn_man, "field 'btn_man'", Button.class);
    target.btn_woman = Utils.findRequiredViewAsType(source, R.id.btn_woman, "field 'btn_woman'", Button.class);
    target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", LinearLayout.class);
    target.txv_company = Utils.findRequiredViewAsType(source, R.id.txv_company, "field 'txv_company'", TextView.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.txv_email = Utils.findRequiredViewAsType(source, R.id.txv_email, "field 'txv_email'", TextView.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.txv_phone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txv_phone'", TextView.class);
    target.btn_keep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'btn_keep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws rather than running again, because this.target is cleared at the end of
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from keeping references to the views after unbinding.
    target.ll_head = null;
    target.cimv_head = null;
    target.ll_name = null;
    target.txv_name = null;
    target.ll_position = null;
    target.txv_position = null;
    target.btn_man = null;
    target.btn_woman = null;
    target.ll_company = null;
    target.txv_company = null;
    target.ll_email = null;
    target.txv_email = null;
    target.ll_phone = null;
    target.txv_phone = null;
    target.btn_keep = null;

    this.target = null;
  }
}
