/*
 * Checks how LocalManageUtil.getSetLanguageLocale turns the saved choice into a locale;
 * SPLanguageUtil holds both the choice and the saved system locale.
 */
package com.garmedor.multiLanguage;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;


import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The language the app shows: the user's choice, or the saved system language when it follows the system. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalManageUtilTest {

    @Test
    public void choiceAndFollowSystemGiveTheLocale() {
        Context context = RuntimeEnvironment.getApplication();
        SPLanguageUtil prefs = SPLanguageUtil.getInstance(context);
        prefs.saveLanguage(LanguageType.FOLLOW_SYSTEM);
        // When following the system, a Hong Kong Chinese system locale gives Locale.TAIWAN, and a
        // French one falls back to Locale.ENGLISH.
        prefs.setSystemCurrentLocal(new Locale("zh", "hk"));
        assertEquals(Locale.TAIWAN, LocalManageUtil.getSetLanguageLocale(context));
        prefs.setSystemCurrentLocal(Locale.FRANCE);
        assertEquals(Locale.ENGLISH, LocalManageUtil.getSetLanguageLocale(context));

        prefs.saveLanguage(LanguageType.CHINESE_SIMPLIFIED);
        assertEquals(Locale.CHINA, LocalManageUtil.getSetLanguageLocale(context));
        // A code that matches no language type, such as 99, also gives Locale.ENGLISH.
        prefs.saveLanguage(99);
        assertEquals(Locale.ENGLISH, LocalManageUtil.getSetLanguageLocale(context));
    }
}
