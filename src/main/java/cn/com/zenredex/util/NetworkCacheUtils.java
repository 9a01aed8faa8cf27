package cn.com.zenredex.util;

import cn.com.zenredex.model.NetworkCache;

import com.blankj.utilcode.util.SPUtils;

/**
 * PackegeName : cn.com.zenredex.util
 */


public class NetworkCacheUtils {
    /** Its own preferences file, so clearing the user data in SPUtils("pcc") keeps the cache. */
    private static final String FILE = "network_cache";

    /**
     * The answer last stored under key, or null when nothing was stored. A stored null comes back
     * as a cache whose data is "".
     */
    public static NetworkCache getCache(String key) {
        SPUtils sp = SPUtils.getInstance(FILE);
        if (!sp.contains(key)) {
            return null;
        }
        return new NetworkCache(key, sp.getString(key, ""));
    }

    /**
     * Stores apiData under key, replacing what was there; null is stored as "".
     */
    public static void setCache(String key, String apiData) {
        SPUtils.getInstance(FILE).put(key, apiData == null ? "" : apiData);
    }
}
