/*
 * Wraps StandardGSYVideoPlayer with a cover image shown before playback, swipe-to-seek on the
 * video surface, and tap to pause or resume. Every changeUiTo* layout goes through
 * setViewShowState. That method never hides the cover layout directly, swaps the seek thumb
 * together with the start button, and shows the loading view only after 500 ms. The byStartedClick
 * flag is set by taps, surface swipes and seek-bar drags, and cleared when the player returns to
 * normal; while set, it suppresses the buffering layout. The cover source is remembered so a
 * full-screen copy reloads the same cover, and once the surface is ready the cover fades out.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.im.vt.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import moe.codeest.enviews.ENDownloadView;

public class SampleCoverVideo extends StandardGSYVideoPlayer {
    /**
     * Looked up in init, so both loadCoverImage methods must be called after the view is
     * constructed.
     */
    public ImageView mCoverImage;
    public String coverUrl;
    /**
     * Zero means no resource cover; startWindowFullscreen reuses this id only when coverUrl is
     * null and this is nonzero.
     */
    public int coverResId = 0;
    public int coverPlaceholderRes;
    /**
     * Once true, changeUiToPlayingBufferingShow leaves the controls alone; only changeUiToNormal
     * resets it.
     */
    protected boolean byStartedClick;


    /**
     * setViewShowState posts this with a 500 ms delay and removes any pending copy first, so a
     * loading view shown and hidden within that window never appears.
     */
    public Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            mLoadingProgressBar.setVisibility(VISIBLE);
        }
    };

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Records the URL and placeholder so startWindowFullscreen can repeat the load; the same
     * resource serves as placeholder and error image.
     */
    public void loadCoverImage(String url, int res) {
        this.coverUrl = url;
        this.coverPlaceholderRes = res;
        Glide.with(getContext().getApplicationContext())
                .asBitmap()
                .apply(new RequestOptions().error(res).placeholder(res))
                .load(url)
                .into(mCoverImage);
    }

    /**
     * coverUrl is not cleared here, so if a URL was loaded earlier the full-screen copy still
     * prefers the URL.
     */
    public void loadCoverImageBy(int id, int res) {
        this.coverResId = id;
        this.coverPlaceholderRes = res;
        mCoverImage.setImageResource(id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_player;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The lookup follows super.init, which sets up the player's views.
        mCoverImage = findViewById(R.id.thumbImage);
        // State -1, normal and error all show the cover at full opacity, undoing any leftover fade
        // from startAlphaAnimate.
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
            mThumbImageViewLayout.setAlpha(1);
        }
    }

    /**
     * Seek-bar progress captured at touch-down; touchSurfaceMove adds the swipe offset to it, and
     * touchSurfaceUp resets it to 0.
     */
    public int downProgress;
    /**
     * Becomes true once a swipe passes swipeThreshold and stays true until touchSurfaceUp.
     */
    public boolean touchSeeking;
    /**
     * Horizontal distance in pixels a finger must travel before the swipe turns into seeking.
     */
    public int swipeThreshold = 130;
    @Override
    public void touchSurfaceDown(float x, float y) {
        super.touchSurfaceDown(x, y);
        Debuger.printfLog("sample touchSurfaceDown");
        mCurrentPosition = getCurrentPositionWhenPlaying();
        mDownPosition = mProgressBar.getProgress();
        downProgress = mProgressBar.getProgress();
    }
    @Override
    public boolean touchSurfaceMove(float deltaX, float deltaY, float x, float y) {
        int width = this.getWidth();
        int left = this.getLeft();
        int right = this.getPaddingRight();
        float absDeltaX = Math.abs(deltaX);
        float absDeltaY = Math.abs(deltaY);

        float progressDelta = 0;
        float percent = 0;
        // Usable width for the swipe; for example, width 1080, left 0 and padding 0 give 1080, so
        // a 270 px move is percent 0.25.
        int pendingDelta = width - left - right;

        // A finger past the right padding or left of the view's left edge uses percent 1 and base
        // 0, so progress becomes max for a rightward delta and 0 for a leftward one.
        if (x > width - right) {
            percent = 1;
            progressDelta = 0;

        } else if (x < left) {
            percent = 1;
            progressDelta = 0;

        } else {
            percent = absDeltaX / pendingDelta;
            progressDelta = (float) downProgress;
        }
        int maxProgress = mProgressBar.getMax();
        float progress = 0f;
        // Example: downProgress 40, max 100, deltaX +270 on 1080 px gives 40 + 25 = 65; deltaX
        // −270 gives 15. The result is then clamped to 0..100.
        if (deltaX > 0) {
            progress = progressDelta + percent * maxProgress;
        } else {
            progress = progressDelta - percent * maxProgress;
        }
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        // Seeking starts when the finger is more than 130 px left of the touch-down point, or when
        // deltaX exceeds 130 to the right. The grandparent is then asked not to intercept, so an
        // enclosing scroll container does not take over the gesture.
        if (mDownX - x > swipeThreshold) {
            touchSeeking = true;
            mProgressBar.setVisibility(VISIBLE);
            this.getParent().getParent().requestDisallowInterceptTouchEvent(true);
        } else if (deltaX > swipeThreshold) {
            touchSeeking = true;
            mProgressBar.setVisibility(VISIBLE);
            this.getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }

        // The progress timer is cancelled so playback ticks don't overwrite the dragged position;
        // returning true consumes the move.
        if (touchSeeking) {
            byStartedClick = true;
            cancelProgressTimer();
            mProgressBar.setProgress(Math.round(progress));
            Debuger.printfLog("sample touchSurfaceMove " + Math.round(progress));
            return true;
        }
        return false;
    }
    @Override
    public void touchSurfaceUp() {
        Debuger.printfLog("sample touchSurfaceUp");
        if(touchSeeking) {
            touchSeeking = false;
            int max = mProgressBar.getMax();
            int progress = mProgressBar.getProgress();
            // Maps bar progress back to a media position: duration 200000 ms, progress 65, max 100
            // gives 130000 ms.
            long range = getGSYVideoManager().getDuration() * progress / max;
            Debuger.printfLog("sample touchSurfaceUp position  : " + range + " , range : " + max);
            mCurrentPosition = range;
            seekTo(range);
            // Releases the intercept lock taken in touchSurfaceMove.
            getParent().getParent().requestDisallowInterceptTouchEvent(false);
            this.downProgress = 0;
        }
    }
    @Override
    public void hideAllWidget() {
        Debuger.printfLog("hideAllWidget");
        setViewShowState(mProgressBar, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void onClickUiToggle() {
        Debuger.printfLog("onClickUiToggle");
        byStartedClick = true;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            cancelProgressTimer();
            GSYVideoManager.onPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            startProgressTimer();
            GSYVideoManager.onResume();
        }

    }

    /**
     * 设置播放显示状态
     *
     */
    @Override
    public void setViewShowState(View view, int visibility) {
        // A null view is ignored, so callers can pass controls that a layout may lack.
        if (view == null) {
            return;
        }

        // Requests to hide the cover layout are dropped; it is hidden only by the fade in
        // startAlphaAnimate, which sets visibility directly.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        // Showing the cover stops any running fade and restores full opacity.
        if (view == mThumbImageViewLayout) {
            mThumbImageViewLayout.setAlpha(1f);
            cancelAlphaAnimate(mThumbImageViewLayout);
        }
        // The seek thumb follows the start button: a visible thumb while the button shows, a
        // transparent one otherwise.
        if (view.getId() == R.id.start) {
            if (visibility == View.VISIBLE) {
                mProgressBar.setThumb(getResources().getDrawable(R.drawable.video_seek_thumb));
            } else {
                mProgressBar.setThumb(getResources().getDrawable(R.drawable.video_seek_thumb_trans));
            }
        }
        // Showing the loading view is deferred 500 ms through showLoadingRunnable, while hiding is
        // immediate; both first cancel a pending show.
        if (view.getId() == R.id.loading) {
            view.removeCallbacks(showLoadingRunnable);
            if (visibility == View.VISIBLE) {
                view.postDelayed(showLoadingRunnable, 500);
            } else {
                view.setVisibility(visibility);
            }
        } else {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void updateStartImage() {
            // The start button can be null after showSmallVideo clears it.
            if (mStartButton == null) {
                return;
            }
            ImageView imageView = (ImageView) mStartButton;
            // The play icon is set whatever the state; this class makes the button visible in the
            // pause, error and complete layouts.
            imageView.setImageResource(R.drawable.ic_video_play);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // Clearing the flag lets the next playback show its buffering layout again.
        byStartedClick = false;
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mProgressBar, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow " + byStartedClick);
        setViewShowState(mProgressBar, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);

    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow " + byStartedClick);
        // After any user tap, surface swipe or seek-bar drag since the last normal state,
        // buffering changes nothing on screen.
        if (!byStartedClick) {
            super.changeUiToPlayingBufferingShow();
            setViewShowState(mProgressBar, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void changeUiToPauseShow() {
        Debuger.printfLog("changeUiToPauseShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mProgressBar, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        // updatePauseCover comes after the visibility changes, from the library base class.
        updateStartImage();
        updatePauseCover();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToClear() {
        Debuger.printfLog("changeUiToClear");
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mProgressBar, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        // GONE rather than INVISIBLE, so the lock button takes no layout space.
        setViewShowState(mLockScreen, GONE);
    }

    @Override
    public void changeUiToError() {
        Debuger.printfLog("changeUiToError");
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mProgressBar, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        // The lock button appears only in full screen with full-screen locking enabled.
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        updateStartImage();
    }

    @Override
    public void changeUiToCompleteShow() {
        Debuger.printfLog("changeUiToCompleteShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mProgressBar, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);

        // Resets the loading view's own state when it is an ENDownloadView.
        if (this.mLoadingProgressBar instanceof ENDownloadView)
            ((ENDownloadView) this.mLoadingProgressBar).reset();

        updateStartImage();
    }

    /**
     * 进入全屏，并为全屏播放器加载相同的封面
     *
     * @param context     上下文
     * @param actionBar   是否有actionBar
     * @param statusBar   是否有状态bar
     * @return newInstance 全屏显示
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast assumes the full-screen player super creates is of this class.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) gsyBaseVideoPlayer;
        // A URL cover takes priority over a resource cover; with neither set, the copy keeps its
        // layout's default image.
        if (coverUrl != null) {
            sampleCoverVideo.loadCoverImage(coverUrl, coverPlaceholderRes);
        } else if (coverResId != 0) {
            sampleCoverVideo.loadCoverImageBy(coverResId, coverPlaceholderRes);
        }
        return gsyBaseVideoPlayer;
    }

    /**
     * 退出全屏
     */
    @Override
    public void clearFullscreenLayout() {
        // Nothing happens until the enter-full-screen animation has finished.
        if (!mFullAnimEnd) {
            return;
        }
        int delay = 0;
        mIfCurrentIsFullscreen = false;
        if (mOrientationUtils != null) {
            // The delay returned by backToProtVideo is used below only when mShowFullAnimation is
            // set.
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }

        if (!mShowFullAnimation) {
            delay = 0;
        }
        // Finds the full-screen player in the activity content view by getFullId and clears its
        // flag; the cast assumes it is this class.
        ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(Window.ID_ANDROID_CONTENT);
        final View oldF = vp.findViewById(getFullId());
        if (oldF != null) {
            ((SampleCoverVideo)oldF).mIfCurrentIsFullscreen = false;
        }

        // Returns to the normal layout at once, or after the orientation delay through
        // restoreNormalState.
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    restoreNormalState(SampleCoverVideo.this);
                }
            }, delay);
        }
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        final SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        // With the reference nulled, updateStartImage returns early and setViewShowState ignores
        // the button on the small copy.
        sampleCoverVideo.mStartButton = null;
        return sampleCoverVideo;
    }

    private void cancelAlphaAnimate(final View view) {
        ViewCompat.animate(view).cancel();
    }

    /**
     * Starts from full opacity and fades to 0. On completion the cover layout is made INVISIBLE,
     * bypassing setViewShowState's refusal to hide it. A cancelled fade leaves it visible.
     */
    private void startAlphaAnimate(final View view) {
        view.setAlpha(1f);
        ViewCompat.animate(view).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
            }

            @Override
            public void onAnimationEnd(View view) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationCancel(View view) {
            }
        }).alpha(0.0f).start();
    }

    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // Copies mShowFullAnimation so the copy and the original agree on whether
        // clearFullscreenLayout waits for the orientation delay.
        super.cloneParams(from, to);
        SampleCoverVideo sf = (SampleCoverVideo) from;
        SampleCoverVideo st = (SampleCoverVideo) to;
        st.mShowFullAnimation = sf.mShowFullAnimation;
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With texture rendering the fade waits for onSurfaceUpdated; other render types start it
        // as soon as the surface exists.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                cancelAlphaAnimate(mThumbImageViewLayout);
                startAlphaAnimate(mThumbImageViewLayout);
            }
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Each update restarts the fade from full opacity while the cover is still visible.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            cancelAlphaAnimate(mThumbImageViewLayout);
            startAlphaAnimate(mThumbImageViewLayout);
        }
    }

    @Override
    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        // The progress listener is told only while playing, and before the early return, so it
        // keeps getting updates during a seek-bar drag.
        if (mGSYVideoProgressListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, currentTime, totalTime);
        }
        if (mProgressBar == null || mHadSeekTouch) {
            return;
        }
        // A positive buffered percentage from the manager replaces the secProgress passed in.
        if (getGSYVideoManager().getBufferedPercentage() > 0) {
            secProgress = getGSYVideoManager().getBufferedPercentage();
        }
        if (mProgressBar != null) {
            // A zero progress is applied only with forceChange, so a zero reading does not move a
            // bar that already shows progress.
            if (progress != 0 || forceChange) mProgressBar.setProgress(progress);
            setSecondaryProgress(secProgress);
        }
        if (mBottomProgressBar != null) {
            if (progress != 0 || forceChange) mBottomProgressBar.setProgress(progress);
            setSecondaryProgress(secProgress);
        }
    }

    @Override
    public void resetProgressAndTime() {
        // Nothing is reset when the main bar is missing, including the bottom bar.
        if (mProgressBar == null) {
            return;
        }
        mProgressBar.setProgress(0);
        mProgressBar.setSecondaryProgress(0);
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(0);
            mBottomProgressBar.setSecondaryProgress(0);
        }
    }

    @Override
    public void startPlayLogic() {
        // An empty or null URL makes start a no-op.
        if (TextUtils.isEmpty(mUrl))
            return;
        super.startPlayLogic();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Set before super so the buffering layout is already suppressed when tracking starts.
        byStartedClick = true;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        // Cancels the library's dismiss timer after a seek completes.
        cancelDismissControlViewTimer();
    }

    /**
     * Static so the delayed runnable in clearFullscreenLayout only needs the player reference.
     */
    private static void restoreNormalState(final SampleCoverVideo videoPlayer) {
        videoPlayer.backToNormal();
    }
}
