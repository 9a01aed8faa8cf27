// Stand-in for the Tencent Location SDK (com.tencent.map.geolocation): the request options. The
// detail level is kept, but every level reports the same configured fix here.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    public static final int REQUEST_LEVEL_ADMIN_AREA = 3;

    private int requestLevel;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int level) {
        requestLevel = level;
        return this;
    }
}
