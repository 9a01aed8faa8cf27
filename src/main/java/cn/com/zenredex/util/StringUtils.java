/*
 * Static checks on form text that are built on whole-string regular expressions and a char scan.
 * Each one returns false for null input rather than throwing.
 */
package cn.com.zenredex.util;

import android.text.TextUtils;

/**
 * Text checks for form input.
 */
public class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * True when s is one or more ASCII digits, so Integer.parseInt or a card-number check can
     * follow.
     */
    public static boolean isNumeric(String s) {
        // matches() must cover the whole string, so "" and "12a" fail and "007" passes. Full-width
        // or other non-ASCII digits also fail.
        return s != null && s.matches("[0-9]+");
    }

    /**
     * True when s holds an emoji or any other character outside the Basic Multilingual Plane,
     * or a symbol from the emoji blocks inside it (dingbats, miscellaneous symbols, arrows).
     */
    public static boolean containsEmoji(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Any character above U+FFFF is stored as two surrogate chars, so the first half ends
            // the scan. U+FE0F is the emoji variation selector and U+20E3 is the combining
            // enclosing keycap.
            if (Character.isSurrogate(c) || (c >= 0x2190 && c <= 0x21FF)
                    || (c >= 0x2300 && c <= 0x2BFF) || c == 0xFE0F || c == 0x20E3) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a contact name holds only Chinese characters, Latin letters, the middle dot of
     * transliterated names and spaces; false makes the caller report illegal characters.
     */
    public static boolean userInfo(String name) {
        // The whole name must match, so "" fails, a name with a digit or hyphen fails, and "Li
        // Lei" passes.
        return name != null && name.matches("[\\u4e00-\\u9fa5a-zA-Z·• ]+");
    }
}
