/*
 * Connects twenty views of the company-info layout to the matching fields of a
 * MineCompanyInfoActivity and disconnects them. On construction every field is filled from source
 * by id, with the view's class checked. unbind clears exactly the same fields and then the target
 * reference, so the two lists must stay in step whenever a bound field is added or removed.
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
 * Generic over the activity type so that subclasses of MineCompanyInfoActivity can reuse the
 * binding; target is non-null from construction until unbind.
 */
public class MineCompanyInfoActivity_ViewBinding<T extends MineCompanyInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineCompanyInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txv_companyAllName = Utils.findRequiredViewAsType(source, R.id.txv_companyAllName, "field 'txv_companyAllName'", TextView.class);
    target.txv_companyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txv_companyName'", TextView.class);
    target.txv_recruitType = Utils.findRequiredViewAsType(source, R.id.txv_recruitType, "field 'txv_recruitType'", TextView.class);
    target.txv_industryField = Utils.findRequiredViewAsType(source, R.id.txv_industryField, "field 'txv_industryField'", TextView.class);
    target.imv_logo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imv_logo'", ImageView.class);
    target.txv_enterpriseScale = Utils.findRequiredViewAsType(source, R.id.txv_enterpriseScale, "field 'txv_enterpriseScale'", TextView.class);
    target.txv_developStage = Utils.findRequiredViewAsType(source, R.id.txv_developStage, "field 'txv_developStage'", TextView.class);
    target.txv_companyIntroduce = Utils.findRequiredViewAsType(source, R.id.txv_companyIntroduce, "field 'txv_companyIntroduce'", TextView.class);
    target.txv_email = Utils.findRequiredViewAsType(source, R.id.txv_email, "field 'txv_email'", TextView.class);
    target.txv_companyAddress = Utils.findRequiredViewAsType(source, R.id.txv_companyAddress, "field 'txv_companyAddress'", TextView.class);
    // The LinearLayout rows bound from here on, together with btn_keep, are the tap targets the
    // activity attaches its click listener to, so each must exist with exactly this class in the
    // layout.
    target.ll_companyAddress = Utils.findRequiredViewAsType(source, R.id.ll_companyAddress, "field 'll_companyAddress'", LinearLayout.class);
    target.btn_keep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'btn_keep'", Button.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.ll_companyIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_companyIntroduce, "field 'll_companyIntroduce'", LinearLayout.class);
    target.ll_enterpriseScale = Utils.findRequiredViewAsType(source, R.id.ll_enterpriseScale, "field 'll_enterpriseScale'", LinearLayout.class);
    target.ll_developStage = Utils.findRequiredViewAsType(source, R.id.ll_developStage, "field 'll_developStage'", LinearLayout.class);
    target.ll_logo = Utils.findRequiredViewAsType(source, R.id.ll_logo, "field 'll_logo'", LinearLayout.class);
    target.ll_companyCulture = Utils.findRequiredViewAsType(source, R.id.ll_companyCulture, "field 'll_companyCulture'", LinearLayout.class);
    target.ll_gxmc = Utils.findRequiredViewAsType(source, R.id.ll_gxmc, "field 'll_gxmc'", LinearLayout.class);
    target.txv_companyCulture = Utils.findRequiredViewAsType(source, R.id.txv_companyCulture, "field 'txv_companyCulture'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A null target means the binding was already released, and a repeated call throws
    // IllegalStateException rather than clearing fields twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txv_companyAllName = null;
    target.txv_companyName = null;
    target.txv_recruitType = null;
    target.txv_industryField = null;
    target.imv_logo = null;
    target.txv_enterpriseScale = null;
    target.txv_developStage = null;
    target.txv_companyIntroduce = null;
    target.txv_email = null;
    target.txv_companyAddress = null;
    target.ll_companyAddress = null;
    target.btn_keep = null;
    target.ll_email = null;
    target.ll_companyIntroduce = null;
    target.ll_enterpriseScale = null;
    target.ll_developStage = null;
    target.ll_logo = null;
    target.ll_companyCulture = null;
    target.ll_gxmc = null;
    target.txv_companyCulture = null;

    // Dropping the target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
