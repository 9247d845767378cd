/*
 * Inflates a layout holding a star icon, a CircleView and a DotsView, and keeps a checked flag
 * alongside it. A click toggles the flag, plays the burst if the flag became true, and then
 * reports the new state to the listener. Both paths go through setChecked, which cancels any
 * running burst and resets the icon, scales and progress values. The burst is a single AnimatorSet
 * that drives the two custom views by property name.
 */
package com.im.vt.widget.likeanim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.im.vt.R;
import com.im.vt.databinding.LayoutLikeButtonBinding;

/**
 * Like (or collect) toggle of a vlog. Tapping flips the state, plays a small burst when it
 * becomes checked, and tells the listener the new state.
 */
public class LikeButtonView extends FrameLayout {

    public interface OnViewCheckedListener {
        void onChecked(boolean isChecked);
    }

    private final LayoutLikeButtonBinding binding;
    private boolean checked;
    private OnViewCheckedListener onViewCheckedListener;
    private AnimatorSet animatorSet;

    public LikeButtonView(Context context) {
        this(context, null);
    }

    public LikeButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout becomes this frame's child and the frame itself is
        // the click target.
        binding = LayoutLikeButtonBinding.inflate(LayoutInflater.from(context), this, true);
        updateIcon();
        setOnClickListener(v -> {
            toggleChecked();
            if (onViewCheckedListener != null) {
                onViewCheckedListener.onChecked(checked);
            }
        });
    }

    public void setOnViewCheckedListener(OnViewCheckedListener listener) {
        this.onViewCheckedListener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    /** Sets the state without animation or listener call. */
    public void setChecked(boolean checked) {
        // Cancelling first stops a running burst from writing over the reset values that
        // updateIcon sets next.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        this.checked = checked;
        updateIcon();
    }

    /** Flips the state; becoming checked plays the burst. The listener is not called. */
    public void toggleChecked() {
        setChecked(!checked);
        // checked already holds the new value here, and setChecked has reset the views, so the
        // burst starts from rest.
        if (checked) {
            playBurst();
        }
    }

    private void updateIcon() {
        binding.ivStar.setImageResource(checked ? R.drawable.ic_video_like_seleted : R.drawable.ic_video_like_normal);
        binding.ivStar.setScaleX(1f);
        binding.ivStar.setScaleY(1f);
        binding.vCircle.setInnerCircleRadiusProgress(0f);
        binding.vCircle.setOuterCircleRadiusProgress(0f);
        binding.vDotsView.setCurrentProgress(0f);
    }

    private void playBurst() {
        View star = binding.ivStar;
        star.setScaleX(0.2f);
        star.setScaleY(0.2f);
        // These property names resolve to setOuterCircleRadiusProgress,
        // setInnerCircleRadiusProgress and setCurrentProgress by reflection, so renaming those
        // setters stops the animation.
        Animator outer = ObjectAnimator.ofFloat(binding.vCircle, "outerCircleRadiusProgress", 0.1f, 1f).setDuration(250);
        Animator inner = ObjectAnimator.ofFloat(binding.vCircle, "innerCircleRadiusProgress", 0.1f, 1f).setDuration(200);
        // Timeline: the disc grows over 0–250 ms and the hole over 200–400 ms, so the ring thins
        // to nothing by 400 ms; the star overshoots over 250–600 ms and the dots fly over 50–750
        // ms.
        inner.setStartDelay(200);
        Animator scaleX = ObjectAnimator.ofFloat(star, View.SCALE_X, 0.2f, 1f).setDuration(350);
        Animator scaleY = ObjectAnimator.ofFloat(star, View.SCALE_Y, 0.2f, 1f).setDuration(350);
        scaleX.setStartDelay(250);
        scaleY.setStartDelay(250);
        scaleX.setInterpolator(new OvershootInterpolator(4f));
        scaleY.setInterpolator(new OvershootInterpolator(4f));
        Animator dots = ObjectAnimator.ofFloat(binding.vDotsView, "currentProgress", 0f, 1f).setDuration(700);
        dots.setStartDelay(50);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(outer, inner, scaleX, scaleY, dots);
        animatorSet.start();
    }
}
