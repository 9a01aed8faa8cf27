// Stand-in for the RxHttp library (not served), under the obfuscated name the code calls.
package j.g.i;

import java.io.IOException;

import okhttp3.Response;

/** Turns a finished response into the value a request observable emits. */
public interface Parser<T> {
    T onParse(Response response) throws IOException;
}
