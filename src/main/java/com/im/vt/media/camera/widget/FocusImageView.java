/*
 * Draws a square outline 72 dp wide, centred on the point given to startFocus, and hides it again
 * with a timer queued on the view itself. startFocus shows the mark in white and queues a hide
 * after 2400 ms. onFocusSuccess turns the mark green and moves the hide to 800 ms. Both methods
 * cancel the pending hide first, so only one hide is queued at a time.
 */
package com.im.vt.media.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

/**
 * Square focus mark drawn at the touch point; it turns green on focus success and then fades.
 */
public class FocusImageView extends View {
    private static final long HIDE_DELAY_MS = 800;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Queued and cancelled as this one instance, which is what lets removeCallbacks find and drop
     * the pending hide.
     */
    private final Runnable mHide = () -> setVisibility(INVISIBLE);
    private Point mPoint;

    public FocusImageView(Context context) {
        this(context, null);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp, converted to pixels with the screen density.
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setVisibility(INVISIBLE);
    }

    public void startFocus(Point point) {
        mPoint = point;
        mPaint.setColor(Color.WHITE);
        removeCallbacks(mHide);
        setVisibility(VISIBLE);
        invalidate();
        postDelayed(mHide, HIDE_DELAY_MS * 3);
    }

    public void onFocusSuccess() {
        mPaint.setColor(Color.GREEN);
        invalidate();
        removeCallbacks(mHide);
        postDelayed(mHide, HIDE_DELAY_MS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPoint == null) {
            return;
        }
        // Half the side length is 36 dp, so at a density of 2 the square runs from x-72 to x+72,
        // which is 144 px wide.
        float half = 36 * getResources().getDisplayMetrics().density;
        canvas.drawRect(mPoint.x - half, mPoint.y - half, mPoint.x + half, mPoint.y + half, mPaint);
    }
}
