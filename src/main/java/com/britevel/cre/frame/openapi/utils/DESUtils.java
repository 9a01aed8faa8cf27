/*
 * Static helpers for DES in CBC mode with PKCS5 padding carried as Base64 text, plain Base64 of
 * UTF-8 text, MD5 and SHA-1 as lowercase hex, and a cleaner for escaped JSON. DESEncode and
 * DESDecode share getRawKey and one IV, so text decodes only with the key that encoded it. Most
 * failures return an empty string rather than throwing, so an empty result can mean either.
 */
package com.britevel.cre.frame.openapi.utils;

import com.blankj.utilcode.util.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESUtils {
    // CBC模式使用的固定向量
    private static final String KEY = "12345678";

    /**
     * DES解密
     *
     * @param message
     * @return
     */
    public static String DESDecode(String message, String key) {
        // Reverses DESEncode by Base64-decoding, decrypting with the same key and IV, and reading
        // UTF-8; a null argument, a key under eight bytes or a padding failure all return an empty
        // string.
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(KEY.getBytes("utf-8"));
            cipher.init(Cipher.DECRYPT_MODE, getRawKey(key), iv);
            byte[] encryed_bytes = cipher.doFinal(EncodeUtils.base64Decode(message.getBytes("utf-8")));
            String result = new String(encryed_bytes, "utf-8");
            return result;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * DES加密
     *
     * @param message
     * @return
     */
    public static String DESEncode(String message, String key) {
        // PKCS5 padding rounds up to whole 8-byte blocks, so a 5-byte message gives 8 bytes of
        // ciphertext and an 8-byte one gives 16 before Base64; any failure, null included, returns
        // an empty string.
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(KEY.getBytes("utf-8"));
            cipher.init(Cipher.ENCRYPT_MODE, getRawKey(key), iv);
            byte[] encoded_bytes = cipher.doFinal(message.getBytes("utf-8"));
            String result = EncodeUtils.base64Encode2String(encoded_bytes);
            return result;
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * base64加密
     *
     * @param strPassword
     * @return
     */
    public static String BASE64Encode(String strPassword) {
        if (strPassword == null) {
            return "";
        }
        String psd = "";
        try {
            psd = new String(EncodeUtils.base64Encode2String(strPassword.getBytes("utf-8")));
        } catch (UnsupportedEncodingException e) {
            psd = "";
        }
        return psd;

    }

    /**
     * base64解码
     *
     * @param strPassword
     * @return
     */
    public static String BASE64Decode(String strPassword) {
        if (strPassword == null) {
            return "";
        }
        String psd = "";
        try {
            psd = new String(EncodeUtils.base64Decode(strPassword.getBytes("utf-8")), "utf-8");
        } catch (Exception e) {
            psd = "";
        }
        return psd;

    }


    /**
     * DESKeySpec uses only the first eight UTF-8 bytes of keyStr, so keys sharing them act alike,
     * and a shorter key throws, which the DES methods turn into an empty result.
     */
    private static Key getRawKey(String keyStr) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        // 从原始密钥数据创建 DESKeySpec 对象
        DESKeySpec dks = new DESKeySpec(keyStr.getBytes("utf-8"));
        // 密钥工厂
        SecretKeyFactory keyFactory;
        keyFactory = SecretKeyFactory.getInstance("DES");
        return keyFactory.generateSecret(dks);
    }

    /**
     * 把 byte[] 转化成 HexString
     *
     * @param bts <br/>
     * @return <br/>
     */
    private static StringBuffer getBuffer(byte[] bts) {
        // Each byte becomes two lowercase hex digits, zero-padded: 0x0A gives 0a and -1 gives ff,
        // so a 16-byte MD5 digest yields 32 characters.
        StringBuffer des = new StringBuffer("");
        String tmp = null;
        for (int i = 0; i < bts.length; i++) {
            tmp = (Integer.toHexString(bts[i] & 0xFF));
            if (bts[i] < 0) {
                tmp = Integer.toHexString(256 + bts[i]);
            }
            if (tmp.length() < 2) {
                des.append("0");
            }
            des.append(tmp);
        }
        return des;
    }

    /**
     * Strips every backslash, unwraps quoted objects and drops spaces beside quotes and after
     * colons, so "d":"{\"a\": 1}" becomes "d":{"a":1}; string values are changed too, and value
     * must not be null.
     */
    public static String filter(String value) {
        return value.replace("\\", "").replace("\"{", "{").replace("}\"", "}").replace("\" ", "\"").replace(" \"", "\"").replace(": ", ":");
    }


    public static String string2MD5(String str) {
        MessageDigest alga;
        try {
            alga = MessageDigest.getInstance("MD5");
            alga.update(str.getBytes("UTF-8"));
            byte[] digesta = alga.digest();
            str = getBuffer(digesta).toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ex) {
            str = "";
        }
        return str;
    }

    public static String string2SHA1(String str) {
        try {
            // 拿到一个SHA1转换器
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            // 然后把字符串转化为字节数组
            byte[] result = digest.digest(str.getBytes("utf-8"));
            // 然后把这个字节数组中的数字转换成16进制的字符串
            str = getBuffer(result).toString();
            return str;

        } catch (Exception e) {
            str = "";
        }
        return str;
    }
}
