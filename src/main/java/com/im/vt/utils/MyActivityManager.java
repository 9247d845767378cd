package com.im.vt.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Remembers the activity in front (set from the activity lifecycle callback). */
public class MyActivityManager {

    private static final MyActivityManager INSTANCE = new MyActivityManager();

    private WeakReference<Activity> current;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
