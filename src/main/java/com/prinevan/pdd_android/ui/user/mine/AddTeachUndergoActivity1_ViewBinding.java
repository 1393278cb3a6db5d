/*
 * Binds the twelve view fields of AddTeachUndergoActivity1 to views found by id under a given
 * root, and clears them again on unbind. Construction must happen before the activity touches any
 * of those fields. After unbind, neither the fields nor this object refer to the activity's views.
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

public class AddTeachUndergoActivity1_ViewBinding<T extends AddTeachUndergoActivity1> implements Unbinder {
  /**
   * Kept so that unbind can reach the activity; null after the first unbind.
   */
  protected T target;

  @UiThread
  public AddTeachUndergoActivity1_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the message
    // names the field.
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", Button.class);
    target.ll_schoolName = Utils.findRequiredViewAsType(source, R.id.ll_schoolName, "field 'll_schoolName'", LinearLayout.class);
    target.ll_major = Utils.findRequiredViewAsType(source, R.id.ll_major, "field 'll_major'", LinearLayout.class);
    target.txv_major = Utils.findRequiredViewAsType(source, R.id.txv_major, "field 'txv_major'", TextView.class);
    target.txv_schoolName = Utils.findRequiredViewAsType(source, R.id.txv_schoolName, "field 'txv_schoolName'", TextView.class);
    target.txv_startTime = Utils.findRequiredViewAsType(source, R.id.txv_startTime, "field 'txv_startTime'", TextView.class);
    target.txv_endTime = Utils.findRequiredViewAsType(source, R.id.txv_endTime, "field 'txv_endTime'", TextView.class);
    target.ll_education = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'll_education'", LinearLayout.class);
    target.txv_education = Utils.findRequiredViewAsType(source, R.id.txv_education, "field 'txv_education'", TextView.class);
    target.edt_input = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edt_input'", EditText.class);
    target.txv_number = Utils.findRequiredViewAsType(source, R.id.txv_number, "field 'txv_number'", TextView.class);
    target.imv_delete = Utils.findRequiredViewAsType(source, R.id.imv_delete, "field 'imv_delete'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is set back to null, so the activity holds no view references after
    // unbind.
    target.btn_finish = null;
    target.ll_schoolName = null;
    target.ll_major = null;
    target.txv_major = null;
    target.txv_schoolName = null;
    target.txv_startTime = null;
    target.txv_endTime = null;
    target.ll_education = null;
    target.txv_education = null;
    target.edt_input = null;
    target.txv_number = null;
    target.imv_delete = null;

    this.target = null;
  }
}
