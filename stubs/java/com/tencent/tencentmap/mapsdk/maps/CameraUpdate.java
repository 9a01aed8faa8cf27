// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps): a camera move, here
// just the new target.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class CameraUpdate {
    /**
     * Only a target is held, so no zoom move can be made.
     */
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
