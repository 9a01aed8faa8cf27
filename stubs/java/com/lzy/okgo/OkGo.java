// Stand-in for OkGo 3 (com.lzy.okgo, not served by the registry): the HTTP client front that the
// app's requests start from. Requests go out through the real OkHttp client set here; callbacks
// are delivered on the main thread; cached bodies are kept in memory.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private final Handler delivery = new Handler(Looper.getMainLooper());
    /** Cache key -> {body, time saved in ms}. */
    private final Map<String, Object[]> cache = new ConcurrentHashMap<>();
    private Application context;
    private OkHttpClient okHttpClient;
    private long cacheTime = -1;
    private int retryCount = 3;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    /** The client set by the app, else one with OkGo's 60 second timeouts. */
    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /** How long a cached body stays usable, in ms; -1 keeps it for good. */
    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /** How many times a request that timed out is sent again. */
    public OkGo setRetryCount(int retryCount) {
        // A negative count becomes 0 here, whereas OkGo throws IllegalArgumentException for it.
        this.retryCount = Math.max(retryCount, 0);
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** Runs the task on the main thread, after what is already queued there. */
    public void runOnUiThread(Runnable task) {
        delivery.post(task);
    }

    /**
     * Entries live only in this map, for the life of the process, whereas OkGo keeps its cache in
     * a SQLite database, so entries there outlive a restart.
     */
    public void saveCache(String key, Object body) {
        if (key != null && body != null) {
            cache.put(key, new Object[]{body, System.currentTimeMillis()});
        }
    }

    /** The body cached under key, or null when there is none or it is older than cacheTime. */
    public Object readCache(String key, long cacheTime) {
        Object[] entry = key == null ? null : cache.get(key);
        if (entry == null) {
            return null;
        }
        boolean expired = cacheTime >= 0
                && System.currentTimeMillis() - (Long) entry[1] > cacheTime;
        return expired ? null : entry[0];
    }
}
