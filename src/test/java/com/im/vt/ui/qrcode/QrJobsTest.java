/*
 * Drives the QR screens under Robolectric against the stub server. The test reads the bitmap a
 * screen shows back into its URL with the zxing decoder. It then sends that URL's key query
 * parameter to QrCodeModel to fetch the code the server keeps. Finally it decodes the stored
 * Base64 JSON into the QRCodeData the scan screen would act on. The scan cases make their codes
 * through QrCodeModel, hand the resulting URL to QRCodeHelper, and check which screen the scanning
 * activity asked to start. JUnit runs leave after each case.
 */
package com.im.vt.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.framework.mvp.model.AbsModel;
import com.im.vt.Answer;
import com.im.vt.Answer.Person;
import com.im.vt.R;
import com.im.vt.SignedIn;
import com.im.vt.model.QrCodeModel;
import com.im.vt.model.entity.QRCodeData;
import com.im.vt.model.helper.QRCodeHelper;
import com.im.vt.ui.profile.ProfileActivity;
import com.im.vt.ui.profile.VlogListActivity;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.Base64;
import com.king.zxing.util.CodeUtils;
import com.vt.common.proto.QrCodeOuterClass;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** QR codes (jobs F9, F10): my code is drawn from the server's URL and can be reset; scanning a code opens its person. */
@RunWith(RobolectricTestRunner.class)
public class QrJobsTest {

    /**
     * JUnit runs this after each test in the class, whether the test passed or failed.
     */
    @After
    public void leave() {
        SignedIn.endScreens();
    }

    /**
     * Turns what the view currently draws back into the code's text. It returns null until the
     * view holds a BitmapDrawable with a bitmap, so callers can poll it inside idleUntil while the
     * code is still loading.
     */
    private static String scan(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The second argument passes no decode hints to CodeUtils.
        return b == null ? null : CodeUtils.parseCode(b, null, false);
    }

    /**
     * Fetches the server's record for a scanned URL. Only the URL's key query parameter is sent,
     * so a URL without one sends null. The response is read back from the Answer once getQrCode
     * has been handed it.
     */
    private static QrCodeOuterClass.GetQrCodeRsp lookUp(String url) {
        Answer<QrCodeOuterClass.GetQrCodeRsp> a = new Answer<QrCodeOuterClass.GetQrCodeRsp>() {};
        AbsModel.getInstance(QrCodeModel.class).getQrCode(Uri.parse(url).getQueryParameter("key"), a);
        return a.get();
    }

