/*
 * Contract through which the provider registered in MediaConfig.init supplies paged music lists,
 * plain or filtered by keyword, via a MusicCallback.
 */
package com.im.vt.media.config;

import com.im.vt.media.model.listener.MusicCallback;

public interface MediaContentProvider {
    void getMusicList(int page, int pageSize, MusicCallback callback);

    void searchMusicList(int page, int pageSize, String keyword, MusicCallback callback);
}
