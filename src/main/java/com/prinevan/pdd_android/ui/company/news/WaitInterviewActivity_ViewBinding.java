/*
 * Assigns the seven views of the wait-interview layout to WaitInterviewActivity's fields and
 * clears them on unbind. Each id must exist under the source view with the stated type, or the
 * lookup throws. unbind works only once because it nulls target at the end.
 */
package com.prinevan.pdd_android.ui.company.news;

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

public class WaitInterviewActivity_ViewBinding<T extends WaitInterviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WaitInterviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // imv_head is looked up as CircleImageView, so the layout must use that widget for this id,
    // not a plain ImageView.
    target.imv_head = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imv_head'", CircleImageView.class);
    target.txv_name = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txv_name'", TextView.class);
    target.txv_info = Utils.findRequiredViewAsType(source, R.id.txv_info, "field 'txv_info'", TextView.class);
    target.txv_time = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txv_time'", TextView.class);
    target.txv_address = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txv_address'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.btn_accept = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'btn_accept'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call hits this check because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imv_head = null;
    target.txv_name = null;
    target.txv_info = null;
    target.txv_time = null;
    target.txv_address = null;
    target.ll_info = null;
    target.btn_accept = null;

    this.target = null;
  }
}
