// Stand-in for GSYVideoPlayer (not served; its engine is native): only the members this app calls.
// No caching proxy runs here, so no url has a cached copy (getCacheUrl answers null).
package com.shuyu.gsyvideoplayer.videocache.cache;

public class CacheFactory {

    private static final ICacheManager NO_CACHE = (context, url) -> null;

    public static ICacheManager getCacheManager() {
        return NO_CACHE;
    }
}
