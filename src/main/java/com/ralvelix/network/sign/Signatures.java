/*
 * Builds the text in one pass, then hashes it once. Each field ends with "&", so the secret
 * follows the last one: keys a and b with values 1 and null and secret s give "a=1&b=&s". Values
 * are not URL-encoded, so an "&" or "=" inside a value goes in as is.
 */
package com.ralvelix.network.sign;

import com.alibaba.fastjson.JSON;
import com.ralvelix.comutils.log.Logger;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Request signatures, made like the in-house OpenAPI signer (openapi/utils/SignUtils): the
 * fields as "k=v" joined by "&" in the order given, then "&" + secret, MD5, upper-case hex.
 * Objects and arrays are written as fastjson text, other values with String.valueOf, null as "".
 */
public class Signatures {

    public static String sign(List<String> keys, List<Object> values, String secret) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            Object v = values.get(i);
            // Only Map and Collection values, such as a fastjson JSONObject or JSONArray, take the
            // JSON path.
            String s = v == null ? "" : (v instanceof Map || v instanceof Collection)
                    ? JSON.toJSONString(v) : String.valueOf(v);
            text.append(keys.get(i)).append('=').append(s).append('&');
        }
        text.append(secret);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                // %02X writes each byte as two upper-case digits, negative bytes included, so the
                // result is always 32 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            Logger.errorWithThrowable("Signatures", "sign error:", e);
            return "";
        }
    }
}
