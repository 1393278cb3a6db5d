/*
 * Connects CompanyDetailsActivity's annotated view fields to the views in its layout and later
 * releases them. The constructor looks up each id under the source view and casts it to the
 * field's type, and unbind sets the same fields to null and forgets the activity, so the
 * activity's views are only valid between the two calls.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.view.AutoScrollViewPager;

import me.relex.circleindicator.CircleIndicator;

public class CompanyDetailsActivity_ViewBinding<T extends CompanyDetailsActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; null once unbind has run, which marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public CompanyDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.rll_companySurvey = Utils.findRequiredViewAsType(source, R.id.rll_companySurvey, "field 'rll_companySurvey'", RelativeLayout.class);
    // A plain View field needs no cast, so the untyped lookup is used.
    target.v_companySurvey = Utils.findRequiredView(source, R.id.v_companySurvey, "field 'v_companySurvey'");
    target.rll_hotTrick = Utils.findRequiredViewAsType(source, R.id.rll_hotTrick, "field 'rll_hotTrick'", RelativeLayout.class);
    target.v_hotTrick = Utils.findRequiredView(source, R.id.v_hotTrick, "field 'v_hotTrick'");
    target.imv_logo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imv_logo'", ImageView.class);
    target.txv_companyName = Utils.findRequiredViewAsType(source, R.id.txv_companyName, "field 'txv_companyName'", TextView.class);
    target.txv_companyType = Utils.findRequiredViewAsType(source, R.id.txv_companyType, "field 'txv_companyType'", TextView.class);
    target.txv_companyEmail = Utils.findRequiredViewAsType(source, R.id.txv_companyEmail, "field 'txv_companyEmail'", TextView.class);
    target.txv_hotTrickNum = Utils.findRequiredViewAsType(source, R.id.txv_hotTrickNum, "field 'txv_hotTrickNum'", TextView.class);
    target.imv_address = Utils.findRequiredViewAsType(source, R.id.imv_address, "field 'imv_address'", ImageView.class);
    target.txv_follow = Utils.findRequiredViewAsType(source, R.id.txv_follow, "field 'txv_follow'", TextView.class);
    target.txv_commentNum = Utils.findRequiredViewAsType(source, R.id.txv_commentNum, "field 'txv_commentNum'", TextView.class);
    target.vp_catering = Utils.findRequiredViewAsType(source, R.id.vp_catering, "field 'vp_catering'", AutoScrollViewPager.class);
    target.catering_indicator = Utils.findRequiredViewAsType(source, R.id.catering_indicator, "field 'catering_indicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, null checks in the activity, such as the one on vp_catering in its timer task,
    // are what keep late callbacks away from released views.
    target.rll_companySurvey = null;
    target.v_companySurvey = null;
    target.rll_hotTrick = null;
    target.v_hotTrick = null;
    target.imv_logo = null;
    target.txv_companyName = null;
    target.txv_companyType = null;
    target.txv_companyEmail = null;
    target.txv_hotTrickNum = null;
    target.imv_address = null;
    target.txv_follow = null;
    target.txv_commentNum = null;
    target.vp_catering = null;
    target.catering_indicator = null;

    // Dropping the reference lets the activity be collected and arms the check above.
    this.target = null;
  }
}
