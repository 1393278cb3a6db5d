// Stand-in for AMap search SDK (com.amap.api.services.geocoder.GeocodeResult): the matches of a
// GeocodeQuery.
package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AMap's GeocodeResult, this stub offers no getGeocodeQuery.
 */
public class GeocodeResult {
    private final GeocodeQuery query;
    private final List<GeocodeAddress> addresses;

    public GeocodeResult(GeocodeQuery query, List<GeocodeAddress> addresses) {
        this.query = query;
        this.addresses = addresses != null ? addresses : new ArrayList<GeocodeAddress>();
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
