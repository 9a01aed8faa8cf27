/*
 * Sits between ObservableCall and the caller: it subscribes to the source, runs the parser on each
 * emitted response, and passes on the result or the error. The done flag lets the downstream
 * terminate only once. It is needed because a failed parse disposes the source, yet the source may
 * still signal completion afterwards.
 */
package cn.com.zenredex.api;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import j.g.e.f_2;
import j.g.i.Parser;

/**
 * Generated: parses the response a request observable emits and emits the result. A parse error
 * (or a null result) ends the stream with onError. The runtime reports no upload progress, so
 * the scheduler and progress consumer are kept for the API only and never called.
 */
final class ObservableParser<T> extends Observable<T> {
    private final ObservableCall source;
    private final Parser<T> parser;

    ObservableParser(ObservableCall source, Parser<T> parser, Scheduler scheduler, Consumer<f_2> progressConsumer) {
        this.source = source;
        this.parser = parser;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new Observer<f_2>() {
            private Disposable upstream;
            private boolean done;

            @Override
            public void onSubscribe(Disposable d) {
                upstream = d;
                // The upstream disposable is handed on as it is, so a downstream dispose cancels
                // the OkHttp call.
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(f_2 progress) {
                T value;
                try {
                    value = parser.onParse(progress.getResponse());
                    // A null result becomes an error, since RxJava does not allow null in onNext.
                    if (value == null) {
                        throw new NullPointerException("The parser returned a null value.");
                    }
                } catch (Throwable e) {
                    // done is set before onError, so a later onComplete or onError from the source
                    // is dropped. For example ObservableCallEnqueue calls onComplete right after
                    // onNext returns, even when the parse failed here.
                    done = true;
                    upstream.dispose();
                    observer.onError(e);
                    return;
                }
                observer.onNext(value);
            }

            @Override
            public void onError(Throwable e) {
                // The flag keeps a second terminal event from reaching the observer after a parse
                // failure.
                if (!done) {
                    done = true;
                    observer.onError(e);
                }
            }

            @Override
            public void onComplete() {
                if (!done) {
                    done = true;
                    observer.onComplete();
                }
            }
        });
    }
}
