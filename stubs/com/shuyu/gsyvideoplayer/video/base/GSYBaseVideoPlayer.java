// Stand-in for GSYVideoPlayer (not served; its engine is native): only the members this app calls.
// The control views come from the subclass layout by the library's usual ids (start, progress,
// thumb, ...); a missing one stays null. Fullscreen and small-window copies are new instances of
// the same class added to the activity's content view.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends GSYVideoView implements SeekBar.OnSeekBarChangeListener {

    private static final int FULLSCREEN_ID = View.generateViewId();
    private static final int SMALL_ID = View.generateViewId();
    private static final int TAP_SLOP = 20;

    protected View mStartButton;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected View mLoadingProgressBar;
    protected RelativeLayout mThumbImageViewLayout;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTextureViewContainer;
    protected ImageView mLockScreen;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected OrientationUtils mOrientationUtils;

    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected boolean mLockLand;
    protected boolean mRotateViewAuto;
    protected boolean mShowFullAnimation;
    protected boolean mFullAnimEnd = true;
    protected boolean mIsTouchWiget = true;
    protected boolean mHadSeekTouch;
    protected int mDownPosition;
    protected float mDownX;
    protected float mDownY;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = find("start");
        mProgressBar = find("progress");
        mBottomProgressBar = find("bottom_progressbar");
        mLoadingProgressBar = find("loading");
        mThumbImageViewLayout = find("thumb");
        mTopContainer = find("layout_top");
        mBottomContainer = find("layout_bottom");
        mTextureViewContainer = find("surface_container");
        mLockScreen = find("lock_screen");
        mBackButton = find("back");
        mFullscreenButton = find("fullscreen");
        mTitleTextView = find("title");
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        if (mLockScreen != null) {
            mLockScreen.setOnClickListener(v -> mLockCurScreen = !mLockCurScreen);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    private void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR || mCurrentState == -1) {
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
    }

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    // ----- touch on the video surface -----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsTouchWiget && !mIfCurrentIsFullscreen) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                touchSurfaceDown(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                touchSurfaceMove(x - mDownX, y - mDownY, x, y);
                return true;
            case MotionEvent.ACTION_UP:
                touchSurfaceUp();
                if (Math.abs(x - mDownX) < TAP_SLOP && Math.abs(y - mDownY) < TAP_SLOP) {
                    onClickUiToggle();
                }
                return true;
            default:
                return true;
        }
    }

    protected void touchSurfaceDown(float x, float y) {
        mDownX = x;
        mDownY = y;
    }

    /**
     * Returns false, so a drag on the surface does nothing here, unlike the library, which uses
     * horizontal and vertical drags to seek or to change volume or brightness.
     */
    protected boolean touchSurfaceMove(float deltaX, float deltaY, float x, float y) {
        return false;
    }

    protected void touchSurfaceUp() {
    }

    /**
     * Unlike the library, where a tap on the surface shows or hides the controls, here a tap
     * pauses a playing video and resumes a paused one. Every other state is left unchanged.
     */
    protected void onClickUiToggle() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }

    // ----- progress (nothing plays, so no timer runs) -----

    protected void startProgressTimer() {
    }

    protected void cancelProgressTimer() {
    }

    protected void cancelDismissControlViewTimer() {
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        if (mProgressBar != null && (progress != 0 || forceChange)) {
            mProgressBar.setProgress(progress);
        }
        setSecondaryProgress(secProgress);
    }

    protected void resetProgressAndTime() {
        setProgressAndTime(0, 0, 0, 0, true);
    }

    protected void setSecondaryProgress(int secProgress) {
        if (mProgressBar != null && secProgress != 0) {
            mProgressBar.setSecondaryProgress(secProgress);
        }
        if (mBottomProgressBar != null && secProgress != 0) {
            mBottomProgressBar.setSecondaryProgress(secProgress);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHadSeekTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mHadSeekTouch = false;
        if (seekBar.getMax() > 0) {
            seekTo(getGSYVideoManager().getDuration() * seekBar.getProgress() / seekBar.getMax());
        }
    }

    // ----- views the app reads -----

    public GSYBaseVideoPlayer getCurrentPlayer() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity != null) {
            View full = activity.findViewById(getFullId());
            if (full instanceof GSYBaseVideoPlayer) {
                return (GSYBaseVideoPlayer) full;
            }
        }
        return this;
    }

    public TextView getTitleTextView() {
        // When the layout has no view with this id, a new detached view is created and kept, so
        // callers never get null. The library returns the field as it is, and text or images set
        // on this detached view appear nowhere on screen.
        if (mTitleTextView == null) {
            mTitleTextView = new TextView(getContext());
        }
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        if (mBackButton == null) {
            mBackButton = new ImageView(getContext());
        }
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        if (mFullscreenButton == null) {
            mFullscreenButton = new ImageView(getContext());
        }
        return mFullscreenButton;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    // ----- fullscreen and small window -----

    protected int getFullId() {
        return FULLSCREEN_ID;
    }

    /**
     * The actionBar and statusBar arguments are ignored here, while the library uses them to hide
     * those bars for fullscreen. This stub also plays no enter animation.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer full = addCopy(context, getFullId(),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        full.mIfCurrentIsFullscreen = true;
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity != null) {
            full.mOrientationUtils = new OrientationUtils(activity, full);
            mOrientationUtils = full.mOrientationUtils;
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        return addCopy(getContext(), SMALL_ID, new ViewGroup.LayoutParams(size.x, size.y));
    }

    private GSYBaseVideoPlayer addCopy(Context context, int id, ViewGroup.LayoutParams params) {
        ViewGroup content = contentView(context);
        View old = content == null ? null : content.findViewById(id);
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer copy;
        try {
            copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(getContext(), Boolean.TRUE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("player copy needs a (Context, Boolean) constructor", e);
        }
        copy.setId(id);
        cloneParams(this, copy);
        if (content != null) {
            content.addView(copy, params);
        }
        return copy;
    }

    private static ViewGroup contentView(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        return activity == null ? null : activity.findViewById(android.R.id.content);
    }

    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mLooping = from.mLooping;
        to.mMapHeadData = from.mMapHeadData;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mLockLand = from.mLockLand;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.setStateAndUi(from.mCurrentState);
    }

    protected void clearFullscreenLayout() {
        mIfCurrentIsFullscreen = false;
        int delay = mOrientationUtils == null ? 0 : mOrientationUtils.backToProtVideo();
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(this::backToNormal, delay);
        }
    }

    /**
     * Only removes the fullscreen copy and takes back its position, while the library also moves
     * the rendering surface back to this view.
     */
    protected void backToNormal() {
        ViewGroup content = contentView(getContext());
        View full = content == null ? null : content.findViewById(getFullId());
        if (full != null) {
            content.removeView(full);
            if (full instanceof GSYBaseVideoPlayer) {
                mCurrentPosition = ((GSYBaseVideoPlayer) full).mCurrentPosition;
            }
        }
        mIfCurrentIsFullscreen = false;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }
}
