// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.model): a marker icon,
// which nothing draws here.
package com.tencent.tencentmap.mapsdk.maps.model;

public class BitmapDescriptor {
}
