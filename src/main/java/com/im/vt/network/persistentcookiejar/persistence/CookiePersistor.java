package com.im.vt.network.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * A cookie persistor that can be used internally by the persistent cookie jar.
 */
public interface CookiePersistor {
    /**
     * Retrieve all non-expired cookies.
     *
     * @return all cookies.
     */
     List<Cookie> loadAll();

    /**
     * Persist all received cookies.
     *
     * @param cookies the cookies to save.
     */
     void saveAll(Collection<Cookie> cookies);

    /**
     * Removes cookies from persistor.
     *
     * @param cookies the cookie list to be removed
     */
     void removeAll(Collection<Cookie> cookies);

    /**
     * Removes all the cookies in the {@link CookiePersistor}.
     */
     void clear();
}
