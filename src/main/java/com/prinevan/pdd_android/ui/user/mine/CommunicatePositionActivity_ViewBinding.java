/*
 * ButterKnife binding for CommunicatePositionActivity. The constructor finds the refresh layout
 * and the list view in the given root and assigns them to the activity's fields, and unbind clears
 * those fields again.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class CommunicatePositionActivity_ViewBinding<T extends CommunicatePositionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommunicatePositionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This throws, naming the field, if the id is missing from the layout or the view is not of
    // the requested class.
    target.srl_ = Utils.findRequiredViewAsType(source, R.id.srl_, "field 'srl_'", SwipyRefreshLayout.class);
    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.srl_ = null;
    target.lv_ = null;

    this.target = null;
  }
}
