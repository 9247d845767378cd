/*
 * Extends the GSY standard video player with a cover thumbnail and tighter control over when its
 * controls show. The cover URL or drawable is kept in fields so a fullscreen copy can load the
 * same cover. byStartedClick is set by a tap or a seek drag and cleared on return to normal UI.
 * While it is set, the buffering and playing UI changes leave the bottom bar and start button
 * alone. The thumbnail layout can be made visible through setViewShowState but is hidden only by
 * the surface callbacks.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.im.vt.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class CommonCoverVideo extends StandardGSYVideoPlayer {

  public ImageView    coverImage;

  public String       coverUrl;
  /**
   * 0 means no drawable cover; startWindowFullscreen checks for it before copying the cover.
   */
  public int          coverDrawableId = 0;
  public int          coverResId;

  /**
   * True after a user tap or seek drag and until changeUiToNormal. While true, the buffering and
   * playing UI states keep whatever controls the user brought up.
   */
  protected boolean   byStartedClick;

  public CommonCoverVideo(Context context, Boolean fullFlag) {
    super(context, fullFlag);
  }

  public CommonCoverVideo(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CommonCoverVideo(Context context) {
    super(context);
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_common_video;
  }

  @Override
  public void init(Context context) {
    super.init(context);
    coverImage = findViewById(R.id.thumbImage);
    int currentState = mCurrentState;

    // Shows the thumbnail only for these three state values. Any other state leaves its visibility
    // as the parent's init set it.
    if (mThumbImageViewLayout != null &&
            (currentState == -1 ||
                    currentState == 0 ||
                    currentState == 7)) {
      mThumbImageViewLayout.setVisibility(VISIBLE);
    }
  }

  @Override
  public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
    GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
    // The fullscreen player must be a CommonCoverVideo or this cast throws. The URL wins over the
    // drawable, and with neither set the copy gets no cover.
    CommonCoverVideo gsyVideoPlayer = (CommonCoverVideo) gsyBaseVideoPlayer;
    if (coverUrl != null) {
      gsyVideoPlayer.loadCoverImage(coverUrl, coverResId);
    } else if (coverDrawableId != 0) {
      gsyVideoPlayer.loadCoverImageBy(coverDrawableId, coverResId);
    }
    return gsyBaseVideoPlayer;
  }

  @Override
  public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
    GSYBaseVideoPlayer gsyBaseVideoPlayer = super.showSmallVideo(size, actionBar, statusBar);
    CommonCoverVideo gsyVideoPlayer = (CommonCoverVideo) gsyBaseVideoPlayer;
    // The small floating window hides the start button, and nulling the field stops later calls on
    // that copy from acting on it.
    gsyVideoPlayer.mStartButton.setVisibility(GONE);
    gsyVideoPlayer.mStartButton = null;
    return gsyBaseVideoPlayer;
  }

  @Override
  public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
    super.cloneParams(from, to);
    CommonCoverVideo sf = (CommonCoverVideo) from;
    CommonCoverVideo st = (CommonCoverVideo) to;
    // Carries the fullscreen-animation flag to the copy, because clearFullscreenLayout on the copy
    // reads it to choose between an immediate and a delayed return.
    st.mShowFullAnimation = sf.mShowFullAnimation;
  }

  @Override
  public void onSurfaceUpdated(Surface surface) {
    super.onSurfaceUpdated(surface);
    if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
      // Sets visibility directly because setViewShowState below refuses to hide the thumbnail
      // layout.
      mThumbImageViewLayout.setVisibility(INVISIBLE);
    }
  }

  @Override
  public void onSurfaceAvailable(Surface surface) {
    super.onSurfaceAvailable(surface);
    //非TextureView渲染时，surface就绪后隐藏过渡封面
    if (GSYVideoType.getRenderType() != 0) {
      if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
        mThumbImageViewLayout.setVisibility(INVISIBLE);
      }
    }
  }

  @Override
  public void onClickUiToggle() {
    // When fullscreen is locked, a tap only brings back the lock button and does not toggle the
    // other controls.
    if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
      setViewShowState(mLockScreen, VISIBLE);
      return;
    }
    byStartedClick = true;
    super.onClickUiToggle();
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    byStartedClick = true;
    super.onStartTrackingTouch(seekBar);
  }

  @Override
  public void changeUiToNormal() {
    super.changeUiToNormal();
    byStartedClick = false;
  }

  @Override
  public void clearFullscreenLayout() {
    // Ignores the request until the fullscreen animation has ended, so a back press during the
    // animation does nothing.
    if (!mFullAnimEnd) {
      return;
    }
    int delay = 0;
    mIfCurrentIsFullscreen = false;
    if (mOrientationUtils != null) {
      // The delay returned by the orientation helper is how long to wait before restoring the
      // normal view. Without animation it is forced to 0 below.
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

    ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(android.R.id.content);
    final View oldF = vp.findViewById(getFullId());
    if (oldF != null) {
      // The fullscreen view found by getFullId is assumed to be a CommonCoverVideo, so it can be
      // marked as no longer fullscreen before the restore.
      CommonCoverVideo gsy = (CommonCoverVideo) oldF;
      gsy.mIfCurrentIsFullscreen = false;
    }

    // For example, if backToProtVideo returns 300 but mShowFullAnimation is false, delay becomes 0
    // and backToNormal runs at once. Otherwise backToNormal is posted 300 ms later.
    if (delay == 0) {
      backToNormal();
    } else {
      postDelayed(new Runnable() {
        @Override
        public void run() {
          CommonCoverVideo.restoreNormal(CommonCoverVideo.this);
        }
      }, delay);
    }
  }

  /**
   * Calls backToNormal on the given player. The delayed runnable in clearFullscreenLayout uses it.
   */
  public  static void restoreNormal(CommonCoverVideo gsyVideoView){
    gsyVideoView.backToNormal();
  }

  @Override
  public void changeUiToPreparingShow() {
    super.changeUiToPreparingShow();
    Debuger.printfLog("Sample changeUiToPreparingShow");
    // While preparing, the bottom bar and start button stay hidden whatever the parent set.
    setViewShowState(mBottomContainer, INVISIBLE);
    setViewShowState(mStartButton, INVISIBLE);
  }

  @Override
  public void changeUiToPlayingBufferingShow() {
    super.changeUiToPlayingBufferingShow();
    Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
    if (!byStartedClick) {
      setViewShowState(mBottomContainer, INVISIBLE);
      setViewShowState(mStartButton, INVISIBLE);
    }
  }

  @Override
  public void startAfterPrepared() {
    super.startAfterPrepared();
    Debuger.printfLog("Sample startAfterPrepared");
    // Once playback starts, the controls are shown and the thin bottom progress bar is hidden, so
    // only one progress display is visible.
    setViewShowState(mBottomContainer, VISIBLE);
    setViewShowState(mStartButton, VISIBLE);
    setViewShowState(mBottomProgressBar, INVISIBLE);
  }

  @Override
  public void changeUiToPlayingShow() {
    super.changeUiToPlayingShow();
    Debuger.printfLog("Sample changeUiToPlayingShow");
    if (!byStartedClick) {
      setViewShowState(mBottomContainer, VISIBLE);
      setViewShowState(mStartButton, VISIBLE);
    }
  }

  @Override
  public void setViewShowState(View view, int visibility) {
    // Any hide request for the thumbnail layout is dropped here. Only the surface callbacks hide
    // it, so the cover stays up until video frames can be drawn.
    if (view == mThumbImageViewLayout && visibility != VISIBLE) {
      return;
    }
    super.setViewShowState(view, visibility);
  }

  public void loadCoverImage(String url,int resId) {
    this.coverUrl = url;
    this.coverResId = resId;
    // Glide is bound to the application context, so the load follows the application's lifecycle
    // rather than this view's activity. resId serves as both the placeholder and the error image.
    Glide.with(getContext().getApplicationContext())
            .asBitmap()
            .apply(new RequestOptions().error(resId).placeholder(resId))
            .load(url)
            .into(coverImage);
  }

  public void loadCoverImageBy(int drawableId,int resId) {
    // Stored so startWindowFullscreen can set the same drawable on the fullscreen copy.
    this.coverDrawableId = drawableId;
    this.coverResId = resId;
    coverImage.setImageResource(drawableId);
  }
}
