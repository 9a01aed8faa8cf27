// Stand-in for the RxHttp library (not served), under the obfuscated name the code calls.
package rxhttp.wrapper.param;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST request being built: its URL, headers and (in subclasses) body. */
public abstract class Param {
    private final String url;
    private final Headers.Builder headers = new Headers.Builder();

    protected Param(String url) {
        this.url = url;
    }

    public void addHeader(String key, String value) {
        headers.add(key, value);
    }

    protected abstract RequestBody getRequestBody() throws IOException;

    public Request buildRequest() throws IOException {
        return new Request.Builder().url(url).headers(headers.build()).post(getRequestBody()).build();
    }
}
