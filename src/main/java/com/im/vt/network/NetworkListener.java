/*
 * Logs each HTTP call's URL and the milliseconds from its start to success or failure. get() is
 * the factory that gives every call its own listener, so start is never shared between calls.
 */
package com.im.vt.network;

import com.common.util.log.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Logs how long each HTTP call took and how it ended. One listener per call.
 */
public class NetworkListener extends EventListener {
    private static final String TAG = "NetworkListener";
    /**
     * Wall-clock time set in callStart and read by callEnd or callFailed.
     */
    private long start;

    public static EventListener.Factory get() {
        return call -> new NetworkListener();
    }

    @Override
    public void callStart(Call call) {
        start = System.currentTimeMillis();
    }

    @Override
    public void callEnd(Call call) {
        LogUtil.d(TAG, call.request().url() + " done in " + (System.currentTimeMillis() - start) + " ms");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        LogUtil.e(TAG, call.request().url() + " failed after " + (System.currentTimeMillis() - start) + " ms: " + ioe);
    }
}
