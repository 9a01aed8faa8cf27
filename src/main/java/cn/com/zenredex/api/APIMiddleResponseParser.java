/*
 * Unwraps two levels of the gateway reply: the envelope's data is an APIObjResponse.ObjData, and
 * that object's obj is the result. The target type is nested inside ObjData and then inside
 * OpenAPIRESPONSE, so convert reads the whole body in one pass.
 */
package cn.com.zenredex.api;

import cn.com.zenredex.api.response.obj_base.APIObjResponse;

import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;

import j.g.e.e_2;
import j.g.i.AbstractParser;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.wrapper.annotation.Parser;

/**
 * Gateway replies {"code":..,"msg":..,"data":{"resCode":..,"msg":..,"obj":T}}: returns data.obj.
 * APIConverter has already failed the call on a bad code or resCode.
 */
@Parser(name = "APIMiddleResponseParser", wrappers = {java.util.List.class})
public class APIMiddleResponseParser<T> extends AbstractParser<T> {

    protected APIMiddleResponseParser() {
        super();
    }

    public APIMiddleResponseParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(Response response) throws IOException {
        // The inner type is built first. For a target of User the body is read as
        // OpenAPIRESPONSE<ObjData<User>>.
        Type objData = e_2.a(APIObjResponse.ObjData.class, mType);
        OpenAPIRESPONSE<APIObjResponse.ObjData<T>> envelope = convert(response, e_2.a(OpenAPIRESPONSE.class, objData));
        // A missing data gives null here instead of a NullPointerException. ObservableParser then
        // reports that null as an error, as it does for a null obj.
        return envelope.getData() == null ? null : envelope.getData().getObj();
    }
}
