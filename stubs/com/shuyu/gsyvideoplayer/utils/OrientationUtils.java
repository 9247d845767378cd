// Stand-in for GSYVideoPlayer (not served; its engine is native): only the members this app calls.
// Turns the activity between portrait and landscape on request; it reads no sensor.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private static final int ROTATE_DELAY_MS = 500;

    private Activity activity;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
    }

    /** Toggles between portrait and landscape. */
    public void resolveByClick() {
        setScreenType(screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait; answers the delay to wait before the layout is restored (0 if already portrait). */
    public int backToProtVideo() {
        if (screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return 0;
        }
        setScreenType(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return ROTATE_DELAY_MS;
    }

    public int getScreenType() {
        return screenType;
    }

    /** Sensor rotation is not watched here, so there is nothing to switch. */
    public void setEnable(boolean enable) {
    }

    public void releaseListener() {
        activity = null;
    }

    private void setScreenType(int type) {
        screenType = type;
        if (activity != null) {
            activity.setRequestedOrientation(type);
        }
    }
}
