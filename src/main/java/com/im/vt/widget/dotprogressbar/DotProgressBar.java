/*
 * Draws three white dots in a row and scales each by its distance from a phase that a looping
 * linear animator sweeps from 0 to 3 every 900 ms. The animator runs only while the view is both
 * attached and visible: attaching starts it if the view is visible, visibility changes start or
 * cancel it, and detaching cancels it. Each update stores the phase and invalidates, so onDraw
 * reads the latest value.
 */
package com.im.vt.widget.dotprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** Three dots that grow and shrink in turn while something is in progress (animates while shown). */
public class DotProgressBar extends View {

    private static final int DOTS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, DOTS);
    private float phase;

    public DotProgressBar(Context context) {
        this(context, null);
    }

    public DotProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && isAttachedToWindow()) {
            // Calling start on a running animator restarts it, so this check keeps a repeated
            // VISIBLE call from jumping back to phase 0.
            if (!animator.isStarted()) {
                animator.start();
            }
        } else {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) DOTS;
        // The radius fits the smaller of one slot's width and the view height, and 0.8 leaves a
        // gap; e.g. a 90x20 view gives step 30 and maxR = 20 / 2 * 0.8 = 8.
        float maxR = Math.min(step, getHeight()) / 2f * 0.8f;
        for (int i = 0; i < DOTS; i++) {
            float d = Math.abs(phase - i - 0.5f);
            // The distance wraps around the three dots so the pulse runs from the last dot back to
            // the first; e.g. phase 0.5 and dot 2 give d = 2 and min(2, 1) = 1, so scale is 1 -
            // 1/1.5 ≈ 0.33, which is raised to the 0.4 floor.
            float scale = Math.max(0.4f, 1f - Math.min(d, DOTS - d) / 1.5f);
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, maxR * scale, paint);
        }
    }
}
