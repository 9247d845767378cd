/*
 * A FrameLayout that, after each normal measure pass, passes the size it was offered to a
 * listener.
 */
package com.im.vt.media.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that reports its measured size to a listener (which sizes the preview and panel).
 */
public class CameraMeasureFrameLayout extends FrameLayout {
    private OnMeasureListener mOnMeasureListener;

    public interface OnMeasureListener {
        void onMeasure(int width, int height);
    }

    public CameraMeasureFrameLayout(Context context) {
        super(context);
    }

    public CameraMeasureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMeasureListener(OnMeasureListener listener) {
        mOnMeasureListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mOnMeasureListener != null) {
            // Reports the sizes carried by the incoming specs, not getMeasuredWidth/Height, so the
            // two can differ under AT_MOST or UNSPECIFIED; the call repeats on every measure pass.
            mOnMeasureListener.onMeasure(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }
    }
}
