/*
 * Binds twelve view fields of AddTeachUndergoActivity to views found by id under the given root,
 * and nulls them again on unbind. The target type must declare each of these fields with the
 * matching widget type. The constructor performs every lookup at once, so each id has to exist in
 * the layout that source holds.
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

public class AddTeachUndergoActivity_ViewBinding<T extends AddTeachUndergoActivity> implements Unbinder {
  /**
   * Reference to the bound activity; cleared on unbind so a repeated call can be detected.
   */
  protected T target;

  @UiThread
  public AddTeachUndergoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw, naming the field, if an id is absent or the view is not of the
    // expected class.
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", Button.class);
    target.ll_schoolName = Utils.findRequiredViewAsType(source, R.id.ll_schoolName, "field 'll_schoolName'", LinearLayout.class);
    target.ll_major = Utils.findRequiredViewAsType(source, R.id.ll_major, "field 'll_major'", LinearLayout.class);
    target.txv_major = Utils.findRequiredViewAsType(source, R.id.txv_major, "field 'txv_major'", TextView.class);
    target.txv_schoolName = Utils.findRequiredViewAsType(source, R.id.txv_schoolName, "field 'txv_schoolName'", TextView.class);
    target.txv_startTime = Utils.findRequiredViewAsType(source, R.id.txv_startTime, "field 'txv_startTime'", TextView.class);
    target.txv_endTime = Utils.findRequiredViewAsType(source, R.id.txv_endTime, "field 'txv_endTime'", TextView.class);
    target.ll_education = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'll_education'", LinearLayout.class);
    target.txv_education = Utils.findRequiredViewAsType(source, R.id.txv_education, "field 'txv_education'", TextView.class);
    target.imv_delete = Utils.findRequiredViewAsType(source, R.id.imv_delete, "field 'imv_delete'", ImageView.class);
    target.edt_input = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edt_input'", EditText.class);
    target.txv_number = Utils.findRequiredViewAsType(source, R.id.txv_number, "field 'txv_number'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twelve fields are reset so that no views stay reachable through the activity.
    target.btn_finish = null;
    target.ll_schoolName = null;
    target.ll_major = null;
    target.txv_major = null;
    target.txv_schoolName = null;
    target.txv_startTime = null;
    target.txv_endTime = null;
    target.ll_education = null;
    target.txv_education = null;
    target.imv_delete = null;
    target.edt_input = null;
    target.txv_number = null;

    this.target = null;
  }
}
