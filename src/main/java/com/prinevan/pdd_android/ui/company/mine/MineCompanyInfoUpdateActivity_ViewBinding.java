/*
 * Copies views from a source view into the activity's @BindView fields, and clears them again
 * later. The constructor looks up each id with findRequiredViewAsType, which casts the view to the
 * field's type and names the field in its error when the view is missing. unbind nulls the same
 * fields and then drops its own reference, so a second call throws.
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

/**
 * The type parameter lets a subclass of the activity reuse this binding while the fields stay
 * typed.
 */
public class MineCompanyInfoUpdateActivity_ViewBinding<T extends MineCompanyInfoUpdateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineCompanyInfoUpdateActivity_ViewBinding(T target, View source) {
    // Kept so unbind can reach the same instance; it is nulled there to mark the binding as
    // released.
    this.target = target;

    // The quoted string only labels the error when the id is missing or the view has the wrong
    // type.
    target.txv_companyAllName = Utils.findRequiredViewAsType(source, R.id.txv_companyAllName, "field 'txv_companyAllName'", TextView.class);
    target.ll_companyName = Utils.findRequiredViewAsType(source, R.id.ll_companyName, "field 'll_companyName'", LinearLayout.class);
    target.txv_companyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txv_companyName'", TextView.class);
    target.ll_recruitType = Utils.findRequiredViewAsType(source, R.id.ll_recruitType, "field 'll_recruitType'", LinearLayout.class);
    target.txv_recruitType = Utils.findRequiredViewAsType(source, R.id.txv_recruitType, "field 'txv_recruitType'", TextView.class);
    target.ll_industryField = Utils.findRequiredViewAsType(source, R.id.ll_industryField, "field 'll_industryField'", LinearLayout.class);
    target.txv_industryField = Utils.findRequiredViewAsType(source, R.id.txv_industryField, "field 'txv_industryField'", TextView.class);
    target.ll_enterpriseScale = Utils.findRequiredViewAsType(source, R.id.ll_enterpriseScale, "field 'll_enterpriseScale'", LinearLayout.class);
    target.txv_enterpriseScale = Utils.findRequiredViewAsType(source, R.id.txv_enterpriseScale, "field 'txv_enterpriseScale'", TextView.class);
    target.ll_developStage = Utils.findRequiredViewAsType(source, R.id.ll_developStage, "field 'll_developStage'", LinearLayout.class);
    target.txv_developStage = Utils.findRequiredViewAsType(source, R.id.txv_developStage, "field 'txv_developStage'", TextView.class);
    target.ll_companyAddress = Utils.findRequiredViewAsType(source, R.id.ll_companyAddress, "field 'll_companyAddress'", LinearLayout.class);
    target.txv_companyAddress = Utils.findRequiredViewAsType(source, R.id.txv_companyAddress, "field 'txv_companyAddress'", TextView.class);
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", Button.class);
    target.llCompanyAllName = Utils.findRequiredViewAsType(source, R.id.ll_companyAllName, "field 'llCompanyAllName'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Null here means unbind already ran, so a repeated call fails rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field lets the views be released with the activity, and touching them after
    // this point fails with a null dereference.
    target.txv_companyAllName = null;
    target.ll_companyName = null;
    target.txv_companyName = null;
    target.ll_recruitType = null;
    target.txv_recruitType = null;
    target.ll_industryField = null;
    target.txv_industryField = null;
    target.ll_enterpriseScale = null;
    target.txv_enterpriseScale = null;
    target.ll_developStage = null;
    target.txv_developStage = null;
    target.ll_companyAddress = null;
    target.txv_companyAddress = null;
    target.btn_finish = null;
    target.llCompanyAllName = null;

    this.target = null;
  }
}
