// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.model): marker icons.
package com.tencent.tencentmap.mapsdk.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor();
    }
}
