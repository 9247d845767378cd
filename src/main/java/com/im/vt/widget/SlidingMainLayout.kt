/*
 * Hosts a main panel that the user drags sideways to reveal a left panel or a right panel, with a
 * connect view that can sit over the top. Touches pass first through dispatchTouchEvent, which
 * records the first and last raw positions. When canSliding is true, onInterceptTouchEvent claims
 * the gesture once a step passes the touch slop; onTouchEvent then moves the main view with
 * scaleMainView on each move. On release it picks smoothExpand or smoothClose from fling speed or
 * open distance. Those animators lay out the main view on every frame and, when they end, set
 * isExpandLeft/isExpandRight and call mainViewNormal. The drag and snap logic relies on widths and
 * half-width limits that onMeasure fills in.
 */
package com.im.vt.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import kotlin.math.abs

class SlidingMainLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Half of leftViewWidth, set in onMeasure; on a slow release the main view's left edge must
     * exceed it for the left panel to open, e.g. width 600 gives 300.
     */
    private var leftLimit // 左面板展开的极限值
            = 0
    /**
     * Half of rightViewWidth; on a slow release the right panel opens only when mainView.left is
     * below its negative, e.g. width 400 needs left < -200.
     */
    private var rightLimit // 右面板展开的极限值
            = 0
    private var leftViewWidth // 左面板的宽度
            = 0
    private var rightViewWidth // 右面板的宽度
            = 0
    /**
     * Read only by onInterceptTouchEvent; while false, that method falls straight through to the
     * FrameLayout default.
     */
    private var canSliding // 是否可滑动
            = false
    /**
     * Gates the tap-to-close check in dispatchTouchEvent; changeMainViewScale clears it and sets
     * it again 500 ms later.
     */
    private var canClickExpand //在主面板响应右展开的点击事件
            = false
    /**
     * Decided when movement first passes the touch slop and reset on each ACTION_DOWN; only a
     * horizontal drag moves the main view and triggers the release snap.
     */
    private var isHorizontalMoving // 是否正在水平滑动
            = false
    private var isVerticalMoving // 是否正在垂直滑动
            = false
    /**
     * Set on ACTION_DOWN and cleared on up or cancel; dispatchTouchEvent refuses a DOWN that
     * arrives while it is still set.
     */
    private var isTouching // 是否有触碰
            = false
    /**
     * Read from ImmersionBar in init; it is added to the connect view as top padding and height,
     * and taken off the main view's top in slide mode while the connect view is shown.
     */
    private var statusBarHeight = 0
    /**
     * Id of the first pointer at ACTION_DOWN; its X velocity is read on release.
     */
    private var mPointerId = 0
    /**
     * The setter requests layout because onMeasure and onLayout both branch on this flag, moving
     * the main view below the connect view and raising the connect view.
     */
    var showConnectView = false
        set(value) {
            field = value
            requestLayout()
        }
    /**
     * Both points hold raw screen coordinates, so the deltas do not change when the main view
     * moves under the finger.
     */
    private val mLastP = PointF() // 不断更新的上一次位置
    /**
     * Compared with the up position to tell a tap, within slop on both axes, from a drag.
     */
    private val mFirstP = PointF() // 首次接触位置
    /**
     * Assigned in onFinishInflate; reading any lateinit view before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainView: View // 主要面板，显示给用户看的
    private lateinit var leftView // 左面板，被隐藏在屏幕左侧
            : View
    private lateinit var rightView // 右面板，被隐藏在屏幕右侧
            : View
    /**
     * It is measured and given status-bar padding on every onMeasure, but it only offsets the
     * other views while showConnectView is true.
     */
    private lateinit var connectView : View
    /**
     * Measured height of the connect view after it is remeasured with the status-bar height added;
     * refreshed on each onMeasure.
     */
    private var connectViewHeight = 0

    /**
     * -1 means the attribute was absent; onFinishInflate throws for any of the four ids that is
     * still -1.
     */
    private var viewIdMain = -1
    private var viewIdLeft = -1
    /**
     * Starts true, matching the first layout, which places the main view at leftViewWidth;
     * smoothExpand and smoothClose are what change it.
     */
    var isExpandLeft = true // 左面板是否处于完全显示状态
        private set
    private var viewIdRight = -1
    private var viewIdConnect = -1

    /**
     * cancelAnim stops whichever of the two is running before a new one is created or a drag takes
     * over.
     */
    private var expandAnim: ValueAnimator? = null
    private var closeAnim: ValueAnimator? = null
    /**
     * 获取右展开的开关
     */
    var isSlipRightDisable = false
    /**
     * Set true only by a right expand, whether it is animated or already in place; cleared by
     * smoothClose.
     */
    var isExpandRight // 右面板是否处于完全显示状态
            = false
        private set
    /**
     * After the first onLayout, later layouts keep the main view's current left and right, so a
     * relayout while dragging or open does not snap it back.
     */
    private var layouted // layout方法是否已经调用过
            = false
    /**
     * Nullable; mainViewRaise and mainViewNormal notify it.
     */
    var viewSlidingListener: ViewSlidingListener? = null

    // for velocity
    private var mVelocityTracker: VelocityTracker? = null
    /**
     * Platform touch slop in pixels: within it on both axes is a tap, past it decides the drag
     * direction.
     */
    private var mScaleTouchSlop = 0
    /**
     * Cap passed to computeCurrentVelocity, so the X velocity read on release is limited to the
     * platform fling maximum.
     */
    private var mMaxVelocity = 0f
    /**
     * Selects the mode: true narrows the main view while its right edge stays at the parent's
     * right, false slides the whole view at full width. It defaults to true when the attribute is
     * absent.
     */
    private var isScaleMainView = false

    private var bgColorAnim: ValueAnimator? = null

    init {
        statusBarHeight = ImmersionBar.getStatusBarHeight(context)
        mScaleTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        mMaxVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat()
        isClickable = true
        // The child ids and the scale flag are read by index from the SlidingMenuLayout styleable;
        // the array is recycled once it has been read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingMenuLayout)
        viewIdMain = typedArray.getResourceId(2, -1)
        viewIdConnect = typedArray.getResourceId(0, -1)
        viewIdLeft = typedArray.getResourceId(1, -1)
        viewIdRight = typedArray.getResourceId(3, -1)
        isScaleMainView = typedArray.getBoolean(4, true)
        typedArray.recycle()
    }

    /**
     * Lazily obtains a pooled tracker and feeds it every event that onTouchEvent receives;
     * releaseVelocityTracker recycles it on up or cancel.
     */
    private fun acquireVelocityTracker(event: MotionEvent) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker!!.addMovement(event)
    }

    /**
     * ValueAnimator.cancel also fires onAnimationEnd, so cancelling a close clears both flags, and
     * cancelling an expand marks the side it was heading to as open.
     */
    private fun cancelAnim() {
        if (closeAnim?.isRunning == true) {
            closeAnim!!.cancel()
        }
        if (expandAnim?.isRunning == true) {
            expandAnim!!.cancel()
        }
    }

    /**
     * Switches mode at runtime. It shows or hides the right panel, clears the main background and
     * requests layout so onMeasure and onLayout apply the new mode. Tap-to-close is blocked for
     * 500 ms through a runnable posted on rightView.
     */
    fun changeMainViewScale(scale: Boolean, hideRight : Boolean = true) {
        canClickExpand = false
        rightView.postDelayed({
            canClickExpand = true
        }, 500)
        isScaleMainView = scale
        rightView.visibility = if(hideRight) GONE else VISIBLE
        mainView.setBackgroundColor(Color.TRANSPARENT)
        requestLayout()
    }

    /**
     * 恢复正常比例
     */
    private fun mainViewNormal() {
        // Applies the settled state after an animation or an instant change: onAllClose fires only
        // when both flags are false, and onLeftExpand fires when the left panel is open.
        if (isExpandLeft || isExpandRight) {
        } else {
            if (viewSlidingListener != null) {
                viewSlidingListener!!.onAllClose()
            }
        }
        if (isExpandLeft) {
            viewSlidingListener?.onLeftExpand()
            rightView.visibility = GONE
        }
        // INVISIBLE rather than GONE keeps the left panel measured by FrameLayout, so
        // leftViewWidth stays valid while the right panel is open.
        leftView.visibility = if (isExpandRight) INVISIBLE else VISIBLE
        // In scale mode the main view is transparent while a panel is open and given a fixed
        // background colour when both are closed.
        if (isScaleMainView) {
            mainView.setBackgroundColor(if (isExpandLeft || isExpandRight) Color.TRANSPARENT else Color.parseColor(
                "#1B1B1B"
            ))
        }
        // Drops the elevation that mainViewRaise added once motion has settled.
        mainView.elevation = 0f
        mainView.z = 0f
        if (!isExpandRight) {
            rightView.visibility = INVISIBLE
        }
    }

    /**
     * Runs as a drag or an animation starts. It notifies onViewSliding, resets the alpha values
     * that a right expand set to 0.6 and 0, and lifts the main view to z 50 above both panels. It
     * also shows the right panel so it can be revealed.
     */
    private fun mainViewRaise() {
        if (viewSlidingListener != null) {
            viewSlidingListener!!.onViewSliding()
        }
        mainView.alpha = 1f
        if (isScaleMainView) {
            mainView.setBackgroundColor(Color.parseColor("#1B1B1B"))
        }
        leftView.alpha = 1f
        mainView.elevation = 50f
        mainView.z = 50f
        rightView.visibility = VISIBLE
    }

    /**
     * Called only on up or cancel, so one tracker covers a whole gesture.
     */
    private fun releaseVelocityTracker() {
        if (null != mVelocityTracker) {
            mVelocityTracker!!.clear()
            mVelocityTracker!!.recycle()
            mVelocityTracker = null
        }
    }

    /**
     * Applies one move step. monitorXGap is the last X minus the current X, so moving the finger
     * right gives a negative gap and increases the new left, mainView.left - gap. The branches
     * stop the left edge at leftViewWidth on the right and at -rightViewWidth on the left. In
     * scale mode, or with the right side disabled, they also stop it at 0.
     */
    private fun scaleMainView(monitorXGap: Int) {
        rightView.visibility = VISIBLE
        // These locals shadow the view's top and bottom; with the connect view shown, the main
        // view starts below it.
        val top = if (showConnectView) top + connectViewHeight else top
        val bottom = if (showConnectView) bottom else bottom
        val heightMainP = MeasureSpec.makeMeasureSpec(
            mainView.measuredHeight, MeasureSpec.EXACTLY
        )
        // Dragging past 0 in scale mode, or with the right side disabled, pins the main view at
        // the parent's full width.
        if (mainView.left - monitorXGap < 0 && (isScaleMainView || isSlipRightDisable)) {
            val widthMainP = MeasureSpec.makeMeasureSpec(right, MeasureSpec.EXACTLY)
            mainView.measure(widthMainP, heightMainP)
            mainView.layout(left, top, right, bottom)
        } else if (mainView.left - monitorXGap > leftViewWidth) {
            if (isScaleMainView) {
                val widthMainP =
                    MeasureSpec.makeMeasureSpec(right - leftViewWidth, MeasureSpec.EXACTLY)
                mainView.measure(widthMainP, heightMainP)
                mainView.layout(leftViewWidth, top, right, bottom)
            } else {
                if (showConnectView) {
                    // Slide mode lifts the top by statusBarHeight when the connect view is shown,
                    // matching the extra statusBarHeight that onMeasure gives the main view's
                    // height.
                    mainView.layout(
                        leftViewWidth,
                        top - statusBarHeight,
                        right + leftViewWidth,
                        bottom
                    )
                } else {
                    mainView.layout(
                        leftViewWidth,
                        top,
                        right + leftViewWidth,
                        bottom
                    )
                }
            }
        } else if (mainView.left - monitorXGap < -rightViewWidth) {
            // Dragging past the right panel's width pins the left edge at -rightViewWidth.
            if (showConnectView) {
                mainView.layout(
                    -rightViewWidth,
                    top - statusBarHeight,
                    width + mainView.left,
                    bottom
                )
            } else {
                mainView.layout(
                    -rightViewWidth,
                    top,
                    width + mainView.left,
                    bottom
                )
            }
        } else {
            // Free move: left 100 with a gap of -20 lays the view out at left 120. In scale mode
            // the width shrinks by 20 so that the right edge stays at the parent's right.
            if (isScaleMainView) {
                val widthMainP =
                    MeasureSpec.makeMeasureSpec(mainView.measuredWidth + monitorXGap, MeasureSpec.EXACTLY)
                mainView.measure(widthMainP, heightMainP)
                mainView.layout(
                    mainView.left - monitorXGap,
                    top,
                    right,
                    bottom
                )
            } else {

                if (showConnectView) {
                    mainView.layout(
                        mainView.left - monitorXGap,
                        top - statusBarHeight,
                        width + mainView.left,
                        bottom
                    )
                } else {
                    mainView.layout(
                        mainView.left - monitorXGap,
                        top,
                        width + mainView.left,
                        bottom
                    )
                }
            }
        }
    }

    /**
     * 平滑关闭
     */
    private fun smoothClose() {
        // Only the shadowed top is used; it starts the main view below the connect view when that
        // view is shown.
        val top = if (showConnectView) top + connectViewHeight else top
        val bottom = if (showConnectView) bottom else bottom
        val mainLeft = mainView.left
        // Animates the left edge from its current value to 0 over 300 ms with deceleration; if it
        // is already 0, the closed state is applied at once and no raise happens.
        if (mainLeft != 0) {
            cancelAnim()
            closeAnim = ValueAnimator.ofInt(mainLeft, 0)
            closeAnim?.run {
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    // In scale mode each frame sets the left edge to the animated value and keeps
                    // the right edge at the parent's right; slide mode keeps the full width.
                    if (isScaleMainView) {
                        val widthMainP =
                            MeasureSpec.makeMeasureSpec(width - mainView.left, MeasureSpec.EXACTLY)
                        val heightMainP =
                            MeasureSpec.makeMeasureSpec(mainView.measuredHeight, MeasureSpec.EXACTLY)
                        mainView.measure(widthMainP, heightMainP)
                        mainView.layout(
                            value,
                            top,
                            right,
                            this@SlidingMainLayout.bottom
                        )
                    } else {
                        if (showConnectView) {
                            mainView.layout(
                                value,
                                top - statusBarHeight,
                                value + width,
                                this@SlidingMainLayout.bottom
                            )
                        } else {
                            mainView.layout(
                                value,
                                top,
                                value + width,
                                this@SlidingMainLayout.bottom
                            )
                        }
                    }
                }
            }

            closeAnim?.interpolator = DecelerateInterpolator()
            closeAnim?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                // Runs on a normal end and also when cancelAnim stops the close, clearing both
                // flags either way.
                override fun onAnimationEnd(animator: Animator) {
                    isExpandLeft = false
                    isExpandRight = false
                    mainViewNormal()
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
            })
            // Raises the main view as soon as the close starts, so it draws above the panels while
            // it slides.
            closeAnim?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {
                    mainViewRaise()
                }
            })
            closeAnim?.setDuration(300)?.start()
        } else {
            // Already at 0: the flags are set directly.
            isExpandLeft = false
            isExpandRight = false
            mainViewNormal()
        }
    }

    /**
     * 平滑打开
     *
     * leftSide boolean 是否打开左面板
     */
    private fun smoothExpand(leftSide: Boolean) {
        // The shadowed top starts the main view below the connect view when that view is shown.
        val top = if (showConnectView) top + connectViewHeight else top
        val bottom = if (showConnectView) bottom else bottom
        val mainLeft = mainView.left
        // Target left edge: +leftViewWidth reveals the left panel and -rightViewWidth reveals the
        // right; e.g. widths 600 and 400 give 600 or -400.
        val ex = if (leftSide) leftViewWidth else -rightViewWidth
        if (mainLeft != ex) {
            cancelAnim()
            expandAnim = ValueAnimator.ofInt(mainLeft, ex)
            expandAnim?.run {
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    if (isScaleMainView) {
                        val widthMainP =
                            MeasureSpec.makeMeasureSpec(width - mainView.left, MeasureSpec.EXACTLY)
                        val heightMainP =
                            MeasureSpec.makeMeasureSpec(mainView.measuredHeight, MeasureSpec.EXACTLY)
                        mainView.measure(widthMainP, heightMainP)
                        mainView.layout(
                            value,
                            top,
                            right,
                            this@SlidingMainLayout.bottom
                        )
                    } else {
                        if (showConnectView) {
                            mainView.layout(
                                value,
                                top - statusBarHeight,
                                value + width,
                                this@SlidingMainLayout.bottom
                            )
                        } else {
                            mainView.layout(
                                value,
                                top,
                                value + width,
                                this@SlidingMainLayout.bottom
                            )
                        }
                    }

                }
            }

            expandAnim?.interpolator = DecelerateInterpolator()
            // doOnEnd also runs on cancel, so a drag that interrupts an expand leaves that side's
            // flag set.
            expandAnim?.doOnEnd {
                if (leftSide) {
                    isExpandLeft = true
                } else {
                    isExpandRight = true
                }
                mainViewNormal()
                // After a right expand the left panel is hidden by alpha and the main view dimmed
                // to 0.6; mainViewRaise brings both back to 1.
                if (!leftSide) {
                    leftView.alpha = 0f
                    mainView.alpha = 0.6f
                }
            }
            expandAnim?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {
                    mainViewRaise()
                }
            })
            expandAnim?.setDuration(300)?.start()
        } else {
            // Already at the target: the state is applied without animating.
            if (leftSide) {
                isExpandLeft = true
            } else {
                isExpandRight = true
            }
            mainViewNormal()
            if (!leftSide) {
                leftView.alpha = 0f
                mainView.alpha = 0.6f
            }
        }
    }

    /**
     * Both close directions share smoothClose, which always returns the main view's left edge to
     * 0.
     */
    fun smoothCloseLeft() {
        smoothClose()
    }
    fun smoothCloseRight() {
        smoothClose()
    }

    fun smoothExpandLeft() {
        smoothExpand(true)
    }

    /**
     * Ignored while isSlipRightDisable is true.
     */
    fun smoothExpandRight() {
        if (!isSlipRightDisable) {
            smoothExpand(false)
        }
    }

    /**
     * Sees every event before interception. On DOWN it resets the direction flags and records
     * positions. On UP/CANCEL in slide mode, a tap on the exposed part of the main view closes the
     * open panel, and the event is consumed so children never receive it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when(ev.action){
            MotionEvent.ACTION_DOWN -> {
                isHorizontalMoving = false
                isVerticalMoving = false
                if(isTouching)
                    return false

                isTouching = true
                // Kotlin indexed assignment calls PointF.set(x, y), so both points start at the
                // raw DOWN position.
                mLastP[ev.rawX] = ev.rawY
                mFirstP[ev.rawX] = ev.rawY
                mPointerId = ev.getPointerId(0)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL-> {
                isTouching = false
                if (!isScaleMainView) {
                    val dx: Float = mFirstP.x - ev.rawX
                    val dy: Float = mFirstP.y - ev.rawY
                    // A tap stays within slop on both axes between DOWN and UP; e.g. with slop 16,
                    // moves of 10 and 5 count as a tap.
                    if (canClickExpand && (abs(dx) <= mScaleTouchSlop && abs(dy) <= mScaleTouchSlop)) {
                        // mLastP.x is a raw screen X; with the left panel open, a tap past
                        // leftViewWidth closes it.
                        if (isExpandLeft && mLastP.x > leftViewWidth) {
                            smoothCloseLeft()
                            return true
                        }
                        // With the right panel open, a tap at raw X below leftViewWidth closes it.
                        if (isExpandRight && mLastP.x < leftViewWidth) {
                            smoothCloseRight()
                            return true
                        }
                    }
                }

            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun isMainViewScale(): Boolean {
        return isScaleMainView
    }

    /**
     * Resolves the four children after inflation and throws for any missing id attribute. The
     * right panel starts GONE, so FrameLayout neither measures nor draws it until a drag or expand
     * shows it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (viewIdMain == -1) {
            throw RuntimeException("'main_item' must be specified!")
        }
        if (viewIdLeft == -1) {
            throw RuntimeException("'left_item' must be specified!")
        }
        if (viewIdRight == -1) {
            throw RuntimeException("'right_item' must be specified!")
        }
        if (viewIdConnect == -1) {
            throw RuntimeException("'connect_item' must be specified!")
        }
        mainView =
            findViewById(viewIdMain)
        connectView =
            findViewById(viewIdConnect)
        leftView =
            findViewById(viewIdLeft)
        rightView =
            findViewById(viewIdRight)
        rightView.visibility = GONE
    }

    /**
     * 拦截处理
     *
     * @param ev event
     * @return boolean
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (canSliding) {
            when (ev.action) {
                // mLastP already holds this DOWN's position, because dispatchTouchEvent records it
                // before calling super. In slide mode with the left panel open, a DOWN past
                // leftViewWidth is taken at once, so the covered main view gets no touches.
                MotionEvent.ACTION_DOWN -> if (isExpandLeft && !isScaleMainView && mLastP.x > leftViewWidth) {
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Deltas are measured from mLastP, which is updated at the end of each move.
                    val dx: Float = mLastP.x - ev.rawX
                    val dy: Float = mLastP.y - ev.rawY
                    if (!isVerticalMoving) {
                        if (abs(dx) > mScaleTouchSlop) { // horizontal drag starts
                            isHorizontalMoving = true
                            cancelAnim()
                            mainViewRaise()
                            return true // take over the horizontal drag from the children
                        } else if (abs(dy) > mScaleTouchSlop) {
                            // A vertical step past slop locks the gesture as vertical, and this
                            // method stops checking for a horizontal start.
                            isVerticalMoving = true
                        }
                    }
                    mLastP[ev.rawX] = ev.rawY
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * 布局定位
     *
     * @param changed 来自[ViewGroup.onLayout]
     * @param l 来自[ViewGroup.onLayout]
     * @param t 来自[ViewGroup.onLayout]
     * @param r 来自[ViewGroup.onLayout]
     * @param b 来自[ViewGroup.onLayout]
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The first layout puts the main view's left edge at leftViewWidth. Its right edge is r in
        // scale mode or r + leftViewWidth when sliding; e.g. r 1080 and width 600 give 600..1680.
        // Later layouts reuse the current bounds.
        var mainLeft: Int = leftViewWidth
        var mainRight: Int = if (isScaleMainView) r else r + leftViewWidth
        if (layouted) {
            mainLeft = mainView.left
            mainRight = mainView.right
        }
        // super lays out every child as a FrameLayout would; the main view is then moved over that
        // result.
        super.onLayout(changed, l, t, r, b)
        val top = if (showConnectView) t + connectViewHeight else t
        val bottom = b
        if (isScaleMainView) {
            mainView.layout(mainLeft, top, mainRight, bottom)
        } else {
            if (!isExpandLeft && !isExpandRight) {
                if (showConnectView) {
                    mainView.layout(
                        mainLeft,
                        top - statusBarHeight,
                        mainRight,
                        b
                    )
                } else {
                    // Closed in slide mode without the connect view, the main view keeps its
                    // current top rather than t.
                    mainView.layout(
                        mainLeft,
                        mainView.top,
                        mainRight,
                        b
                    )
                }
            } else {
                if (showConnectView) {
                    mainView.layout(
                        mainLeft,
                        top - statusBarHeight,
                        mainRight,
                        b
                    )
                } else {
                    mainView.layout(
                        mainLeft,
                        top,
                        mainRight,
                        b
                    )
                }
            }
        }
        // The side panels start below the connect view; their top and bottom are set directly,
        // which changes their bounds without a new measure.
        if (showConnectView) {
            leftView.top = top
            leftView.bottom = b
            rightView.top = top
            rightView.bottom = bottom
        }
        layouted = true
    }

    /**
     * super measures every child that is not GONE with the parent's specs. The connect view, the
     * left view and the main view are then measured again with adjusted specs, and the side widths
     * are read from the final results.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val connectHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                connectView.measuredHeight + statusBarHeight,
                MeasureSpec.EXACTLY
            )
        measureChild(
            connectView,
            widthMeasureSpec,
            connectHeightMeasureSpec
        )

        // The padding pushes the connect view's content below the status bar.
        connectView.setPadding(0, statusBarHeight, 0, 0)
        connectViewHeight = connectView.measuredHeight
        if (showConnectView) {
            // leftView.width is the width from the last layout, which is 0 before the first
            // layout; the height uses this view's previous bottom.
            val leftWidthMeasureSpec = MeasureSpec.makeMeasureSpec(leftView.width, MeasureSpec.EXACTLY)
            val heightMeasureSpecC = MeasureSpec.makeMeasureSpec(
                bottom - connectViewHeight,
                MeasureSpec.EXACTLY
            )
            measureChild(
                leftView,
                leftWidthMeasureSpec,
                heightMeasureSpecC
            )
            // z 52 keeps the connect view above the main view, which mainViewRaise lifts to 50.
            connectView.elevation = 52f
            connectView.z = 52f
        } else {
            connectView.elevation = 0f
            connectView.z = 0f
        }
        // With the connect view shown, the main height is measuredHeight - connectViewHeight +
        // statusBarHeight, e.g. 2000 - 200 + 60 = 1860, matching the layout that starts the view
        // statusBarHeight higher.
        var mainHeight = heightMeasureSpec
        if (showConnectView) {
            mainHeight = MeasureSpec.makeMeasureSpec(
                measuredHeight - connectViewHeight + statusBarHeight,
                MeasureSpec.EXACTLY
            )
        }
        if (isScaleMainView) {
            // In scale mode with the left panel open, the main width is the parent width minus the
            // left panel, e.g. 1080 - 600 = 480.
            if (isExpandLeft) {
                val widthMainP =
                    MeasureSpec.makeMeasureSpec(
                        measuredWidth - leftView.measuredWidth,
                        MeasureSpec.EXACTLY
                    )
                measureChild(
                    mainView,
                    widthMainP,
                    mainHeight
                )
            } else {
                measureChild(
                    mainView,
                    widthMeasureSpec,
                    mainHeight
                )
            }
        } else {
            measureChild(
                mainView,
                widthMeasureSpec,
                mainHeight
            )
        }
        // rightViewWidth stays 0 until the right panel has been measured while it is not GONE.
        leftViewWidth = leftView.measuredWidth
        // Integer arithmetic: a width of 601 gives 601 * 5 / 10 = 300.
        leftLimit = leftViewWidth * 5 / 10
        rightViewWidth = rightView.measuredWidth
        rightLimit = rightViewWidth * 5 / 10
    }

    /**
     * Returns true for every event so that the rest of the gesture keeps arriving. MOVE drags the
     * main view and UP/CANCEL fall through to the release snap; any other action, DOWN included,
     * returns at once.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        acquireVelocityTracker(ev) // start calculating VelocityTracker.

        when (ev.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {}
            MotionEvent.ACTION_MOVE -> {

                val dx: Float = mLastP.x - ev.rawX
                val dy: Float = mLastP.y - ev.rawY
                // The direction is chosen once per gesture when a step passes slop, and the larger
                // axis wins; e.g. dx 20 and dy 8 mean horizontal.
                if ((abs(dx) > mScaleTouchSlop || abs(dy) > mScaleTouchSlop) && !isHorizontalMoving && !isVerticalMoving) {
                    if (abs(dx) > abs(dy)) { // mostly horizontal motion is handled as a horizontal drag
                        run {
                            isHorizontalMoving = true
                            cancelAnim()
                            isHorizontalMoving = true
                        }
                        mainViewRaise()
                    } else {
                        isVerticalMoving = true
                    }
                }
                if (isHorizontalMoving) {
                    // dx is the previous X minus the current X, so a rightward finger move gives a
                    // negative dx and moves the main view right.
                    scaleMainView(dx.toInt())
                    if (!isHorizontalMoving) {
                        if (abs(ev.rawX - mFirstP.x) > mScaleTouchSlop) {
                            isHorizontalMoving = true
                            cancelAnim()
                            mainViewRaise()
                        }
                    }
                }

                // calculate the position for current
                // 不断更新位置
                mLastP[ev.rawX] = ev.rawY
                return true
            }
            else -> return true
        }
        // Nothing snaps unless this gesture was a horizontal drag.
        if (isHorizontalMoving) {
            run {
                // Units of 1000 give the velocity in pixels per second.
                mVelocityTracker?.computeCurrentVelocity(
                    1000,
                    mMaxVelocity
                )
                val xVelocity = mVelocityTracker?.getXVelocity(mPointerId) ?: 0F
                // Faster than 500 px/s, the fling direction decides. Leftward closes when the left
                // panel is open, in scale mode or with the right side disabled, and otherwise
                // opens the right panel. Rightward closes an open right panel and otherwise opens
                // the left.
                if (abs(xVelocity) > 500F) {
                    if (xVelocity < -500F) {
                        // 如果已经展开 则平滑关闭 否则向左
                        if (isExpandLeft || isScaleMainView || isSlipRightDisable) {
                            smoothCloseLeft()
                        } else {
                            smoothExpandRight()
                        }
                    } else {
                        if (isExpandRight) {
                            smoothCloseRight()
                        } else {
                            smoothExpandLeft()
                        }
                    }
                } else {
                    // A slow release snaps by position: with leftLimit 300, releasing at left 350
                    // opens the left panel and releasing at 200 closes it; below -rightLimit opens
                    // the right panel.
                    if (mainView.left >= 0) {
                        if (mainView.left > leftLimit) {
                            smoothExpandLeft()
                        } else {
                            smoothCloseLeft()
                        }
                    } else {
                        if (mainView.left < -rightLimit) {
                            smoothExpandRight()
                        } else {
                            smoothCloseRight()
                        }
                    }
                }
            }
        }
        // Recycles the tracker so that the next gesture starts with a fresh one.
        releaseVelocityTracker()
        return true
    }

    /**
     * onViewSliding is called from mainViewRaise, while onLeftExpand and onAllClose come from
     * mainViewNormal once motion settles.
     */
    interface ViewSlidingListener {
        fun onViewSliding()
        fun onLeftExpand()
        fun onAllClose()
    }

}
