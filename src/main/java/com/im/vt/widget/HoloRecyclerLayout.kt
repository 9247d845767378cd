/*
 * A ConstraintLayout that finds its single direct RecyclerView child after inflation. On every
 * touch event it asks its parent not to intercept while that list can still scroll horizontally,
 * so horizontal swipes reach the list rather than an enclosing scroller.
 */
package com.im.vt.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class HoloRecyclerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var recyclerView: RecyclerView? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        recyclerView?.let {
            // -1 checks scrolling toward the start and 1 toward the end. Once the list cannot move
            // either way, the parent is left free to intercept.
            if (it.canScrollHorizontally(-1)) {
                parent.requestDisallowInterceptTouchEvent(true)
            } else if(it.canScrollHorizontally(1)){
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        var recyclerCount = 0
        val count = childCount
        for (i in 0 until count) {
            // Only direct children are searched. A second RecyclerView throws, and with none the
            // field stays null and dispatch adds nothing.
            getChildAt(i).takeIf { it is RecyclerView }?.run {
                recyclerCount++
                if (recyclerCount > 1) {
                    throw RuntimeException("ContentView can only wrap one RecyclerView!!!")
                } else {
                    recyclerView = this as? RecyclerView
                }
            }
        }
    }

}
