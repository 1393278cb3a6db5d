// Stand-in for AMap 3D map SDK (com.amap.api.maps.model.BitmapDescriptor): an icon, kept as the
// bitmap or resource it was made from.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }
}
