// Stand-in for the RxHttp library (not served), under the obfuscated name the code calls.
package j.g.e;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** ParameterizedTypeImpl: builds rawType<actualTypes...> (through Gson's TypeToken). */
public class e_2 {

    public static Type a(Type rawType, Type... actualTypes) {
        return TypeToken.getParameterized(rawType, actualTypes).getType();
    }
}
