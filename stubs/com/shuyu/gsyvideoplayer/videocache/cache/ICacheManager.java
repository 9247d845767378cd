// Stand-in for GSYVideoPlayer (not served; its engine is native): only the members this app calls.
package com.shuyu.gsyvideoplayer.videocache.cache;

import android.content.Context;

public interface ICacheManager {
    String getCacheUrl(Context context, String url);
}
