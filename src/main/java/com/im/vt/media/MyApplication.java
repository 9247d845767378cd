/*
 * Holds a static application Context and the screen width and height in pixels, captured once by
 * the first init call. Later init calls are ignored, and getContext returns null before init has
 * run.
 */
package com.im.vt.media;

import android.content.Context;
import android.util.DisplayMetrics;

public class MyApplication {
    private static Context mContext;
    private static MyApplication myApplication;
    public static int screenWidth;
    public static int screenHeight;

    private MyApplication(Context context) {
        mContext = context;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        screenWidth = width;
        screenHeight = height;
    }

    public static Context getContext() {
        return mContext;
    }

    public static void init(Context context) {
        if (myApplication == null) {
            myApplication = new MyApplication(context);
        }
    }


}
