package com.im.vt.media.utils;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;

/**
 * SharedPreference管理类.
 * 
 */
public class SharedPreferences {

    private android.content.SharedPreferences sharedPreferences;

    @SuppressWarnings("WeakerAccess")
    private SharedPreferences(Context context, String name) {
        // MODE_PRIVATE limits the file to this app's own user ID.
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 获取SharedPreferences实例.
     * 
     * @param context 传入Application Context实例.
     * @param name SharedPreferences文件名.
     * @return 返回获取的实例.
     */
    public static SharedPreferences with(Context context, String name) {
        // Each call makes a new wrapper. Android caches the underlying preferences per name in the
        // process, so wrappers with the same name see the same data.
        return new SharedPreferences(context, name);
    }

    /**
     * 清空整个SharedPreferences文件内容.
     */
    public void clear() {
        // apply() updates memory at once and writes to disk later, without reporting whether the
        // write succeeded.
        sharedPreferences.edit().clear().apply();
    }

    /**
     * 删除指定Key的value.
     * 
     * @param key 指定的key.
     */
    public void delete(String... key) {
        // A null or empty key list opens no editor and writes nothing.
        if (key != null && key.length > 0) {
            android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
            for (String aKey : key) {
                editor.remove(aKey);
            }
            editor.apply();
        }
    }

    /**
     * 取Boolean类型的值.
     * 
     * @param key 查询的Key
     * @param defValue 若无此Key，返回的默认值
     * @return 返回value值
     */
    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * 取int类型的值.
     * 
     * @param key 查询的Key
     * @param defValue 若无此Key，返回的默认值
     * @return 返回value值
     */
    public int getInteger(String key, int defValue) {
        // If the key holds a value of another type, Android throws ClassCastException instead of
        // returning defValue.
        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * 取Long类型的值.
     *
     * @param key 查询的Key
     * @param defValue 若无此Key，返回的默认值
     * @return value值
     */
    public Long getLong(String key, long defValue) {
        // The primitive result is boxed, so this never returns null.
        return sharedPreferences.getLong(key, defValue);
    }

    /**
     * 取String类型的值.
     * 
     * @param key 查询的Key
     * @param defValue 若无此Key，返回的默认值
     * @return value值
     */
    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * 批量设置SharePreference的值.
     * 
     * @param pairs 待设置的key-value值对
     */
    public void set(Map<String, Object> pairs) {
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Map.Entry<String, Object> pair : pairs.entrySet()) {
            // An Integer is stored as int, and a Double or any other type falls through to a
            // String via toString(). A null value throws NullPointerException there.
            if (Integer.class.isInstance(pair.getValue())) {
                editor.putInt(pair.getKey(), (int) pair.getValue());
            } else if (Float.class.isInstance(pair.getValue())) {
                editor.putFloat(pair.getKey(), (float) pair.getValue());
            } else if (Long.class.isInstance(pair.getValue())) {
                editor.putLong(pair.getKey(), ((Long) pair.getValue()).longValue());
            } else if (Boolean.class.isInstance(pair.getValue())) {
                editor.putBoolean(pair.getKey(), (boolean) pair.getValue());
            } else {
                editor.putString(pair.getKey(), pair.getValue().toString());
            }
        }
        // All pairs are applied in one commit, so they become visible together.
        editor.apply();
    }

    /**
     * 设置Boolean类型的值.
     * 
     * @param key 设置的Key
     * @param value 设置的value
     */
    public void setBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 设置int类型的值.
     * 
     * @param key 设置的Key
     * @param value 设置的value
     */
    public void setInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * 设置Long类型的值
     *
     * @param key 设置的Key
     * @param value 设置的value
     */
    public void setLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    /**
     * 设置String类型的值.
     * 
     * @param key 设置的Key
     * @param value 设置的value
     */
    public void setString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
