/*
 * Gives Glide a cache key without the query string while the full URL is still used for loading,
 * so URLs that differ only after '?' share one cached image.
 */
package cn.com.zenredex.util;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * A Glide URL cached under the address without its query, so a Qiniu picture whose signed URL
 * (token, expiry) changes is still read from the cache.
 */
public class QNCacheGlideUrl extends GlideUrl {
    private final String cacheKey;

    public QNCacheGlideUrl(String url) {
        super(url);
        int q = url.indexOf('?');
        // For example "a/b.jpg?t=1&k=2" keys as "a/b.jpg", and a URL with no '?' keys as itself.
        cacheKey = q < 0 ? url : url.substring(0, q);
    }

    @Override
    public String getCacheKey() {
        return cacheKey;
    }
}
