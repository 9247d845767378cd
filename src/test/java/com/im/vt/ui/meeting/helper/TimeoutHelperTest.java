/*
 * Checks TimeoutHelper's labelled one-shot timers on Robolectric's paused main looper, where time
 * moves only when idleMainLooper is called. A label holds one timer at a time: contains reports
 * whether one is running, a timer that fires runs its callback once and frees the label, and
 * stopTimer keeps its callback from ever running.
 */
package com.im.vt.ui.meeting.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Meeting timers: a lost network quits the meeting after the timeout unless the timer is stopped first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeoutHelperTest {

    @Test
    public void aTimerFiresOnceAndAStoppedOneNever() {
        AtomicInteger quit = new AtomicInteger();
        // The callback adds 1 and the ignored one below adds 10, so the count shows which timer
        // fired.
        TimeoutHelper.INSTANCE.startTimer("Network", 50_000, 1_000, () -> { quit.incrementAndGet(); return null; });
        // a second start under a running label is ignored
        TimeoutHelper.INSTANCE.startTimer("Network", 1_000, 1_000, () -> { quit.addAndGet(10); return null; });
        assertTrue(TimeoutHelper.INSTANCE.contains("Network"));

        // At 49 seconds the 50-second timer has not fired yet. Two more seconds pass its deadline,
        // and a count of exactly 1 shows the second timer never ran, even though its own 1-second
        // timeout was long past.
        ShadowLooper.idleMainLooper(49, TimeUnit.SECONDS);
        assertEquals(0, quit.get());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, quit.get());
        // Once fired the label is free again, which is why the same label can be started anew
        // below.
        assertFalse(TimeoutHelper.INSTANCE.contains("Network"));

        TimeoutHelper.INSTANCE.startTimer("Network", 50_000, 1_000, () -> { quit.incrementAndGet(); return null; });
        TimeoutHelper.INSTANCE.stopTimer("Network");
        // Sixty seconds is well past the 50-second deadline, so an unchanged count of 1 shows the
        // stopped timer never fired.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(1, quit.get());
    }
}
