// Stand-in for GSYVideoPlayer (not served; its engine is native): only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static final int TEXTURE = 0;

    private static int renderType = TEXTURE;

    public static int getRenderType() {
        return renderType;
    }
}
