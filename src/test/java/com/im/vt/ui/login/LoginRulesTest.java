/*
 * Drives the login screen under Robolectric by typing phone numbers and codes into its fields and
 * checking after each change whether the send-code and login buttons are enabled. The screen is
 * built only after the app has been set up with the agreement flag and a device name.
 */
package com.im.vt.ui.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.im.vt.Finger;
import com.im.vt.R;
import com.im.vt.SignedIn;
import com.im.vt.app.App;
import com.im.vt.app.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login screen's checks: a 5-15 digit phone number before a code is sent, a 6-digit code after one was sent. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @Test
    public void phoneNumberAndSmsCodeGateTheButtons() {
        // Called for its effect before the app is touched; the returned value is not kept.
        SignedIn.server();
        App app = (App) RuntimeEnvironment.getApplication();
        Settings.Global.putString(app.getContentResolver(), "device_name", "Robolectric");
        AppSettings.getInstance(app).setAgreeStatement(true); // as after the splash
        // Runs after the agreement flag is set, so the delayed setup sees the same state as a real
        // start.
        app.initDelay();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = a.findViewById(R.id.phone_number);
        EditText code = a.findViewById(R.id.verify_code);
        View send = a.findViewById(R.id.send_verify_code);
        View login = a.findViewById(R.id.login);

        // Four digits is below the five-digit minimum, so sending must stay off.
        phone.setText("1380");
        SignedIn.idleUntil(() -> false, 200);
        assertFalse("4 digits", send.isEnabled());
        // Eleven digits, but the spaces make the text more than digits, so it is still refused.
        phone.setText("138 0000 0009");
        SignedIn.idleUntil(() -> false, 200);
        assertFalse("spaces inside", send.isEnabled());
        phone.setText("13800000009");
        SignedIn.idleUntil(() -> false, 200);
        assertTrue(send.isEnabled());
        // The code is already six digits here, so only the missing sent code can keep login off.
        code.setText("123456");
        SignedIn.idleUntil(() -> false, 200);
        assertFalse("no code sent yet", login.isEnabled());

        Finger.tap(send);
        // Both changes are awaited together: send turns off for the countdown and login turns on
        // because a code is now out.
        SignedIn.idleUntil(() -> !send.isEnabled() && login.isEnabled());
        assertTrue("code sent: login allowed", login.isEnabled());
        assertFalse("resend waits for the countdown", send.isEnabled());
        // One digit short of six turns login off again even though a code was sent.
        code.setText("12345");
        SignedIn.idleUntil(() -> false, 200);
        assertFalse("5 digits", login.isEnabled());
        // Nineteen digits is over the fifteen-digit maximum; the code is reset to six digits so
        // that only the phone number can fail.
        phone.setText("1380000000912345678");
        code.setText("123456");
        SignedIn.idleUntil(() -> false, 200);
        assertFalse("19 digits", login.isEnabled());
    }
}
