// Stand-in for OkGo 3 Request: one request being set up (tag, retries, cache mode and key,
// headers, client) and sent through OkHttp by execute(), which reports to the callback on the
// main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected int retryCount;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected String cacheKey;
    protected final HttpHeaders headers = new HttpHeaders();
    protected OkHttpClient client;

    public Request(String url) {
        this.url = url;
        this.cacheKey = url;
        this.retryCount = OkGo.getInstance().getRetryCount();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        // A negative count becomes 0 here, where OkGo throws IllegalArgumentException.
        this.retryCount = Math.max(retryCount, 0);
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.headersMap.putAll(headers.headersMap);
        return (R) this;
    }

    /** Sends this request with the given client instead of OkGo's. */
    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    /** Sets the method and body of the request. */
    protected abstract okhttp3.Request.Builder method(okhttp3.Request.Builder builder);

    private Call newCall() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        // Only this request's own headers are set; OkGo also copies its common headers into each
        // new request.
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        OkHttpClient http = client != null ? client : OkGo.getInstance().getOkHttpClient();
        return http.newCall(method(builder).build());
    }

    public void execute(AbsCallback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        okGo.runOnUiThread(() -> {
            callback.onStart(this);
            Call call;
            try {
                call = newCall();
            } catch (RuntimeException e) {
                finish(callback, Response.error(null, e));
                return;
            }
            // Only FIRST_CACHE_THEN_REQUEST reads the cache here; in OkGo,
            // REQUEST_FAILED_READ_CACHE and IF_NONE_CACHE_REQUEST read it too.
            if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
                T cached = (T) okGo.readCache(cacheKey, okGo.getCacheTime());
                if (cached != null) {
                    callback.onCacheSuccess(Response.success(cached, null));
                }
            }
            enqueue(call, callback, 0);
        });
    }

    private void enqueue(Call call, AbsCallback<T> callback, int retried) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                // Only a timeout is tried again; a cancelled call reports nothing.
                if (e instanceof SocketTimeoutException && retried < retryCount) {
                    enqueue(failed.clone(), callback, retried + 1);
                } else if (!failed.isCanceled()) {
                    finish(callback, Response.error(null, e));
                }
            }

            @Override
            public void onResponse(Call done, okhttp3.Response raw) {
                if (raw.code() == 404 || raw.code() >= 500) {
                    // OkGo reports this as an HttpException; here an IOException carries the code.
                    finish(callback, Response.error(raw,
                            new IOException("network error! http response code is " + raw.code())));
                    return;
                }
                try {
                    T body = callback.convertResponse(raw);
                    if (cacheMode != CacheMode.NO_CACHE) {
                        OkGo.getInstance().saveCache(cacheKey, body);
                    }
                    finish(callback, Response.success(body, raw));
                } catch (Throwable e) {
                    finish(callback, Response.error(raw, e));
                }
            }
        });
    }

    private static <T> void finish(AbsCallback<T> callback, Response<T> response) {
        OkGo.getInstance().runOnUiThread(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
