/*
 * Iterable store of OkHttp cookies with bulk add and clear-all.
 */
package com.im.vt.network.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {
    void addAll(Collection<Cookie> cookies);

    void clear();
}
