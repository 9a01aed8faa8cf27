/*
 * Registered with RxHttp as APIResponse, this parser reads the body as an APIResponse envelope and
 * returns only its nested payload.
 */
package cn.com.zenredex.api;

import cn.com.zenredex.api.response.base.APIResponse;

import j.g.e.e_2;
import j.g.i.a;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.wrapper.annotation.Parser;

@Parser(name = "APIResponse")
public class ResponseParser<T> extends a<T> {

    protected ResponseParser() {
        super();
    }

    public ResponseParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(Response response) throws IOException {
        final Type type = e_2.a(APIResponse.class, mType);
        APIResponse<T> data = convert(response, type);
        // The outer envelope is dropped; a reply without RESPONSE would throw here.
        return data.getRESPONSE().getRETURN_DATA();
    }
}
