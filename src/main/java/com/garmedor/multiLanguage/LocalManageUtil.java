/*
 * Maps the stored language choice to a Locale and records language settings through the
 * SPLanguageUtil singleton. getSetLanguageLocale reads the saved LanguageType value. For
 * FOLLOW_SYSTEM it uses the system locale stored earlier by saveSystemCurrentLanguage rather than
 * asking the device, so that save has to run first. saveSelectLanguage stores a choice and then
 * reapplies it through MultiLanguage.
 */
package com.garmedor.multiLanguage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

public class LocalManageUtil {

    private static final String TAG = "LocalManageUtil";

    /**
     * 获取设置的语言
     *
     * @return local
     */
    @SuppressLint("SwitchIntDef")
    public static Locale getSetLanguageLocale(Context context) {

        // Any value that is not one of the four LanguageType constants goes to default and yields
        // English.
        switch (SPLanguageUtil.getInstance(context).getSelectLanguage()) {
            case LanguageType.ENGLISH:
                return Locale.ENGLISH;
            case LanguageType.CHINESE_SIMPLIFIED:
                return Locale.CHINA;
            case LanguageType.CHINESE_TRADITIONAL:
                return Locale.TAIWAN;
            case LanguageType.FOLLOW_SYSTEM:
                Locale locale = getSystemLocale(context);
                String language = locale.getLanguage();
                String countryCode = locale.getCountry().toUpperCase();
                // Chinese locales are split by region: zh-TW and zh-HK map to the traditional
                // locale, and any other zh (for example zh-CN, or zh with no country) maps to
                // simplified.
                if (TextUtils.equals(language, "zh")) {
                    if (TextUtils.equals(countryCode, "TW")) {
                        return Locale.TAIWAN;
                    } else if (TextUtils.equals(countryCode, "HK")) {
                        return Locale.TAIWAN;
                    } else {
                        return Locale.CHINA;
                    }
                }
                // Tibetan and Uyghur system languages also get simplified Chinese; every other
                // language, en included, ends in English.
                if (TextUtils.equals(language, "bo")) {
                    return Locale.CHINA;
                }
                if (TextUtils.equals(language, "ug")) {
                    return Locale.CHINA;
                }
                if (TextUtils.equals(language, "en")) {
                    return Locale.ENGLISH;
                }
                return Locale.ENGLISH;
            default:
                return Locale.ENGLISH;
        }
    }

    public static Locale getSystemLocale(Context context) {
        return SPLanguageUtil.getInstance(context).getSystemCurrentLocal();
    }

    /**
     * 保存设置的语言
     *
     * @param context  this
     * @param language language
     */
    public static void saveSelectLanguage(Context context, int language) {
        SPLanguageUtil.getInstance(context).saveLanguage(language);
        MultiLanguage.setApplicationLanguage(context);
    }

    public static void saveSystemCurrentLanguage(Context context) {
        Locale locale = MultiLanguage.getSystemLocal(context);
        SPLanguageUtil.getInstance(context).setSystemCurrentLocal(locale);

    }

    /**
     * Variant for configuration changes, which takes the locale from the new Configuration instead
     * of from the context.
     */
    public static void saveSystemCurrentLanguage(Context context, Configuration newConfig) {
        Locale locale = MultiLanguage.getSystemLocal(newConfig);
        SPLanguageUtil.getInstance(context).setSystemCurrentLocal(locale);

    }
}
