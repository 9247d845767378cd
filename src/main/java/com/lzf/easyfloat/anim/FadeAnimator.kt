/*
 * Fades a view in or out and calls the callback once the fade finishes. The view's tag is used as
 * a busy marker. A call made while a fade is running, or when the view is already in the target
 * state, skips the animation and calls back at once.
 */
package com.lzf.easyfloat.anim

import android.animation.ValueAnimator
import android.view.View

object FadeAnimator {
    fun fadeIn(view: View, callback: (View) -> Unit) {
        if (view.visibility == View.VISIBLE || view.tag == "animating") {
            callback(view)
            return
        }
        view.tag = "animating"
        // The view must be VISIBLE before its alpha starts rising, or the fade-in would not be
        // seen.
        view.visibility = View.VISIBLE
        val fadeAnimator = ValueAnimator.ofFloat(0f, 1f)
        fadeAnimator.addUpdateListener {
            val value = fadeAnimator.animatedValue as Float
            view.alpha = value
            // The callback fires only on the frame whose value is exactly 1f, and the tag is
            // cleared afterward so later calls can animate again.
            if (value == 1f) {
                callback(view)
                view.tag = ""
            }
        }
        fadeAnimator.start()
    }

    fun fadeOut(view: View, callback: (View) -> Unit) {
        if (view.visibility != View.VISIBLE || view.tag == "animating") {
            callback(view)
            return
        }
        view.tag = "animating"
        val fadeAnimator = ValueAnimator.ofFloat(1f, 0f)
        fadeAnimator.addUpdateListener {
            val value = fadeAnimator.animatedValue as Float
            view.alpha = value
            if (value == 0f) {
                // The view is hidden before the callback, so the callback sees the view already
                // GONE.
                view.visibility = View.GONE
                callback(view)
                view.tag = ""
            }
        }
        fadeAnimator.start()
    }
}
