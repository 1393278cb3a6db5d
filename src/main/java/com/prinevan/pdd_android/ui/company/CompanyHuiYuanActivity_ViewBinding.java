/*
 * Looks up fifteen views in CompanyHuiYuanActivity's layout by id and stores them in the
 * activity's @BindView fields. No listeners are set here, because the activity attaches its own in
 * initView. unbind sets every one of those fields to null, then clears its own target reference. A
 * second call throws.
 */
package com.prinevan.pdd_android.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompanyHuiYuanActivity_ViewBinding<T extends CompanyHuiYuanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyHuiYuanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has a different
    // class. The quoted text names the field in that error. A layout change that drops or retypes
    // one of these ids therefore fails during binding, not later when the field is used.
    target.tvXfVip = Utils.findRequiredViewAsType(source, R.id.tv_xf_vip, "field 'tvXfVip'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvViptext = Utils.findRequiredViewAsType(source, R.id.tv_viptext, "field 'tvViptext'", TextView.class);
    target.scrollable = Utils.findRequiredViewAsType(source, R.id.scrollable, "field 'scrollable'", NestedScrollView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvName4 = Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'tvName4'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llName1 = Utils.findRequiredViewAsType(source, R.id.ll_name1, "field 'llName1'", LinearLayout.class);
    target.llName2 = Utils.findRequiredViewAsType(source, R.id.ll_name2, "field 'llName2'", LinearLayout.class);
    target.llName3 = Utils.findRequiredViewAsType(source, R.id.ll_name3, "field 'llName3'", LinearLayout.class);
    target.llName4 = Utils.findRequiredViewAsType(source, R.id.ll_name4, "field 'llName4'", LinearLayout.class);
    target.tv_lxkf = Utils.findRequiredViewAsType(source, R.id.tv_lxkf, "field 'tv_lxkf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag. Null means unbind has already run, and a second call
    // throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvXfVip = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvViptext = null;
    target.scrollable = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.tvName3 = null;
    target.tvName4 = null;
    target.recyclerView = null;
    target.llName1 = null;
    target.llName2 = null;
    target.llName3 = null;
    target.llName4 = null;
    target.tv_lxkf = null;

    // Cleared last, so the check above trips on every later call.
    this.target = null;
  }
}
