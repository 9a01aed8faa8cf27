/*
 * Tests only length, so whitespace such as " " counts as not empty.
 */
package com.ralvelix.comutils.text;

/**
 * String checks for the library (which does not depend on the app's own utils).
 */
public class StringUtils2 {

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
