/*
 * Connects SearchResult1Activity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the activity's fields, and routes taps on tv_tj, tv_zx, tv_jh and
 * tv_sx to onViewClicked. unbind undoes this by clearing those fields and click listeners, and it
 * can run only once.
 */
package com.prinevan.pdd_android.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResult1Activity_ViewBinding<T extends SearchResult1Activity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept so that unbind can detach their listeners.
   */
  private View tvTjClickView;

  private View tvZxClickView;

  private View tvJhClickView;

  private View tvSxClickView;

  @UiThread
  public SearchResult1Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.activityCommonToolbar = Utils.findRequiredViewAsType(source, R.id.activity_common_toolbar, "field 'activityCommonToolbar'", Toolbar.class);
    // One lookup serves both the field and the click handler, so the same view is cast and wired.
    view = Utils.findRequiredView(source, R.id.tv_tj, "field 'tvTj' and method 'onViewClicked'");
    target.tvTj = Utils.castView(view, R.id.tv_tj, "field 'tvTj'", TextView.class);
    tvTjClickView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zx, "field 'tvZx' and method 'onViewClicked'");
    target.tvZx = Utils.castView(view, R.id.tv_zx, "field 'tvZx'", TextView.class);
    tvZxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jh, "field 'tvJh' and method 'onViewClicked'");
    target.tvJh = Utils.castView(view, R.id.tv_jh, "field 'tvJh'", TextView.class);
    tvJhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sx, "field 'tvSx' and method 'onViewClicked'");
    target.tvSx = Utils.castView(view, R.id.tv_sx, "field 'tvSx'", TextView.class);
    tvSxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSb = Utils.findRequiredViewAsType(source, R.id.ll_sb, "field 'llSb'", LinearLayout.class);
    target.rcyJobList = Utils.findRequiredViewAsType(source, R.id.rcy_jobList, "field 'rcyJobList'", RecyclerView.class);
    target.srl_ = Utils.findRequiredViewAsType(source, R.id.srl_, "field 'srl_'", SmartRefreshLayout.class);
    target.rlSx = Utils.findRequiredViewAsType(source, R.id.rl_sx, "field 'rlSx'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.activityCommonToolbar = null;
    target.tvTj = null;
    target.tvZx = null;
    target.tvJh = null;
    target.tvSx = null;
    target.llSb = null;
    target.rcyJobList = null;
    target.srl_ = null;
    target.rlSx = null;

    // Listeners are removed so the views no longer reference the activity through them.
    tvTjClickView.setOnClickListener(null);
    tvTjClickView = null;
    tvZxClickView.setOnClickListener(null);
    tvZxClickView = null;
    tvJhClickView.setOnClickListener(null);
    tvJhClickView = null;
    tvSxClickView.setOnClickListener(null);
    tvSxClickView = null;

    this.target = null;
  }
}
