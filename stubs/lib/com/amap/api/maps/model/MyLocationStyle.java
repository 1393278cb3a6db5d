// Stand-in for AMap 3D map SDK (com.amap.api.maps.model.MyLocationStyle): look of the
// my-location layer (kept only as settings; nothing is drawn).
package com.amap.api.maps.model;

/**
 * The type defaults to LOCATION_TYPE_LOCATE here, unlike AMap, which defaults to continuous
 * location rotating with the device.
 */
public class MyLocationStyle {
    /** 定位一次，并把视角移到定位点 */
    public static final int LOCATION_TYPE_LOCATE = 1;

    private BitmapDescriptor icon;
    private int strokeColor;
    private int radiusFillColor;
    private float strokeWidth;
    private int myLocationType = LOCATION_TYPE_LOCATE;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
