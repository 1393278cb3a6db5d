// Stand-in for AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch): geocoding is the
// map maker's server, which can't be had. Answers come on the main thread with code 1000: a
// place name finds no match; a point is answered with itself as the only place (its coordinates
// as title and address) and empty region names.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.Collections;
import java.util.Locale;

public class GeocodeSearch {
    /** 高德坐标系 */
    public static final String AMAP = "autonavi";
    private static final int CODE_SUCCESS = 1000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        String title = String.format(Locale.US, "%.6f,%.6f", p.getLatitude(), p.getLongitude());
        PoiItem here = new PoiItem("", p, title, title);
        final RegeocodeResult result = new RegeocodeResult(query,
                new RegeocodeAddress("", "", "", Collections.singletonList(here)));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(query, null), CODE_SUCCESS);
                }
            }
        });
    }
}
