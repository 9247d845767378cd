/*
 * Builds alpha fade animators for a floating window. enterAnim runs 0 to 1 and exitAnim runs 1 to
 * 0. Both go through one private builder, which returns the animator without starting it.
 */
package com.lzf.easyfloat.anim

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatAnimator
import com.lzf.easyfloat.utils.DisplayUtils

class AiWidgetAnimator : OnFloatAnimator {
    private fun getAnimator(
        start: Float, end: Float, t_x: Int, t_y: Int, view: View,
        layoutParams: WindowManager.LayoutParams, windowManager: WindowManager
    ): Animator {
        val h: Int = view.getHeight()
        val w: Int = view.getWidth()

        // The animated value runs from start to end, and each frame copies it straight into the
        // view's alpha, so 0f to 1f fades the view in.
        val animator: ValueAnimator = ValueAnimator.ofFloat(start, end)
        animator.addUpdateListener { valueAnimator ->
            view.alpha = valueAnimator.getAnimatedValue() as Float
            animator.duration = 300
        }
        return animator
    }

    override fun enterAnim(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator? {
        val width: Int = view.width
        val height: Int = view.height
        val screenWidth = DisplayUtils.getScreenWidth(view.context)
        // The y argument is screen height minus 100 dp in pixels; for example, if 100 dp is 300 px
        // on a 2400 px tall screen, it is 2100.
        return getAnimator(0f, 1f, screenWidth,  DisplayUtils.getScreenHeight(view.context) - DisplayUtils.dp2px(view.context, 100f), view, params, windowManager)
    }

    override fun exitAnim(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator? {
        // Same arguments as enterAnim, with the alpha range reversed.
        return getAnimator(1f, 0f, DisplayUtils.getScreenWidth(view.context),  DisplayUtils.getScreenHeight(view.context) - DisplayUtils.dp2px(view.context, 100f), view, params, windowManager)
    }
}
