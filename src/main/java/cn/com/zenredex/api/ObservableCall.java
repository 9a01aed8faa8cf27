package cn.com.zenredex.api;

import h.a.a.b.o;
import h.a.a.b.w;

import j.g.e.f_2;
import j.g.i.Parser;

abstract class ObservableCall extends o<f_2> {

    /**
     * The shorter overloads pass null for the scheduler and disposable and delegate to the
     * three-argument form.
     */
    public <T> o<T> asParser(Parser<T> parser) {
        return asParser(parser, null, null);
    }

    public <T> o<T> asParser(Parser<T> parser, h.a.a.e.f_2<f_2> disposable) {
        return asParser(parser, null, disposable);
    }

    public <T> o<T> asParser(Parser<T> parser, w scheduler, h.a.a.e.f_2<f_2> disposable) {
        return new ObservableParser<>(this, parser, scheduler, disposable);
    }
}
