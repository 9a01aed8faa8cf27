// Stand-in for the unidentified json.core.api library: JsonParser.j reads JSON text into an
// object of the given class, through the real Gson.
package json.core.api;

import com.google.gson.Gson;

public class JsonParser {
    private final Gson gson = new Gson();

    public <T> T j(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
