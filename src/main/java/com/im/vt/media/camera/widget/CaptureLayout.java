/*
 * Lays out the recorder's bottom bar and turns touches on the capture button into CaptureListener
 * events. A press schedules mStartRecord for 400 ms later, and a release before then cancels it
 * and reports a picture. Once mStartRecord has run, mRecordTick updates the progress arc every 100
 * ms and ends the recording when mDuration is reached. Release, cancel and the time running out
 * all end through endRecord, which reports the hold as short or complete; stopRecord resets the
 * state silently and can be called from outside.
 */
package com.im.vt.media.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.im.vt.media.camera.record.listener.CaptureListener;

/**
 * Bottom bar of the recorder: the round capture button (tap: picture, hold: record up to the
 * duration), a left and a right icon button, and a delete button for the last recorded part.
 */
public class CaptureLayout extends FrameLayout {
    /** Shorter holds are reported as recordShort. */
    private static final long MIN_RECORD_MS = 1500;
    /** A press held this long starts recording. */
    private static final long LONG_PRESS_MS = 400;

    private final ImageView mLeft;
    private final ImageView mRight;
    private final ImageView mDelete;
    private final CaptureButton mCapture;
    private CaptureListener mCaptureListener;
    private ClickListener mLeftListener;
    private ClickListener mRightListener;
    private ClickListener mDeleteListener;
    private int mDuration = 10000;
    private int mRecordType;
    private boolean mRecording;
    /**
     * elapsedRealtime at which recording began; it is 0 from a press until then, which lets the
     * release handler tell a tap from a hold.
     */
    private long mRecordStart;

    private final Runnable mStartRecord = new Runnable() {
        @Override
        public void run() {
            mRecording = true;
            mRecordStart = SystemClock.elapsedRealtime();
            // The first progress tick comes 100 ms after recording starts.
            postDelayed(mRecordTick, 100);
            if (mCaptureListener != null) {
                mCaptureListener.recordStart();
            }
        }
    };

