package com.prinevan.pdd_android.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.prinevan.pdd_android.R;

/**
 * Binds every @BindView field of CabinetMapActivity. Each lookup is required, so the layout
 * must hold each id with the stated type, or construction throws.
 */
public class CabinetMapActivity_ViewBinding<T extends CabinetMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CabinetMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.txv_address = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txv_address'", TextView.class);
    target.txv_distance = Utils.findRequiredViewAsType(source, R.id.txv_distance, "field 'txv_distance'", TextView.class);
    target.btn_goTo = Utils.findRequiredViewAsType(source, R.id.btn_goTo, "field 'btn_goTo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.txv_address = null;
    target.txv_distance = null;
    target.btn_goTo = null;

    this.target = null;
  }
}
