/*
 * Serves OkHttp's cookie requests from an in-memory cache and mirrors every change into a
 * persistor so cookies survive restarts. The constructor fills the cache from the persistor once,
 * and after that both are updated together under the jar's lock.
 */
package com.im.vt.network.persistentcookiejar;

import com.im.vt.network.persistentcookiejar.cache.CookieCache;
import com.im.vt.network.persistentcookiejar.persistence.CookiePersistor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies live in the cache for requests and in the persistor across restarts. Expired cookies
 * are dropped from both when a request looks for matches.
 */
public class PersistentCookieJar implements ClearableCookieJar {

    private final CookieCache cache;
    private final CookiePersistor persistor;

    public PersistentCookieJar(CookieCache cache, CookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        // Starts from what the persistor returns, so a request made right after creation still
        // sends stored cookies.
        this.cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        persistor.saveAll(cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        long now = System.currentTimeMillis();
        // One pass drops expired cookies through the iterator, which must remove them from the
        // cache, and collects the unexpired cookies that match url.
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        if (!expired.isEmpty()) {
            // Expired cookies are removed from storage in one batch, and only when any were found.
            persistor.removeAll(expired);
        }
        return valid.isEmpty() ? Collections.<Cookie>emptyList() : valid;
    }

    @Override
    public synchronized void clear() {
        cache.clear();
        persistor.clear();
    }
}
