/*
 * Stores language settings in one private SharedPreferences file through a singleton created on
 * first use. It keeps two things: the selected LanguageType as an int, and the system locale split
 * into language and country strings. Writes use apply, so they are saved in the background, but
 * reads in this process see the new values at once.
 */
package com.garmedor.multiLanguage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Locale;

/**
 * <p>
 * 语言设置的存储：选择的语言类型（LanguageType）与最近一次保存的系统语言
 */
public class SPLanguageUtil {
    private static final String SP_NAME = "language_setting";
    private static final String TAG_LANGUAGE = "language_select";
    private static final String TAG_SYSTEM_LANGUAGE = "system_language";
    private static final String TAG_SYSTEM_COUNTRY = "system_country";
    /**
     * volatile, so that the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile SPLanguageUtil instance;

    private final SharedPreferences mSharedPreferences;

    private SPLanguageUtil(Context context) {
        // Uses the application context when one exists, so the singleton does not keep an activity
        // alive.
        mSharedPreferences = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SPLanguageUtil getInstance(Context context) {
        // Fast path without locking; the second check inside the lock stops two threads from both
        // creating an instance. After the first call, the context argument is not used.
        if (instance == null) {
            synchronized (SPLanguageUtil.class) {
                if (instance == null) {
                    instance = new SPLanguageUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * 保存选择的语言，取值见 LanguageType
     */
    public void saveLanguage(@LanguageType int select) {
        mSharedPreferences.edit().putInt(TAG_LANGUAGE, select).apply();
    }

    /**
     * 未选择过时为跟随系统（0）
     */
    public int getSelectLanguage() {
        return mSharedPreferences.getInt(TAG_LANGUAGE, LanguageType.FOLLOW_SYSTEM);
    }

    /**
     * 保存的系统语言；从未保存时取当前默认语言
     */
    public Locale getSystemCurrentLocal() {
        String language = mSharedPreferences.getString(TAG_SYSTEM_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) {
            // Nothing has been saved yet, so the JVM default is returned; MultiLanguage may
            // already have changed that default to the chosen language.
            return Locale.getDefault();
        }
        String country = mSharedPreferences.getString(TAG_SYSTEM_COUNTRY, "");
        // The country may be empty; for example, "en" with "" gives a Locale with only a language.
        return new Locale(language, country);
    }

    public void setSystemCurrentLocal(Locale local) {
        // A null locale is ignored, and the previously saved value stays.
        if (local == null) {
            return;
        }
        mSharedPreferences.edit()
                .putString(TAG_SYSTEM_LANGUAGE, local.getLanguage())
                .putString(TAG_SYSTEM_COUNTRY, local.getCountry())
                .apply();
    }
}
