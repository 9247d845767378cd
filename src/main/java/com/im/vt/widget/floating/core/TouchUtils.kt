/*
 * Moves a floating view, placed in a window by WindowManager, with the finger by changing its
 * LayoutParams and calling updateViewLayout on each move. updateFloat drags the view freely and,
 * on release, animates it to the nearer horizontal edge with y clamped inside the borders.
 * updateFloatTop clamps x, damps downward drags, and on release either flings the view off the top
 * to dismiss it or springs it back to the top border. Both paths need ACTION_DOWN first, because
 * it resets the drag flag, records the start point and computes the borders. They share the isDrag
 * and isAnim flags in FloatingConfig, and isAnim blocks touch handling while an animation runs.
 */
package com.im.vt.widget.floating.core

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.widget.floating.DisplayUtils
import com.im.vt.widget.floating.FloatingConfig
import kotlin.math.abs

internal class TouchUtils(val context: Context, val config: FloatingConfig) {

    //屏幕宽高
    private var parentHeight: Int = 0
    /**
     * Screen size, re-read from DisplayUtils on each ACTION_DOWN.
     */
    private var parentWidth: Int = 0
    //状态栏高度
    private var statusBarHeight: Int = 0
    //四个边界的值
    private var leftBorder: Int = 0
    /**
     * The left border is never reassigned and stays 0; right and bottom depend on the view size
     * measured at ACTION_DOWN.
     */
    private var rightBorder: Int = 0
    private var topBorder: Int = 0
    private var bottomBorder: Int = 0
    //手指落下的坐标
    private var lastX: Float = 0F
    /**
     * Raw screen coordinates of the last applied move in updateFloat, so deltas are unaffected by
     * the window moving under the finger.
     */
    private var lastY: Float = 0F
    //四边距离和最短距离
    private var leftDistance: Int = 0
    private var rightDistance: Int = 0
    private var topDistance: Int = 0
    private var bottomDistance: Int = 0
    private var minX: Int = 0
    private var minY: Int = 0
    /**
     * Reused buffer for getLocationOnScreen, so no array is allocated per gesture.
     */
    private val location = IntArray(2)

    //速率追踪
    private var mVelocityTracker: VelocityTracker? = null
    /**
     * Max velocity to initiate a fling, as measured in pixels per second.
     * 初始化滑翔的最大速度，以每秒像素为单位。
     */
    private var mMaxVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat()

    /**
     * Last applied raw touch point for updateFloatTop, kept separate from lastX/lastY.
     */
    private val mLastP = PointF()

    /**
     * 计算垂直滑动速度所用的触点id
     */
    private var mPointerId = 0
    /**
     * Only written, to record whether the latest move in updateFloatTop went upward.
     */
    private var mLastMoveUp = false

