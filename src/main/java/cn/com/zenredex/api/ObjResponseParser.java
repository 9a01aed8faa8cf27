/*
 * Parses a response whose JSON is an APIObjResponse around the wanted type and returns only
 * RESPONSE.RETURN_DATA.obj, with an unchecked cast. Reading the body is delegated to convert.
 */
package cn.com.zenredex.api;

import cn.com.zenredex.api.response.obj_base.APIObjResponse;

import j.g.e.e_2;
import j.g.i.AbstractParser;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.wrapper.annotation.Parser;

@Parser(name = "APIObjResponse")
public class ObjResponseParser<T> extends AbstractParser<T> {
    protected ObjResponseParser() {
        super();
    }

    @Override
    public T onParse(Response response) throws IOException {
        Type wrappedType = e_2.a(APIObjResponse.class, mType);
        APIObjResponse wrapper = convert(response, wrappedType);
        T data = (T) wrapper.getRESPONSE().getRETURN_DATA().getObj();
        return data;
    }

    public ObjResponseParser(Type type) {
        super(type);
    }
}
