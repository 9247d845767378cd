/*
 * Runs work on the main looper through one lazily built handler. Plain runs are posted, or run
 * inline when already on the main thread. Labelled runs store the runnable in a static map keyed
 * by the label's hashCode and send an empty message with that code as its what, so handleMessage
 * can look the runnable up. A labelled task can be checked, replaced or cancelled before it fires.
 */
package com.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UIHandler extends Handler {
    private static final Map<Integer, Runnable> taskMap = new ConcurrentHashMap<>();

    /**
     * Cancels every pending post and message but leaves the taskMap entries in place.
     */
    public static void dispose() {
        getInstance().removeCallbacksAndMessages(null);
    }

    public static UIHandler getInstance() {
        return Holder.getInstance();
    }

    public static boolean hasTask(String label) {
        int key = label.hashCode();
        return taskMap.containsKey(key);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void removeTask(String label) {
        int key = label.hashCode();
        if (taskMap.containsKey(key)) {
            taskMap.remove(key);
            getInstance().removeMessages(key);
        }
    }

    public static void run(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            getInstance().post(runnable);
        }
    }

    public static void run(Runnable runnable, long delayTime) {
        getInstance().postDelayed(runnable, delayTime);
    }

    public static void run(String label, Runnable runnable, long delayTime) {
        int key = label.hashCode();
        if (taskMap.containsKey(key)) {
            // Scheduling a label again cancels its pending message, so only the newest runnable
            // fires, after the new delay.
            getInstance().removeMessages(key);
        }
        taskMap.put(key, runnable);
        getInstance().sendEmptyMessageDelayed(key, delayTime);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        if (taskMap.containsKey(what)) {
            // The entry is removed before it runs, so each labelled task fires once and may
            // schedule itself again under the same label.
            Runnable runnable = taskMap.remove(what);
            runnable.run();
        }
    }

    private UIHandler() {
        super(Looper.getMainLooper());
    }

    public static class Holder {
        private static final UIHandler INSTANCE = new UIHandler();

        private Holder() {
        }

        public static UIHandler getInstance() {
            return INSTANCE;
        }
    }
}
