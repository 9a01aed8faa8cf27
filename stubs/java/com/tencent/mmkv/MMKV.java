// Stand-in for Tencent MMKV (its native store cannot run here): each MMKV instance keeps its
// key-value pairs in the app's SharedPreferences file of the same ID. Writes are visible at once.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context context;
    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    /** The file of the context given last to initialize, so a new Application starts afresh. */
    private SharedPreferences prefs() {
        // Values go to the shared_prefs file of this ID, not to the directory initialize returns,
        // where MMKV keeps its files.
        return context.getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    /** Must run (from the Application) before any instance is asked for; returns the root dir. */
    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(mmapID);
    }

    public boolean encode(String key, boolean value) {
        // apply() saves to disk later, so a sudden kill can lose a write that MMKV would keep.
        prefs().edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        prefs().edit().putString(key, value).apply();
        return true;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public String decodeString(String key) {
        return prefs().getString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public boolean contains(String key) {
        return prefs().contains(key);
    }

    // SharedPreferences and SharedPreferences.Editor members the app calls.

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    /** Every write is already kept, so there is nothing left to commit. */
    public boolean commit() {
        return true;
    }
}
