/*
 * Feeds each touch event to a ScaleGestureDetector and a GestureDetector, whose callbacks go to a
 * single listener. Rotation is worked out here from the angle of the line between the first two
 * pointers. It is reported as the whole-degree change since the last reported angle, at the
 * midpoint of the two fingers. That last angle is the only state kept between events; it is
 * cleared when the pointer count is not two or a pointer lifts.
 */
package com.im.vt.media.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Turns touch events into sticker gestures: taps, long press, one or two finger moves, pinch
 * scale and two finger rotation (in whole degrees).
 */
public class YhzGestureDetector {

    public interface GestureDetectorListener {
        void onScale(ScaleGestureDetector scaleGestureDetector);

        void onRotate(int angle, float focusX, float focusY);

        void onOneFingerScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onDoubleFingerScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onLongClick(float x, float y);

        void onDoubleClick(float x, float y);

        void onSingleClick(float x, float y);
    }

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private GestureDetectorListener mListener;
    /**
     * NaN means there is no reference angle yet, so the next two-finger move only records one.
     */
    private float mLastAngle = Float.NaN;

    public YhzGestureDetector(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mListener != null) {
                    // A scroll counts as two-finger when the current event has more than one
                    // pointer, whatever e1 had.
                    if (e2.getPointerCount() > 1) {
                        mListener.onDoubleFingerScroll(e1, e2, distanceX, distanceY);
                    } else {
                        mListener.onOneFingerScroll(e1, e2, distanceX, distanceY);
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mListener != null) {
                    mListener.onLongClick(e.getX(), e.getY());
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mListener != null) {
                    mListener.onDoubleClick(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mListener != null) {
                    mListener.onSingleClick(e.getX(), e.getY());
                }
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (mListener != null) {
                    mListener.onScale(detector);
                }
                return true;
            }
        });
    }

    public void setGestureDetectorListener(GestureDetectorListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so scaling and rotating can happen in the same pinch.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // atan2 of the vector from pointer 0 to pointer 1 gives an angle between -180 and 180
            // degrees.
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (!Float.isNaN(mLastAngle)) {
                // Changes under half a degree round to 0, and then the reference is kept, so a
                // slow turn still adds up over several moves.
                int delta = Math.round(angle - mLastAngle);
                // Crossing the ±180 boundary makes the difference jump by close to 360. Such a
                // jump only resets the reference and reports no rotation. Example: going from 179
                // to -179 gives delta -358, which is skipped.
                if (Math.abs(delta) >= 180) {
                    mLastAngle = angle;
                } else if (delta != 0) {
                    if (mListener != null) {
                        // The pivot is the midpoint between the two fingers.
                        mListener.onRotate(delta, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    }
                    mLastAngle = angle;
                }
            } else {
                mLastAngle = angle;
            }
        } else if (event.getPointerCount() != 2 || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            mLastAngle = Float.NaN;
        }
        // Every event is reported as consumed.
        return true;
    }
}
