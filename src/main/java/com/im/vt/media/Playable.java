/*
 * One playable audio item, given by its path and duration, with an equality check against another
 * item.
 */
package com.im.vt.media;

/**
 * 可以播放的类
 */

public interface Playable {
    String getPath();

    boolean isAudioEqual(Playable audio);

    long getDuration();

}
