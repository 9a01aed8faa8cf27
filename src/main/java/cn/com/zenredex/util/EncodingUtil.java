/*
 * Percent-encodes a string as UTF-8 by starting from URLEncoder's form encoding and then undoing
 * each point where that encoding differs from encodeURIComponent.
 */
package cn.com.zenredex.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL encoding that matches JavaScript's encodeURIComponent, for values read by a web page.
 */
public class EncodingUtil {

    public static String encodeURIComponent(String s) {
        try {
            // Replacing "+" touches only spaces, because a literal plus was already encoded as
            // %2B. For example, "a b!" becomes "a+b%21" and then "a%20b!".
            return URLEncoder.encode(s, "UTF-8")
                    .replace("+", "%20")
                    .replace("%21", "!")
                    .replace("%27", "'")
                    .replace("%28", "(")
                    .replace("%29", ")")
                    .replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
