// Stand-in for OkGo 3 AbsCallback: what a request reports, on the main thread, in this order:
// onStart, onCacheSuccess (cached body, if any), then onSuccess or onError, then onFinish. The
// network answer is turned into T by convertResponse on OkHttp's thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {
    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }

    public void onFinish() {
    }

    /**
     * OkGo's callback also has uploadProgress, which this stub lacks.
     */
    public void downloadProgress(Progress progress) {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
