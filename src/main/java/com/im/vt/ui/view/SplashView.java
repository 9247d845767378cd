/*
 * Overlays a white, full-size Lottie splash animation loaded from assets, then fades itself out
 * and detaches. When the animation ends it calls dismissSplashView. That method cancels the
 * animation, notifies the listener and runs a 600 ms fade, then sets the status bar white in light
 * mode and removes the view from its parent. showSplashView jumps to the last frame if the splash
 * played within the past day, using a timestamp kept in app settings. Views and status-bar calls
 * need an Activity, so every constructor takes one.
 */
package com.im.vt.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.common.util.log.LogUtil;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.utils.AppUtil;
import com.jaeger.library.StatusBarUtil;

public class SplashView extends FrameLayout {

    public LottieAnimationView animationView;

    public interface OnSplashViewActionListener {
        /**
         * Receives the flag passed to dismissSplashView, which is true both from the animation end
         * and from SplashViewHelper.
         */
        void onSplashViewDismiss(boolean initiativeDismiss);

        void onSplashImageClick();
    }

    private OnSplashViewActionListener mOnSplashViewActionListener = null;

    /**
     * A null listener is ignored, so no click handler is attached and no dismiss callback is made.
     */
    private void setOnSplashImageClickListener(@Nullable final OnSplashViewActionListener listener) {
        if (listener == null) return;
        mOnSplashViewActionListener = listener;
        animationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSplashImageClick();
            }
        });
    }

    private Activity mActivity;

    public SplashView(Activity context) {
        super(context);
        mActivity = context;
        initSplashView();
    }

    public SplashView(Activity context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = context;
        initSplashView();
    }

    public SplashView(Activity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = context;
        initSplashView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SplashView(Activity context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mActivity = context;
        initSplashView();
    }

    /**
     * Every constructor calls this; the animation view fills the parent and is clickable, so taps
     * reach the listener instead of the views underneath.
     */
    public void initSplashView() {
        animationView = new LottieAnimationView(mActivity);
        animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        animationView.setImageAssetsFolder("splash/images");
        animationView.setAnimation("splash/data.json");
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismissSplashView(true);
            }
        });
        setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        animationView.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(animationView, params);
    }

    public void dismissSplashView(boolean initiativeDismiss) {
        if (animationView != null) {
            animationView.cancelAnimation();
        }
        if (mOnSplashViewActionListener != null) {
            mOnSplashViewActionListener.onSplashViewDismiss(initiativeDismiss);
        }
        // With keyframes 1, 1, 1, 0 the view stays opaque for about the first two thirds of the
        // 600 ms, then fades out.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(SplashView.this, "Alpha", 1f, 1f, 1f, 0f);
        alpha.setDuration(600);
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Casts the context to Activity, as set by the constructors.
                StatusBarUtil.setColor(((Activity) getContext()), getContext().getResources().getColor(R.color.white), 0);
                StatusBarUtil.setLightMode(((Activity) getContext()));
                ViewGroup contentView = (ViewGroup) getParent();
                if (contentView != null) contentView.removeView(SplashView.this);
            }
        });
        alpha.start();
    }

    public void showSplashView(@NonNull Activity activity, @Nullable Integer defaultBitmapRes, @Nullable OnSplashViewActionListener listener) {
        setOnSplashImageClickListener(listener);
        long now = AppUtil.getTimeForMM();
        long splashUpdateTime = VtUserCache.getAppSettings().app_splash_update.getValue();
        // The window is 86,400,000, a day when both times are milliseconds. Example: a splash last
        // recorded 23 hours ago plays and jumps straight to progress 1. A zero or older timestamp
        // is overwritten with now and the full animation plays.
        if (splashUpdateTime != 0 && now - splashUpdateTime <= 1000 * 60 * 60 * 24) {
            int maxFrame = Float.valueOf(animationView.getMaxFrame()).intValue();
            LogUtil.d("SpalshView", "lottieAnimationView.getMaxFrame() : " + maxFrame);
            LogUtil.d("SpalshView", "lastUpdateTime : " + splashUpdateTime);
            LogUtil.d("SpalshView", "now : " + now);
            animationView.playAnimation();
            animationView.setProgress(1f);
        } else {
            VtUserCache.getAppSettings().app_splash_update.setValue(now);
            animationView.playAnimation();
        }
    }


    public void simpleShowSplashView(@NonNull Activity activity) {
        // Passes no listener, so taps do nothing and the dismiss callback is not made.
        showSplashView(activity, R.drawable.ic_defalut_img, null);
    }

}
