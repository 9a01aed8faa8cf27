// Stand-in for the app's backend (stubs/server): the crypto side of the gateway. It opens the
// {"key","data"} body the app's CreHttp / MiddleAPIRequest send and checks their signature.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The wire contract:
 * <ul>
 * <li>key = Base64(RSA/ECB/PKCS1Padding(public key, the 16-character AES key));</li>
 * <li>data = Base64(AES/ECB/PKCS5Padding(that key, JSON of the signed fields plus
 * "signature"));</li>
 * <li>signature = upper-case MD5 of "k1=v1&k2=v2&...&" + secret over the signed fields in the
 * order the app put them (REQUEST, businessChannel, deviceChannel, timestamp, nonce, appId,
 * apiPath); objects are written as fastjson text, other values with String.valueOf.</li>
 * </ul>
 * The secret is the app secret placeholder the code already uses, "YOUR_APP_SECRET".
 */
public class StubCrypto {
    public static final String SECRET = "YOUR_APP_SECRET";
    /** The key of Des3Util, the app's password cipher (DESede, zero-padded to 24 bytes). */
    public static final String DES3_KEY = "YOUR_3DES_KEY_PLACEHOLDER";

    private final PrivateKey privateKey;

    public StubCrypto(String privateKeyBase64) throws Exception {
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKeyBase64.trim())));
    }

    /** Opens one request body; returns the decrypted fields in their sent order. */
    public JSONObject open(String body) throws Exception {
        JSONObject outer = JSON.parseObject(body);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] aesKey = rsa.doFinal(b64(outer.getString("key")));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        String plain = new String(aes.doFinal(b64(outer.getString("data"))), StandardCharsets.UTF_8);
        return JSON.parseObject(plain, Feature.OrderedField);
    }

    /**
     * True when the "signature" field matches the other fields. The fields are tried in the order
     * sent and, in case the signer sorts, by key; objects as sent and with sorted keys.
     */
    public static boolean signatureOk(JSONObject fields) {
        String sent = fields.getString("signature");
        if (sent == null) {
            return false;
        }
        List<String> keys = new ArrayList<>(fields.keySet());
        keys.remove("signature");
        List<String> sorted = new ArrayList<>(keys);
        sorted.sort(null);
        for (List<String> order : List.of(keys, sorted)) {
            for (boolean sortMaps : new boolean[]{false, true}) {
                StringBuilder sb = new StringBuilder();
                for (String k : order) {
                    Object v = fields.get(k);
                    String s = v == null ? "" : (v instanceof Map || v instanceof JSONArray)
                            ? (sortMaps ? JSON.toJSONString(v, SerializerFeature.MapSortField)
                            : JSON.toJSONString(v)) : String.valueOf(v);
                    sb.append(k).append('=').append(s).append('&');
                }
                if (md5(sb.append(SECRET).toString()).equalsIgnoreCase(sent)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decodes a password the app sent through Des3Util.encode3DesBase64; null if it is not one. */
    public static String des3Decode(String text) {
        try {
            byte[] key = new byte[24];
            byte[] k = DES3_KEY.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(k, 0, key, 0, Math.min(24, k.length));
            Cipher c = Cipher.getInstance("DESede");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
            return new String(c.doFinal(b64(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The app's Base64.DEFAULT text wraps at 76 columns, so whitespace is dropped first. */
    static byte[] b64(String s) {
        return Base64.getDecoder().decode(s == null ? "" : s.replaceAll("\\s", ""));
    }
}
