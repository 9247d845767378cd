/*
 * Shows a horizontal pager of images with a progress strip and turns touches into paging, a
 * delayed play/pause toggle, or a double-tap heart animation with a like callback.
 * onInterceptTouchEvent decides whether the parent may take the gesture and counts taps. A single
 * tap queues handler message 0, which toggles play after 200 ms, and the down of the next gesture
 * clears that queue. When the progress strip changes index, the pager slides there through an
 * animated fake drag. A user drag on the pager reports the current page back to the strip, so the
 * two stay in step in both directions.
 */
package com.im.vt.widget.vlogimg

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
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
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.viewpager2.widget.ViewPager2

import com.im.vt.R
import com.vt.common.proto.Circle

import java.lang.ref.WeakReference
import java.util.Random

import kotlin.jvm.JvmOverloads

class VlogImgView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attr, defStyle) {

    /**
     * Time of the last ACTION_DOWN in ms; used both for the 500 ms long-press check and for the
     * 200 ms double-tap window.
     */
    private var mLastDownTime = 0L
    private var mLastUpTime = 0L
    /**
     * Taps counted toward a double tap; reset to 0 by a scroll or a long press.
     */
    private var mClickCount = 0
    /**
     * Set once a move passes 30 px on either axis during the current gesture and cleared on the
     * next down; a scrolled gesture never counts as a tap.
     */
    private var mEventIsScroll = false

    // 是否允许Image拉伸
    private var imgScaleWidth = true

    // 是否添加心型动画
    private var imgEffects = true

    /**
     * Last page reported by onPageSelected or forced by setData; -1 until either happens.
     */
    private var mCurPos = -1
    private lateinit var viewPager: ViewPager2
    private lateinit var ivPlayBtn: ImageView
    private lateinit var imgProgress: VlogImgProgress
    private lateinit var pagerAdapter: VlogImgAdapter

    /**
     * Called on each double tap when imgEffects is on; init assigns a no-op, so it can be invoked
     * before a caller sets it.
     */
    lateinit var onLikeListener: () -> Unit

    private lateinit var icon: Drawable
    private val mHandler: VlogImgViewHandler

    init {
        clipChildren = false
        val root =
            LayoutInflater.from(context).inflate(R.layout.layout_vlog_img, this, true) as ViewGroup
        // imgScaleWidth is read here, before the adapter is built, because its value is passed
        // into the adapter's constructor.
        val typedArray =
            context.obtainStyledAttributes(attr, R.styleable.VlogImgView)

        imgScaleWidth = typedArray.getBoolean(R.styleable.VlogImgView_imgScaleWidth, true)
        imgEffects = typedArray.getBoolean(R.styleable.VlogImgView_imgEffects, imgEffects)
        typedArray.recycle()
        viewPager = findViewById(R.id.view_pager)
        ivPlayBtn = findViewById(R.id.play_btn)
        imgProgress = findViewById(R.id.img_progress)
        pagerAdapter = VlogImgAdapter(imgScaleWidth)
        initViewPager()

        // A new index from the strip becomes an animated slide of 500 ms; index 0 uses a duration
        // of 0, so returning to the first page jumps with no visible slide.
        imgProgress.onProgressChanged = {
            try {
                setCurrentItem(viewPager, it, if (it == 0) 0 else 500)
            } catch (e: Exception) {

            }
        }

        onLikeListener = {
        }
        // The icon's intrinsic size sets both the heart view's size and the offsets that place it
        // under the finger.
        icon = resources.getDrawable(R.mipmap.ic_heart)

        mHandler = VlogImgViewHandler(this@VlogImgView)
        clipChildren = false
    }

