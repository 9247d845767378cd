package com.im.vt.app;

import android.content.Context;

import com.common.util.log.LogUtil;

/**
 * Logs any uncaught exception, then hands it to the handler that was installed before (which
 * ends the process as usual).
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final AppCrashHandler INSTANCE = new AppCrashHandler();
    private Thread.UncaughtExceptionHandler previous;

    private AppCrashHandler() {
    }

    public static AppCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtil.e("AppCrashHandler", "crash in " + thread.getName(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
