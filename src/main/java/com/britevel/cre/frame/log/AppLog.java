/*
 * Routes log output through LogUtils at info, error, debug or JSON level, either under a tag the
 * caller passes in or under the app package name.
 */
package com.britevel.cre.frame.log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;

/**
 * <pre>
 *     desc   : utils about log
 * </pre>
 */
public class AppLog {

    static {
        // Runs once when the class loads, before any method here can run. It switches LogUtils
        // output off in its shared config, so every call below prints nothing unless something
        // turns the switch back on.
        LogUtils.getConfig().setLogSwitch(false);
    }

    private static final String tag = AppUtils.getAppPackageName();

    public static void infoTag(String tag,String text) {
        LogUtils.iTag(tag,text);
    }
    public static void errorTag(String tag,String text) {
        LogUtils.eTag(tag,text);
    }
    public static void debugTag(String tag,String text) {
        LogUtils.dTag(tag,text);
    }
    /** Logs text at info level under tag. */
    public static void log(String tag, String text) {
        LogUtils.iTag(tag, text);
    }
    public static void jsonTag(String tag,String text) {
        LogUtils.json(tag,text);
    }

    public static void info(String text) {
        LogUtils.iTag(tag,text);
    }

    public static void error(String text) {
        LogUtils.eTag(tag,text);
    }

    public static void debug(String text) {
        LogUtils.dTag(tag,text);
    }

    public static void json(String text) {
        LogUtils.json(tag,text);
    }

}
