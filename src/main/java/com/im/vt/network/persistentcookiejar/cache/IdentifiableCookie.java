/*
 * Wraps an OkHttp Cookie so that equality and hashing use only name, domain, path, secure and
 * hostOnly, ignoring value and expiry. A hash-based collection of wrappers then treats a refreshed
 * cookie with the same identity as the same entry.
 */
package com.im.vt.network.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Decorate a cookie to disregard its expiration date on equality methods.
 */
class IdentifiableCookie {
    private Cookie cookie;

    public IdentifiableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Keeps input order, one wrapper per cookie; empty input gives an empty list.
     */
    public static List<IdentifiableCookie> wrapAll(Collection<Cookie> cookies) {
        List<IdentifiableCookie> identifiableCookies = new ArrayList<>(cookies.size());
        for (Cookie cookie : cookies) {
            identifiableCookies.add(new IdentifiableCookie(cookie));
        }
        return identifiableCookies;
    }

    public Cookie getCookie() {
        return cookie;
    }

    @Override
    public boolean equals(Object other) {
        // A wrapper around null equals nothing, not even itself, and hashes to 17.
        if (cookie == null) {
            return false;
        }
        if (!(other instanceof IdentifiableCookie)) {
            return false;
        }

        IdentifiableCookie that = (IdentifiableCookie) other;

        return that.cookie.name().equals(cookie.name())
                && that.cookie.domain().equals(cookie.domain())
                && that.cookie.path().equals(cookie.path())
                && that.cookie.secure() == cookie.secure()
                && that.cookie.hostOnly() == cookie.hostOnly();
    }

    @Override
    public int hashCode() {
        if (null == cookie) {
            return 17;
        }
        int hash = 17;
        hash = 31 * hash + cookie.name().hashCode();
        hash = 31 * hash + cookie.domain().hashCode();
        hash = 31 * hash + cookie.path().hashCode();
        // Each boolean maps to 0 or 1 and the same five fields as equals are used, so equal
        // wrappers always hash equally.
        hash = 31 * hash + (cookie.secure() ? 0 : 1);
        hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
        return hash;
    }
}
