// Stand-in for AMap 3D map SDK (com.amap.api.maps.model.BitmapDescriptorFactory): makes icons;
// getContext() answers the context of the last MapView made (the SDK keeps the map's context).
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

public final class BitmapDescriptorFactory {
    private static WeakReference<Context> context = new WeakReference<>(null);

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(null, resId);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, 0);
    }

    public static Context getContext() {
        return context.get();
    }

    /** Called by MapView. */
    public static void setContext(Context c) {
        context = new WeakReference<>(c);
    }
}
