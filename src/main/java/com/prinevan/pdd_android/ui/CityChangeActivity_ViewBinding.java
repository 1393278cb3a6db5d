/*
 * Connects four views of the CityChangeActivity layout to the activity's fields: a province label,
 * two city lists and one more label. None of them gets a listener, so the binding keeps no views
 * of its own. unbind nulls the fields and drops the target, and a second unbind throws.
 */
package com.prinevan.pdd_android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevan.pdd_android.R;

public class CityChangeActivity_ViewBinding<T extends CityChangeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CityChangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id fails here with an error naming the field, before the activity can use any of
    // the four fields.
    target.txvProvince = Utils.findRequiredViewAsType(source, R.id.txv_province, "field 'txvProvince'", TextView.class);
    target.rcyCity1 = Utils.findRequiredViewAsType(source, R.id.rcy_city1, "field 'rcyCity1'", RecyclerView.class);
    target.rcyCity2 = Utils.findRequiredViewAsType(source, R.id.rcy_city2, "field 'rcyCity2'", RecyclerView.class);
    target.tvDwcs = Utils.findRequiredViewAsType(source, R.id.tv_dwcs, "field 'tvDwcs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.txvProvince = null;
    target.rcyCity1 = null;
    target.rcyCity2 = null;
    target.tvDwcs = null;

    // Dropping the target lets the null check above reject a repeated unbind.
    this.target = null;
  }
}
