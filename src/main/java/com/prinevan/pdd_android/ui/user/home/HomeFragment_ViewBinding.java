/*
 * Connects HomeFragment's view fields to the views of its layout and releases them again. The
 * constructor resolves each id under the given source view, checks it against the field's declared
 * type (buttons, text views, image views, layouts, a RecyclerView, a NestedListView, a
 * SmartRefreshLayout, an AutoScrollViewPager with its CircleIndicator, a collapsing toolbar and a
 * Banner) and stores it on the target; unbind nulls the same fields and drops the target. Both
 * methods cover the same 27 fields, so adding a field means editing both.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.view.AutoScrollViewPager;
import com.prinevan.pdd_android.view.NestedListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import me.relex.circleindicator.CircleIndicator;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Fragment receiving the views; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.imb_scan = Utils.findRequiredViewAsType(source, R.id.imb_scan, "field 'imb_scan'", ImageButton.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.btn_positionNature = Utils.findRequiredViewAsType(source, R.id.btn_positionNature, "field 'btn_positionNature'", Button.class);
    target.btn_positionCategory = Utils.findRequiredViewAsType(source, R.id.btn_positionCategory, "field 'btn_positionCategory'", Button.class);
    target.btn_functionType = Utils.findRequiredViewAsType(source, R.id.btn_functionType, "field 'btn_functionType'", Button.class);
    // Field names and ids differ here, as with tvTj and tv_tj; the quoted string names the Java
    // field, so a failure points at the field rather than at the layout id.
    target.tvTj = Utils.findRequiredViewAsType(source, R.id.tv_tj, "field 'tvTj'", TextView.class);
    target.tvZx = Utils.findRequiredViewAsType(source, R.id.tv_zx, "field 'tvZx'", TextView.class);
    target.tvZwfl = Utils.findRequiredViewAsType(source, R.id.tv_zwfl, "field 'tvZwfl'", TextView.class);
    target.tvDz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvDz'", TextView.class);
    target.tvSx = Utils.findRequiredViewAsType(source, R.id.tv_sx, "field 'tvSx'", TextView.class);
    target.ivYxzw = Utils.findRequiredViewAsType(source, R.id.iv_yxzw, "field 'ivYxzw'", ImageView.class);
    target.tvQxyc = Utils.findRequiredViewAsType(source, R.id.tv_qxyc, "field 'tvQxyc'", TextView.class);
    target.yxRecycle = Utils.findRequiredViewAsType(source, R.id.yx_recycle, "field 'yxRecycle'", RecyclerView.class);
    target.tvYingcang = Utils.findRequiredViewAsType(source, R.id.tv_yingcang, "field 'tvYingcang'", TextView.class);
    target.llYingcang = Utils.findRequiredViewAsType(source, R.id.ll_yingcang, "field 'llYingcang'", LinearLayout.class);
    // ivSearch and tvJiahao are bound as RelativeLayout, not as an image or text view, so the
    // layout must declare those ids as RelativeLayout or the typed lookup fails.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", RelativeLayout.class);
    target.tvJiahao = Utils.findRequiredViewAsType(source, R.id.tv_jiahao, "field 'tvJiahao'", RelativeLayout.class);
    target.rlDz = Utils.findRequiredViewAsType(source, R.id.rl_dz, "field 'rlDz'", RelativeLayout.class);
    target.rlSx = Utils.findRequiredViewAsType(source, R.id.rl_sx, "field 'rlSx'", RelativeLayout.class);
    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", NestedListView.class);
    target.srl_ = Utils.findRequiredViewAsType(source, R.id.srl_, "field 'srl_'", SmartRefreshLayout.class);
    // The pager and its indicator are bound the same way as on the company details screen, to ids
    // of the same name in this fragment's layout.
    target.vp_catering = Utils.findRequiredViewAsType(source, R.id.vp_catering, "field 'vp_catering'", AutoScrollViewPager.class);
    target.catering_indicator = Utils.findRequiredViewAsType(source, R.id.catering_indicator, "field 'catering_indicator'", CircleIndicator.class);
    target.imb_cabinet = Utils.findRequiredViewAsType(source, R.id.imb_cabinet, "field 'imb_cabinet'", ImageButton.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.iv_dlb = Utils.findRequiredViewAsType(source, R.id.iv_dlb, "field 'iv_dlb'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field is cleared so the fragment no longer holds its views; fragment code that runs
    // after this must expect nulls.
    target.imb_scan = null;
    target.ll_search = null;
    target.btn_positionNature = null;
    target.btn_positionCategory = null;
    target.btn_functionType = null;
    target.tvTj = null;
    target.tvZx = null;
    target.tvZwfl = null;
    target.tvDz = null;
    target.tvSx = null;
    target.ivYxzw = null;
    target.tvQxyc = null;
    target.yxRecycle = null;
    target.tvYingcang = null;
    target.llYingcang = null;
    target.ivSearch = null;
    target.tvJiahao = null;
    target.rlDz = null;
    target.rlSx = null;
    target.lv_ = null;
    target.srl_ = null;
    target.vp_catering = null;
    target.catering_indicator = null;
    target.imb_cabinet = null;
    target.collapsingToolbar = null;
    target.iv_dlb = null;
    target.banner = null;

    // Released last, so the check above rejects any later call.
    this.target = null;
  }
}
