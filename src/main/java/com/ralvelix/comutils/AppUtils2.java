/*
 * Static helpers: randomString draws from one shared SecureRandom, the version helpers look up
 * this app's own package, and getNetworkType turns the library's enum name into text.
 */
package com.ralvelix.comutils;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * App facts for the web bridge and the gateway client.
 */
public class AppUtils2 {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 32 random letters and digits. Used as the request nonce and, cut to 16 characters, as the
     * per-request AES key, so it comes from SecureRandom.
     */
    public static String randomString() {
        StringBuilder sb = new StringBuilder(32);
        for (int i = 0; i < 32; i++) {
            // Each draw picks one of the 62 characters evenly, so 32 draws carry about 32 × 5.95 ≈
            // 190 bits, and the first 16 about 95.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    public static String getVersionName(Context context) {
        return AppUtils.getAppVersionName(context.getPackageName());
    }

    public static int getVersionCode(Context context) {
        return AppUtils.getAppVersionCode(context.getPackageName());
    }

    /**
     * The connection type as "wifi", "ethernet", "2g" .. "5g" or "unknown"; "" when there is no
     * connection.
     */
    public static String getNetworkType(Context context) {
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        // Example: NETWORK_4G drops its 8-character prefix and becomes "4g". Locale.US keeps the
        // lower-casing the same on every device, where a Turkish locale would turn "WIFI" into
        // "wıfı".
        return type == NetworkUtils.NetworkType.NETWORK_NO ? ""
                : type.name().substring("NETWORK_".length()).toLowerCase(Locale.US);
    }
}
