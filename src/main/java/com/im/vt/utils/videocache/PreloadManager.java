package com.im.vt.utils.videocache;

import android.content.Context;

/** Downloads the videos of pages near the current one ahead of time, through the video cache. */
public class PreloadManager {

    private static PreloadManager instance;

    private final ProxyVideoCacheManager.CacheProxy proxy;

    private PreloadManager(Context context) {
        proxy = ProxyVideoCacheManager.getProxy(context);
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context);
        }
        return instance;
    }

    /** @param position page position of the video (kept for the caller's bookkeeping only) */
    public void addPreloadTask(String url, int position) {
        proxy.cache(url);
    }

    public void removePreloadTask(String url) {
        proxy.cancel(url);
    }

    public void removeAllPreloadTask() {
        proxy.cancelAll();
    }

    /** The local copy when the video is fully cached, otherwise the URL. */
    public String getPlayUrl(String url) {
        return proxy.getProxyUrl(url);
    }
}
