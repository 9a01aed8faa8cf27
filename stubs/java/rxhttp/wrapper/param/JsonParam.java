// Stand-in for the RxHttp library (not served), under the obfuscated name the code calls.
package rxhttp.wrapper.param;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import j.f_2;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

/** A POST whose body is one JSON object, written by the converter set in RxHttpPlugins. */
public class JsonParam extends Param {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public JsonParam(String url) {
        super(url);
    }

    /** Adds every member of a JSON object text, in its order. */
    public void addAll(String jsonObject) {
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(jsonObject).getAsJsonObject().entrySet()) {
            params.put(e.getKey(), e.getValue());
        }
    }

    @Override
    protected RequestBody getRequestBody() throws IOException {
        return f_2.getConverter().convert(params);
    }
}
