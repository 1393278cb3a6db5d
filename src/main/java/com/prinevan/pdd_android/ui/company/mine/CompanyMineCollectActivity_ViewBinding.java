/*
 * Attaches the collection screen's ListView and swipe refresh layout to the activity's fields by
 * id. Utils.findRequiredViewAsType throws if either is missing or has another type. unbind nulls
 * both fields and the target, so a second call throws IllegalStateException.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class CompanyMineCollectActivity_ViewBinding<T extends CompanyMineCollectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyMineCollectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListView.class);
    target.srl_ = Utils.findRequiredViewAsType(source, R.id.srl_, "field 'srl_'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_ = null;
    target.srl_ = null;

    // Cleared last, so the null check above still catches a repeated unbind.
    this.target = null;
  }
}
