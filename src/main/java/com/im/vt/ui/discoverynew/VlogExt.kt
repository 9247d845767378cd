/*
 * Provides extension helpers: a click listener that drops rapid repeat clicks, a lookup of a
 * blog's video entry, and touch and animation tweaks for RecyclerView and ViewPager2. The slop
 * helpers raise the touch slop of a RecyclerView, or of the one inside a ViewPager2, by writing
 * private framework fields. If reflection fails they keep the default values without any error.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2

import com.vt.common.proto.Circle

/**
 * Shared by every view that uses clickNoRepeat, so a click on one view also blocks a click on
 * another view within the interval.
 */
var lastClickTime: Long = 0
// util
fun View.clickNoRepeat(interval: Long = 500, action: (v: View) -> Unit) {
    // Example with interval 500: a click at 1000 runs, one at 1300 is dropped without updating the
    // time, and one at 1600 runs because 600 is at least 500. If the clock has moved backwards,
    // the click goes through.
    setOnClickListener {
        val currentClickTime = System.currentTimeMillis()
        if (lastClickTime != 0L && currentClickTime > lastClickTime &&
            (currentClickTime - lastClickTime) < interval
        ) {
            return@setOnClickListener
        }
        lastClickTime = currentClickTime
        action(it)
    }
}

/**
 * Returns the first image entry only when the blog is flagged as video and has at least one entry;
 * otherwise returns null.
 */
fun Circle.Blog.getVideoInfo(): Circle.ImgInfo? {
    if (video && imgInfoList.isNotEmpty()){
        return  imgInfoList.get(0)
    }
    return null
}

/**
 * Reads the private mTouchSlop field by reflection and multiplies it by four, so a drag must
 * travel farther before scrolling starts; for example, 8 px becomes 32 px. Any reflection or cast
 * failure leaves the value unchanged.
 */
fun RecyclerView.setRecyclerViewSlide() {
    try {
        val recyclerView: RecyclerView = this
        val recyclerView_mTouchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        recyclerView_mTouchSlop.isAccessible = true
        val mTouchSlop = recyclerView_mTouchSlop.get(recyclerView)
        recyclerView_mTouchSlop.set(recyclerView, (mTouchSlop as Int) * 4)
    } catch (_: Exception) {
    }
}

/**
 * Acts only when the first child is a RecyclerView. It turns off change animations first and then
 * removes the item animator altogether.
 */
fun ViewPager2.setViewPager2NoAnim() {
    if (getChildAt(0) is RecyclerView) {
        (getChildAt(0) as RecyclerView).apply {
            (itemAnimator as SimpleItemAnimator).apply {
                supportsChangeAnimations = false
            }
        }
        (getChildAt(0) as RecyclerView).apply {
            itemAnimator = null
        }
    }
}

/**
 * Works like setRecyclerViewSlide, but first reaches the pager's private inner RecyclerView by
 * reflection.
 */
fun ViewPager2.setViewPager2Slide() {
    try {
        //2、利用反射获取 ViewPager2 中的 RecyclerView
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this)
        //3、通过反射 RecyclerView 的 touchSlop，改为原来的 4 倍
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView)
        touchSlopField.set(recyclerView, (touchSlop as Int) * 4)
    } catch (_: Exception) {
    }
}

/** Callers also pass the pager as an argument. */
@JvmName("setViewPager2SlideOf") fun setViewPager2Slide(viewPager: ViewPager2) = viewPager.setViewPager2Slide()
