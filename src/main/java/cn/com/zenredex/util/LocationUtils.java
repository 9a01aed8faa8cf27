/*
 * Formats a distance in metres for display and checks whether the GPS location provider is
 * switched on.
 */
package cn.com.zenredex.util;

import android.content.Context;
import android.location.LocationManager;

import java.text.DecimalFormat;

/**
 * PackageName : cn.com.zenredex.util
 */
public class LocationUtils {


    /**
     * @param distance
     * @return 加工跟我的距离
     */
    public static String formatDistance(float distance) {
        String distanceStr;
        // 1500 gives "1.5km". 999.6 gives "1000m", because the metre branch rounds only after the
        // 1000 check.
        if (distance >= 1000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            distanceStr = decimalFormat.format(distance / 1000) + "km";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0");
            distanceStr = decimalFormat.format(distance) + "m";
        }
        return distanceStr;
    }

    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network location being on still returns false.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gps;
    }

}
