// Stand-in for the RxHttp library (not served), under the obfuscated name the code calls.
package j.g.e;

import okhttp3.Response;

/**
 * Progress: what a request observable emits. This runtime reports no upload or download
 * progress, only the finished response, which parsers then read.
 */
public class f_2 {
    private final Response response;

    public f_2(Response response) {
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }
}
