/*
 * Shows an animated three-dot loading indicator. Every constructor inflates the item_loading
 * layout into this frame and looks up the three dot images. start() then drives a repeating
 * one-second integer animation whose current value decides which dots are visible. start() and
 * stop() share the single animator field: start() does nothing while an animator exists, and
 * stop() ends and clears it so a later start() builds a fresh one.
 */
package com.im.vt.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.im.vt.R;

public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        super(context);
        initView();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
    /**
     * Runs after the super constructor in each constructor, so the dot fields are set before
     * start() can use them in the update listener.
     */
    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_loading, this);
        dot1Iv = rootView.findViewById(R.id.dot1_iv);
        dot2Iv = rootView.findViewById(R.id.dot2_iv);
        dot3Iv = rootView.findViewById(R.id.dot3_iv);
    }

    private ImageView dot1Iv, dot2Iv, dot3Iv;
    private ValueAnimator animator;

    public void start() {
        // This guard keeps a second start() from adding another animator on top of the running
        // one.
        if (animator == null) {
            // The animator counts integers from 1 to 4 over 1000 ms and restarts forever. The
            // listener shows all three dots for 1, one dot for 2, and two dots for 3 or 4.
            animator = ValueAnimator.ofInt(1, 4);
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.addUpdateListener(valueAnimator -> {
                int value = (int)valueAnimator.getAnimatedValue();
                if (value == 1) {
                    dot1Iv.setVisibility(VISIBLE);
                    dot2Iv.setVisibility(VISIBLE);
                    dot3Iv.setVisibility(VISIBLE);
                } else if (value == 2) {
                    dot1Iv.setVisibility(VISIBLE);
                    dot2Iv.setVisibility(INVISIBLE);
                    dot3Iv.setVisibility(INVISIBLE);
                } else {
                    dot1Iv.setVisibility(VISIBLE);
                    dot2Iv.setVisibility(VISIBLE);
                    dot3Iv.setVisibility(INVISIBLE);
                }
            });
            animator.start();
        }
    }

    public void stop() {
        if (animator != null) {
            // end() stops the repeating run, and clearing the field lets the next start() create a
            // new animator.
            animator.end();
            animator = null;
        }
    }
}
