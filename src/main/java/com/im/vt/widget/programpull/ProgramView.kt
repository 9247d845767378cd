/*
 * Wraps a single RecyclerView and decides, from the list's scroll limit and the finger's velocity,
 * when a gesture should close the program layer. While the list can still scroll, the parent is
 * blocked from intercepting; once closing is decided, the parent may intercept, this view takes
 * the remaining events and calls closeAction on ACTION_UP.
 */
package com.im.vt.widget.programpull

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class ProgramView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private var recyclerView: RecyclerView? = null
    private var tracker: VelocityTracker? = null

    /**
     * Set during a gesture when the list has hit its end or an upward fling is fast enough; reset
     * on each down.
     */
    private var shouldClose = false
    /**
     * Set by ProgramPullViewGroup to slide the content back to closed.
     */
    var closeAction: (() -> Unit)? = null
    private fun pointInRecycler(x: Float, y: Float): Boolean {
        return recyclerView?.let { return x > it.left && x < it.right && y > it.top && y < it.bottom }
            ?: return false
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Obtained on first use; it is recycled and nulled on detach, so it is created again after
        // re-attaching.
        if (null == tracker) tracker = VelocityTracker.obtain()
        tracker?.addMovement(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                shouldClose = false
                // Each gesture starts with the parent barred from intercepting, so the list
                // scrolls first.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                recyclerView?.let {
                    // False means the list cannot scroll further toward its end; the parent may
                    // intercept, and the velocity check is skipped for this move.
                    if (!it.canScrollVertically(1)) {
                        shouldClose = true
                        parent.requestDisallowInterceptTouchEvent(false)
                        return super.dispatchTouchEvent(event)
                    }
                }
                // Pixels per second, capped at the platform's maximum fling velocity; negative y
                // is upward, so this tests for an upward fling faster than 5000 px/s.
                tracker?.computeCurrentVelocity(1000, ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat())
                if ((tracker?.yVelocity ?: 0F) < -5000) {
                    shouldClose = true
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (shouldClose) {
                    closeAction?.invoke()

                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The last RecyclerView found is kept, and a second direct RecyclerView child throws.
        var recyclerCount = 0
        (0 until childCount).forEach {
            val childView = getChildAt(it)
            if (childView is RecyclerView) {
                recyclerView = childView
                recyclerCount++
                if (recyclerCount > 1) throw RuntimeException("ContentView can only wrap one RecyclerView!!!")
            }
        }


    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Once closing is decided, children stop receiving the gesture.
        if (shouldClose) return true
        return super.onInterceptTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        tracker?.recycle()
        tracker = null
        super.onDetachedFromWindow()
    }


}
