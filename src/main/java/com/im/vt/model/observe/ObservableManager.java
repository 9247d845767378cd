/*
 * Keeps one lazily created instance per observable class in a static map, so callers asking for
 * the same Class share one object and its observer lists. release empties the map. The next
 * request then builds a new, empty instance, while references already handed out keep the old one.
 */
package com.im.vt.model.observe;

import java.util.HashMap;

public class ObservableManager {
    private static final HashMap<Class<?>, Object> mServiceMap = new HashMap<>();

    private static <T> T createObservable(Class<T> clazz) {
        if (clazz == null) {
            throw new IllegalArgumentException("createService error");
        }
        try {
            // Needs an accessible no-argument constructor; failures are printed, then rethrown as
            // IllegalArgumentException.
            T service = clazz.newInstance();
            mServiceMap.put(clazz, service);
            return service;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        throw new IllegalArgumentException(
                "createService error ");
    }

    public static <T> T getObservable(Class<T> clazz) {
        synchronized (mServiceMap) {
            // A null clazz also lands here, since HashMap.get(null) returns null, and
            // createObservable rejects it.
            if (mServiceMap.get(clazz) == null) {
                createObservable(clazz);
            }

            return (T) mServiceMap.get(clazz);
        }
    }

    public static void release() {
        synchronized (mServiceMap) {
            mServiceMap.clear();
        }
    }
}
