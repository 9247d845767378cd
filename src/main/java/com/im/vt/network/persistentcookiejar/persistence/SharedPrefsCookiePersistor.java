/*
 * Persists cookies in a private SharedPreferences file, one string entry per cookie. loadAll
 * rebuilds them with Cookie.parse and deletes entries that are not strings, cannot be parsed or
 * have expired; saveAll overwrites entries that have the same key, and removeAll deletes by key.
 * Writes use apply, so they return before reaching disk.
 */
package com.im.vt.network.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Stores each cookie in its own SharedPreferences entry. The key is its identity (scheme, domain,
 * path and name); the value is the URL it belongs to and its Set-Cookie text, from which
 * Cookie.parse rebuilds it.
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {

    private static final String PREFS_NAME = "CookiePersistence";

    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        this(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    public SharedPrefsCookiePersistor(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    private static String encode(Cookie cookie) {
        String url = (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path();
        // The newline separates the URL from the cookie text, and decode splits on the first one.
        return url + "\n" + cookie.toString();
    }

    private static Cookie decode(String value) {
        int split = value.indexOf('\n');
        // No newline (-1) or an empty URL part (0) means the entry cannot be read, and loadAll
        // treats it as broken.
        if (split <= 0) {
            return null;
        }
        HttpUrl url = HttpUrl.parse(value.substring(0, split));
        // Null when either the URL or the cookie text fails to parse.
        return url == null ? null : Cookie.parse(url, value.substring(split + 1));
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        long now = System.currentTimeMillis();
        List<String> broken = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Object value = entry.getValue();
            Cookie cookie = value instanceof String ? decode((String) value) : null;
            if (cookie == null || cookie.expiresAt() < now) {
                broken.add(entry.getKey());
            } else {
                cookies.add(cookie);
            }
        }
        if (!broken.isEmpty()) {
            SharedPreferences.Editor editor = prefs.edit();
            for (String key : broken) {
                editor.remove(key);
            }
            editor.apply();
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), encode(cookie));
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    @Override
    public void clear() {
        prefs.edit().clear().apply();
    }
}
