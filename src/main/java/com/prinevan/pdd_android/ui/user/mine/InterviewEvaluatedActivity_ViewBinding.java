/*
 * Binds thirteen views of the evaluated-interview layout to the fields of an
 * InterviewEvaluatedActivity, and later releases them. Each lookup checks both that the id exists
 * under the source view and that the view has the field's type. The lookup fails at construction
 * instead of later, when setViewData uses the field. unbind() nulls the same fields and then the
 * target reference, so it works only once per binding.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class InterviewEvaluatedActivity_ViewBinding<T extends InterviewEvaluatedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InterviewEvaluatedActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind() can reach the same fields and so that a second call can
    // be detected.
    this.target = target;

    target.imv_logo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imv_logo'", ImageView.class);
    target.txv_companyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txv_companyName'", TextView.class);
    target.txv_name = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txv_name'", TextView.class);
    target.txv_position = Utils.findRequiredViewAsType(source, R.id.txv_position, "field 'txv_position'", TextView.class);
    target.txv_salary = Utils.findRequiredViewAsType(source, R.id.txv_salary, "field 'txv_salary'", TextView.class);
    target.txv_time = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txv_time'", TextView.class);
    target.txv_address = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txv_address'", TextView.class);
    target.txv_remarks = Utils.findRequiredViewAsType(source, R.id.txv_remarks, "field 'txv_remarks'", TextView.class);
    target.txv_commentTime = Utils.findRequiredViewAsType(source, R.id.txv_commentTime, "field 'txv_commentTime'", TextView.class);
    target.txv_commentContent = Utils.findRequiredViewAsType(source, R.id.txv_commentContent, "field 'txv_commentContent'", TextView.class);
    // gv_ must be a GridView, because the activity sets its column count and an image adapter on
    // it.
    target.gv_ = Utils.findRequiredViewAsType(source, R.id.gv_, "field 'gv_'", GridView.class);
    // rb_ must be a RatingBar, because the activity sets its rating from the comment record.
    target.rb_ = Utils.findRequiredViewAsType(source, R.id.rb_, "field 'rb_'", RatingBar.class);
    // ll_info only needs to be a LinearLayout. The activity uses it solely as a click target.
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran. Throwing here stops a second release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imv_logo = null;
    target.txv_companyName = null;
    target.txv_name = null;
    target.txv_position = null;
    target.txv_salary = null;
    target.txv_time = null;
    target.txv_address = null;
    target.txv_remarks = null;
    target.txv_commentTime = null;
    target.txv_commentContent = null;
    target.gv_ = null;
    target.rb_ = null;
    target.ll_info = null;

    // Clearing the reference last makes any later unbind() fail at the check above.
    this.target = null;
  }
}
