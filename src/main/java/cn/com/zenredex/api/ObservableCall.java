/*
 * Observable of f_2 values that turns into an Observable of parsed results. Every asParser
 * overload ends by wrapping this call in ObservableParser.
 */
package cn.com.zenredex.api;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

import j.g.e.f_2;
import j.g.i.Parser;

abstract class ObservableCall extends Observable<f_2> {

    public <T> Observable<T> asParser(Parser<T> parser) {
        // Null scheduler and consumer are passed to ObservableParser unchanged.
        return asParser(parser, null, null);
    }

    public <T> Observable<T> asParser(Parser<T> parser, io.reactivex.rxjava3.functions.Consumer<f_2> disposable) {
        return asParser(parser, null, disposable);
    }

    public <T> Observable<T> asParser(Parser<T> parser, Scheduler scheduler, io.reactivex.rxjava3.functions.Consumer<f_2> disposable) {
        return new ObservableParser<>(this, parser, scheduler, disposable);
    }
}
