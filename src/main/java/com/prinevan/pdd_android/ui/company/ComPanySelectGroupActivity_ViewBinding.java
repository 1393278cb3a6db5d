/*
 * Binds nine views from a layout to fields of a ComPanySelectGroupActivity and later clears them.
 * The constructor looks up each view by id inside the given source view and assigns it, checked
 * against its expected type, to the matching target field. unbind nulls every one of those fields
 * and drops the target, so it can succeed only once after construction.
 */
package com.prinevan.pdd_android.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ComPanySelectGroupActivity_ViewBinding<T extends ComPanySelectGroupActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field if the id is absent from source or the view
   * is of another type, so the layout must contain all nine ids with the listed view classes.
   */
  @UiThread
  public ComPanySelectGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txv_position = Utils.findRequiredViewAsType(source, R.id.txv_position, "field 'txv_position'", TextView.class);
    target.txv_info = Utils.findRequiredViewAsType(source, R.id.txv_info, "field 'txv_info'", TextView.class);
    target.ivZwsj = Utils.findRequiredViewAsType(source, R.id.iv_zwsj, "field 'ivZwsj'", ImageView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.txv_salary = Utils.findRequiredViewAsType(source, R.id.txv_salary, "field 'txv_salary'", TextView.class);
    target.lv_ = Utils.findRequiredViewAsType(source, R.id.lv_, "field 'lv_'", ListView.class);
    target.srl_ = Utils.findRequiredViewAsType(source, R.id.srl_, "field 'srl_'", SwipyRefreshLayout.class);
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", Button.class);
    target.txv_addSelect = Utils.findRequiredViewAsType(source, R.id.txv_addSelect, "field 'txv_addSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txv_position = null;
    target.txv_info = null;
    target.ivZwsj = null;
    target.ll_info = null;
    target.txv_salary = null;
    target.lv_ = null;
    target.srl_ = null;
    target.btn_send = null;
    target.txv_addSelect = null;

    this.target = null;
  }
}
