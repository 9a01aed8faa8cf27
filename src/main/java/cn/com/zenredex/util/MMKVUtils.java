package cn.com.zenredex.util;

import com.tencent.mmkv.MMKV;

/**
 * PackegeName : cn.com.zenredex.util
 */


public class MMKVUtils {

    /**
     * Created at class load, so MMKV must already be initialized when this class is first used.
     */
    public static   MMKV old = MMKV.mmkvWithID("old");

    public static   MMKV   n_pos = MMKV.mmkvWithID("n_pos");
}
