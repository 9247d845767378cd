package com.garmedor.multiLanguage;

import android.content.Context;

import java.util.Locale;

/**
 * <p>
 * 获取设置的语言
 */
public interface LanguageLocalListener {
    /**
     * 获取设置的语言
     *
     * @param context this
     * @return local
     */
    Locale getSetLanguageLocale(Context context);
}
