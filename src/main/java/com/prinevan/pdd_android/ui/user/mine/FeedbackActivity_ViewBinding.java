/*
 * Binds six views of an inflated feedback layout to the matching fields of a FeedbackActivity, and
 * later releases them. The constructor looks up each id under the source view and stores it in the
 * target's field, failing if the id is missing or the view is of another type. unbind() sets the
 * same fields to null and drops its reference to the target.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedbackActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field in the failure message that is raised when the lookup does
    // not succeed.
    target.edt_ = Utils.findRequiredViewAsType(source, R.id.edt_, "field 'edt_'", EditText.class);
    target.txv_number = Utils.findRequiredViewAsType(source, R.id.txv_number, "field 'txv_number'", TextView.class);
    target.btn_ = Utils.findRequiredViewAsType(source, R.id.btn_, "field 'btn_'", Button.class);
    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", RecyclerView.class);
    target.card_ = Utils.findRequiredViewAsType(source, R.id.card_, "field 'card_'", CardView.class);
    target.txv_finish = Utils.findRequiredViewAsType(source, R.id.txv_finish, "field 'txv_finish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edt_ = null;
    target.txv_number = null;
    target.btn_ = null;
    target.lv_ = null;
    target.card_ = null;
    target.txv_finish = null;

    // Dropping the reference is what makes a repeated unbind() detectable at the null check above.
    this.target = null;
  }
}
