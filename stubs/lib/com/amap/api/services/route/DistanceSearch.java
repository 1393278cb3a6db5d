// Stand-in for AMap search SDK (com.amap.api.services.route.DistanceSearch): the map maker's
// route server can't be had, so distances are computed here: the great-circle (haversine)
// distance in metres from each origin to the destination, answered on the main thread with
// code 1000.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DistanceSearch {
    private static final int CODE_SUCCESS = 1000;
    private static final double EARTH_RADIUS = 6371008.8;

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int rCode);
    }

    public static class DistanceQuery {
        private final List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;
        private int type;

        public void addOrigins(LatLonPoint... points) {
            Collections.addAll(origins, points);
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        /** 0 直线，1 驾车（此处都按直线距离算） */
        public void setType(int type) {
            this.type = type;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The query type is ignored, so a driving query (type 1) also gets the straight-line distance,
     * which is never longer than the road distance the SDK's route server would give.
     */
    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        List<DistanceItem> items = new ArrayList<>();
        for (int i = 0; i < query.origins.size(); i++) {
            items.add(new DistanceItem(i + 1, (float) haversine(query.origins.get(i), query.destination)));
        }
        final DistanceResult result = new DistanceResult(items);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDistanceSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private static double haversine(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
