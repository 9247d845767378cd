package com.im.vt.media.camera.commonRecord;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.im.vt.media.R;
import com.im.vt.media.camera.commonRecord.listener.ClickListener;
import com.im.vt.media.camera.commonRecord.listener.ErrorListener;
import com.im.vt.media.camera.commonRecord.listener.JCameraListener;
import com.im.vt.media.camera.record.listener.CaptureListener;
import com.im.vt.media.camera.widget.CaptureLayout;

/**
 * Photo and video capture view. This host has no camera: the view shows the tip on black and a
 * capture bar; a tap on the capture button stands in for the camera with a plain grey frame of the
 * view's size (to the take-picture callback, else to captureSuccess), recording reports onError to
 * the error listener, and the left button reports to the left click listener.
 */
public class JCameraView extends FrameLayout {
    private final TextView mTip;
    private final CaptureLayout mCaptureLayout;
    private ErrorListener mErrorListener;
    private JCameraListener mJCameraListener;
    private ClickListener mLeftClickListener;
    private ClickListener mRightClickListener;
    private CameraInterface.TakePictureCallback mTakePictureCallback;
    /** The last frame taken, kept until the next one (the editor gets it through a weak DataHolder). */
    private Bitmap mFrame;
    private String mSaveVideoPath;
    private int mFeatures;
    private int mMediaQuality;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mTip = new TextView(context);
        mTip.setTextColor(Color.WHITE);
        addView(mTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mCaptureLayout = new CaptureLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (120 * getResources().getDisplayMetrics().density), Gravity.BOTTOM);
        addView(mCaptureLayout, lp);
        mCaptureLayout.setIconSrc(R.drawable.ic_camara_close, 0);
        mCaptureLayout.setLeftClickListener(() -> {
            if (mLeftClickListener != null) mLeftClickListener.onClick();
        });
        mCaptureLayout.setRightClickListener(() -> {
            if (mRightClickListener != null) mRightClickListener.onClick();
        });
        mCaptureLayout.setCaptureLisenter(new CaptureListener() {
            @Override
            public void takePictures() {
                if (mFeatures != BUTTON_STATE_ONLY_RECORDER) {
                    takeFrame();
                }
            }

            @Override
            public void recordShort(long time) {
            }

            @Override
            public void recordStart() {
                mCaptureLayout.stopRecord();
                reportNoCamera();
            }

            @Override
            public void recordEnd(int type, long time) {
            }

            @Override
            public void recordZoom(float zoom) {
            }

            @Override
            public void recordError() {
                reportNoCamera();
            }
        });
    }

    /** Features value: the button only records. */
    private static final int BUTTON_STATE_ONLY_RECORDER = 258;

    /** The stand-in camera's picture: a grey frame of the view's size (portrait 720x1280 before layout). */
    private void takeFrame() {
        boolean measured = getWidth() > 0 && getHeight() > 0;
        Bitmap frame = mFrame = Bitmap.createBitmap(measured ? getWidth() : 720, measured ? getHeight() : 1280, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        if (mTakePictureCallback != null) {
            mTakePictureCallback.captureResult(frame, frame.getHeight() >= frame.getWidth());
        } else if (mJCameraListener != null) {
            mJCameraListener.captureSuccess(frame);
        }
    }

    private void reportNoCamera() {
        if (mErrorListener != null) {
            mErrorListener.onError();
        }
    }

    /** Folder for recorded videos. */
    public void setSaveVideoPath(String path) {
        mSaveVideoPath = path;
    }

    /** What the button does: 257 photo only, 258 video only, 259 both. */
    public void setFeatures(int features) {
        mFeatures = features;
    }

    public void setTip(String tip) {
        mTip.setText(tip);
    }

    /** Video bit rate in bits per second. */
    public void setMediaQuality(int quality) {
        mMediaQuality = quality;
    }

    public void setErrorLisenter(ErrorListener listener) {
        mErrorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        mJCameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        mLeftClickListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        mRightClickListener = listener;
    }

    public void setTakePictureCallback(CameraInterface.TakePictureCallback callback) {
        mTakePictureCallback = callback;
    }

    public void onResume() {
    }

    public void onPause() {
        mCaptureLayout.stopRecord();
    }
}