    /**
     * 获取VelocityTracker实例
     */
    private fun acquireVelocityTracker(event: MotionEvent) {
        // Obtained lazily and fed every event, including ACTION_DOWN, so the velocity covers the
        // whole gesture.
        if (null == mVelocityTracker) {
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker!!.addMovement(event)
    }

    //回收并释放VelocityTracker
    private fun releaseVelocityTracker() {
        // The tracker is cleared and recycled, and the field is nulled so the next gesture obtains
        // a fresh one.
        mVelocityTracker?.let {
            it.clear()
            it.recycle()
        }
        mVelocityTracker=null
    }


    /**
     * 初值赋值
     *
     * @param view   浮动view
     * @param params 返回的layoutParams，方便赋值操作
     */
    private fun initBoarderValue(view: View, params: WindowManager.LayoutParams) {
        parentWidth = DisplayUtils.getScreenWidth(context)
        parentHeight = DisplayUtils.getScreenHeight(context)

        view.getLocationOnScreen(location)
        //屏幕上的y大于布局y时，记录状态栏高度
        statusBarHeight = if (location[1] > params.y) statusBarHeight(view) else 0
        rightBorder = parentWidth - view.width
        topBorder = 0
        // Keeps 10% of the screen free at the bottom. Example: height 2000 and view height 150
        // gives 2000 - 200 - 150 = 1650.
        bottomBorder = parentHeight - (parentHeight * 0.1).toInt() - view.height
    }

    //初始化距离值
    private fun initDistanceValue(params: WindowManager.LayoutParams) {
        val x = params.x
        val y = params.y
        // A distance turns negative when the view has passed that border.
        leftDistance = x - leftBorder
        rightDistance = rightBorder - x
        topDistance = y - topBorder
        bottomDistance = bottomBorder - y

        minX = Math.min(leftDistance, rightDistance)
        minY = Math.min(topDistance, bottomDistance)
    }
    private fun dragEnd(view: View){
        // Clearing isAnim lets touch handling resume before the listener is told.
        config.isAnim=false
        config.dragListener?.onDragEnd(view)
    }
    private fun dragToDismiss(view: View,windowManager: WindowManager){
        try {
            config.isAnim=false
            // The tag is dropped from FloatingManager before the view is detached. Any exception
            // is printed rather than thrown.
            FloatingManager.remove(config.floatTag)
            windowManager.removeViewImmediate(view)
            config.dismissListener?.onDismiss(true)
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    private fun sideAnimHorizontal(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager) {
        initDistanceValue(params)
        // params.x + rightDistance equals rightBorder. Example: width 1080, view 200, x 600 gives
        // left 600 and right 280, so the target is 880.
        val X = if (leftDistance < rightDistance) leftBorder else params.x + rightDistance

        val animatorSet = AnimatorSet()

        val animX = ValueAnimator.ofInt(params.x, X)
        animX.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
            // If updateViewLayout throws, the animation is cancelled, and the cancel listener
            // still runs dragEnd.
            try {
                params.x = animX.animatedValue as Int
                windowManager.updateViewLayout(view, params)
            } catch (e: Exception) {
                animX.cancel()
                return@AnimatorUpdateListener
            }
        })

        val Y: Int
        val top = params.y
        // y is only clamped into [topBorder, bottomBorder], never snapped to an edge.
        Y = when {
            top < topBorder -> topBorder
            top > bottomBorder -> bottomBorder
            else -> top
        }

        val animY = ValueAnimator.ofInt(top, Y)
        animY.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
            try {
                params.y = animY.animatedValue as Int
                windowManager.updateViewLayout(view, params)
            } catch (e: Exception) {
                animY.cancel()
                return@AnimatorUpdateListener
            }
        })

