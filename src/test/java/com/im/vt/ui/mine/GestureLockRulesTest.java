/*
 * Exercises the gesture lock through its real screens by sending synthetic touch strokes to
 * LockPatternView. CreateGestureActivity writes a confirmed gesture to ACache under a key built
 * from the current user id, and saved reads that entry back, so a test can see when a gesture was
 * written. GestureLoginActivity checks drawn patterns against that entry and counts wrong tries.
 * Both tests share this cache state, and the second test shows that a lockout stays across
 * reopened lock screens until a gesture is saved again.
 */
package com.im.vt.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.im.vt.Finger;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.ui.view.lockpattern.LockPatternView;
import com.im.vt.utils.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The gesture lock: a new gesture needs 4+ dots drawn twice alike; unlocking matches it and stops after 5 wrong tries. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockRulesTest {

    /** Draws through the dots (index row*3+column) with one finger. */
    public static void draw(Activity a, int... dots) {
        // The view needs a width to size its cells, so a view not yet laid out gets a 300 by 300
        // box, which makes each cell 100 pixels.
        LockPatternView v = a.findViewById(R.id.lockPatternView);
        if (v.getWidth() == 0) v.layout(0, 0, 300, 300);
        float cell = v.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Example: dot 5 is row 1, column 2, so with 100-pixel cells it is touched at x = 250,
            // y = 150, the centre of that cell.
            float x = cell * (dots[i] % 3) + cell / 2, y = cell * (dots[i] / 3) + cell / 2;
            // The first dot is sent as DOWN and the rest as MOVE with the same down time t and
            // event times one millisecond apart, so the view sees one continuous stroke.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // UP closes the stroke, so the next draw call starts a new gesture instead of extending
        // this one.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + dots.length, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static String saved() {
        // Stays null until a gesture is confirmed. The key includes the user id, so another
        // signed-in user would read another entry.
        return ACache.get(RuntimeEnvironment.getApplication()).getAsString("GesturePassword" + VtUserCache.getInstance().getVtId());
    }

    @Test
    public void createThenUnlockWithRetryLimit() {
        Intent create = new Intent("create_gesture_action").setClass(RuntimeEnvironment.getApplication(), CreateGestureActivity.class);
        CreateGestureActivity c = Robolectric.buildActivity(CreateGestureActivity.class, create).setup().get();
        // Three dots are below the four-dot minimum, so this drawing is rejected and the next one
        // counts as the first.
        draw(c, 0, 1, 2);            // fewer than 4 dots
        draw(c, 0, 1, 2, 5);         // first drawing
        draw(c, 0, 1, 2, 4);         // confirmation differs
        // A confirmation that does not match writes nothing.
        assertNull(saved());
        // This matches the first drawing, 0-1-2-5, so the gesture is saved.
        draw(c, 0, 1, 2, 5);         // confirmed
        String hash = saved();
        // The stored value is 64 characters long, not the four dot indexes, so the gesture is kept
        // in an encoded form.
        assertEquals(64, hash.length());

        Intent unlock = new Intent("check").setClass(RuntimeEnvironment.getApplication(), GestureLoginActivity.class);
        GestureLoginActivity a = Robolectric.buildActivity(GestureLoginActivity.class, unlock).setup().get();
        // These are four wrong tries, and the message then has to mention the one try left, which
        // is checked loosely as containing "1".
        for (int i = 0; i < 4; i++) draw(a, 0, 1, 2, 4);
        assertTrue(((TextView) a.findViewById(R.id.messageTv)).getText().toString().contains("1"));
        draw(a, 0, 1, 2, 5);
        // The right gesture finishes the lock with RESULT_OK and returns an intent with the same
        // action the lock was opened with.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        assertEquals("check", Shadows.shadowOf(a).getResultIntent().getAction());

        GestureLoginActivity b = Robolectric.buildActivity(GestureLoginActivity.class, unlock).setup().get();
        // Five wrong tries disable the pattern view, and after that a correct drawing changes
        // nothing.
        for (int i = 0; i < 5; i++) draw(b, 3, 4, 5, 8);
        assertFalse("locked after 5 wrong tries", b.findViewById(R.id.lockPatternView).isEnabled());
        draw(b, 0, 1, 2, 5);
        assertFalse(b.isFinishing());
        b.finish();
        // a reopened lock keeps the count
        GestureLoginActivity again = Robolectric.buildActivity(GestureLoginActivity.class, unlock).setup().get();
        // A new instance starts disabled, so the lockout comes from stored state and not from the
        // finished activity.
        assertFalse(again.findViewById(R.id.lockPatternView).isEnabled());
    }

    /** Locked out, the user resets through "forgot gesture" and saves the very same gesture: the lock takes it again. */
    @Test
    public void theSameGestureSavedAgainAfterALockoutUnlocks() {
        Intent create = new Intent("create_gesture_action").setClass(RuntimeEnvironment.getApplication(), CreateGestureActivity.class);
        CreateGestureActivity c = Robolectric.buildActivity(CreateGestureActivity.class, create).setup().get();
        draw(c, 0, 1, 2, 5);
        draw(c, 0, 1, 2, 5);
        // The lock is opened with no action this time, and only unlocking is checked here.
        ActivityController<GestureLoginActivity> lock = Robolectric.buildActivity(GestureLoginActivity.class).setup();
        for (int i = 0; i < 5; i++) draw(lock.get(), 3, 4, 5, 8);
        assertFalse(lock.get().findViewById(R.id.lockPatternView).isEnabled());
        // Forgot gesture leads to the verification screen rather than straight to creating a
        // gesture.
        Finger.tap(lock.get().findViewById(R.id.forgetGestureBtn));
        assertEquals(VerifyCodeActivity.class.getName(), Shadows.shadowOf(lock.get()).getNextStartedActivity().getComponent().getClassName());
        // The lock is paused while the create screen runs, as it would be under another activity,
        // so its resume below is when it must pick up the new gesture.
        lock.pause();
        // past the SMS check, the create screen opens with the check's token as its action
        Intent reset = new Intent("sms-token").setClass(RuntimeEnvironment.getApplication(), CreateGestureActivity.class);
        CreateGestureActivity again = Robolectric.buildActivity(CreateGestureActivity.class, reset).setup().get();
        draw(again, 0, 1, 2, 5);
        draw(again, 0, 1, 2, 5);
        // On resume the lock has to see the newly saved gesture and lift the lockout, even though
        // the saved gesture equals the one stored before.
        lock.resume();
        assertTrue(lock.get().findViewById(R.id.lockPatternView).isEnabled());
        draw(lock.get(), 0, 1, 2, 5);
        assertTrue(lock.get().isFinishing());
    }
}
