/*
 * Draws a row of mCount rounded bar segments that fill one after another, driven by a two-second
 * linear animator. Segments before mCurrPos are drawn full, the current one is filled to the
 * animator fraction eachProgress, and later ones show only the background colour. When a segment's
 * animation ends during play, mCurrPos advances, wrapping to 0 after the last, onProgressChanged
 * gets the new index, and the animator restarts. togglePlay cycles idle, play and pause;
 * selectPosition stops play and shows the chosen segment full.
 */
package com.im.vt.widget.vlogimg

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.im.vt.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class VlogImgProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    enum class PlayState {
        STATE_IDLE,
        STATE_PLAY,
        STATE_PAUSE
    }
    var mCurrPos = 0
    private val animTime = 2000L
    /**
     * The animator's value from 0 to 1 becomes eachProgress; this view listens both to its updates
     * and to its start and end.
     */
    private val anim = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = animTime
        interpolator = LinearInterpolator()
        addUpdateListener(this@VlogImgProgress)
        addListener(this@VlogImgProgress)
    }
    private var eachProgress = 0f
    private var playState = PlayState.STATE_IDLE
    var mCount = 5
        set(value) {
            field = value
            invalidate()
        }
    private var itemPadding = QMUIDisplayHelper.dp2px(3)
    private var itemHeight = QMUIDisplayHelper.dp2px(4)
    private val normalPaint = Paint()
    private val checkedPaint = Paint()
    var onProgressChanged: (Int) -> Unit = {}

    init {
        normalPaint.style = Paint.Style.FILL
        checkedPaint.style = Paint.Style.FILL
        val ta = context.obtainStyledAttributes(attrs, R.styleable.VlogImgProgress)
        // Attributes are read by index: 2 is the background colour, 0 the filled colour, 3 the gap
        // between segments and 1 the bar height, each falling back to the default given.
        val bgColor = ta.getColor(2, Color.argb(100, 255, 255, 255))
        val checkTopColor = ta.getColor(0, Color.parseColor("#FFFFFF"))
        itemPadding = ta.getDimension(3, QMUIDisplayHelper.dp2px(3).toFloat()).toInt()
        itemHeight = ta.getDimension(1, QMUIDisplayHelper.dp2px(4).toFloat()).toInt()
        normalPaint.color = bgColor
        checkedPaint.color = checkTopColor
        ta.recycle()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Segment width: a measured width of 330 px, 5 segments, a 9 px gap and no padding give
        // (330 - 36) / 5 = 58.8 px each. Bars are centred vertically, with corners rounded by half
        // the height.
        val everyW = (measuredWidth - (mCount - 1)*itemPadding - paddingLeft - paddingRight).toFloat() /mCount
        val top = measuredHeight/2f - itemHeight/2f
        val bottom = measuredHeight/2f + itemHeight/2f
        for (i in 0..<mCount) {
            val left = i*everyW + itemPadding*i + paddingLeft
            val right = (i+1)*everyW + itemPadding*i + paddingLeft
            canvas.drawRoundRect(left, top, right, bottom, itemHeight/2f, itemHeight/2f, normalPaint)
            if (i == mCurrPos) {
                // The current segment's fill stops at eachProgress of its width; at 0.5 and 58.8
                // px wide, it ends 29.4 px past its left edge.
                val realRight = i*everyW + everyW*eachProgress + itemPadding*i + paddingLeft
                canvas.drawRoundRect(left, top, realRight, bottom, itemHeight/2f, itemHeight/2f, checkedPaint)
            } else if (i < mCurrPos) {
                canvas.drawRoundRect(left, top, right, bottom, itemHeight/2f, itemHeight/2f, checkedPaint)
            }
        }
    }
    fun togglePlay() {
        when(playState) {
            PlayState.STATE_IDLE -> {
                startPlay()
            }
            PlayState.STATE_PLAY -> {
                pause()
            }
            PlayState.STATE_PAUSE -> {
                resume()
            }
        }
    }
    fun isPlaying() = playState == PlayState.STATE_PLAY
    fun isIdle() = playState == PlayState.STATE_IDLE
    /**
     * playState is set to idle before cancel, so the onAnimationEnd that cancel triggers returns
     * without advancing.
     */
    fun release() {
        anim.pause()
        playState = PlayState.STATE_IDLE
        mCurrPos = 0
        eachProgress = 0f
        anim.cancel()
        invalidate()
    }
    /**
     * A paused animator continues from where it stopped; otherwise the current segment restarts
     * from zero.
     */
    fun resume() {
        playState = PlayState.STATE_PLAY
        if (anim.isRunning && anim.isPaused) {
            anim.resume()
        } else {
            anim.start()
        }
    }
    fun pause() {
        playState = PlayState.STATE_PAUSE
        anim.pause()
    }
    fun startPlay() {
        playState = PlayState.STATE_PLAY
        // A full segment, as left by selectPosition, first advances to the next index, wrapping to
        // 0, and reports it, so play goes on from the following segment.
        if (eachProgress == 1f) {
            if (mCurrPos < mCount -1) {
                mCurrPos += 1
            } else {
                mCurrPos = 0
            }
            onProgressChanged(mCurrPos)
        }
        eachProgress = 0f
        anim.start()
    }
    /**
     * 手动选择位置
     */
    fun selectPosition(position: Int) {
        // Idle is set before cancel so onAnimationEnd does not advance; eachProgress 1 draws the
        // chosen segment full.
        playState = PlayState.STATE_IDLE
        anim.cancel()
        mCurrPos = position
        eachProgress = 1f
        invalidate()
    }
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // This runs on natural end and on cancel, but advances only while playing; with 5
        // segments, index 4 wraps to 0.
        if (playState != PlayState.STATE_PLAY) return
        if (mCurrPos < mCount -1) {
            mCurrPos += 1
        } else {
            mCurrPos = 0
        }
        onProgressChanged(mCurrPos)
        anim.start()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The fraction is stored and the view redrawn, so the current segment grows on each frame.
        eachProgress = animation.animatedValue as Float
        this@VlogImgProgress.invalidate()
    }
}
