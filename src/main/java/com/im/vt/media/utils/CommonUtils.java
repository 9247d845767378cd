package com.im.vt.media.utils;

import java.util.Locale;

/**
 * Small helpers of the video composing code.
 */
public class CommonUtils {

    /**
     * Milliseconds as an ffmpeg time, "HH:MM:SS.mmm" (e.g. 3723004 gives "01:02:03.004").
     */
    public static String stringForTime(int timeMs) {
        int ms = Math.max(timeMs, 0);
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d.%03d", seconds / 3600, seconds / 60 % 60, seconds % 60, ms % 1000);
    }
}
