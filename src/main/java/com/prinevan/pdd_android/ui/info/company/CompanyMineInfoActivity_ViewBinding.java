/*
 * Connects CompanyMineInfoActivity's view fields to their widgets in an inflated view, and clears
 * them again on unbind. The constructor looks up each id under the source view and casts it to the
 * field's declared type. unbind sets every bound field, and the binding's own target reference,
 * back to null.
 */
package com.prinevan.pdd_android.ui.info.company;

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

/**
 * The type parameter lets the same binding serve CompanyMineInfoActivity or a subclass of it.
 */
public class CompanyMineInfoActivity_ViewBinding<T extends CompanyMineInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyMineInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a widget of another type fails here, and the quoted
    // field name is included in the error message.
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.cimv_head = Utils.findRequiredViewAsType(source, R.id.cimv_head, "field 'cimv_head'", CircleImageView.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.txv_name = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txv_name'", TextView.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.txv_email = Utils.findRequiredViewAsType(source, R.id.txv_email, "field 'txv_email'", TextView.class);
    target.ll_companyName = Utils.findRequiredViewAsType(source, R.id.ll_companyName, "field 'll_companyName'", LinearLayout.class);
    target.txv_companyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txv_companyName'", TextView.class);
    target.ll_position = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'll_position'", LinearLayout.class);
    target.txv_position = Utils.findRequiredViewAsType(source, R.id.txv_position, "field 'txv_position'", TextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.txv_wechart = Utils.findRequiredViewAsType(source, R.id.txv_wechart, "field 'txv_wechart'", TextView.class);
    target.ll_wechart = Utils.findRequiredViewAsType(source, R.id.ll_wechart, "field 'll_wechart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, because the target reference is cleared at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so that the activity no longer holds the views after unbinding.
    target.ll_head = null;
    target.cimv_head = null;
    target.ll_name = null;
    target.txv_name = null;
    target.ll_email = null;
    target.txv_email = null;
    target.ll_companyName = null;
    target.txv_companyName = null;
    target.ll_position = null;
    target.txv_position = null;
    target.btn_next = null;
    target.txv_wechart = null;
    target.ll_wechart = null;

    // Clearing the reference last is what marks this binding as used up for the check above.
    this.target = null;
  }
}
