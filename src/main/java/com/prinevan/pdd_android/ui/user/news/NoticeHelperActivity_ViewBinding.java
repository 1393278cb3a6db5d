/*
 * Assigns NoticeHelperActivity's six view fields from views found by id under the source view, and
 * nulls them on unbind. view1 and view2 are looked up as plain Views; the others are checked
 * against their declared types. A missing view stops the constructor with an error naming the
 * field.
 */
package com.prinevan.pdd_android.ui.user.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class NoticeHelperActivity_ViewBinding<T extends NoticeHelperActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind runs.
   */
  protected T target;

  @UiThread
  public NoticeHelperActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", RecyclerView.class);
    target.cbCheck1 = Utils.findRequiredViewAsType(source, R.id.cb_check1, "field 'cbCheck1'", CheckBox.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.cbCheck2 = Utils.findRequiredViewAsType(source, R.id.cb_check2, "field 'cbCheck2'", CheckBox.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.srl_ = Utils.findRequiredViewAsType(source, R.id.srl_, "field 'srl_'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated unbind throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_ = null;
    target.cbCheck1 = null;
    target.view1 = null;
    target.cbCheck2 = null;
    target.view2 = null;
    target.srl_ = null;

    this.target = null;
  }
}
