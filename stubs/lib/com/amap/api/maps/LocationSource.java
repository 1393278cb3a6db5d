// Stand-in for AMap 3D map SDK (com.amap.api.maps.LocationSource): the source the map's
// my-location layer activates; it hands fixes back through OnLocationChangedListener.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
