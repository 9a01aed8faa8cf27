/*
 * Wraps android.util.Log behind one static threshold. Each method writes only when currentLevel's
 * rank is at least the rank of its own severity, and it wraps the message as ": [message]". The
 * default VERBOSE lets every call through.
 */
package com.ralvelix.comutils.log;

import android.util.Log;

public class Logger {
    private static LogLevel currentLevel = LogLevel.VERBOSE;

    public static void debug(String str) {
        if (currentLevel.level >= LogLevel.DEBUG.level) {
            Log.d("hrt", ": [" + str + "]");
        }
    }

    public static void error(String str) {
        if (currentLevel.level >= LogLevel.ERROR.level) {
            Log.e("hrt", ": [" + str + "]");
        }
    }

    public static void errorWithTag(String str, String str2) {
        if (currentLevel.level >= LogLevel.ERROR.level) {
            Log.e(str, ": [" + str2 + "]");
        }
    }

    public static void errorWithThrowable(String str, String str2, Throwable th) {
        if (currentLevel.level >= LogLevel.ERROR.level) {
            Log.e(str, ": [" + str2 + "]", th);
        }
    }

    public static void infoWithTag(String str, String str2) {
        // INFO ranks 2, so info messages still appear when the threshold is DEBUG.
        if (currentLevel.level >= LogLevel.INFO.level) {
            Log.i(str, ": [" + str2 + "]");
        }
    }

    /**
     * false sets ERROR (rank 0), so only the error methods still write; debug needs rank 3.
     */
    public static void setVerbose(boolean z) {
        if (z) {
            currentLevel = LogLevel.VERBOSE;
        } else {
            currentLevel = LogLevel.ERROR;
        }
    }

    public static void verboseWithTag(String str, String str2) {
        if (currentLevel.level >= LogLevel.VERBOSE.level) {
            Log.v(str, ": [" + str2 + "]");
        }
    }

    /**
     * Same threshold as debug, but writes under the tag "HRT_LOG" instead of "hrt".
     */
    public static void debugWithLogTag(String str){
        if (currentLevel.level >= LogLevel.DEBUG.level) {
            Log.d("HRT_LOG", ": [" + str + "]");
        }
    }
}
