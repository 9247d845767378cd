/*
 * Wraps a Context so its resources use the language the user chose: languageWork returns a
 * configuration context carrying the locale from LocalManageUtil on Android 8.0 (API 26) and
 * later, and the given context unchanged on older versions.
 */
package com.garmedor.multiLanguage;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.RequiresApi;

import java.util.Locale;

/**
 * <p>
 * 重构Context
 */
public class LanguageUtil {
    public static Context languageWork(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return updateResources(context);
        } else {
            return context;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static Context updateResources(Context context) {
        Resources resources = context.getResources();
        Locale locale = LocalManageUtil.getSetLanguageLocale(context);
        if (locale == null) {
            return context;
        }
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Setting a one-entry LocaleList along with setLocale makes the chosen locale the only one
        // in the list used for resource lookup.
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);

    }
}
