/*
 * Binds each view field of CommentCompanyActivity to its view in the layout and clears them again.
 * The constructor looks up every field by id in the given source view and stores it on the target.
 * unbind sets the same fields to null and drops the target, so it can succeed only once per
 * binding.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.ListViewForScrollView;

/**
 * Generic over subclasses so the same binding fills the fields they inherit.
 */
public class CommentCompanyActivity_ViewBinding<T extends CommentCompanyActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public CommentCompanyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to be present and of the given type; the quoted field name goes
    // into the error raised otherwise, so a layout lacking one of these ids fails here rather than
    // later.
    target.rll_interviewed = Utils.findRequiredViewAsType(source, R.id.rll_interviewed, "field 'rll_interviewed'", RelativeLayout.class);
    // The two marker views are declared as plain View, so they are found without a type check.
    target.v_interviewed = Utils.findRequiredView(source, R.id.v_interviewed, "field 'v_interviewed'");
    target.rll_noInterview = Utils.findRequiredViewAsType(source, R.id.rll_noInterview, "field 'rll_noInterview'", RelativeLayout.class);
    target.v_noInterview = Utils.findRequiredView(source, R.id.v_noInterview, "field 'v_noInterview'");
    target.imv_logo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imv_logo'", ImageView.class);
    target.txv_companyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txv_companyName'", TextView.class);
    target.txv_position = Utils.findRequiredViewAsType(source, R.id.txv_position, "field 'txv_position'", TextView.class);
    target.txv_salary = Utils.findRequiredViewAsType(source, R.id.txv_salary, "field 'txv_salary'", TextView.class);
    target.rb_hr = Utils.findRequiredViewAsType(source, R.id.rb_hr, "field 'rb_hr'", RatingBar.class);
    target.rb_environment = Utils.findRequiredViewAsType(source, R.id.rb_environment, "field 'rb_environment'", RatingBar.class);
    target.rb_conformity = Utils.findRequiredViewAsType(source, R.id.rb_conformity, "field 'rb_conformity'", RatingBar.class);
    target.txv_hr = Utils.findRequiredViewAsType(source, R.id.txv_hr, "field 'txv_hr'", TextView.class);
    target.txv_environment = Utils.findRequiredViewAsType(source, R.id.txv_environment, "field 'txv_environment'", TextView.class);
    target.txv_conformity = Utils.findRequiredViewAsType(source, R.id.txv_conformity, "field 'txv_conformity'", TextView.class);
    target.ll_interviewed = Utils.findRequiredViewAsType(source, R.id.ll_interviewed, "field 'll_interviewed'", LinearLayout.class);
    target.ll_noInterview = Utils.findRequiredViewAsType(source, R.id.ll_noInterview, "field 'll_noInterview'", LinearLayout.class);
    target.ll_photograph = Utils.findRequiredViewAsType(source, R.id.ll_photograph, "field 'll_photograph'", LinearLayout.class);
    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListViewForScrollView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.txv_anonymous = Utils.findRequiredViewAsType(source, R.id.txv_anonymous, "field 'txv_anonymous'", TextView.class);
    target.edt_input = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edt_input'", EditText.class);
    target.rcl_ = Utils.findRequiredViewAsType(source, R.id.rcl_, "field 'rcl_'", RecyclerView.class);
  }

  /**
   * Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding references to views after unbinding.
    target.rll_interviewed = null;
    target.v_interviewed = null;
    target.rll_noInterview = null;
    target.v_noInterview = null;
    target.imv_logo = null;
    target.txv_companyName = null;
    target.txv_position = null;
    target.txv_salary = null;
    target.rb_hr = null;
    target.rb_environment = null;
    target.rb_conformity = null;
    target.txv_hr = null;
    target.txv_environment = null;
    target.txv_conformity = null;
    target.ll_interviewed = null;
    target.ll_noInterview = null;
    target.ll_photograph = null;
    target.lv_ = null;
    target.btn_submit = null;
    target.txv_anonymous = null;
    target.edt_input = null;
    target.rcl_ = null;

    this.target = null;
  }
}
