package cn.com.zenredex.util;

/**
 * PackegeName : cn.com.zenredex.util
 */


public class NetworkCacheUtils {
}
