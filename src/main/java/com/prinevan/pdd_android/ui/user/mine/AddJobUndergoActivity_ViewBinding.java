/*
 * Looks up ten views by id in the given root and assigns them to the activity's fields: the save
 * button, the company and position rows and labels, the content box and its counter, the two date
 * labels and the delete icon. unbind sets the same ten fields to null and then drops the target. A
 * second unbind call throws IllegalStateException.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class AddJobUndergoActivity_ViewBinding<T extends AddJobUndergoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddJobUndergoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the expected class, so the
    // layout must contain all ten views.
    target.btn_preserve = Utils.findRequiredViewAsType(source, R.id.btn_preserve, "field 'btn_preserve'", Button.class);
    target.ll_companyName = Utils.findRequiredViewAsType(source, R.id.ll_companyName, "field 'll_companyName'", LinearLayout.class);
    target.txv_companyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txv_companyName'", TextView.class);
    target.ll_position = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'll_position'", LinearLayout.class);
    target.txv_position = Utils.findRequiredViewAsType(source, R.id.txv_position, "field 'txv_position'", TextView.class);
    target.edt_jobContent = Utils.findRequiredViewAsType(source, R.id.edt_jobContent, "field 'edt_jobContent'", EditText.class);
    target.txv_number = Utils.findRequiredViewAsType(source, R.id.txv_number, "field 'txv_number'", TextView.class);
    target.txv_startTime = Utils.findRequiredViewAsType(source, R.id.txv_startTime, "field 'txv_startTime'", TextView.class);
    target.txv_endTime = Utils.findRequiredViewAsType(source, R.id.txv_endTime, "field 'txv_endTime'", TextView.class);
    target.imv_delete = Utils.findRequiredViewAsType(source, R.id.imv_delete, "field 'imv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clears below use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_preserve = null;
    target.ll_companyName = null;
    target.txv_companyName = null;
    target.ll_position = null;
    target.txv_position = null;
    target.edt_jobContent = null;
    target.txv_number = null;
    target.txv_startTime = null;
    target.txv_endTime = null;
    target.imv_delete = null;

    // Clearing the target last makes any later unbind call fail the null check above.
    this.target = null;
  }
}
