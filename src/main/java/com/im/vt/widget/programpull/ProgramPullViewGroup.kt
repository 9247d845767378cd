/*
 * Lets the user pull a content layer down to reveal a program layer behind it, then push it back
 * up. A ViewDragHelper moves ContentView (child 1) between paddingTop (closed) and measuredHeight
 * minus NAVIGAATION_HEIGHT (open). Each position change scales or shifts ProgramView (child 0),
 * lays out a lazily created mask above the content, reports an alpha and updates isOpen and
 * isScrolling. onInterceptTouchEvent and onLayout read those flags to decide who gets touches and
 * whether children keep their dragged positions. ProgramView asks for closing through closeAction,
 * which uses the same slide as closeProgram.
 */
package com.im.vt.widget.programpull

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

import java.math.BigDecimal
import kotlin.math.abs

class ProgramPullViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Y of the last ACTION_DOWN seen while intercepting; later moves are measured from it against
     * the touch slop.
     */
    var mLastMotionY = -1F
    var viewDragHelper: ViewDragHelper
    var programView: ProgramView? = null
    var contentView: ContentView? = null
    /**
     * True while content rests between the closed and open positions; while true,
     * onInterceptTouchEvent stops recording touchAction.
     */
    var isScrolling = false
    private var mScaleTouchSlop = 0
    /**
     * When open, the content's top sits this many pixels above the bottom, and the program view is
     * shortened by the same amount.
     */
    var NAVIGAATION_HEIGHT = 150
    var isOpen = false
    var openCLoseListener: OpenCloseListener? = null
    var alphaListener: PullAlphaListener? = null
    var shouldIntercept = true
    /**
     * Last action seen in onInterceptTouchEvent; onLayout keeps current child positions while it
     * is ACTION_MOVE.
     */
    var touchAction = -1
    var headerMaskView: ProgramPullHeaderMaskView? = null

    init {
        // Sensitivity 0.5 makes the helper slower to start a drag than the default of 1.0.
        viewDragHelper = ViewDragHelper.create(this, 0.5F, DragHandler())
        mScaleTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * The slide only advances through computeScroll, so a frame must be requested here.
     */
    fun closeProgram() {
        contentView?.let {
            viewDragHelper.smoothSlideViewTo(it, 0, paddingTop)
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * Runs each frame after invalidation and keeps requesting frames until settling ends; every
     * step goes through onViewPositionChanged, which updates the open state.
     */
    override fun computeScroll() {
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun createMaskView() {
        // Created on the first content movement and added last, so it draws above both children;
        // onLayout leaves it alone.
        if (null == headerMaskView) {
            headerMaskView = ProgramPullHeaderMaskView(context, null, 0)
            addView(headerMaskView)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Order is fixed: index 0 is ProgramView behind, index 1 is ContentView on top.
        if (childCount != 2) throw RuntimeException("Child count must be 2!!!")
        if (getChildAt(0) !is ProgramView) throw RuntimeException("Child 0 must be ProgramView!!!")
        programView = getChildAt(0) as ProgramView
        programView?.let { _programView ->
            _programView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val params = _programView.layoutParams
                    params.height = _programView.height - NAVIGAATION_HEIGHT
                    _programView.layoutParams = params
                    _programView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
        if (getChildAt(1) !is ContentView) throw RuntimeException("Child 1 must be ContentView!!!")
        contentView = getChildAt(1) as ContentView
        programView?.closeAction = {
            contentView?.let {
                viewDragHelper.smoothSlideViewTo(it, 0, paddingTop)
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // While open, any touch below the content's top is taken so onTouchEvent can drag the
        // content back up.
        if (isOpen && (contentView?.top ?: 0) < event.y) return true
        if (shouldIntercept) {
            if (!isScrolling) {
                touchAction = event.action
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        mLastMotionY = event.y
                        // The down is also fed to the helper here, so that if a later move is
                        // intercepted the helper already has the pointer it needs to capture a
                        // view.
                        viewDragHelper.processTouchEvent(event)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Positive means the finger moved down.
                        val yDiff = event.y - mLastMotionY
                        if (abs(yDiff) > mScaleTouchSlop) {
                            // Only take over a downward pull when the content cannot scroll down itself
                            if (yDiff > 0 && !(null != contentView && contentView?.canScrollVerticalDown() == true)) {
                                return true
                            }
                            // Upward moves, or content that can still scroll, are left to the
                            // children.
                            return false
                        }
                    }
                }

            }
            return false
        }
        return false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        (0 until childCount).forEach {
            val child = getChildAt(it)
            if (child == headerMaskView) return@forEach
            if (l == 0 && t == 0 && r == 0 && b == 0) {
                child.layout(child.left, child.top, child.right, child.bottom)
                return@forEach
            }
            // While open or mid-drag, children keep the positions the drag helper gave them;
            // otherwise a layout pass would snap the content back to paddingTop.
            if (isOpen || touchAction == MotionEvent.ACTION_MOVE) {
                child.layout(child.left, child.top, child.right, child.bottom)
                return@forEach
            }

            // Otherwise each child spans the group's width with its top at paddingTop; l=0, t=0,
            // r=1080, b=1920 gives (0, paddingTop, 1080, 1920).
            val left = if (l < 0) child.left else 0
            val right = if (r <= 0) (if (child.right <= 0) measuredWidth else child.right) else r - l
            val bottom = if (b <= 0) (if (child.bottom <= 0) measuredHeight else child.bottom) else b - t
            child.layout(left, paddingTop, right, bottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event goes to the drag helper, and returning true keeps the rest of the gesture
        // coming here.
        viewDragHelper.processTouchEvent(event)
        return true
    }


    inner class DragHandler : ViewDragHelper.Callback() {
        /**
         * Set on any content movement and cleared when the helper goes idle; onViewReleased needs
         * it to keep an open layer open.
         */
        private var dragged = false
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            return when (child) {
                contentView -> {
                    // Content never goes above paddingTop. Below it, content moves dy/1.3 from its
                    // current top instead of to the proposed top, so it lags the finger: dy 13
                    // moves it 10 px.
                    if (top <= paddingTop) paddingTop
                    else (child.top + (dy / 1.3)).toInt()
                }
                headerMaskView -> {
                    (child.top + (dy / 1.3)).toInt()
                }
                else -> {
                    // Other children, such as the program view, get the default callback, which
                    // returns 0.
                    super.clampViewPositionVertical(child, top, dy)
                }
            }
        }

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            super.onViewCaptured(capturedChild, activePointerId)
            // Resets the program view's top, undoing the upward shift applied while dragging from
            // open.
            getChildAt(0).top = paddingTop
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state == ViewDragHelper.STATE_IDLE) {
                dragged = false
            }
            super.onViewDragStateChanged(state)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            when (changedView) {
                contentView -> {
                    dragged = true
                    createMaskView()
                    val programView = getChildAt(0)
                    // Maps content top linearly from 0.8 at top 0 to 1.0 at the open position, to
                    // 4 decimals rounded half up; with height 1150 and NAVIGAATION_HEIGHT 150, top
                    // 500 gives 500/1000*0.2+0.8 = 0.9.
                    val scale =
                        (BigDecimal((top).toString()).divide(BigDecimal((measuredHeight - NAVIGAATION_HEIGHT)), 4, 4) * BigDecimal(
                            "0.2"
                        ) + BigDecimal("0.8"))
                    // Beyond the open position, mask, alpha and state updates are skipped.
                    if (scale.toFloat() > 1) return
                    if (!isOpen) {
                        programView.scaleX = scale.toFloat()
                        programView.scaleY = scale.toFloat()
                    } else {
                        // When open, the program view rises by as much as the content rose above
                        // its open position: height 1150, NAVIGAATION_HEIGHT 150, paddingTop 0,
                        // top 800 gives program top -200.
                        programView.top = paddingTop + -(measuredHeight - NAVIGAATION_HEIGHT - top)
                    }

                    headerMaskView!!.maxHeight = measuredHeight / 3
                    // The mask fills the gap between the group's top and the content's top.
                    headerMaskView!!.layout(0, paddingTop, measuredWidth, top)
                    // Progress reaches 100 after a fifth of the travel: travel 1000 gives 200 px,
                    // so top 100 gives 50. The result is forwarded as the alpha.
                    val alpha = headerMaskView!!.setProgress(
                        (top.toFloat() / ((measuredHeight - (NAVIGAATION_HEIGHT + paddingTop)) / 5) * 100),
                        measuredHeight - (NAVIGAATION_HEIGHT + paddingTop)
                    )
                    alphaListener?.onScrollAlpha(alpha)
                    // Only the exact end positions change isOpen; every position in between marks
                    // scrolling.
                    when {
                        top == paddingTop -> {
                            isOpen = false
                            isScrolling = false
                            openCLoseListener?.onProgramOpen(false)

                        }
                        top == measuredHeight - NAVIGAATION_HEIGHT -> {
                            isOpen = true
                            isScrolling = false
                            openCLoseListener?.onProgramOpen(true)
                        }
                        else -> isScrolling = true
                    }
                }
                headerMaskView -> {
                    //do nothing
                }
            }

        }
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // From open, the layer stays open only if it is still below two thirds of the height
            // after a real drag; from closed, it opens once past a quarter. With height 1200 and
            // padding 0, it opens past 300 and stays open past 800.
            val isMovedToBottom = if (isOpen) {
                releasedChild.top + paddingTop > (measuredHeight - (measuredHeight / 3)) && dragged
            } else {
                releasedChild.top + paddingTop > measuredHeight / 4
            }

            if (!isMovedToBottom) {
                viewDragHelper.smoothSlideViewTo(
                    releasedChild, 0, paddingTop
                )
                ViewCompat.postInvalidateOnAnimation(this@ProgramPullViewGroup)
                return
            }
            viewDragHelper.smoothSlideViewTo(
                releasedChild, 0, measuredHeight - NAVIGAATION_HEIGHT
            )
            ViewCompat.postInvalidateOnAnimation(this@ProgramPullViewGroup)
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Any child can be captured; a captured program view stays pinned by the clamp above.
            return true
        }
    }
}
