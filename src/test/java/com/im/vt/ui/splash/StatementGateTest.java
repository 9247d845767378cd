/*
 * These tests check that App.initDelay leaves the Mars main service untouched while the statement
 * is not agreed. On the splash, rejecting the statement finishes the screen, starts no next screen
 * and keeps the flag off. A fresh splash then asks again, and agreeing sets the flag, replaces the
 * main service and starts a next screen. The service object captured first is the reference every
 * later check compares by identity.
 */
package com.im.vt.ui.splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;

import com.im.vt.Finger;
import com.im.vt.R;
import com.im.vt.SignedIn;
import com.im.vt.app.App;
import com.im.vt.app.AppSettings;
import com.im.vt.network.MarsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Nothing past the pre-init starts (no Mars service) until the statement is accepted; rejecting it closes the app. */
@RunWith(RobolectricTestRunner.class)
public class StatementGateTest {

    @Test
    public void initDelayWaitsForTheStatement() throws InterruptedException {
        SignedIn.server();
        App app = (App) RuntimeEnvironment.getApplication();
        // Robolectric's settings start without a device name, so one is supplied before the app
        // reads it.
        Settings.Global.putString(app.getContentResolver(), "device_name", "Robolectric");
        AppSettings.getInstance(app).setAgreeStatement(false); // a first launch
        // This reference is kept so later checks can tell, by identity, whether the service was
        // created anew.
        Object before = MarsHelper.getInstance().getMainService();
        app.initDelay();
        assertSame("not agreed: initDelay does nothing", before, MarsHelper.getInstance().getMainService());

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog statement = ShadowDialog.getLatestDialog();
        Finger.tap(statement.findViewById(R.id.tv_reject));
        // The test waits up to 2000 ms for the splash to finish after the reject tap.
        SignedIn.idleUntil(splash::isFinishing, 2000);
        assertTrue(splash.isFinishing());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
        assertFalse(AppSettings.getInstance(app).isAgreeStatement());
        assertSame(before, MarsHelper.getInstance().getMainService());

        Thread.sleep(600); // past the double-click guard
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog asked = ShadowDialog.getLatestDialog();
        // A different dialog instance shows the statement was asked for again, since rejecting did
        // not store agreement.
        assertNotSame("asked again on the next start", statement, asked);
        Finger.tap(asked.findViewById(R.id.tv_agree));
        // The test waits until the main service object is replaced, which only happens once
        // agreement lets initialization go on.
        SignedIn.idleUntil(() -> MarsHelper.getInstance().getMainService() != before);
        assertTrue(AppSettings.getInstance(app).isAgreeStatement());
        assertNotSame("agreed: Mars and push start", before, MarsHelper.getInstance().getMainService());
        // The test ends only after the agreed splash has started some next screen; which screen it
        // is is not checked here.
        SignedIn.idleUntil(() -> Shadows.shadowOf(again).peekNextStartedActivity() != null);
    }
}
