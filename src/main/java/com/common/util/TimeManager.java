/*
 * Reports server-aligned time. Before initServerTime it returns the device wall clock. After that
 * it returns the stored offset plus elapsedRealtime, which keeps advancing even if the device
 * clock is changed.
 */
package com.common.util;

import android.os.SystemClock;

public class TimeManager {
    private volatile long differenceTime;
    private volatile boolean isServerTime;

    private TimeManager() {
    }

    private static final TimeManager instance = new TimeManager();

    public static TimeManager getInstance() {
        return instance;
    }

    public long getServiceTime() {
        if (!isServerTime) {
            return System.currentTimeMillis();
        } else {
            return differenceTime + SystemClock.elapsedRealtime();
        }
    }

    public long initServerTime(long serverTime) {
        // Example: server time 5000 at elapsed 1200 stores 3800.
        this.differenceTime = serverTime - SystemClock.elapsedRealtime();
        this.isServerTime = true;
        return serverTime;
    }
}
