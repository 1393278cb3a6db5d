// Stand-in for AMap 3D map SDK (com.amap.api.maps.CameraUpdate): a camera move (new target
// and/or zoom).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    /** null keeps the current target / zoom */
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
