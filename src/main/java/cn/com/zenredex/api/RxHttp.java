/*
 * Holds the Param being built and chains calls on it. postJson creates the builder, addHeader and
 * addAll add to that same Param, and an as* method wraps it in an ObservableCallEnqueue plus a
 * parser. Every as* call makes a new Observable over the same Param.
 */
package cn.com.zenredex.api;

import io.reactivex.rxjava3.core.Observable;

import j.g.e.e_2;
import j.g.i.Parser;

import java.lang.reflect.Type;
import java.util.List;

import rxhttp.wrapper.param.JsonParam;
import rxhttp.wrapper.param.Param;

/**
 * What the RxHttp annotation processor makes for this package (rxhttp_package =
 * cn.com.zenredex.api): the request entry points and one as{Name} method for each @Parser class
 * the code uses. Requests run when the returned Observable is subscribed to.
 */
public class RxHttp<P extends Param, R extends RxHttp<P, R>> {
    protected final P param;

    protected RxHttp(P param) {
        this.param = param;
    }

    /** A JSON-body POST to url, after String.format(url, formatArgs) when there are any. */
    public static RxHttpJsonParam postJson(String url, Object... formatArgs) {
        // With no format args the url is used as it is, so a '%' in it is not treated as a format
        // sign. With args it is formatted, for example ("/order/%s", "42") gives "/order/42".
        return new RxHttpJsonParam(new JsonParam(
                formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs)));
    }

    @SuppressWarnings("unchecked")
    public R addHeader(String key, String value) {
        param.addHeader(key, value);
        // The unchecked cast returns the concrete builder type R, so a chain started from
        // RxHttpJsonParam keeps access to addAll.
        return (R) this;
    }

    public <T> Observable<T> asParser(Parser<T> parser) {
        // Nothing is sent here, because the call starts only when the returned Observable is
        // subscribed.
        return new ObservableCallEnqueue(param).asParser(parser);
    }

    public <T> Observable<T> asAPIResponse(Type type) {
        return asParser(new ResponseParser<T>(type));
    }

    public <T> Observable<T> asAPIMidResponseParser(Type type) {
        return asParser(new APIMidResponseParser<T>(type));
    }

    public <T> Observable<List<T>> asAPIMidResponseParserList(Type type) {
        // The List variants ask the parser for List<T>. For an element type of User the result is
        // a List<User>.
        return asParser(new APIMidResponseParser<List<T>>(e_2.a(List.class, type)));
    }

    public <T> Observable<T> asAPIMiddleResponseParser(Type type) {
        return asParser(new APIMiddleResponseParser<T>(type));
    }

    public <T> Observable<List<T>> asAPIMiddleResponseParserList(Type type) {
        return asParser(new APIMiddleResponseParser<List<T>>(e_2.a(List.class, type)));
    }
}
