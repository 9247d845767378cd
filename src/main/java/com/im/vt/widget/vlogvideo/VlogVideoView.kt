/*
 * Overlays a video player with a thumbnail, loading bar, play button, error view and seek bar, and
 * switches them by the player's numeric play-state codes. It forwards seek bar drags to the
 * attached ControlWrapper as seeks. It turns touches into single-tap play toggles or double-tap
 * likes with a floating heart. The ControlWrapper arrives through attach and must be set before
 * the playing state or a drag release. Tap toggles are queued on a Handler that holds the view
 * only weakly, so a pending message does not keep the view reachable.
 */
package com.im.vt.widget.vlogvideo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import com.common.util.log.LogUtil
import com.im.vt.R
import com.im.vt.widget.vlogloading.VlogLoadingBar
import java.lang.ref.WeakReference
import java.util.Random
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent

@SuppressLint("UseCompatLoadingForDrawables")
class VlogVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), IControlComponent, SeekBar.OnSeekBarChangeListener {
    companion object {
        /**
         * Message 0 toggles play on the view if it is still referenced. Message 1 clears every
         * queued message, including a pending toggle.
         */
        class VlogVideoViewHandler(view: VlogVideoView) : Handler() {
            private val mView: WeakReference<VlogVideoView> = WeakReference(view)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    0 -> {
                        mView.get()?.pauseClick()
                    }
                    1 -> {
                        removeCallbacksAndMessages(null)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Shown together with vgThumb in the idle state and hidden once playing or paused.
     */
    var thumb: ImageView
    private var vgThumb: View
    private var mControlWrapper: ControlWrapper? = null
    private var mPlayBtn: ImageView
    private var mVideoProgress: SeekBar
    private var mLoadingBar: VlogLoadingBar
    private var mErrorView: View
    /**
     * Gates the double-tap like. When false, a quick second tap just reschedules a single toggle,
     * because DOWN already cancelled the first tap's toggle.
     */
    private var imgEffects = true //动画效果

    private var mLastDownX = 0f

    private var mLastDownY = 0f
    private var icon: Drawable = resources.getDrawable(R.mipmap.ic_heart)
    /**
     * Set by ACTION_MOVE once the finger travels beyond 30 px from the DOWN point, and reset on
     * every ACTION_UP.
     */
    private var mEventIsScroll = false
    var onLikeListener: () -> Unit = {}
    private var mLastDownTime: Long = 0
    private var mLastUpTime: Long = 0
    /**
     * Taps in the current sequence. It keeps growing while taps stay under 200 ms apart, so a
     * third quick tap also likes.
     */
    private var mClickCount = 0
    private val mHandler: VlogVideoViewHandler = VlogVideoViewHandler(this)

    /**
     * While true, setProgress returns early so player updates do not move the thumb under the
     * finger.
     */
    private var mIsDraggingPb = false

    init {
        clipChildren = false
        LayoutInflater.from(context).inflate(R.layout.layout_vlog_video, this, true)
        thumb = findViewById(R.id.iv_thumb)
        vgThumb = findViewById(R.id.vg_thumb)
        mPlayBtn = findViewById(R.id.play_btn)
        mVideoProgress = findViewById(R.id.seekBar)
        mVideoProgress.setOnSeekBarChangeListener(this)
        mLoadingBar = findViewById(R.id.loading_bar)
        mErrorView = findViewById(R.id.fl_error)
        // -1 marks that no DOWN position has been recorded yet.
        mLastDownY = -1f
        mLastDownX = mLastDownY
    }

    /**
     * Places the heart so its bottom centre sits at the touch point: left is x minus half the icon
     * width, and top is y minus the full height. It pops from 1.2x to 1x in 100 ms, then the hide
     * set runs and the view is removed when that ends.
     */
    private fun addHeartView(x: Float, y: Float) {
        val params: LayoutParams = LayoutParams(icon.intrinsicWidth, icon.intrinsicHeight)
        params.leftMargin = (x - icon.intrinsicWidth / 2).toInt()
        params.topMargin = (y - icon.intrinsicHeight).toInt()
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.MATRIX
        val matrix = Matrix()
        matrix.postRotate(getRandomRotate())
        imageView.imageMatrix = matrix
        imageView.setImageDrawable(icon)
        imageView.layoutParams = params
        addView(imageView)
        val showAnimSet = getShowAnimSet(imageView)
        val hideAnimSet = getHideAnimSet(imageView)
        showAnimSet.start()
        showAnimSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                hideAnimSet.start()
            }
        })
        hideAnimSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                removeView(imageView)
            }
        })
    }

    private fun getHideAnimSet(view: ImageView): AnimatorSet {
        // Over 500 ms the heart fades to 0.1 alpha, doubles in size and rises 150 px at the same
        // time.
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.1f)
        val scalex = ObjectAnimator.ofFloat(view, "scaleX", 1f, 2f)
        val scaley = ObjectAnimator.ofFloat(view, "scaleY", 1f, 2f)
        val translationy = ObjectAnimator.ofFloat(view, "translationY", 0f, -150f)
        val set = AnimatorSet()
        set.playTogether(alpha, scalex, scaley, translationy)
        set.duration = 500
        return set
    }

    private fun getRandomRotate(): Float {
        // nextInt(20) yields 0 to 19, so the tilt ranges from -10 to 9 degrees.
        return (Random().nextInt(20) - 10).toFloat()
    }

    private fun getShowAnimSet(view: ImageView): AnimatorSet {
        val scalex = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1f)
        val scaley = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1f)
        val set = AnimatorSet()
        set.playTogether(scalex, scaley)
        set.duration = 100
        return set
    }

    /**
     * Reached only through handler message 0, 200 ms after a lone tap.
     */
    private fun pauseClick() {
        mControlWrapper?.togglePlay()
    }

    /**
     * Seek bar styling has three variants: enlarged while dragging, normal while playing, and a
     * paused look.
     */
    private fun progressBig() {
        mVideoProgress.thumb = resources.getDrawable(R.drawable.thumb_attention_vlog_video_drag)
        mVideoProgress.progressDrawable = resources.getDrawable(R.drawable.progress_attention_vlog_video_drag)
    }

    private fun progressNormal() {
        mVideoProgress.thumb = resources.getDrawable(R.drawable.thumb_attention_vlog_video)
        mVideoProgress.progressDrawable = resources.getDrawable(R.drawable.progress_attention_vlog_video)
    }

    private fun progressPause() {
        mVideoProgress.thumb = resources.getDrawable(R.drawable.thumb_attention_vlog_video_pause)
        mVideoProgress.progressDrawable = resources.getDrawable(R.drawable.progress_attention_vlog_video_pause)
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    override fun onLockStateChanged(isLocked: Boolean) {

    }

    override fun onPlayStateChanged(playState: Int) {
        LogUtil.e("setProgress --- STATE:" + playState + " ")
        when (playState) {
            // idle
            0 -> {
                LogUtil.e("STATE_IDLE ${hashCode()}")
                thumb.visibility = View.VISIBLE
                vgThumb.visibility = View.VISIBLE
                mErrorView.visibility = View.GONE
            }
            // preparing
            1 -> {
                mLoadingBar.visibility = View.VISIBLE
                mVideoProgress.visibility = View.GONE
                mErrorView.visibility = View.GONE
            }
            // playing
            3 -> {
                LogUtil.e("STATE_PLAYING ${hashCode()}")
                progressNormal()
                thumb.visibility = View.GONE
                vgThumb.visibility = GONE
                mPlayBtn.visibility = View.GONE
                mLoadingBar.visibility = View.GONE
                mErrorView.visibility = View.GONE
                // Integer division hides the seek bar for short clips: a duration of 19999 gives
                // 19 and keeps it hidden, while 20000 gives 20 and shows it.
                if ((mControlWrapper?.duration ?: 0L) / 1000 >= 20) {
                    mVideoProgress.visibility = View.VISIBLE
                }
                // The non-null assertion makes attach a precondition for reaching the playing
                // state.
                mControlWrapper!!.startProgress()
            }
            // paused
            4 -> {
                LogUtil.e("STATE_PAUSED ${hashCode()}")
                progressPause()
                thumb.visibility = View.GONE
                vgThumb.visibility = GONE
                mPlayBtn.visibility = View.VISIBLE
                mErrorView.visibility = View.GONE
            }
            // buffering
            6 -> {
                mLoadingBar.visibility = View.VISIBLE
                mVideoProgress.visibility = View.GONE
                mErrorView.visibility = View.GONE
            }
            // buffered
            7 -> {
                LogUtil.e("STATE_PREPARED ${hashCode()}")
            }
            // prepared
            2 -> {
                LogUtil.e("STATE_PREPARED ${hashCode()}")}
            // error
            -1 -> {
                LogUtil.e("STATE_ERROR ${hashCode()}")
                // The error view appears 500 ms later, and only then are the loading bar and seek
                // bar hidden.
                mErrorView.postDelayed({
                    mErrorView.visibility = View.VISIBLE
                    mLoadingBar.visibility = View.GONE
                    mVideoProgress.visibility = View.GONE
                }, 500)
            }
            // playback completed
            5 -> {
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {

    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    /**
     * Stopping progress updates and fade-out keeps the player from moving or hiding the bar
     * mid-drag. onStopTrackingTouch restarts both.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        mIsDraggingPb = true
        progressBig()
        mControlWrapper?.stopProgress()
        mControlWrapper?.stopFadeOut()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        mIsDraggingPb = false
        progressNormal()
        // The multiplication happens in Long before dividing, so precision is kept. For example,
        // duration 60000 with progress 500 of max 1000 gives 30000.
        val newPosition: Long = mControlWrapper!!.duration * seekBar.progress / mVideoProgress.max
        mControlWrapper?.seekTo(newPosition)
        mControlWrapper?.startProgress()
        mControlWrapper?.startFadeOut()
    }

    /**
     * Always returns true so the view receives the whole gesture, which the MOVE and UP handling
     * depends on.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastDownY = event.y
                mLastDownX = event.x
                mLastDownTime = System.currentTimeMillis()
                // Cancels a pending toggle from the previous tap so that a quick second tap can
                // become a like instead of a pause.
                mHandler.removeCallbacksAndMessages(null)
            }
            MotionEvent.ACTION_UP -> {
                val x: Float = event.x
                // A press held 500 ms or more counts as a long press, not a tap; like a scroll, it
                // resets the tap count.
                val isLongPress: Boolean = System.currentTimeMillis() - mLastDownTime >= 500
                if (!mEventIsScroll && !isLongPress) {
                    // A tap pressed 200ms or more after the previous release, when its toggle has
                    // fired, starts a new sequence. It is counted as the first tap and toggles
                    // after 200ms unless another DOWN arrives first.
                    if (mLastDownTime - mLastUpTime >= 200 && mClickCount > 0) {
                        mClickCount = 1
                        mHandler.sendEmptyMessageDelayed(0, 200)
                    } else if (++mClickCount >= 2 && imgEffects) {
                        addHeartView(x, mLastDownY)
                        onLikeListener()
                        mHandler.sendEmptyMessage(1)
                    } else {
                        mHandler.sendEmptyMessageDelayed(0, 200)
                    }
                } else {
                    mClickCount = 0
                }
                mEventIsScroll = false
                // The next tap's DOWN is measured against this release time to decide whether it
                // continues the sequence.
                mLastUpTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_MOVE -> {
                val disX = event.x - mLastDownX
                val disY = event.y - mLastDownY
                // Movement beyond 30 px on either axis marks a scroll, so the release is not
                // treated as a tap.
                if (disY < -30 || disY > 30 || disX < -30 || disX > 30) {
                    mEventIsScroll = true
                }
            }
            else -> {
            }
        }
        return true
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {

    }

    /**
     * Player progress updates are mapped onto the seek bar here. They are skipped entirely while
     * the user drags.
     */
    override fun setProgress(duration: Int, position: Int) {
        if (mIsDraggingPb) {
            return
        }
        // A duration of 0 or less disables the seek bar and leaves its progress unchanged, which
        // also avoids dividing by zero.
        if (duration > 0) {
            mVideoProgress.isEnabled = true
            // For example, position 15000 of duration 60000 with max 1000 gives progress 250.
            val progress = (position.toFloat() / duration * mVideoProgress.max).toInt()
            mVideoProgress.progress = progress
        } else {
            mVideoProgress.isEnabled = false
        }
        val percent: Int = mControlWrapper?.bufferedPercentage ?: 0
        // The buffered percentage is multiplied by 10, so 40 becomes 400. From 95 upward the
        // secondary bar jumps straight to max.
        if (percent >= 95) {
            mVideoProgress.secondaryProgress = mVideoProgress.max
        } else {
            mVideoProgress.secondaryProgress = percent * 10
        }
    }

}
