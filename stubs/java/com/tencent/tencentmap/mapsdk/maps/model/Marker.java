// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.model): a marker on the
// map. Nothing is drawn; whether its info window is shown is kept.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {
    private final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
