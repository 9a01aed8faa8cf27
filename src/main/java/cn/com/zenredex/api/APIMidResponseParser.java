/*
 * Unwraps one level of the gateway envelope: the body is converted to an OpenAPIRESPONSE over the
 * requested type, and only its data is returned. RxHttp's asAPIMidResponseParser and its List
 * variant build this parser with the target type.
 */
package cn.com.zenredex.api;

import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;

import j.g.e.e_2;
import j.g.i.AbstractParser;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.wrapper.annotation.Parser;

/**
 * Gateway replies {"code":..,"msg":..,"data":T}: returns data. APIConverter has already failed
 * the call when code is not "S0A00000".
 */
@Parser(name = "APIMidResponseParser", wrappers = {java.util.List.class})
public class APIMidResponseParser<T> extends AbstractParser<T> {

    protected APIMidResponseParser() {
        super();
    }

    public APIMidResponseParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(Response response) throws IOException {
        // mType is the type given to the constructor. If data is null, ObservableParser turns that
        // null result into an error.
        OpenAPIRESPONSE<T> envelope = convert(response, e_2.a(OpenAPIRESPONSE.class, mType));
        return envelope.getData();
    }
}