    private final Runnable mRecordTick = new Runnable() {
        @Override
        public void run() {
            long time = SystemClock.elapsedRealtime() - mRecordStart;
            // With mDuration 10000, a tick at 2500 ms draws a quarter of the ring; progress is
            // capped at 1.
            mCapture.setProgress(Math.min(1f, (float) time / mDuration));
            if (time >= mDuration) {
                // When the time runs out this reports while the finger may still be down; the
                // later ACTION_UP then finds mRecording false and mRecordStart non-zero, so it
                // takes no picture.
                endRecord();
            } else {
                postDelayed(this, 100);
            }
        }
    };

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = dp(72);
        int side = dp(40);
        mCapture = new CaptureButton(context);
        addView(mCapture, new LayoutParams(size, size, Gravity.CENTER));
        mLeft = iconButton(context, side, Gravity.CENTER_VERTICAL | Gravity.START, dp(40));
        mRight = iconButton(context, side, Gravity.CENTER_VERTICAL | Gravity.END, dp(40));
        // The delete button sits on the same end side as the right button, 100 dp inward, and is
        // hidden at first.
        mDelete = iconButton(context, side, Gravity.CENTER_VERTICAL | Gravity.END, dp(100));
        mDelete.setImageResource(android.R.drawable.ic_menu_delete);
        mDelete.setVisibility(GONE);
        mLeft.setOnClickListener(v -> {
            if (mLeftListener != null) mLeftListener.onClick();
        });
        mRight.setOnClickListener(v -> {
            if (mRightListener != null) mRightListener.onClick();
        });
        mDelete.setOnClickListener(v -> {
            if (mDeleteListener != null) mDeleteListener.onClick();
        });
        mCapture.setOnTouchListener((v, event) -> onCaptureTouch(event));
    }

    private ImageView iconButton(Context context, int size, int gravity, int margin) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams lp = new LayoutParams(size, size, gravity);
        // Sets both margins so the one on the side chosen by gravity applies.
        lp.setMarginStart(margin);
        lp.setMarginEnd(margin);
        addView(view, lp);
        return view;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private boolean onCaptureTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Marks the new press as not yet recording.
                mRecordStart = 0;
                postDelayed(mStartRecord, LONG_PRESS_MS);
                return true;
            case MotionEvent.ACTION_UP:
                if (mRecording) {
                    endRecord();
                } else {
                    // The press ended before recording began, so the pending start is cancelled
                    // and a tap is reported; if recording had started and was stopped silently,
                    // mRecordStart is non-zero and no picture is taken.
                    removeCallbacks(mStartRecord);
                    if (mCaptureListener != null && mRecordStart == 0) {
                        mCaptureListener.takePictures();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never takes a picture, and it ends any recording in
                // progress.
                removeCallbacks(mStartRecord);
                if (mRecording) {
                    endRecord();
                }
                return true;
            default:
                // Consuming every event keeps the rest of the gesture, including ACTION_UP, coming
                // to this button.
                return true;
        }
    }

    private void endRecord() {
        // Duration is read before stopRecord resets the state. A recording of 1200 ms, which is a
        // 1600 ms press once the 400 ms delay is included, gives recordShort(1200).
        long time = SystemClock.elapsedRealtime() - mRecordStart;
        stopRecord();
        if (mCaptureListener == null) {
            return;
        }
        if (time < MIN_RECORD_MS) {
            mCaptureListener.recordShort(time);
        } else {
            mCaptureListener.recordEnd(mRecordType, time);
        }
    }

    /**
     * Ends the button's recording state without any callback.
     */
    public void stopRecord() {
        // Cancels both pending runnables, so neither a delayed start nor a tick fires afterwards;
        // mRecordStart is left as it was.
        removeCallbacks(mStartRecord);
        removeCallbacks(mRecordTick);
        mRecording = false;
        mCapture.setProgress(0f);
    }

    /** Longest recording in ms. */
    public void setDuration(int duration) {
        // Each tick reads this value, so a change also applies to a recording already in progress.
        mDuration = duration;
    }

    /** Icons of the left and right buttons; 0 hides a button. */
    public void setIconSrc(int leftRes, int rightRes) {
        setIcon(mLeft, leftRes);
        setIcon(mRight, rightRes);
    }

    private static void setIcon(ImageView view, int res) {
        if (res == 0) {
            view.setVisibility(GONE);
        } else {
            view.setImageResource(res);
            view.setVisibility(VISIBLE);
        }
    }

    public ImageView getIv_custom_right() {
        return mRight;
    }

    public void setCaptureLisenter(CaptureListener listener) {
        mCaptureListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        mLeftListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        mRightListener = listener;
    }

    public void setDeleteClickListener(ClickListener listener) {
        mDeleteListener = listener;
    }

    public void hideDeleteButton(boolean hide) {
        mDelete.setVisibility(hide ? GONE : VISIBLE);
    }

    /** Record type passed back in recordEnd. */
    public void setRecortType(int type) {
        mRecordType = type;
    }

    /**
     * White ring with an inner dot; a red arc shows the recording progress.
     */
    private static class CaptureButton extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float mProgress;

        CaptureButton(Context context) {
            super(context);
        }

        void setProgress(float progress) {
            mProgress = progress;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // The radius fits the smaller half-dimension: a grey disc of this radius, then a white
            // one at 75% of it.
            float radius = Math.min(cx, cy);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.LTGRAY);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * 0.75f, mPaint);
            if (mProgress > 0) {
                float stroke = radius * 0.1f;
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(stroke);
                mPaint.setColor(Color.RED);
                // The arc starts at the top (-90°) and runs clockwise through 360 × progress
                // degrees, inset by the stroke width on each side.
                canvas.drawArc(stroke, stroke, getWidth() - stroke, getHeight() - stroke, -90, 360 * mProgress, false, mPaint);
            }
        }
    }
}
