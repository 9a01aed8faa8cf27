// Stand-in for the Getui push SDK (com.igexin.sdk, not served). There is no push service: the
// client id is made once per install and kept in SharedPreferences, so it stays the same.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static PushManager instance;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui", Context.MODE_PRIVATE);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            // Never null here, whereas Getui's id comes from its servers and is null until
            // registration.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("client_id", id).apply();
        }
        return id;
    }
}
