package com.im.vt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AlarmManager;

import com.im.vt.db.AiAlarmRealm;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

/** AI wake-up alarms: a daily one is set for its next time of day; an expired one-shot is not set but turned off. */
@RunWith(RobolectricTestRunner.class)
public class AiAlarmRulesTest {

    private static AiAlarmRealm alarm(String ai, int repeatMode, long time) {
        AiAlarmRealm a = new AiAlarmRealm();
        a.aiId = ai;
        a.repeatMode = repeatMode;
        a.time = time;
        a.enable = true;
        return a;
    }

    @Test
    public void theNextWakeUpIsScheduled() throws Exception {
        // the object keeps the first App's AlarmManager (one App per process; several here)
        Field held = AiAlarmUtils.class.getDeclaredField("alarmManager");
        held.setAccessible(true);
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) held.get(null));
        long now = System.currentTimeMillis(), day = 86_400_000L;
        AiAlarmUtils.addAiAlarm(alarm("ai-daily", 2, now - 3 * day - 3_600_000L), false); // set days ago, an hour before now's time of day
        long at = alarms.getNextScheduledAlarm().triggerAtTime;
        long expected = now - now % day + ((now - 3_600_000L) % day + day) % day;
        if (expected < now) expected += day;
        assertEquals("tomorrow, an hour earlier than now", expected, at);

        alarms.getScheduledAlarms().clear();
        AiAlarmRealm old = alarm("ai-once", 1, now - 60_000L);
        AiAlarmUtils.addAiAlarm(old, false);
        assertNull(alarms.getNextScheduledAlarm());
        assertFalse(old.enable);
    }
}
