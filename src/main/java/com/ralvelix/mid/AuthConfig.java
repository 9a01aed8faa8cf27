/*
 * Settings sit in a static Properties that is loaded on the first lookup and then cached. init
 * stores the application context and clears the cache, so the next lookup reloads from assets.
 */
package com.ralvelix.mid;

import android.content.Context;

import com.ralvelix.comutils.log.Logger;

import java.io.InputStream;
import java.util.Properties;

/**
 * The gateway settings: base URL, signing secret and the server's RSA public key. They are read
 * from the app's settings file, assets/app-settings.properties, through the application context
 * given to init, or from the class path when there is no context yet. A JVM system property
 * "zenredex.base_url", when set, overrides base_url.
 */
public class AuthConfig {
    private static final String FILE = "app-settings.properties";
    private static Context context;
    private static Properties settings;

    /**
     * Run from Application.onCreate before the first request: reads the settings again (so a
     * changed override is seen on every start) and points Constant.BASE_URL at them.
     */
    public static void init(Context ctx) {
        // Keeps the application context rather than the caller's, so no Activity is held in a
        // static field.
        context = ctx.getApplicationContext();
        settings = null;
        // Must follow the two lines above, since getBaseUrl reads through the cache that was just
        // cleared.
        Constant.BASE_URL = getBaseUrl();
    }

    /** The gateway root, ending with "/"; "" when no setting gives one. */
    public static String getBaseUrl() {
        // The property wins whenever it is set, even to an empty value; the file's base_url is
        // still read as the default.
        return System.getProperty("zenredex.base_url", setting("base_url"));
    }

    /** The shared secret appended to the signed text (see Signatures.sign). */
    public static String getSecret() {
        return setting("app_secret");
    }

    /** The server's RSA public key, Base64 of its X.509 (SubjectPublicKeyInfo) encoding. */
    public static String getPublicKey(Context ctx) {
        if (context == null && ctx != null) {
            init(ctx);
        }
        return setting("public_key");
    }

    private static synchronized String setting(String key) {
        // After one load attempt settings is never null again, even if the read failed, so a
        // failed load is only retried after init.
        if (settings == null) {
            settings = new Properties();
            InputStream in = null;
            try {
                if (context != null) {
                    in = context.getAssets().open(FILE);
                }
            } catch (Exception e) {
                Logger.errorWithThrowable("AuthConfig", "no " + FILE + " in assets", e);
            }
            try {
                // Reached when there is no context or when the asset could not be opened; the
                // class-path name adds the assets/ prefix.
                if (in == null) {
                    in = AuthConfig.class.getClassLoader().getResourceAsStream("assets/" + FILE);
                }
                if (in != null) {
                    settings.load(in);
                    in.close();
                }
            } catch (Exception e) {
                Logger.errorWithThrowable("AuthConfig", "cannot read " + FILE, e);
            }
        }
        // Missing keys give "", and values are trimmed of surrounding spaces.
        return settings.getProperty(key, "").trim();
    }
}
