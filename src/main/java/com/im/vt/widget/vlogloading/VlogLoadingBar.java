/*
 * Draws a looping buffering line. A 0-to-1 ValueAnimator repeats every 600 ms, and each update
 * stores progress and redraws. onDraw paints a white bar centred horizontally, progress times the
 * view's width wide, fading as it grows. The loop starts when the view is attached and visible and
 * is cancelled when it becomes invisible or leaves the window. Height is 2 dp unless the parent
 * sets an exact height.
 */
package com.im.vt.widget.vlogloading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin buffering line under a video: a bar grows from the centre to the full width while fading
 * out, over and over, as long as the view is shown.
 */
public class VlogLoadingBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * Last animated value, 0 to 1; read only by onDraw.
     */
    private float progress;

    public VlogLoadingBar(Context context) {
        this(context, null);
    }

    public VlogLoadingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VlogLoadingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Starts only while attached so a view outside any window runs no animator; the isStarted
        // check keeps a running loop from restarting at 0.
        if (visibility == VISIBLE && isAttachedToWindow()) {
            if (!animator.isStarted()) {
                animator.start();
            }
        } else {
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            // No isStarted check here, so a running loop starts again from 0.
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before super so no further update invalidates a view outside the window.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 2 dp cut down to whole pixels: density 3 gives 6 px, density 1.5 gives 3 px.
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        // Width follows the spec; height follows it only in EXACTLY mode, while AT_MOST and
        // UNSPECIFIED both get the 2 dp value.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width 1000 at progress 0.25: half is 125, the bar spans 375 to 625, and alpha is 191.
        float half = getWidth() / 2f * progress;
        paint.setAlpha((int) (255 * (1f - progress)));
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), paint);
    }
}
