// Stand-in for AMap 3D map SDK (com.amap.api.maps.UiSettings): map control settings, kept only
// as values (nothing is drawn).
package com.amap.api.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled;
    private int logoBottomMargin;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }
}
