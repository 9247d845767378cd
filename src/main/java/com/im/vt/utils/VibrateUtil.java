/*
 * Gets the system Vibrator service on each call. The two vibrate overloads do nothing on devices
 * without a vibrator, while virateCancle calls cancel without that check.
 */
package com.im.vt.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动工具类
 */
public class VibrateUtil {

    /**
     * 震动方法，传入震动的时间长短
     */
    public static void vibrate(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vib.hasVibrator()) {
            vib.vibrate(milliseconds);
        }
    }

    /**
     * 取消震动
     */
    public static void virateCancle(Context context) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.cancel();
    }

    /**
     * 震动方法，传入震动的时间长短 震动模式
     */
    public static void vibrate(Context context, long[] pattern, int isRepeat) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vib.hasVibrator()) {
            // isRepeat is the index in pattern where repetition restarts; -1 plays the pattern
            // once, as defined by Vibrator.vibrate(long[], int).
            vib.vibrate(pattern, isRepeat);
        }
    }

}
