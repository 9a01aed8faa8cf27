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

    /**
     * Other names for n_pos, the store that holds "User_Access_Token" (APIRequest reads it from
     * n_pos), so every caller reads and writes the same token.
     */
    public static MMKV instance = n_pos;
    public static MMKV mmkv = n_pos;
    public static MMKV userStore = n_pos;
}
