package com.im.vt.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.im.vt.app.App;

/**
 * App-wide preferences ("sp_util"). Numbers are read back whatever number type was stored, so a
 * value put as an int can be read with getLong.
 */
public class SPUtil {

    private static final String NAME = "sp_util";

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer, Long, Float or Boolean; any other value is stored as its text. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** The stored value, or defaultValue when the key is absent. */
    public static Object get(String key, Object defaultValue) {
        Object value = sp().getAll().get(key);
        return value != null ? value : defaultValue;
    }

    public static String getString(String key, String defaultValue) {
        Object value = sp().getAll().get(key);
        return value != null ? value.toString() : defaultValue;
    }

    public static long getLong(String key, long defaultValue) {
        Object value = sp().getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        Object value = sp().getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sp().registerOnSharedPreferenceChangeListener(listener);
    }
}
