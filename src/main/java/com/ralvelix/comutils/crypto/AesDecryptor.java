/*
 * Decodes Base64 text, decrypts it with AES in ECB mode with PKCS5 padding using the bytes of
 * secretKey, and returns the result as UTF-8 text. It returns null for empty input or when any
 * step throws.
 */
package com.ralvelix.comutils.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.ralvelix.comutils.log.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    /**
     * Public and changeable; its bytes must be 16, 24 or 32 long, or init throws and decrypt
     * returns null.
     */
    public static String secretKey = "YOUR_AES_KEY_16B";
    public static String decrypt(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            Logger.debugWithLogTag("desEncrypt");
            byte[] decode = Base64.decode(str.getBytes(), 0);
            Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // 2 is Cipher.DECRYPT_MODE; getBytes uses the platform default charset.
            instance.init(2, new SecretKeySpec(secretKey.getBytes(), "AES"));
            return new String(instance.doFinal(decode), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
