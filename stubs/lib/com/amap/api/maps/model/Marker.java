// Stand-in for AMap 3D map SDK (com.amap.api.maps.model.Marker): a marker kept in the map's
// memory (nothing is drawn).
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public LatLng getPosition() {
        return options.position;
    }
}
