/*
 * Assigns a CabinetActivity's nine annotated view fields by looking up each id in a root view, and
 * sets them all back to null on unbind. The constructor must run before the activity uses those
 * fields. After unbind, target is null, and a second unbind throws.
 */
package com.prinevan.pdd_android.ui.user.cabinet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.prinevan.pdd_android.R;

public class CabinetActivity_ViewBinding<T extends CabinetActivity> implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
     */
    protected T target;

    @UiThread
    public CabinetActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires the id to exist under source with the given type; the quoted field
        // name identifies the failing binding in the resulting error.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.imb_customerService = Utils.findRequiredViewAsType(source, R.id.imb_customerService, "field 'imb_customerService'", ImageButton.class);
        target.imbt_backOff = Utils.findRequiredViewAsType(source, R.id.imbt_backOff, "field 'imbt_backOff'", ImageButton.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.imb_location = Utils.findRequiredViewAsType(source, R.id.imb_location, "field 'imb_location'", ImageButton.class);
        target.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
        target.btn_end = Utils.findRequiredViewAsType(source, R.id.btn_end, "field 'btn_end'", Button.class);
        target.ll_use = Utils.findRequiredViewAsType(source, R.id.ll_use, "field 'll_use'", LinearLayout.class);
        target.txv_useTime = Utils.findRequiredViewAsType(source, R.id.txv_useTime, "field 'txv_useTime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mapView = null;
        target.imb_customerService = null;
        target.imbt_backOff = null;
        target.ll_search = null;
        target.imb_location = null;
        target.ll_scan = null;
        target.btn_end = null;
        target.ll_use = null;
        target.txv_useTime = null;
        // Dropping the reference marks the bindings as cleared.
        this.target = null;
    }
}
