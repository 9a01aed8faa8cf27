// Stand-in for the Tencent Location SDK (com.tencent.map.geolocation, native, not runnable on a
// JVM): the position fix handed to TencentLocationListener.onLocationChanged.
package com.tencent.map.geolocation;

public interface TencentLocation {
    /** Error code of a successful fix. */
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    String getCity();

    String getCityCode();

    String getProvince();

    String getNation();
}
