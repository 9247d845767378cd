/*
 * Helpers that tune AndroidX and Material widgets, mostly by reading or writing their private
 * fields through reflection. Most wrap their work in runCatching, print any failure and fall back
 * to null, zero or doing nothing, so a field that cannot be found leaves the widget unchanged
 * instead of crashing.
 */
package com.im.vt.ui.createAi

import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.EditText
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout

fun ViewPager2.reduceDragSensitivity() {
    val field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    field.isAccessible = true
    val recyclerView = field.get(this) as RecyclerView
    val prevField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    prevField.isAccessible = true
    val fieldValue = prevField.get(recyclerView) as Int
    // Doubling the slop means a finger must travel twice as far before the inner RecyclerView
    // starts a drag, so a slop of 16 px becomes 32 px and short moves are less likely to flip
    // pages.
    prevField.set(recyclerView, fieldValue * 2)
}

fun ViewPager2.getCurrentFragment(fm: FragmentManager): Fragment? {
    return kotlin.runCatching {
        // The tag is "f" plus the adapter's item id for the current page; a missing fragment makes
        // !! throw, and a null adapter gives the tag "fnull", so both cases end as null.
        fm.findFragmentByTag("f${adapter?.getItemId(currentItem)}")!!
    }.onFailure {
        it.printStackTrace()
    }.getOrNull()
}

fun RecyclerView.getTouchSlop(): Int {
    return runCatching {
        val field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        field.isAccessible = true
        val fieldValue = field.get(this) as Int
        fieldValue
    }.onFailure {
        it.printStackTrace()
    }.getOrDefault(0)
}

fun RecyclerView.setTouchSlop(value: Int) {
    kotlin.runCatching {
        val field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        field.isAccessible = true
        field.set(this, value)
    }.onFailure {
        it.printStackTrace()
    }
}

fun EditText.handleNestedScroll() {
    kotlin.runCatching {
        var viewParent: ViewParent? = parent
        // Walks up to the nearest NestedScrollView ancestor; if there is none, no touch listener
        // is installed.
        while (viewParent != null && viewParent !is NestedScrollView) {
            viewParent = viewParent.parent
        }
        viewParent?.let { parent ->
            setOnTouchListener { v, event ->
                parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Returning false leaves the touch to the EditText itself, so the listener only
                // stops the scroll view from taking the gesture until the finger lifts.
                false
            }
        }
    }.onFailure {
        it.printStackTrace()
    }
}

fun TabLayout.TabView.textView(): TextView? = kotlin.runCatching {
    val field = TabLayout.TabView::class.java.getDeclaredField("textView")
    field.isAccessible = true
    field.get(this) as TextView
}.onFailure { it.printStackTrace() }.getOrNull()

fun BottomSheetDialog.optPeekHeight() {
    kotlin.runCatching {
        val sheet = findViewById<View>(com.im.vt.R.id.design_bottom_sheet)!!
        val sheetBehavior = BottomSheetBehavior.from(sheet)
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        sheetBehavior.peekHeight = 0
    }.onFailure { it.printStackTrace() }
}

fun ViewPager2.removeItemAnimator() {
    kotlin.runCatching {
        val rv = getChildAt(0) as RecyclerView
        rv.itemAnimator = null
    }.onFailure { it.printStackTrace() }
}

fun ViewPager2.removeOverScrollEffect() {
    kotlin.runCatching {
        val rv = getChildAt(0) as RecyclerView
        rv.overScrollMode = View.OVER_SCROLL_NEVER
    }.onFailure { it.printStackTrace() }
}
