// Stand-in for the RxHttp library (not served), under the obfuscated name the code calls.
package j.g.c;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/** IConverter: turns response bodies into objects and objects into request bodies. */
public interface b {
    <T> T convert(ResponseBody body, Type type, boolean needDecodeResult) throws IOException;

    <T> RequestBody convert(T value) throws IOException;
}
