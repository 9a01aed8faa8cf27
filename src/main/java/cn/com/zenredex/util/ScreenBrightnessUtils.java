/*
 * Pairs a read of the global brightness setting with a write to one window's brightness override,
 * so a screen can read the current level, raise its own window, and later restore the level it
 * read.
 */
package cn.com.zenredex.util;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Reads the system brightness and sets this window's own brightness, both on the 0..255 scale,
 * so a QR code screen can go to full brightness and back.
 */
public class ScreenBrightnessUtils {

    /**
     * The system setting, or 255 when it cannot be read.
     */
    public static int getScreenBrightness(Activity activity) {
        try {
            return Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            // Full brightness is the fallback, so a caller that restores this value ends bright
            // rather than dark.
            return 255;
        }
    }

    /**
     * Applies to this window only; the system setting is left as it is.
     */
    public static void setScreenBrightness(Activity activity, int value) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The value is clamped, then scaled to the window's 0..1 range: 300 gives 1.0, 128 gives
        // about 0.502, and -5 gives 0. Because of the clamp, no negative value can be set through
        // here.
        lp.screenBrightness = Math.max(0, Math.min(255, value)) / 255f;
        // The edited params only take effect once they are handed back to the window.
        activity.getWindow().setAttributes(lp);
    }
}