    /** The data a server-kept code stands for, read as the scan screen reads it. */
    private static QRCodeData read(QrCodeOuterClass.GetQrCodeRsp rsp) {
        // The stored content is Base64 text of JSON. It is decoded to bytes, made a String with
        // the platform's default charset, and parsed into QRCodeData.
        try {
            return AppUtil.fromJson(new String(Base64.decode(rsp.getQrCode().getContent())), QRCodeData.class);
        } catch (Exception e) {
            // Any decode or parse error becomes an AssertionError carrying its cause. The test
            // fails at that point, and callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void f10_showAndResetMyQrCode() {
        Person me = new Person(Answer.phone());
        // This bare activity only launches. The intent it records is rebuilt into the real
        // QRCodeActivity below, because Robolectric does not start activities by itself.
        Activity drawer = Robolectric.buildActivity(Activity.class).setup().get();
        QRCodeActivity.startQRCodeActivity(drawer, "Me", "", me.id, me.id);
        Intent intent = Shadows.shadowOf(drawer).getNextStartedActivity();
        QRCodeActivity screen = Robolectric.buildActivity(QRCodeActivity.class, intent).setup().get();
        ImageView code = screen.findViewById(R.id.iv_qr);
        // The code arrives asynchronously, so the wait is on the view decoding to some text, not
        // on the drawable being set.
        SignedIn.idleUntil(() -> scan(code) != null);
        String first = scan(code);
        assertNotNull(first);
        // Round trip: the scanned URL's key fetches the stored code. That code's data must be the
        // private type and must carry my id under QR_IDENTIFIER.
        QRCodeData data = read(lookUp(first));
        assertEquals(QRCodeHelper.TYPE_PRIVATE, data.getType());
        assertEquals(me.id, data.getParameters().get(QRCodeHelper.QR_IDENTIFIER));

        // The wait is on the decoded text changing, because the view already holds the first
        // bitmap when the reset is sent.
        screen.getPresenter().resetQrcode();
        SignedIn.idleUntil(() -> !first.equals(scan(code)));
        String second = scan(code);
        assertNotEquals(first, second);
        // The new code is a different URL that still stands for the same person.
        assertEquals(me.id, read(lookUp(second))
                .getParameters().get(QRCodeHelper.QR_IDENTIFIER));
        Answer<QrCodeOuterClass.GetQrCodeRsp> old = new Answer<QrCodeOuterClass.GetQrCodeRsp>() {};
        // The first key is sent straight to the model instead of through lookUp, so the answer is
        // checked for failure rather than read with get().
        AbsModel.getInstance(QrCodeModel.class).getQrCode(Uri.parse(first).getQueryParameter("key"), old);
        old.failure(); // the old code no longer works
    }

    @Test
    public void f9_scanSomeonesCodeToOpenTheirPage() {
        Person other = new Person(Answer.phone());
        new Person(Answer.phone()); // the app is signed in as me
        // The code's data is built the way the app's private codes carry it: the private type,
        // with the person's id under QR_IDENTIFIER.
        QRCodeData data = new QRCodeData();
        data.setType(QRCodeHelper.TYPE_PRIVATE);
        HashMap<String, String> p = new HashMap<>();
        p.put(QRCodeHelper.QR_IDENTIFIER, other.id);
        data.setParameters(p);
        Answer<QrCodeOuterClass.CreateQrCodeRsp> made = new Answer<QrCodeOuterClass.CreateQrCodeRsp>() {};
        // QRCodeData keeps its type as a string, but createQrCode takes an int, so the type must
        // parse as a number. The content is encoded without a URL, and the code is made under
        // other's id.
        AbsModel.getInstance(QrCodeModel.class).createQrCode(Integer.parseInt(data.getType()),
                QRCodeHelper.getInstance().getEncodeQRCodeContentWithoutUrl(data), other.id, made);
        // The server's URL for the new code is the text a camera would read off it.
        String url = made.get().getUrl();

        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean handled = new AtomicBoolean();
        // The callback runs once the helper has dealt with the URL. Waiting on it, rather than on
        // a started activity, lets the wait end even when nothing is opened.
        QRCodeHelper.getInstance().getQRCodeDataByNet(scanner, url, () -> handled.set(true));
        SignedIn.idleUntil(handled::get);
        // The profile screen is never built; only the recorded intent's class and its identifier
        // extra are checked.
        Intent next = Shadows.shadowOf(scanner).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other.id, next.getStringExtra("identifier"));
    }

    @Test
    public void f9_scanAVlogCodeToOpenTheVlog() {
        Person sharer = new Person(Answer.phone());
        new Person(Answer.phone()); // the app is signed in as me
        QRCodeData data = new QRCodeData();
        data.setType(QRCodeHelper.TYPE_SHARE_BLOG);
        HashMap<String, String> p = new HashMap<>();
        // A share-blog code carries the blog id as the string "42". The vlog screen must receive
        // it as the long 42.
        p.put(QRCodeHelper.QR_BLOG_ID, "42");
        data.setParameters(p);
        Answer<QrCodeOuterClass.CreateQrCodeRsp> made = new Answer<QrCodeOuterClass.CreateQrCodeRsp>() {};
        AbsModel.getInstance(QrCodeModel.class).createQrCode(Integer.parseInt(data.getType()),
                QRCodeHelper.getInstance().getEncodeQRCodeContentWithoutUrl(data), sharer.id, made);
        String url = made.get().getUrl();

        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean handled = new AtomicBoolean();
        QRCodeHelper.getInstance().getQRCodeDataByNet(scanner, url, () -> handled.set(true));
        SignedIn.idleUntil(handled::get);
        assertTrue("the scan screen closes and drops its spinner on this", handled.get());
        Intent next = Shadows.shadowOf(scanner).getNextStartedActivity();
        assertEquals(VlogListActivity.class.getName(), next.getComponent().getClassName());
        // With a default of 0, a missing blogId extra fails this assertion instead of passing.
        assertEquals(42L, next.getLongExtra("blogId", 0));
    }

    @Test
    public void f9_aResetCodeOpensNothing() {
        new Person(Answer.phone());
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean handled = new AtomicBoolean();
        // A key the server never issued stands for a reset code. The stub server's base URL makes
        // the string look like a real code's URL.
        QRCodeHelper.getInstance().getQRCodeDataByNet(scanner, SignedIn.server().getBaseUrl() + "/qr?key=gone", () -> handled.set(true));
        SignedIn.idleUntil(handled::get);
        assertTrue(handled.get());
        // The callback still ran, but no screen was started, so the next started activity is null.
        assertEquals(null, Shadows.shadowOf(scanner).getNextStartedActivity());
    }
}
