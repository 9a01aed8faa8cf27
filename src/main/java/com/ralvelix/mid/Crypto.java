/*
 * A caller makes one AES key and sends both results: the body from encryptParams and the key from
 * encrypt. Each call builds its own Cipher, so calls share no cipher state.
 */
package com.ralvelix.mid;

import android.util.Base64;

import com.ralvelix.comutils.log.Logger;
import com.ralvelix.network.body.PostBodyBuilder;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The gateway's request encryption. Each request gets a fresh 16-character AES key: the fields
 * are sent as Base64 of AES/ECB/PKCS5Padding over their JSON text under that key, and the key
 * itself as Base64 of RSA/ECB/PKCS1Padding under the server's public key. Neither method throws:
 * on failure they log and return "".
 */
public class Crypto {
    private static final String TAG = "Crypto";

    /** RSA-encrypts text (the AES key, as UTF-8) with a Base64 X.509 public key. */
    public static String encrypt(String publicKey, String text) {
        try {
            // A key that is not valid Base64, or not an X.509 RSA public key, throws here and ends
            // in the catch.
            X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(spec));
            // PKCS#1 v1.5 padding takes at most the key's byte size minus 11 bytes of input, far
            // more than a 16-byte AES key. NO_WRAP keeps the output on one line.
            return Base64.encodeToString(rsa.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "rsa encrypt error:", e);
            return "";
        }
    }

    /**
     * AES-encrypts the fields as one JSON object in list order (see PostBodyBuilder.build) with
     * the UTF-8 bytes of aesKey (16 characters, so AES-128).
     */
    public static String encryptParams(List<String> keys, List<Object> values, String aesKey) {
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // AES accepts only 16, 24 or 32 key bytes, so any other length throws here; 16 ASCII
            // characters give 16 bytes.
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = PostBodyBuilder.build(keys, values).getBytes(StandardCharsets.UTF_8);
            // PKCS5 pads to whole 16-byte blocks and always adds at least one byte: a 20-byte body
            // becomes 32 bytes, and a 32-byte body becomes 48.
            return Base64.encodeToString(aes.doFinal(plain), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "aes encrypt error:", e);
            return "";
        }
    }
}
