package com.common.util;

import com.common.util.callback.Callback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps callbacks by key so a screen started by an Intent can find the caller's callback.
 */
public class CallbackUtil {
    private static final Map<String, Callback> callbacks = new ConcurrentHashMap<>();

    public static void addCallback(String key, Callback callback) {
        if (key != null && callback != null) {
            callbacks.put(key, callback);
        }
    }

    public static Callback getCallback(String key) {
        return key == null ? null : callbacks.get(key);
    }

    public static void removeCallback(String key) {
        if (key != null) {
            callbacks.remove(key);
        }
    }
}
