/*
 * Draws a group QR code through QRCodeHelper, decodes the bitmap with CodeUtils.parseCode, and
 * parses the text back with getQRCodeData, expecting the same type and the same parameter map. A
 * second test feeds text with an undecodable key and text with no key at all, and expects null for
 * both.
 */
package com.im.vt.model.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.im.vt.model.entity.QRCodeData;
import com.king.zxing.util.CodeUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app's QR helper: a code it draws reads back (scanned) into the same type and parameters; foreign text reads as none. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeHelperTest {

    @Test
    public void aDrawnCodeScansBackToItsData() {
        QRCodeData data = new QRCodeData();
        data.setType(QRCodeHelper.TYPE_GROUP);
        HashMap<String, String> p = new HashMap<>();
        p.put(QRCodeHelper.QR_CONVERSATIONID, "g-42");
        p.put(QRCodeHelper.QR_INVITERID, "1000000007");
        // The non-ASCII room name makes the round trip cover how parameters are encoded and
        // decoded, not just plain ASCII.
        p.put(QRCodeHelper.QR_ROOM_NAME, "茶 room");
        data.setParameters(p);

        AtomicReference<Bitmap> drawn = new AtomicReference<>();
        // The bitmap is delivered to the subscriber, which may need main-looper work before it
        // runs.
        QRCodeHelper.getInstance().createQRCodeWithCommon(data).subscribe(drawn::set);
        // Idles the main looper in 50 ms steps until the bitmap arrives or ten seconds of
        // wall-clock time pass; assertNotNull then fails if it never came.
        for (long end = System.currentTimeMillis() + 10_000; drawn.get() == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull(drawn.get());

        String scanned = CodeUtils.parseCode(drawn.get(), null, false);
        assertNotNull(scanned);
        assertTrue(scanned.startsWith("http://share.example?key="));
        QRCodeData back = QRCodeHelper.getInstance().getQRCodeData(scanned);
        assertEquals(QRCodeHelper.TYPE_GROUP, back.getType());
        // HashMap equality compares every key and value, so a lost, added or altered parameter
        // fails here.
        assertEquals(p, back.getParameters());
    }

    @Test
    public void textThatIsNoAppCodeReadsAsNone() {
        // A key that cannot be decoded must give null rather than an exception or partial data.
        assertNull(QRCodeHelper.getInstance().getQRCodeData("http://share.example?key=%%%"));
        assertNull(QRCodeHelper.getInstance().getQRCodeData("plain words"));
    }
}
