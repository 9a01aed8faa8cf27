// Stand-in for the RxHttp library (not served), under the obfuscated name the code calls.
package j;

import j.g.c.b;

import okhttp3.OkHttpClient;

/**
 * RxHttpPlugins: the client every request uses and the converter the Application sets.
 */
public class f_2 {
    private static final OkHttpClient client = new OkHttpClient();
    private static b converter;

    public static void setConverter(b conv) {
        converter = conv;
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    public static b getConverter() {
        return converter;
    }

    /** The result decoder applied to response text; none is installed, so text passes as is. */
    public static String g(String result) {
        return result;
    }
}
