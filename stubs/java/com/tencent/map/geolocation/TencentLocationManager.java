// Stand-in for the Tencent Location SDK (com.tencent.map.geolocation, native, not runnable on a
// JVM). There is no positioning here: the fix is the position the settings give, the system
// properties zenredex.lat, zenredex.lng, zenredex.city (and optionally zenredex.city_code,
// zenredex.province, zenredex.nation), by default the centre of Beijing.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TencentLocationManager {
    private static TencentLocationManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TencentLocationListener> listeners = new ArrayList<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /**
     * Registers the listener and, like the SDK, reports the fix later on the main thread, once per
     * request, as long as the listener is still registered then. Returns 0 (request accepted).
     */
    public int requestLocationUpdates(TencentLocationRequest request,
                                      final TencentLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // The request is not read: one fix is posted, while the SDK keeps sending fixes at the
        // request's interval until removeUpdates.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(new Fix(), TencentLocation.ERROR_OK, "OK");
                }
            }
        });
        // Always 0 here; the SDK returns non-zero codes for setup errors.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    /** The configured position, read when the fix is made. */
    private static class Fix implements TencentLocation {
        private final double latitude = Double.parseDouble(System.getProperty("zenredex.lat", "39.9042"));
        private final double longitude = Double.parseDouble(System.getProperty("zenredex.lng", "116.4074"));
        private final String city = System.getProperty("zenredex.city", "北京市");
        private final String cityCode = System.getProperty("zenredex.city_code", "110000");
        private final String province = System.getProperty("zenredex.province", "北京市");
        private final String nation = System.getProperty("zenredex.nation", "中国");

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public String getCity() {
            return city;
        }

        @Override
        public String getCityCode() {
            return cityCode;
        }

        @Override
        public String getProvince() {
            return province;
        }

        @Override
        public String getNation() {
            return nation;
        }
    }
}
