// Stand-in for GSYVideoPlayer (not served; its engine is native): only the members this app calls.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
