// Stand-in for ZXingLite 1.x (not served here): only the members this app calls.
package com.king.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.king.zxing.util.CodeUtils;

import java.util.Collection;
import java.util.EnumSet;

/**
 * Scan-screen helper. There is no camera here: it follows the activity lifecycle and decodes only
 * the frames handed to decode(Bitmap). A result goes to the OnCaptureCallback; when that does not
 * handle it, the activity finishes with the text in the "SCAN_RESULT" extra.
 */
public class CaptureHelper {
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private final Activity activity;
    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private final View ivTorch;
    private OnCaptureCallback onCaptureCallback;
    private Collection<BarcodeFormat> decodeFormats = EnumSet.allOf(BarcodeFormat.class);
    private boolean vibrate;
    private boolean continuousScan;
    private boolean supportLuminanceInvert;
    private boolean fullScreenScan;
    private boolean resumed;
    private boolean decoding = true;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View ivTorch) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
        this.ivTorch = ivTorch;
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback onCaptureCallback) {
        this.onCaptureCallback = onCaptureCallback;
        return this;
    }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> decodeFormats) {
        this.decodeFormats = decodeFormats;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    /** Keep decoding after a result instead of waiting for restartPreviewAndDecode. */
    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    /** Also try the inverted image (light code on dark ground). */
    public CaptureHelper supportLuminanceInvert(boolean supportLuminanceInvert) {
        this.supportLuminanceInvert = supportLuminanceInvert;
        return this;
    }

    /** Decode the whole frame rather than the viewfinder square. */
    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
        return this;
    }

    public void onCreate() {
        if (ivTorch != null) ivTorch.setOnClickListener(v -> v.setSelected(!v.isSelected()));
    }

    public void onResume() {
        resumed = true;
        if (viewfinderView != null) viewfinderView.drawViewfinder();
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        onCaptureCallback = null;
    }

    /** Pinch zoom needs a camera; nothing is consumed here. */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /** Accept frames again after a result when continuous scan is off. */
    public void restartPreviewAndDecode() {
        decoding = true;
    }

    /** Decodes one preview frame while resumed; returns whether a code was found and delivered. */
    public boolean decode(Bitmap frame) {
        if (!resumed || !decoding || frame == null) return false;
        Bitmap area = frame;
        if (!fullScreenScan) {
            int side = Math.min(frame.getWidth(), frame.getHeight()) * 3 / 4;
            area = Bitmap.createBitmap(frame, (frame.getWidth() - side) / 2, (frame.getHeight() - side) / 2, side, side);
        }
        String text = CodeUtils.parseCode(area, decodeFormats, supportLuminanceInvert);
        if (text == null) return false;
        if (!continuousScan) decoding = false;
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            try {
                if (vibrator != null) vibrator.vibrate(200);
            } catch (SecurityException ignored) {
                // no VIBRATE permission
            }
        }
        if (onCaptureCallback == null || !onCaptureCallback.onResultCallback(text)) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(SCAN_RESULT, text));
            activity.finish();
        }
        return true;
    }
}
