/*
 * Keeps one Context in a static field for code that is handed none. It is null until init runs.
 */
package com.britevel.cre.frame.context;

import android.content.Context;

/**
 * Holds the application context for framework code that has no context of its own.
 */
public class ContextHolder {
    private static Context context;

    public static void init(Context ctx) {
        // Only the application context is kept, so the static field never holds on to an Activity.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
