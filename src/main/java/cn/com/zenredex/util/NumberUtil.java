/*
 * Rounds doubles half up to two or one decimals and returns them as doubles.
 */
package cn.com.zenredex.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounds prices and ratios, half up.
 */
public class NumberUtil {

    /**
     * Two decimals: 2.345 gives 2.35.
     */
    public static double saveOneBitTwo(double v) {
        // String.valueOf hands BigDecimal the short decimal text. For 1.005 that text is "1.005",
        // whereas the double's exact binary value lies just below it and would round to 1.00.
        return new BigDecimal(String.valueOf(v)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * One decimal: 2.35 gives 2.4.
     */
    public static double saveOneBitOneRound(double v) {
        return new BigDecimal(String.valueOf(v)).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }
}
