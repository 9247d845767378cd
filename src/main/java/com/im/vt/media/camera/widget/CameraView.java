package com.im.vt.media.camera.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.im.vt.media.camera.record.camera.Camera1Controller;
import com.im.vt.media.camera.record.interfaces.ICamera;

/**
 * Camera preview of the multi part recorder. This build has no camera: the view stays black,
 * records nothing (no file is written at the save path) and takes no photo.
 */
public class CameraView extends View {
    private static final String TAG = "CameraView";

    private String mSavePath;
    private boolean mBeauty;
    private boolean mFront;
    private boolean mRecording;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void openBeauty(boolean open) {
        mBeauty = open;
    }

    /** File the next recording is written to. */
    public void setSavePath(String path) {
        mSavePath = path;
    }

    public void startRecord() {
        mRecording = true;
        Log.w(TAG, "no camera, nothing is recorded to " + mSavePath);
    }

    public void stopRecord() {
        mRecording = false;
    }

    public void switchCamera() {
        mFront = !mFront;
    }

    public void onTouch(MotionEvent event) {
    }

    /** Focus at point; without a camera focus never succeeds, so callback is not called. */
    public void onFocus(Point point, Camera1Controller.FocusCallback callback) {
    }

    /** Without a camera no photo is taken, so callback is not called. */
    public void takePhoto(ICamera.TakePhotoCallback callback) {
    }

    public void pause(boolean auto) {
        mRecording = false;
    }

    public void resume(boolean auto) {
    }

    public void onDestroy() {
        mRecording = false;
    }
}
