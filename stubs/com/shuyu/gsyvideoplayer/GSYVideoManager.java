// Stand-in for GSYVideoPlayer (not served; its engine is native): only the members this app calls.
// Plays nothing; it only tracks the player last started, the pause flag and the mute setting.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoManager {

    public static boolean isPause;

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYVideoView current;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setCurrentPlayer(GSYVideoView player) {
        current = player;
    }

    /** No media is ever loaded, so the duration is 0. */
    public long getDuration() {
        return 0;
    }

    public int getBufferedPercentage() {
        return 0;
    }

    public static void onPause() {
        isPause = true;
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoPause();
        }
    }

    public static void onResume() {
        isPause = false;
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) {
            INSTANCE.current.release();
            INSTANCE.current = null;
        }
    }
}
