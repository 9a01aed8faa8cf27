/*
 * Makes sure ContextHolder is filled from the running Application.
 */
package com.britevel.cre.frame.context;

import android.app.Application;

/**
 * The last step of LibApplication's framework start: set-up that needs the running application.
 * ContextHolder is already set by then, and no framework part of this app needs more, so it
 * checks only that the holder was filled.
 */
public class ContextInitializer {

    public static void init(Application application) {
        // An existing context is left alone, so calling this twice keeps the first one.
        if (ContextHolder.getContext() == null) {
            ContextHolder.init(application);
        }
    }
}