    companion object {
        /**
         * Holds the view only weakly, so queued messages do not keep it reachable. Message 0 runs
         * the single-tap toggle; message 1 removes every pending message, which drops any queued
         * toggle.
         */
        class VlogImgViewHandler(view: VlogImgView) : Handler() {
            private val mView = WeakReference<VlogImgView>(view)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    0 -> {
                        mView.get()?.pauseClick()
                    }
                    1 -> {
                        removeCallbacksAndMessages(null)
                    }
                }
            }

        }
    }

    /**
     * Places the heart so that its bottom centre sits on the touch point; for example, a 60x50
     * icon at (300, 400) gets leftMargin 270 and topMargin 350. It then plays the show set, plays
     * the hide set when that ends, and removes the view when hiding ends, so each heart cleans
     * itself up.
     */
    private fun addHeartView(endX: Float, endY: Float) {
        val imgParams = LayoutParams(icon.intrinsicWidth, icon.intrinsicHeight)
        imgParams.leftMargin = endX.minus(icon.intrinsicWidth / 2).toInt()
        imgParams.topMargin = endY.minus(icon.intrinsicHeight).toInt()
        val heartView = ImageView(context)
        heartView.scaleType = ImageView.ScaleType.MATRIX
        val matrix = Matrix()
        matrix.postRotate(getRandomRotate())
        heartView.imageMatrix = matrix
        heartView.setImageDrawable(icon)
        heartView.layoutParams = imgParams
        addView(heartView)
        val showAnim = getShowAnimSet(heartView)
        val hideAnim = getHideAnimSet(heartView)
        showAnim.start()
        showAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                hideAnim.start()
            }
        })
        hideAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                removeView(heartView)
            }
        })
    }

    /**
     * A finger moving right (positive dx) would reveal the previous page, so the sign is flipped:
     * dx = +40 checks canScrollHorizontally(-1). A dx of 0 gives direction 0.
     */
    private fun canChildScroll(orientation: Float): Boolean {
        val direction = -Math.signum(orientation).toInt()
        return viewPager.canScrollHorizontally(direction)
    }

    /**
     * Over 500 ms the heart fades to 0.1 alpha, doubles in size and rises 150 px, all at once.
     */
    private fun getHideAnimSet(view: View): AnimatorSet {
        val a0 = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.1f)
        val a1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 2f)
        val a2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 2f)
        val a3 = ObjectAnimator.ofFloat(view, "translationY", 0f, -150f)
        val hide = AnimatorSet()
        hide.playTogether(a0, a1, a2, a3)
        hide.duration = 500
        return hide
    }

    /**
     * Yields a whole-degree tilt from -10 to 9 inclusive.
     */
    private fun getRandomRotate(): Float {
        val random = Random()
        return (random.nextInt(20) - 10).toFloat()
    }

    /**
     * A quick 100 ms shrink from 120% to full size, so the heart appears to pop in.
     */
    private fun getShowAnimSet(view: View): AnimatorSet {

        val a1 = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.0f)
        val a2 = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1.0f)
        val show = AnimatorSet()
        show.playTogether(a1, a2)
        show.duration = 100

        return show
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViewPager() {
        // Keeps up to four pages on each side of the current one attached, so nearby images are
        // already laid out when the pager slides.
        viewPager.offscreenPageLimit = 4
        viewPager.adapter = pagerAdapter

        viewPager.overScrollMode = View.OVER_SCROLL_NEVER

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                val position = viewPager.currentItem
                // Only a real user drag, not the fake drag started by setCurrentItem, pushes the
                // page to the strip at drag start. After the pager settles, the page is sent again
                // only when imgProgress.isIdle() returns true.
                if (!viewPager.isFakeDragging && state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    imgProgress.selectPosition(position)

                } else if (state == ViewPager2.SCROLL_STATE_IDLE && imgProgress.isIdle()) {
                    imgProgress.selectPosition(position)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mCurPos = position
            }
        })
    }

    /**
     * Runs from handler message 0, 200 ms after a single tap. The play button shows exactly when
     * the strip is not playing after the toggle.
     */
    private fun pauseClick() {
        imgProgress.togglePlay()
        ivPlayBtn.visibility = if (imgProgress.isPlaying()) GONE else VISIBLE
    }

    /**
     * Slides by animating the pixel distance between pages. For example, moving from page 1 to
     * page 3 on a 1080 px pager animates 0..2160, and each frame drags by the change since the
     * last frame. beginFakeDrag and endFakeDrag bracket the animation on start and end.
     */
    private fun setCurrentItem(
        pager: ViewPager2,
        item: Int,
        duration: Long,
        interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        pagePxWidth: Int = pager.width
    ) {
        var previousValue = 0

        val animator = ValueAnimator.ofInt(0, pagePxWidth * (item - pager.currentItem)).apply {
            addUpdateListener {
                val currentValue = it.animatedValue as Int
                val currentPxToDrag = (currentValue - previousValue).toFloat()

                // The sign is negated because dragging content left moves toward higher pages.
                pager.fakeDragBy(-currentPxToDrag)
                previousValue = currentValue
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    pager.endFakeDrag()
                }

                override fun onAnimationStart(animation: Animator) {
                    pager.beginFakeDrag()
                }
            })
        }
        animator.interpolator = interpolator
        animator.duration = duration
        animator.start()
    }

    fun pausePlay() {
        ivPlayBtn.visibility = GONE
        imgProgress.pause()
    }

    fun playImg() {
        // Autoplay starts only when there are at least two images; a single image never cycles.
        if (pagerAdapter.dataList.size > 1) {
            imgProgress.startPlay()
        }
    }

    /**
     * Stops the strip and, after 300 ms, returns the pager to the first page with no animation.
     */
    fun release() {
        ivPlayBtn.visibility = GONE
        imgProgress.release()
        viewPager.postDelayed({
            try {
                viewPager.setCurrentItem(0, false)
            } catch (e: Exception) {
            }
        }, 300)
    }

    fun resumePlay() {
        ivPlayBtn.visibility = GONE
        imgProgress.resume()
    }

    /**
     * A targetPosition of -1 keeps the current page. Any other value jumps there without animation
     * and syncs the strip's index. The count is always updated, and the strip is hidden for zero
     * or one image.
     */
    fun setData(data: List<Circle.ImgInfo>, targetPosition: Int = -1) {
        pagerAdapter.dataList = data
        pagerAdapter.notifyDataSetChanged()
        if (targetPosition != -1) {
            mCurPos = targetPosition
            viewPager.setCurrentItem(mCurPos, false)
            imgProgress.mCurrPos = mCurPos
        }
        imgProgress.mCount = data.size
        imgProgress.visibility = if (data.size <= 1) GONE else VISIBLE
    }

    fun togglePlay() {
        imgProgress.togglePlay()
    }

    private var mLastDownX = -1F
    private var mLastDownY = -1F

    /**
     * Only records gesture state and steers the parent's interception; the return value comes from
     * super.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mEventIsScroll = false
                mLastDownX = ev.x
                mLastDownY = ev.y
                mLastDownTime = System.currentTimeMillis()
                mHandler.removeCallbacksAndMessages(null)
                // At the start of each gesture the parent is barred from intercepting until a move
                // decides otherwise. The pending toggle is also cleared, so a second tap arriving
                // within 200 ms cancels the first tap's toggle.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val orientationX = ev.x - mLastDownX
                val orientationY = ev.y - mLastDownY

                val mayScrollHorizontally = orientationX < -30 || orientationX > 30 // 有横向滑动
                val mayScrollVertically = orientationY < -30 || orientationY > 30 // 有纵向滑动

                if (mayScrollVertically || mayScrollHorizontally) {
                    mEventIsScroll = true
                    // The parent stays blocked only for a horizontal move that the pager can still
                    // follow. A vertical move, or a swipe right on the first page, hands the
                    // gesture to the parent.
                    if (canChildScroll(orientationX) && mayScrollHorizontally) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                val x = ev.x

                val isLongPress = System.currentTimeMillis() - mLastDownTime >= 500
                // 不是scroller事件
                if (mEventIsScroll || isLongPress) {
                    mClickCount = 0
                } else {
                    // A tap counts toward a double tap only if its down lands within 200 ms of the
                    // previous up, before the queued toggle fires, or if no tap is counted yet.
                    // Otherwise the else branch restarts the count at 1.
                    if (mLastDownTime - mLastUpTime < 200 || mClickCount <= 0) {
                        mClickCount += 1
                        // With effects on, the second tap draws a heart at the up x and the down
                        // y, fires the like callback, and clears the queue. With effects off, it
                        // just queues another toggle, so a double tap acts like one tap.
                        if (mClickCount >= 2) {
                            if (imgEffects) {
                                addHeartView(x, mLastDownY)
                                onLikeListener.invoke()
                                mHandler.sendEmptyMessage(1)
                            } else {
                                mHandler.sendEmptyMessageDelayed(0, 200)
                            }
                        } else {
                            mHandler.sendEmptyMessageDelayed(0, 200)
                        }
                    } else {
                        mClickCount = 1
                        mHandler.sendEmptyMessageDelayed(0, 200)
                    }

                }
                // The up time is stored for every gesture, including scrolls and long presses.
                mLastUpTime = System.currentTimeMillis()
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
}
