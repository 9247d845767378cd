/*
 * Reports either a list of Music entries on success, or a failure without details.
 */
package com.im.vt.media.model.listener;

import com.im.vt.media.model.entity.Music;

import java.util.List;

public interface MusicCallback {
    void onSuccess(List<Music> musicList);
    void onFail();
}
