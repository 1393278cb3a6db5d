// Stand-in for AMap search SDK (com.amap.api.services.geocoder.GeocodeAddress): one geocoding
// match.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final LatLonPoint point;
    private final String adcode;

    public GeocodeAddress(LatLonPoint point, String adcode) {
        this.point = point;
        this.adcode = adcode;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getAdcode() {
        return adcode;
    }
}
