// Stand-in for EasyFloat (com.lzf.easyfloat, not served here): only the members this app calls.
package com.lzf.easyfloat.anim

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.WindowManager
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnSpringAnimator

/** A notification-style float: springs down from above its place, slides back up on exit. */
class NotifyMessageAnimator : OnSpringAnimator {

    override fun enterAnim(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): SpringAnimation? {
        val target = params.y
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val start = target - view.measuredHeight.toFloat()
        return SpringAnimation(FloatValueHolder(start)).apply {
            setStartValue(start)
            spring = SpringForce(target.toFloat())
                .setStiffness(SpringForce.STIFFNESS_LOW)
                .setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
            addUpdateListener { _, value, _ -> move(view, params, windowManager, value.toInt()) }
        }
    }

    override fun exitAnim(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator? = ValueAnimator.ofInt(params.y, params.y - view.height).apply {
        duration = 250
        addUpdateListener { move(view, params, windowManager, it.animatedValue as Int) }
    }

    private fun move(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, y: Int) {
        if (!view.isAttachedToWindow) return
        params.y = y
        windowManager.updateViewLayout(view, params)
    }
}
