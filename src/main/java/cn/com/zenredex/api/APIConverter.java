/*
 * Turns HTTP response bodies into typed values after checking a JSON status envelope, and turns
 * request objects into JSON request bodies. The response path reads the body as text, checks the
 * top-level "code", then an optional nested "data" status. On failure it may call
 * LoginUtils.reLogin and always throws IOException carrying the server message. The only state is
 * the Gson instance fixed through create.
 */
package cn.com.zenredex.api;

import cn.com.zenredex.net.LoginUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import j.f_2;
import j.g.c.b;
import j.g.l.d_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.annotations.NonNull;

public class APIConverter implements b {
    /**
     * Content type for every request body built by convert(T).
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private final Gson gson;

    private APIConverter(Gson gson) {
        this.gson = gson;
    }

    public static APIConverter create() {
        return create(d_2.a());
    }

    @Override
    public <T> T convert(ResponseBody body, @NonNull Type type, boolean decode) throws IOException {
        // The body is read once with string() and closed in finally, so callers must not read it
        // again.
        try {
            String result = body.string();
            if (decode) {
                result = f_2.g(result);
            }
            JSONObject jsonObject = new JSONObject(result);
            // A missing "code" or "msg" raises JSONException, which is rethrown below as
            // IOException.
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            // Any code other than "S0A00000" fails the call even after reLogin runs; nothing is
            // retried. For example, "B00002" with msg "accessToken invalid" re-logs in and then
            // throws, while "B00002" with another msg only throws.
            if (!"S0A00000".equals(code)) {
                if ("B00003".equals(code) ||
                        ("B00002".equals(code) && "accessToken invalid".equals(msg))) {
                    LoginUtils.reLogin();
                } else if ("E0MI0003".equals(code)) {
                    // no special handling for this code
                }
                throw new IOException(msg, new Throwable(msg));
            }
            JSONObject data = jsonObject.optJSONObject("data");
            // Checked only when "data" is an object holding both keys. A resCode of "success" or
            // "0" passes, while "110" triggers reLogin and then throws the sub-message.
            if (data != null && data.has("msg") && data.has("resCode")) {
                String subMsg = data.getString("msg");
                String subCode = data.getString("resCode");
                if (!"success".equals(subCode) && !"0".equals(subCode)) {
                    if ("110".equals(subCode) || "accessToken invalid".equals(subMsg)) {
                        LoginUtils.reLogin();
                    }
                    throw new IOException(subMsg, new Throwable(subMsg));
                }
            }

            // Both branches use the whole envelope text, not only the "data" field.
            if (type == String.class) {
                return (T) result;
            } else {
                return gson.fromJson(result, type);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            throw new IOException(e.getMessage(), e);
        } finally {
            body.close(); // 确保Response被关闭
        }
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static APIConverter create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new APIConverter(gson);
    }

    @Override
    public <T> RequestBody convert(T value) throws IOException {
        // Uses the runtime class of value, so generic type arguments are not seen, and a null
        // value fails at getClass.
        TypeToken<T> typeToken = (TypeToken<T>) TypeToken.get(value.getClass());
        TypeAdapter<T> adapter = gson.getAdapter(typeToken);
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), kotlin.text.Charsets.UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the writer's buffered characters into the Buffer; without it the byte
        // string could be truncated.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
