// Stand-in for MMKV (com.tencent.mmkv, not served here: its AAR is native-only): only the members this app calls.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Key-value store kept in SharedPreferences (one file per store id). Each value is stored with
 * its own type; a double is kept as the bits of a long.
 */
public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    private static final String DEFAULT_ID = "mmkv.default";
    private static Context appContext;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Returns the root directory of the stores. */
    public static String initialize(Context context) {
        // Unlike MMKV, which keeps its stores in an mmkv folder under the app's files directory,
        // this stub returns the shared_prefs folder, where its SharedPreferences files are kept.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new File(appContext.getApplicationInfo().dataDir, "shared_prefs").getAbsolutePath();
    }

    /** cryptKey is not supported (null expected). */
    public static MMKV defaultMMKV(int mode, String cryptKey) {
        if (appContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        // The mode argument is ignored. MMKV shares the store between processes in
        // MULTI_PROCESS_MODE, but a private SharedPreferences file is not meant for use by several
        // processes.
        return new MMKV(appContext.getSharedPreferences(DEFAULT_ID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        return put(prefs.edit().putString(key, value));
    }

    public boolean encode(String key, int value) {
        return put(prefs.edit().putInt(key, value));
    }

    public boolean encode(String key, long value) {
        return put(prefs.edit().putLong(key, value));
    }

    public boolean encode(String key, boolean value) {
        return put(prefs.edit().putBoolean(key, value));
    }

    public boolean encode(String key, float value) {
        return put(prefs.edit().putFloat(key, value));
    }

    public boolean encode(String key, double value) {
        return put(prefs.edit().putLong(key, Double.doubleToRawLongBits(value)));
    }

    private static boolean put(SharedPreferences.Editor editor) {
        editor.apply();
        return true;
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public float decodeFloat(String key, float defaultValue) {
        try {
            return prefs.getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public double decodeDouble(String key, double defaultValue) {
        try {
            return prefs.contains(key) ? Double.longBitsToDouble(prefs.getLong(key, 0)) : defaultValue;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).apply();
    }
}
