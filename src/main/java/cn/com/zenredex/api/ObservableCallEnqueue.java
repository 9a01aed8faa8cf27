/*
 * Turns one RxHttp Param into an Observable that makes its request per subscription: each
 * subscribe builds a fresh request and OkHttp call, so subscribing twice sends it twice. The
 * response or failure is delivered on OkHttp's callback thread, which is why callers such as
 * VerificationCodeActivity add observeOn(mainThread).
 */
package cn.com.zenredex.api;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import j.g.e.f_2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import rxhttp.wrapper.param.Param;

/**
 * Generated: runs one request on OkHttp's own threads (enqueue) with the client from
 * RxHttpPlugins (j.f_2), and emits the finished response once. Disposing cancels the call.
 */
final class ObservableCallEnqueue extends ObservableCall {
    private final Param param;

    ObservableCallEnqueue(Param param) {
        this.param = param;
    }

    @Override
    protected void subscribeActual(Observer<? super f_2> observer) {
        Call call;
        // Building the request can throw. The observer then gets an already-disposed handle
        // followed by the error, and no call is made.
        try {
            call = j.f_2.getOkHttpClient().newCall(param.buildRequest());
        } catch (Throwable e) {
            observer.onSubscribe(Disposable.disposed());
            observer.onError(e);
            return;
        }
        // onSubscribe comes before enqueue, so a dispose issued at once can still cancel the call.
        observer.onSubscribe(Disposable.fromAction(call::cancel));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // After a dispose both callbacks see isCanceled and emit nothing, so a disposed
                // observer gets no late events.
                if (!c.isCanceled()) {
                    observer.onError(e);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                if (!c.isCanceled()) {
                    // The Response is wrapped unread, and ObservableParser reads its body.
                    observer.onNext(new f_2(response));
                    observer.onComplete();
                }
            }
        });
    }
}
