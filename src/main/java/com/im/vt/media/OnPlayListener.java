/*
 * Callbacks a player reports playback through: completion, interruption, error, readiness and the
 * current position while playing.
 */
package com.im.vt.media;

public interface OnPlayListener {

    /**
     * 播放结束
     */
    void onCompletion();

    /**
     * 播放中断
     */
    void onInterrupt();

    /**
     * 播放发生错误
     */
    void onError(String error);

    /**
     * 播放器已经就绪
     */
    void onPrepared();
    /**
     * 正在播放
     */
    void onPlaying(long curPosition);
}
