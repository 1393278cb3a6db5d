/*
 * Binds the annotated view fields of SearchResult2Activity by looking up each id in the source
 * view and casting it to the field's type. The constructor fills all eleven fields at once. unbind
 * sets them back to null and drops the target, so each binding can be released only once.
 */
package com.prinevan.pdd_android.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.view.NestedListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResult2Activity_ViewBinding<T extends SearchResult2Activity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchResult2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails for an id that is missing from the source view, and the quoted
    // field name identifies which binding is involved.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.activityCommonToolbar = Utils.findRequiredViewAsType(source, R.id.activity_common_toolbar, "field 'activityCommonToolbar'", Toolbar.class);
    target.tvTj = Utils.findRequiredViewAsType(source, R.id.tv_tj, "field 'tvTj'", TextView.class);
    target.tvZx = Utils.findRequiredViewAsType(source, R.id.tv_zx, "field 'tvZx'", TextView.class);
    target.tvZwfl = Utils.findRequiredViewAsType(source, R.id.tv_zwfl, "field 'tvZwfl'", TextView.class);
    target.tvDz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvDz'", TextView.class);
    target.tvSx = Utils.findRequiredViewAsType(source, R.id.tv_sx, "field 'tvSx'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_noData, "field 'ivNoData'", ImageView.class);
    target.srl_ = Utils.findRequiredViewAsType(source, R.id.srl_, "field 'srl_'", SmartRefreshLayout.class);
    target.rlSx = Utils.findRequiredViewAsType(source, R.id.rl_sx, "field 'rlSx'", RelativeLayout.class);
    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", NestedListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws IllegalStateException, because target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.activityCommonToolbar = null;
    target.tvTj = null;
    target.tvZx = null;
    target.tvZwfl = null;
    target.tvDz = null;
    target.tvSx = null;
    target.ivNoData = null;
    target.srl_ = null;
    target.rlSx = null;
    target.lv_ = null;

    this.target = null;
  }
}
