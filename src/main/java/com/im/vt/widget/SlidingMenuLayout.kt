/*
 * A FrameLayout that lets the user drag a main child view leftward to reveal a right-hand child
 * behind it, then settles the row open or closed. dispatchTouchEvent records the DOWN point and
 * handles taps and releases. onInterceptTouchEvent claims the gesture once a move past touch slop
 * is mostly horizontal. onTouchEvent then shifts the main view by each MOVE's delta through
 * scaleMainView, and on UP picks expand or close from fling speed or position. Both outcomes run a
 * 300 ms ValueAnimator that re-lays out the main view each frame and, on end, sets isExpandRight
 * and resets elevation.
 */
package com.im.vt.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import kotlin.math.atan2

/**
 * 侧滑
 */
class SlidingMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Callback for the hosting screen: onViewSliding fires whenever the main view is raised for a
     * drag or an animation start, and onRightClose fires when a gesture or animation leaves the
     * row in its normal state.
     */
    interface ViewSlidingListener{
        fun onViewSliding();
        fun onRightClose();
    }
    /**
     * 状态栏高度
     */
    private var statusBarHeight = 0

    /**
     * 判断滑动方向，true 为水平滑动，false为竖直滑动
     */
    private var isHorizontalMoving = false
    /**
     * Set once a move is judged vertical; both direction flags are reset on each DOWN, so the
     * direction is decided afresh for every gesture.
     */
    private var isVerticalMoving = false

    /**
     * 最小滑动距离
     */
    private var mScaleTouchSlop = 0


    /**
     * 上次触摸的坐标点 和 按下时的坐标点
     */
    private val mLastP = PointF()
    /**
     * mFirstP keeps the DOWN position for tap and slop checks, while mLastP moves along during the
     * gesture to give per-event deltas.
     */
    private val mFirstP = PointF()

    /**
     * 最大滑动速度
     */
    private var mMaxVelocity = 0f
    /**
     * Pointer id taken at DOWN, used on release to read that finger's horizontal velocity.
     */
    private var mPointerId = 0

    /**
     * 速率检测
     */
    private var mVelocityTracker: VelocityTracker? = null

    /**
     * 主内容View
     */
    private lateinit var mainView: View
    /**
     * 右侧单元view
     */
    private lateinit var rightView: View

    /**
     * Resource ids read from the main_item and right_item attributes; -1 means the attribute was
     * absent, which onFinishInflate rejects with an exception.
     */
    private var viewIdMain = -1
    private var viewIdRight = -1

    /**
     * 右侧单元view 的宽度
     */
    private var rightViewWidth = 0

    /**
     * 是否 展开状态 false代表 普通状态，true 代表展开状态
     */
    var isExpandRight = false
        /**
         * Only the animation end listeners and the already-settled shortcuts in smoothExpand and
         * smoothClose change this flag.
         */
        private set

    /**
     * 是否可以 响应 项目点击，展开状态下如果 动作为点击，即可起到 关闭当前 单元 的行为，而不触发项目点击事件
     */
    private var canClickExpand = true

    /**
     * 是否可以滑动
     */
    private var canSliding = true

    /**
     * 是否关闭右侧滑
     */
    var isSlipRightDisable = false

    /**
     * 是否触摸中
     */
    private var isTouching = false
    /**
     * Settling animators; cancelAnim stops whichever one is running before a new drag or animation
     * starts, so two never move the main view at once.
     */
    private var expandAnim: ValueAnimator? = null
    private var closeAnim: ValueAnimator? = null
    private var bgColorAnim: ValueAnimator? = null

    /**
     * 展开的阈值，右侧view宽度的一半
     */
    private var rightLimit = 0
    var viewSlidingListener:ViewSlidingListener? = null
    /**
     * Reads touch slop and maximum fling velocity from the system configuration and makes the
     * layout clickable so it receives the whole touch stream. It then takes the two child ids from
     * the styled attributes and recycles the TypedArray afterwards.
     */
    init {
        statusBarHeight = ImmersionBar.getStatusBarHeight(context)
        val configuation = ViewConfiguration.get(context)
        mScaleTouchSlop = configuation.scaledTouchSlop
        mMaxVelocity = configuation.scaledMaximumFlingVelocity.toFloat()

        isClickable = true
        val mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingMenuLayout)
        viewIdMain = mTypedArray.getResourceId(R.styleable.SlidingMenuLayout_main_item, -1)
        viewIdRight = mTypedArray.getResourceId(R.styleable.SlidingMenuLayout_right_item, -1)
        mTypedArray.recycle()
    }

    /**
     * 获取VelocityTracker实例
     */
    private fun acquireVelocityTracker(event: MotionEvent) {
        // Created lazily on the first event that reaches onTouchEvent and fed every later one, so
        // the velocity covers the gesture up to release.
        if (null == mVelocityTracker) {
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker?.addMovement(event)
    }

    /**
     * 重置VelocityTracker
     */
    private fun releaseVelocityTracker() {
        // Clears the tracker, returns it to the pool and nulls the field, so the next gesture
        // obtains a fresh one.
        mVelocityTracker?.let {
            it.clear()
            it.recycle()
            mVelocityTracker = null
        }
    }

    /**
     * Children exist only after inflation, so the ids are resolved here; the right view starts
     * INVISIBLE and is shown only while the main view is raised or the row is expanded.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (viewIdMain == -1) {
            throw RuntimeException("'main_item' must be specified!")
        }
        if (viewIdRight == -1) {
            throw RuntimeException("'right_item' must be specified!")
        }
        mainView = findViewById(viewIdMain)
        rightView = findViewById(viewIdRight)
        rightView.visibility = View.INVISIBLE
    }

    /**
     * Runs before interception, so it sees every event, including taps that children consume.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                isHorizontalMoving = false
                isVerticalMoving = false

                // A second DOWN while a gesture is still marked as touching is refused, which
                // keeps one gesture at a time.
                if (isTouching) {
                    return false
                }
                isTouching = true

                // Indexed set on PointF; raw screen coordinates stay comparable even while the
                // main view moves under the finger.
                mLastP[ev.rawX] = ev.rawY
                mFirstP[ev.rawX] = ev.rawY
                mPointerId = ev.getPointerId(0)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isTouching = false

                val distanceX = mFirstP.x - ev.rawX
                val distanceY = mFirstP.y - ev.rawY

                // A release within slop on both axes counts as a tap. Example with slop 8: DOWN at
                // (100,50) and UP at (105,47) give distances -5 and 3, both within 8, so this is a
                // tap.
                if (Math.abs(distanceX) <= mScaleTouchSlop && Math.abs(distanceY) <= mScaleTouchSlop) {//点击事件
                    // While expanded, a tap left of the revealed strip closes the row instead of
                    // clicking the main view; x below width minus rightViewWidth is outside the
                    // right view's area.
                    if (canClickExpand && isExpandRight && mLastP.x < width - rightViewWidth) {
                        smoothCloseRight()
                        // A copy of the event with ACTION_CANCEL goes to the children so any
                        // pressed state they set on DOWN is cleared without firing their click.
                        val cancelEvent = MotionEvent.obtain(ev)
                        cancelEvent.action = MotionEvent.ACTION_CANCEL
                        super.dispatchTouchEvent(cancelEvent)
                        cancelEvent.recycle()
                        return true
                    }
                    // 如果当前单元为普通状态，通知关闭
                    if (mainView.left == 0) {
                        viewSlidingListener?.onRightClose()
                    }
                } else if (!isHorizontalMoving || mainView.left >= 0) {
                    if (mainView.left < 0) {
                        //如果当前处于展开状态,执行右侧按钮超过一半策略;
                        if (mainView.left < -rightLimit) {
                            smoothExpandRight()
                        } else {
                            smoothCloseRight()
                        }
                    } else {
                        viewSlidingListener?.onRightClose()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only MOVE events beyond slop from mLastP are classified here; returning true takes the
     * gesture from the children, so later events go to onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!canSliding) {
            return super.onInterceptTouchEvent(ev)
        }
        if (ev.action == MotionEvent.ACTION_MOVE && (Math.abs(ev.rawX - mLastP.x) > mScaleTouchSlop || Math.abs(ev.rawY - mLastP.y) > mScaleTouchSlop)) {
            var distanceX = ev.rawX - mLastP.x
            var distanceY = ev.rawY - mLastP.y
            // Angle in degrees, from -180 to 180, of the move since mLastP; a value of |90 -
            // |angle|| above 45 means within 45 degrees of the x axis. Example: dx 30, dy 10 gives
            // about 18.4°, and 71.6 > 45 means horizontal; dx 10, dy 30 gives about 71.6°, and
            // 18.4 means vertical.
            var angle = Math.toDegrees(atan2(distanceY.toDouble(), distanceX.toDouble())).toFloat()
            if (Math.abs((90 - Math.abs(angle))) > 45) {//水平滑动
                isHorizontalMoving = true
                cancelAnim()
                mainViewRaise()
                return true
            } else {
                isVerticalMoving = true
                // After a vertical move mLastP is advanced, so the next check measures from here
                // instead of from DOWN.
                mLastP.set(ev.rawX, ev.rawY)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {

        //获取VelocityTracker
        acquireVelocityTracker(ev)
        when (ev.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isHorizontalMoving) {
                    // Units of 1000 give pixels per second, capped at the system maximum fling
                    // velocity.
                    mVelocityTracker?.computeCurrentVelocity(1000, mMaxVelocity)
                    val xVelocity = mVelocityTracker?.getXVelocity(mPointerId) ?:0f
                    // A fast fling decides by direction. Leftward beyond 500 px/s expands, and
                    // rightward beyond 500 closes only when already expanded. Example: -800
                    // expands, while +800 on a closed row does nothing.
                    if (Math.abs(xVelocity) > 500) {//滑动速度达到500
                        if (xVelocity < -500) {//左滑
                            smoothExpandRight()
                        } else if (isExpandRight) {
                            smoothCloseRight()
                        }
                    } else {//滑动速度未达到500时
                        //如果当前单元处于展开状态
                        if (mainView.left < 0) {
                            //如果当前处于展开状态,执行右侧按钮超过一半策略;
                            if (mainView.left < -rightLimit) {
                                // A slow release settles by position. With a 200 px right view the
                                // limit is 100, so a left of -120 expands and a left of -60
                                // closes.
                                smoothExpandRight()
                            } else {
                                smoothCloseRight()
                            }
                        } else {
                            viewSlidingListener?.onRightClose()
                        }
                    }
                }
                //释放VelocityTracker
                releaseVelocityTracker()
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moved left since the previous event; scaleMainView
                // subtracts it from the main view's left.
                var distanceX = mLastP.x - ev.rawX
                // Movement since DOWN decides the slop and the direction.
                val movedX = ev.rawX - mFirstP.x
                val movedY = ev.rawY - mFirstP.y
                if (isHorizontalMoving) {
                    scaleMainView(distanceX.toInt())
                    if (!isHorizontalMoving) {
                        if (Math.abs(movedX) > mScaleTouchSlop) {
                            cancelAnim()

                            isHorizontalMoving = true
                            mainViewRaise()
                        }
                    }
                }
                //滑动超过最小阈值
                if (Math.abs(movedX) > mScaleTouchSlop || Math.abs(movedY) > mScaleTouchSlop) {
                    //如果水平方向或者竖直方向的移动已经确认了，就不需要再次判断了
                    if (!isHorizontalMoving && !isVerticalMoving) {
                        // Whichever axis has the larger total movement since DOWN wins; once a
                        // flag is set, neither changes until the next DOWN.
                        if (Math.abs(movedX) > Math.abs(movedY)) {
                            //水平方向移动距离大于竖直方向
                            isHorizontalMoving = true

                            cancelAnim()

                            isHorizontalMoving = true
                            mainViewRaise()
                        } else {
                            isVerticalMoving = true
                        }
                    }
                }
                // Updated on every MOVE, so distanceX above is per event, not since DOWN.
                mLastP[ev.rawX] = ev.rawY
            }
        }
        // Returning true for every event keeps this view receiving the rest of a gesture it
        // started handling.
        return true
    }

    /**
     * Lifts the main view above the right view with elevation and z of 50 and shows the right view
     * underneath. Alpha goes back to 1 because the expanded state dims it to 0.6.
     */
    private fun mainViewRaise() {
        viewSlidingListener?.onViewSliding()
        mainView.alpha = 1f
        mainView.elevation = 50f
        mainView.z = 50f

        rightView.visibility = View.VISIBLE
    }

    /**
     * Drops the main view back to zero elevation. The right view is hidden and the listener
     * notified only when the row ends closed, so an expanded row keeps its right view shown.
     */
    private fun mainViewNormal() {
        if (!isExpandRight){
            viewSlidingListener?.onRightClose()
        }

        mainView.elevation = 0f
        mainView.z = 0f

        if (!isExpandRight) {
            rightView.visibility = View.INVISIBLE
        }
    }

    /**
     * The threshold is half the right view's measured width in integer math; for example, 145
     * gives 72.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChild(mainView, widthMeasureSpec, heightMeasureSpec)
        rightViewWidth = rightView.measuredWidth
        rightLimit = rightViewWidth * 5 / 10
    }

    /**
     * 过程参数layouted,用于标记将要进行的父类执行的onLayout将单元恢复原位
     */
    private var layouted: Boolean = false

    /**
     * After the first pass, the main view's current left and right are captured before FrameLayout
     * lays out its children and applied again afterwards, so a relayout keeps the slide offset.
     * The first pass uses 0 to the full width.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var mainLeft = 0
        var mainRight = right - left
        if (layouted) {
            mainLeft = mainView.left
            mainRight = mainView.right
        }
        super.onLayout(changed, left, top, right, bottom)
        if (!isExpandRight) {
            mainView.layout(mainLeft, mainView.top, mainRight, mainView.bottom)
        } else {
            mainView.layout(mainLeft, mainView.top, mainRight, mainView.bottom)
        }
        layouted = true
    }

    /**
     * Moves the main view by distanceX, clamped to [-rightViewWidth, 0]. Example with width 400,
     * right view 120 and left -100: distanceX 40 gives -140, clamped to -120..280; distanceX -30
     * gives -70..330; anything above 0 resets to 0..400. With isSlipRightDisable set, any leftward
     * target re-measures the main view and pins it at 0.
     */
    private fun scaleMainView(distanceX: Int){
        rightView.visibility = View.VISIBLE
        val measureHeight = MeasureSpec.makeMeasureSpec(mainView.measuredHeight,  MeasureSpec.EXACTLY)
        if (mainView.left - distanceX < 0 && isSlipRightDisable) {
            val measureWidth = MeasureSpec.makeMeasureSpec(right,  MeasureSpec.EXACTLY)
            mainView.measure(measureWidth, measureHeight)
            mainView.layout(0, mainView.top, width, mainView.bottom)
        } else {
            if (mainView.left - distanceX < -rightViewWidth) {
                //超出右侧范围时固定在最大展开位置
                var right = -rightViewWidth + width
                mainView.layout(-rightViewWidth, mainView.top, right, mainView.bottom)
            } else if (mainView.left - distanceX < 0) {//在展开范围内跟随滑动
                var right = mainView.left - distanceX + width
                mainView.layout(mainView.left - distanceX, mainView.top, right, mainView.bottom)
            } else {//如果按钮为正常状态
                mainView.layout(0, mainView.top, width, mainView.bottom)
            }
        }
    }
    /**
     * 平滑的展开
     */
    private fun smoothExpand() {
        //如果此时边距为-rightViewWidth表示右侧已全部显示
        var l =mainView.left
        // Target offset for the fully open state: minus the right view's width.
        var r = -rightViewWidth
        // Already fully open: the state and visuals are set at once, with no animation.
        if (l == r) {
            isExpandRight = true
            mainViewNormal()
            // The expanded main view is dimmed to 0.6 alpha; mainViewRaise restores it to 1.
            mainView.alpha = 0.6f
            return
        }
        cancelAnim()
        // Animates left from the current offset to -rightViewWidth, laying the main view out at
        // full width each frame; DecelerateInterpolator slows it near the end.
        expandAnim = ValueAnimator.ofInt(mainView.left, r).apply {
            addUpdateListener {
                val curr = it.animatedValue as Int
                mainView.layout(curr, mainView.top, width+curr, mainView.bottom)
            }
            interpolator = DecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {

                }

                // Animator.cancel also invokes onAnimationEnd, so a cancelled expand still marks
                // the row expanded and dims it.
                override fun onAnimationEnd(animator: Animator) {
                    //当展开动画结束后将当前单元的状态置为展开状态
                    isExpandRight = true
                    mainViewNormal()
                    mainView.alpha = 0.6f
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
            addListener(object :Animator.AnimatorListener{
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                // Raising on start keeps the main view above the right view while it moves.
                override fun onAnimationStart(animator: Animator) {
                    mainViewRaise()
                }
            })
        }
        expandAnim?.setDuration(300)?.start()
    }

    /**
     * 平滑的关闭，处于展开状态时以动画回到原位
     */
    private fun smoothClose() {
        val l = mainView.left
        //如果此时处于已经关闭的状态则停止滑动
        if (l == 0) {
            isExpandRight = false
            mainViewNormal()
            return
        }
        //平滑回到原位
        cancelAnim()
        // The same per-frame layout as smoothExpand, running from the current offset back to 0
        // over 300 ms.
        closeAnim = ValueAnimator.ofInt(l, 0).apply {
            addUpdateListener {
                val curr = it.animatedValue as Int
                mainView.layout(curr, mainView.top, width+curr, mainView.bottom)
            }
            interpolator = DecelerateInterpolator()
            addListener(object :Animator.AnimatorListener{
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                    mainViewRaise()
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    //将状态机置为关闭状态
                    isExpandRight = false
                    mainViewNormal()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
        }
        closeAnim?.setDuration(300)?.start()
    }
    /**
     * 平滑的向左滑出
     */
    fun smoothExpandRight() {
        // Does nothing while right sliding is disabled, whereas smoothCloseRight always runs.
        if (!isSlipRightDisable) {
            smoothExpand()
        }
    }

    /**
     * 平滑关闭
     */
    fun smoothCloseRight() {
        smoothClose()
    }
    /**
     * Cancelling a running animator triggers its end listeners, so the state flags change as if
     * the animation had finished.
     */
    private fun cancelAnim(){
        if (closeAnim?.isRunning == true) {
            closeAnim?.cancel()
        }
        if (expandAnim?.isRunning == true) {
            expandAnim?.cancel()
        }
    }

}
