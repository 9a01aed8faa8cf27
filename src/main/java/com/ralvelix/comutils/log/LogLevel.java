/*
 * Severity levels with a numeric rank that Logger compares against its threshold.
 */
package com.ralvelix.comutils.log;

import java.util.HashMap;
import java.util.Map;

public enum LogLevel {
    OFF,
    ERROR,
    WARN,
    DEBUG,
    INFO,
    VERBOSE;
    
    private static final Map<String, LogLevel> levelsByName = new HashMap<>();
    public int level;
    static {
        String name = "OFF";
        OFF.level = -1;
        ERROR.level = 0;
        WARN.level = 1;
        // Ranks are set here, not by declaration order: INFO gets 2 and DEBUG gets 3, so INFO
        // ranks below DEBUG even though it is declared after it.
        INFO.level = 2;
        DEBUG.level = 3;
        VERBOSE.level = 4;
        levelsByName.put(name, OFF);
        levelsByName.put("ERROR", ERROR);
        levelsByName.put("WARN", WARN);
        levelsByName.put("DEBUG", DEBUG);
        levelsByName.put("INFO", INFO);
        levelsByName.put("VERBOSE", VERBOSE);
    }
}
