/*
 * Fetches the default SharedPreferences once in the constructor. getString returns defValue when
 * the key is absent and, as SharedPreferences does, throws ClassCastException when the key holds a
 * non-string.
 */
package com.ralvelix.comutils.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the app's default SharedPreferences.
 */
public class PreferenceHelper {
    private final SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
