/*
 * Applies the language chosen through LocalManageUtil in two ways. setLocal returns a new Context
 * built from a copy of the current configuration, for wrapping an activity's base context.
 * setApplicationLanguage writes the locale directly into the application's Resources. Both also
 * set the JVM default Locale, and onConfigurationChanged applies the language again after a
 * configuration change.
 */
package com.garmedor.multiLanguage;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * <p>
 * 多语言入口：把保存的语言应用到 Context 与 Application 的资源上
 */
public class MultiLanguage {

    /**
     * 用于 attachBaseContext：返回带有所选语言的 Context
     */
    public static Context setLocal(Context context) {
        return updateResources(context, LocalManageUtil.getSetLanguageLocale(context));
    }

    /**
     * 系统配置变化后重新应用所选语言
     */
    public static void onConfigurationChanged(Context context) {
        setApplicationLanguage(context);
    }

    /**
     * 修改 Application 资源的语言（旧 API 下 Context 无法被替换时也生效）
     */
    public static void setApplicationLanguage(Context context) {
        // Falls back to the given context when it has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Resources resources = app.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale locale = LocalManageUtil.getSetLanguageLocale(app);
        config.setLocale(locale);
        // On API 24 and later the locale list is replaced as well, so the chosen locale becomes
        // the only entry instead of just the first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(new LocaleList(locale));
        }
        // Also changes the default used by locale-sensitive formatting anywhere in the process.
        Locale.setDefault(locale);
        resources.updateConfiguration(config, dm);
    }

    /**
     * 当前系统（设备）语言
     */
    public static Locale getSystemLocal(Context context) {
        // Reads Resources.getSystem(), which holds the device configuration rather than the app's
        // overridden one.
        return getSystemLocal(Resources.getSystem().getConfiguration());
    }

    public static Locale getSystemLocal(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the configuration holds a list of locales, and its first entry is the
            // primary one.
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    private static Context updateResources(Context context, Locale locale) {
        Locale.setDefault(locale);
        // Works on a copy, so the configuration of the passed context's own Resources stays
        // unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        }
        return context.createConfigurationContext(configuration);
    }
}
