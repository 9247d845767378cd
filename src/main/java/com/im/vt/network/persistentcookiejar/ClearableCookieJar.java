package com.im.vt.network.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * A cookie jar that can remove all of its stored cookies.
 */
public interface ClearableCookieJar extends CookieJar {
    /**
     * Clear all stored cookies.
     */
    void clear();
}
