package com.im.vt.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.im.vt.Finger;
import com.im.vt.R;
import com.im.vt.SignedIn;

import com.im.vt.ui.newmain.NewMainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The start: App starts, the splash shows the statement, accepting it opens the main screen with the guest AI feed. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0, 0);
        System.setProperty("vt.baseUrl", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void splashStatementAcceptedOpensMainWithTheGuestFeed() {
        SignedIn.reset(); // a first launch, whatever earlier tests in this JVM left
        // A device has a name; Robolectric's settings start without one.
        Settings.Global.putString(RuntimeEnvironment.getApplication().getContentResolver(), "device_name", "Robolectric");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog statement = ShadowDialog.getLatestDialog();
        assertTrue(statement.isShowing());
        System.out.println("statement: " + texts(statement.getWindow().getDecorView()));
        Finger.tap(statement.findViewById(R.id.tv_agree));
        Intent next = null;
        for (long end = System.currentTimeMillis() + 30_000; next == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());

        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        for (long end = System.currentTimeMillis() + 30_000; pager.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // logged out, every page is one public AI of the feed (an empty feed would show one Empty page)
        assertTrue(pager.getAdapter().getItemCount() >= 2);
        System.out.println("main screen: " + texts(main.getWindow().getDecorView()));
    }

    /** The texts a screen shows, in view order. */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + " | ";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