        // One listener on the set keeps isAnim true until both axes finish.
        animatorSet.playTogether(animX, animY)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                config.isAnim=true
            }
            override fun onAnimationCancel(animation: Animator) {
                dragEnd(view)
            }

            override fun onAnimationEnd(animation: Animator) {
                dragEnd(view)
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animatorSet.start()

    }

    private fun anim2Top(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager
    ) {
        // Only y animates, back to the top border, whatever y is now; x stays where the drag left
        // it.
        val Y = topBorder

        val animY = ValueAnimator.ofInt(params.y, Y)
        animY.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
            try {
                params.y = animY.animatedValue as Int
                windowManager.updateViewLayout(view, params)
            } catch (e: Exception) {
                animY.cancel()
                return@AnimatorUpdateListener
            }
        })

        animY.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                config.isAnim=true
            }
            override fun onAnimationCancel(animation: Animator) {
                dragEnd(view)
            }

            override fun onAnimationEnd(animation: Animator) {
                dragEnd(view)
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animY.start()

    }


    /**
     * 状态栏高度
     */
    private fun statusBarHeight(view: View): Int {
        // Reads the status bar height through the ImmersionBar library.
        return ImmersionBar.getStatusBarHeight(view.context)
    }

    /**
     * 移动
     */
    fun updateFloat(
        view: View,
        event: MotionEvent,
        windowManager: WindowManager,
        params: WindowManager.LayoutParams
    ) {
        // isDrag is cleared even when the event is ignored, so a gesture cut short by an animation
        // never counts as a drag.
        if (!config.dragEnable||config.isAnim) {
            config.isDrag=false
            return
        }
        // ACTION_MASK strips the pointer-index bits, so multi-touch variants compare correctly.
        val action = event.action and MotionEvent.ACTION_MASK
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                config.isDrag=false
                lastX = event.rawX
                lastY = event.rawY
                // Borders are computed once per gesture, from the view size and position at
                // touch-down.
                initBoarderValue(view, params)
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.rawX - lastX
                val deltaY = event.rawY - lastY

                // 81 is 9 px squared. lastX is not advanced while under it, so small moves add up
                // from the down point. Example: dx 6 and dy 6 give 72, which is ignored; dx 7 and
                // dy 6 give 85, which starts the drag.
                if (!config.isDrag && ((deltaX * deltaX + deltaY * deltaY) < 81)) {
                    return
                }

                if (!config.isDrag){
                    // onDrag fires once per gesture, on the first move past the threshold.
                    config.dragListener?.onDrag(view)
                    config.isDrag=true
                }
                // toInt truncates, so a delta under 1 px does not move the view.
                params.x += deltaX.toInt()
                params.y += deltaY.toInt()

                windowManager.updateViewLayout(view, params)
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP ->{
                // A gesture that never passed the threshold ends without any snap animation.
                if (!config.isDrag){
                    return
                }
                sideAnimHorizontal(view, params, windowManager)
            }

        }
    }

    /**
     * 移动其上
     */
    fun updateFloatTop(
        view: View,
        event: MotionEvent,
        windowManager: WindowManager,
        params: WindowManager.LayoutParams
    ) {
        if (!config.dragEnable|| config.isAnim) {
            config.isDrag=false
            return
        }
        // The tracker is fed before the action is examined, so it also sees ACTION_UP.
        acquireVelocityTracker(event)
        val action = event.action and MotionEvent.ACTION_MASK
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                config.isDrag=false
                // Kotlin indexed assignment calls PointF.set(x, y).
                mLastP[event.rawX] = event.rawY
                initBoarderValue(view, params)
                // The first pointer's id is kept so the release velocity is read for that finger.
                mPointerId = event.getPointerId(0)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - mLastP.x
                val dy = event.rawY - mLastP.y

                if (!config.isDrag && ((dx * dx + dy * dy) < 81)) {
                    return
                }

                if (!config.isDrag){
                    config.dragListener?.onDrag(view)
                    config.isDrag=true
                }

                // x is clamped between the left and right borders on every move.
                var x: Int = params.x+dx.toInt()
                x = when {
                    x < leftBorder -> leftBorder
                    x > rightBorder -> rightBorder
                    else -> x
                }
                // Upward moves follow the finger fully. Downward moves go at 60%, and stop once y
                // passes 60% of the screen height. Example: height 2000, y 500, dy 20 gives 512;
                // at y 1201 the view stays put.
                val y: Int =
                    if (dy < 0) {
                        mLastMoveUp = true
                        params.y + dy.toInt()
                    } else {
                        mLastMoveUp = false
                         if(parentHeight.toDouble() * 0.6 < params.y) params.y else (params.y+(dy * 0.6).toInt())
                    }
                params.x = x
                params.y = y
                windowManager.updateViewLayout(view, params)

                mLastP[event.rawX] = event.rawY
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (!config.isDrag){
                    return
                }
                //计算当前速度
                mVelocityTracker?.apply {
                    // Units of 1000 give pixels per second, capped at the system maximum fling
                    // velocity.
                    computeCurrentVelocity(1000, mMaxVelocity)
                }

                //当前在Y方向上的速度
                val yVelocity =mVelocityTracker?.getYVelocity(mPointerId)?: 0F
                // Negative velocity means upward. Example: y -30 at -1200 px/s dismisses; y -30 at
                // -500 px/s springs back instead.
                if (params.y < 0 && yVelocity < -800) {
                    // Ending at minus the view height minus any status bar offset puts the view
                    // fully off the top of the screen.
                    val animator = ValueAnimator.ofInt(params.y, -view.height - statusBarHeight)
                    animator.addUpdateListener {
                        try {
                            params.y = animator.animatedValue as Int
                            windowManager.updateViewLayout(view, params)
                        } catch (e: Exception) {
                            animator.cancel()
                        }
                    }
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            config.isAnim=true
                        }
                        override fun onAnimationCancel(animation: Animator) {
                            // Cancel also dismisses, so a failed layout update still removes the
                            // view.
                            dragToDismiss(view,windowManager)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            dragToDismiss(view,windowManager)
                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }
                    })
                    animator.start()
                } else {
                    // Every other release animates back to the top border, even from far down the
                    // screen.
                    anim2Top(view, params, windowManager)
                }
                //回收速率追踪构件
                releaseVelocityTracker()
            }

        }
    }

}
