/*
 * Wraps the MMKV key-value store with typed put, get and remove helpers, each opening the default
 * instance in multi-process mode. init must run before the other calls so the store has a root
 * directory.
 */
package com.common.util;

import android.content.Context;

import com.common.util.log.LogUtil;
import com.tencent.mmkv.MMKV;

public class MMKVUtil {
    public static void init(Context context){
        String dir = MMKV.initialize(context);
        LogUtil.d("mmkv root: " + dir);
    }
    /**
     * The runtime type of value picks the encode overload; values of any other type, including
     * null, are not stored.
     */
    public static <T> void put(String key, T value) {
        MMKV mmkv=MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE,null);
        if (value instanceof String) {
            mmkv.encode(key, (String) value);
        } else if (value instanceof Integer) {
            mmkv.encode(key, (int) value);
        } else if (value instanceof Long) {
            mmkv.encode(key, (Long) value);
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (boolean) value);
        } else if (value instanceof Float) {
            mmkv.encode(key, (Float) value);
        } else if (value instanceof Double) {
            mmkv.encode(key, (Double) value);
        }
    }


    /**
     * The type of defaultValue decides which decode call runs, so get("k", 0) reads an int and
     * returns an Integer; a null or unsupported default is returned as is, without reading the
     * store.
     */
    public static <T> T get(String key, T defaultValue) {
        MMKV mmkv=MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE,null);
        if (defaultValue instanceof String) {
            return (T) mmkv.decodeString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(mmkv.decodeInt(key, (int) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(mmkv.decodeLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(mmkv.decodeBool(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(mmkv.decodeFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof Double) {
            return (T) Double.valueOf(mmkv.decodeDouble(key, (Double) defaultValue));
        }

        return defaultValue;
    }

    /**
     * Deletes the key from the same multi-process default instance that put and get use.
     */
    public static void remove(String key){
        MMKV mmkv=MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE,null);
        mmkv.removeValueForKey(key);
    }
}
