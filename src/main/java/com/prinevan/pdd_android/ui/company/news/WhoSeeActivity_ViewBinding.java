/*
 * Binds the refresh layout and list view of the who-see layout to WhoSeeActivity's srl_ and lv_,
 * and nulls both on unbind. A missing id or wrong widget type makes the constructor throw. A
 * second unbind throws because target is already null.
 */
package com.prinevan.pdd_android.ui.company.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class WhoSeeActivity_ViewBinding<T extends WhoSeeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WhoSeeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.srl_ = Utils.findRequiredViewAsType(source, R.id.srl_, "field 'srl_'", SwipyRefreshLayout.class);
    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.srl_ = null;
    target.lv_ = null;

    this.target = null;
  }
}
