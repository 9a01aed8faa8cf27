/*
 * Builds a url-encoded form request with optional headers and an optional per-call timeout, then
 * enqueues it on OkHttp. The outcome is posted to the main thread, where the callback gets
 * onHeader and then exactly one of onSuccess or onFail, or only onFail when the call or the body
 * read fails.
 */
package com.britevel.cre.frame.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain (unsigned) form POSTs over OkHttp, with the results handed to the main thread.
 */
public class HttpManager {
    /**
     * All requests share this client. Clients made with newBuilder for a custom timeout reuse its
     * connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * OkHttp callbacks run on its own worker threads, so every callback is posted through this
     * handler to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts formParams url-encoded to url. headers may be null; timeout is in milliseconds, 0 for
     * the client's default; tag marks the call for cancelling and may be null.
     */
    public void post(String append, String url, Map<String, String> headers, List<NameValuePair> formParams,
                     long timeout, Object tag, final HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // formParams must not be null. A null value is sent as an empty field.
        for (NameValuePair pair : formParams) {
            form.add(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build()).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces any earlier value for the same name.
                request.header(header.getKey(), header.getValue());
            }
        }
        // A timeout of 5000 limits the whole call, including reading the body, to 5 s. A timeout
        // of 0 or less uses the shared client's defaults.
        OkHttpClient client = timeout > 0
                ? CLIENT.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build() : CLIENT;
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage() can be null, and onFail always gets a string.
                String message = e.getMessage() == null ? "" : e.getMessage();
                mainHandler.post(() -> callback.onFail(message, append));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body is read here on the worker thread because string() does network
                    // I/O. Reading it also closes the body, so onHeader receives a response whose
                    // body is already used.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    String message = e.getMessage() == null ? "" : e.getMessage();
                    mainHandler.post(() -> callback.onFail(message, append));
                    return;
                }
                // isSuccessful means a 200 to 299 status. onHeader always comes before the single
                // onSuccess or onFail.
                mainHandler.post(() -> {
                    callback.onHeader(response, append);
                    if (response.isSuccessful()) {
                        callback.onSuccess(body, append);
                    } else {
                        callback.onFail(body, append);
                    }
                });
            }
        });
    }
}
