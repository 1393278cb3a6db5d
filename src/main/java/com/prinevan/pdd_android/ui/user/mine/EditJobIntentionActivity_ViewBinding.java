/*
 * Binds the layout's eleven views to the matching fields of an EditJobIntentionActivity, and
 * clears them again. The constructor needs the inflated layout as source, since every lookup is
 * required. unbind releases the references and may run only once.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class EditJobIntentionActivity_ViewBinding<T extends EditJobIntentionActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public EditJobIntentionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.ll_positionNature = Utils.findRequiredViewAsType(source, R.id.ll_positionNature, "field 'll_positionNature'", LinearLayout.class);
    target.txv_positionNature = Utils.findRequiredViewAsType(source, R.id.txv_positionNature, "field 'txv_positionNature'", TextView.class);
    target.ll_expectPosition = Utils.findRequiredViewAsType(source, R.id.ll_expectPosition, "field 'll_expectPosition'", LinearLayout.class);
    target.txv_expectPosition = Utils.findRequiredViewAsType(source, R.id.txv_expectPosition, "field 'txv_expectPosition'", TextView.class);
    target.ll_expectAddress = Utils.findRequiredViewAsType(source, R.id.ll_expectAddress, "field 'll_expectAddress'", LinearLayout.class);
    target.txv_expectAddress = Utils.findRequiredViewAsType(source, R.id.txv_expectAddress, "field 'txv_expectAddress'", TextView.class);
    target.ll_salaryRequire = Utils.findRequiredViewAsType(source, R.id.ll_salaryRequire, "field 'll_salaryRequire'", LinearLayout.class);
    target.txv_salaryRequire = Utils.findRequiredViewAsType(source, R.id.txv_salaryRequire, "field 'txv_salaryRequire'", TextView.class);
    target.btn_keep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'btn_keep'", Button.class);
    target.ll_industry = Utils.findRequiredViewAsType(source, R.id.ll_industry, "field 'll_industry'", LinearLayout.class);
    target.txv_industry = Utils.findRequiredViewAsType(source, R.id.txv_industry, "field 'txv_industry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_positionNature = null;
    target.txv_positionNature = null;
    target.ll_expectPosition = null;
    target.txv_expectPosition = null;
    target.ll_expectAddress = null;
    target.txv_expectAddress = null;
    target.ll_salaryRequire = null;
    target.txv_salaryRequire = null;
    target.btn_keep = null;
    target.ll_industry = null;
    target.txv_industry = null;

    // Clearing the reference last keeps the check above valid for later calls.
    this.target = null;
  }
}
