/*
 * Sends the user to system settings to change this app's permissions, trying the app's own details
 * page first and the settings home page if starting that one throws.
 */
package cn.com.zenredex.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page where the user grants this app's permissions.
 */
public class PermissionPageManagement {

    /**
     * The app's details page in system settings, or the settings home when that is missing.
     */
    public static void goToSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            // ActivityNotFoundException is a RuntimeException, so a device with no activity for
            // the details intent lands in the fallback.
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
