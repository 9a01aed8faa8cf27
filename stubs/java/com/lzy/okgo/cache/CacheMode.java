// Stand-in for OkGo 3 CacheMode: NO_CACHE only asks the network; FIRST_CACHE_THEN_REQUEST hands
// over the cached body first (onCacheSuccess) and then asks the network and caches its answer.
package com.lzy.okgo.cache;

/**
 * Only two of OkGo's modes exist here, and DEFAULT, REQUEST_FAILED_READ_CACHE and
 * IF_NONE_CACHE_REQUEST are absent.
 */
public enum CacheMode {
    NO_CACHE,
    FIRST_CACHE_THEN_REQUEST
}
