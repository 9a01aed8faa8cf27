/*
 * Encrypts and decrypts bytes with DESede under a key built from a string. The text forms add
 * Base64: encode3DesBase64 runs encryptMode and then Base64-encodes, and decode3DesBase64
 * Base64-decodes and then runs decrypt. Both use the class's KEY, so output from one is read back
 * by the other. The raw cipher methods print failures and return null instead of throwing.
 */
package cn.com.zenredex.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Des3Util {
	private static final String ALGORITHM = "DESede";
	public static final String KEY = "YOUR_3DES_KEY_PLACEHOLDER";

	/**
	 * Always returns 24 bytes, the key length DESede takes. A 30-byte string keeps bytes 0 to 23,
	 * and a 24-byte string is copied whole.
	 */
	public static byte[] build3DesKey(String keyStr) {
		byte[] key = new byte[24]; // 声明一个24字节的数组，默认里面都是0
		byte[] temp = keyStr.getBytes(StandardCharsets.UTF_8); // 将字符串转成字节数组
		if (key.length > temp.length) {
			// 如果temp不够24位，则拷贝temp数组整个长度的内容到key数组中
			System.arraycopy(temp, 0, key, 0, temp.length);
		} else {
			// 如果temp不少于24位，则拷贝temp数组24个长度的内容到key数组中
			System.arraycopy(temp, 0, key, 0, key.length);
		}
		return key;
	}

	/**
	 * 解密
	 *
	 * @param res 需要解密的密文
	 * @return 解密的底文
	 */
	public static String decode3DesBase64(byte[] res) {
		byte[] base64de = null;
		String result = null;
		try {
			// The input is Base64 text as bytes. Any Base64 or cipher failure, including decrypt
			// returning null, is printed and leaves result null.
			base64de = Base64.decode(res, Base64.DEFAULT);
			result = new String(decrypt(base64de, KEY), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 加密
	 *
	 * @param str 明文的字节数组
	 * @return BASE64字符串
	 */
	public static String encode3DesBase64(byte[] str) {
		String encryptedText = null;
		// Base64.DEFAULT adds line breaks; trim removes only the final one, so line breaks inside
		// long output remain.
		encryptedText = Base64.encodeToString(encryptMode(str, KEY), Base64.DEFAULT).trim();
		return encryptedText;
	}

	/**
	 * @param src 明文
	 * @param keyStr 密钥
	 * @return byte[]
	 * @Description: 加密
	 */
	public static byte[] encryptMode(byte[] src, String keyStr) {
		try {
			// A new key spec and Cipher are built on every call, so no cipher state carries over
			// between calls.
			SecretKey deskey = new SecretKeySpec(build3DesKey(keyStr), ALGORITHM);
			Cipher c1 = Cipher.getInstance(ALGORITHM);
			c1.init(Cipher.ENCRYPT_MODE, deskey);
			return c1.doFinal(src);// 在单一方面的加密或解密
		} catch (java.security.NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (javax.crypto.NoSuchPaddingException e2) {
			e2.printStackTrace();
		} catch (Exception e3) {
			e3.printStackTrace();
		}
		return null;
	}

	/**
	 * @param src 密文
	 * @param keyStr 密钥
	 * @return byte[]
	 * @Description: 解密
	 */
	public static byte[] decrypt(byte[] src, String keyStr) {
		try {
			// --解密的key
			SecretKey deskey = new SecretKeySpec(build3DesKey(keyStr), ALGORITHM);

			// --Chipher对象解密
			Cipher c1 = Cipher.getInstance(ALGORITHM);//"DESede"是加密方式
			// Decryption must use the same key string and algorithm as encryptMode, or doFinal
			// fails and null is returned.
			c1.init(Cipher.DECRYPT_MODE, deskey);
			return c1.doFinal(src);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
