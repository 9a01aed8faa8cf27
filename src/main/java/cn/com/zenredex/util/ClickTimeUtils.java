/*
 * Debounces taps with two separate timestamps: one allows a call per 400 ms, the other a call per
 * 5000 ms for actions that call an interface. Only accepted calls, which return false, move their
 * timestamp forward.
 */
package cn.com.zenredex.util;

public class ClickTimeUtils {

    private static long lastClickTime = 0;

    private static long lastCallClickTime = 0;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 400) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 调用接口时防重复点击，间隔5000毫秒
     */
    public static boolean callIsFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastCallClickTime;
        if (0 < timeD && timeD < 5000) {
            return true;
        }
        lastCallClickTime = time;
        return false;
    }
}
