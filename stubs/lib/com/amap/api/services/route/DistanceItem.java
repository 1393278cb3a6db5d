// Stand-in for AMap search SDK (com.amap.api.services.route.DistanceItem): the distance (metres)
// from one origin to the destination.
package com.amap.api.services.route;

public class DistanceItem {
    private final int originId;
    private final float distance;

    public DistanceItem(int originId, float distance) {
        this.originId = originId;
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
