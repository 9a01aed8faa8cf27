/*
 * Holds shared app constants: storage paths built under external storage, and layout ids for the
 * empty, error, loading and no-network placeholder views.
 */
package com.britevel.cre.frame.config;

import android.os.Environment;

import com.britevel.cre.frame.R;

public class AppConstants {

    /**
     * Resolved once when the class loads; the trailing slash lets the cache paths below be
     * appended directly.
     */
    public final static String APP_DATA_DIR
            = Environment.getExternalStorageDirectory().getPath() + "/example/appdata/";

    public final static String CACHE_HTTP = APP_DATA_DIR + "cache/http/";//获取缓存路径下http保存路径
    public final static String CACHE_CRECACHEUTILS = APP_DATA_DIR + "cache/crecacheutils/";//获取缓存路径下crecacheutils保存路径

    public static final int emptyViewLayout = R.layout.loading_empty_view;
    public static final int errorViewLayout = R.layout.loading_error_view;
    public static final int loadingViewLayout = R.layout.loading_loading_view;
    public static final int noNetworkViewLayout = R.layout.loading_no_network_view;
}
