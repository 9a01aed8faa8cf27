/*
 * Shares one encrypted-preferences wrapper per name and passes every value through Des3Util on its
 * way in and out. put stores the Base64 ciphertext as text, and getString decodes it back.
 */
package cn.com.zenredex.util.encrypt;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import cn.com.zenredex.util.Des3Util;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences whose values are stored 3DES-encrypted (Des3Util, Base64 text), for the access
 * token and the login password. The file is "{name}_encrypted", apart from SPUtils(name), so
 * clearing that store leaves this one. The password is kept recoverable on purpose: card requests
 * send it again, re-encrypted; a device key (Android Keystore) would guard it better.
 */
public class SPEncryptUtils {
    /**
     * There is one wrapper per store name. The map is only touched inside the synchronized
     * getInstance.
     */
    private static final Map<String, SPEncryptUtils> instances = new HashMap<>();

    private final SharedPreferences sp;

    private SPEncryptUtils(String name) {
        // Utils.getApp() supplies the application, so this needs no Context but does need the
        // utilcode library to have been initialised.
        sp = Utils.getApp().getSharedPreferences(name + "_encrypted", Context.MODE_PRIVATE);
    }

    /**
     * synchronized keeps two threads from creating two wrappers for the same name.
     */
    public static synchronized SPEncryptUtils getInstance(String name) {
        SPEncryptUtils instance = instances.get(name);
        if (instance == null) {
            instance = new SPEncryptUtils(name);
            instances.put(name, instance);
        }
        return instance;
    }

    /**
     * A null value removes the key.
     */
    public void put(String key, String value) {
        if (value == null) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            sp.edit().remove(key).apply();
        } else {
            // The string is encrypted as UTF-8 bytes, and the Base64 result is what gets stored.
            sp.edit().putString(key,
                    Des3Util.encode3DesBase64(value.getBytes(StandardCharsets.UTF_8))).apply();
        }
    }

    /**
     * The decrypted value; "" when the key is absent or cannot be decrypted, never null.
     */
    public String getString(String key) {
        String stored = sp.getString(key, null);
        if (stored == null) {
            return "";
        }
        // The stored Base64 text goes back to bytes before decoding. A key that holds an encrypted
        // empty string reads the same as an absent key.
        String plain = Des3Util.decode3DesBase64(stored.getBytes(StandardCharsets.UTF_8));
        return plain == null ? "" : plain;
    }
}
