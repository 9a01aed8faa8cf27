/*
 * Reads this app's own PackageInfo once per call and turns a failed lookup into defaults instead
 * of an exception.
 */
package cn.com.zenredex.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version name and code; "" and 0 when the package cannot be read.
 */
public class VersionUtils {

    public static String getVerName(Context context) {
        PackageInfo info = packageInfo(context);
        // versionName can be null when the build sets none, so the null check is separate from the
        // lookup check.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 ask for no extra data, since only the version fields are needed.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
