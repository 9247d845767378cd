/*
 * Keeps playback positions in one static LruCache of 100 entries, shared by every instance and
 * keyed by the url's hashCode. An empty url is ignored when saving and reads as 0. Saving 0 drops
 * the entry, and a missing entry also reads as 0.
 */
package com.im.vt.widget.vlogvideo;

import android.text.TextUtils;
import android.util.LruCache;

import xyz.doikki.videoplayer.player.ProgressManager;

/** Remembers where playback of each video stopped (the last 100 videos, in memory). */
public class ProgressManagerImpl extends ProgressManager {

    /**
     * The key is the url's hashCode, not the url itself.
     */
    private static final LruCache<Integer, Long> CACHE = new LruCache<>(100);

    @Override
    public void saveProgress(String url, long progress) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Removing instead of storing 0 frees the slot; getSavedProgress returns 0 for the missing
        // entry anyway.
        if (progress == 0) {
            CACHE.remove(url.hashCode());
        } else {
            CACHE.put(url.hashCode(), progress);
        }
    }

    @Override
    public long getSavedProgress(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        Long progress = CACHE.get(url.hashCode());
        return progress == null ? 0 : progress;
    }
}
