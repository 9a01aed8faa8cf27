// Stand-in for the RxHttp library (not served), under the obfuscated name the code calls.
package j.g.l;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** GsonUtil: the Gson the default converters use. */
public class d_2 {

    public static Gson a() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }
}
