// Stand-in for the RxHttp library (not served), under the obfuscated name the code calls.
package j.g.i;

import j.f_2;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * AbstractParser: a parser for a target type mType, converting bodies with the converter set in
 * RxHttpPlugins (j.f_2).
 */
public abstract class a<T> implements Parser<T> {
    protected Type mType;

    /** For anonymous subclasses: mType is the type argument they give. */
    protected a() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public a(Type type) {
        mType = type;
    }

    protected <R> R convert(Response response, Type type) throws IOException {
        if (response.body() == null) {
            throw new IOException("empty response body");
        }
        return f_2.getConverter().convert(response.body(), type, true);
    }
}
