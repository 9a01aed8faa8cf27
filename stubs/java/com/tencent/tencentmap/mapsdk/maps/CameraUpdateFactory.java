// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps): builds camera moves.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(target);
    }
}
