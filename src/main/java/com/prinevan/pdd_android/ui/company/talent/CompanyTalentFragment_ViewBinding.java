/*
 * Connects sixteen view fields of CompanyTalentFragment to views found in a source view, and
 * clears them again on unbind. The constructor looks up each id and assigns the view, cast to the
 * field's type, to the target. unbind nulls every one of those fields and then drops the target,
 * so the binding can be cleared only once.
 */
package com.prinevan.pdd_android.ui.company.talent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.view.AutoScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import me.relex.circleindicator.CircleIndicator;

public class CompanyTalentFragment_ViewBinding<T extends CompanyTalentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyTalentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view has another type, naming
    // the field given in the quoted description.
    target.txvCity = Utils.findRequiredViewAsType(source, R.id.txv_city, "field 'txvCity'", TextView.class);
    target.txvJob = Utils.findRequiredViewAsType(source, R.id.txv_job, "field 'txvJob'", TextView.class);
    target.imvSearch = Utils.findRequiredViewAsType(source, R.id.imv_search, "field 'imvSearch'", ImageView.class);
    target.rcyJobList = Utils.findRequiredViewAsType(source, R.id.rcy_jobList, "field 'rcyJobList'", RecyclerView.class);
    // viewRole is looked up without a type, so that field is held as a plain View.
    target.viewRole = Utils.findRequiredView(source, R.id.view_role, "field 'viewRole'");
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tvTj = Utils.findRequiredViewAsType(source, R.id.tv_tj, "field 'tvTj'", TextView.class);
    target.tvZx = Utils.findRequiredViewAsType(source, R.id.tv_zx, "field 'tvZx'", TextView.class);
    target.tvJh = Utils.findRequiredViewAsType(source, R.id.tv_jh, "field 'tvJh'", TextView.class);
    target.tvSx = Utils.findRequiredViewAsType(source, R.id.tv_sx, "field 'tvSx'", TextView.class);
    target.iv_dlb = Utils.findRequiredViewAsType(source, R.id.iv_dlb, "field 'iv_dlb'", ImageView.class);
    target.rlSx = Utils.findRequiredViewAsType(source, R.id.rl_sx, "field 'rlSx'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Here srl_ is a SmartRefreshLayout, while the search result activity binds a
    // SwipyRefreshLayout under the same id.
    target.srl_ = Utils.findRequiredViewAsType(source, R.id.srl_, "field 'srl_'", SmartRefreshLayout.class);
    target.vp_catering = Utils.findRequiredViewAsType(source, R.id.vp_catering, "field 'vp_catering'", AutoScrollViewPager.class);
    target.catering_indicator = Utils.findRequiredViewAsType(source, R.id.catering_indicator, "field 'catering_indicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txvCity = null;
    target.txvJob = null;
    target.imvSearch = null;
    target.rcyJobList = null;
    target.viewRole = null;
    target.collapsingToolbar = null;
    target.tvTj = null;
    target.tvZx = null;
    target.tvJh = null;
    target.tvSx = null;
    target.iv_dlb = null;
    target.rlSx = null;
    target.banner = null;
    target.srl_ = null;
    target.vp_catering = null;
    target.catering_indicator = null;

    // Clearing target last is what blocks a repeated unbind.
    this.target = null;
  }
}
