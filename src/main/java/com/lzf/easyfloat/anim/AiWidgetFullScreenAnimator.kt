/*
 * Fades the full-screen floating window in or out over 300 ms, changing only its alpha. enterAnim
 * and exitAnim call one builder with a direction flag. The builder also reads the view's own size
 * and the status bar height. It reads the size and window position of the separate float tagged
 * ai_widget through EasyFloat lookups that fall back to zero. The animator is returned unstarted
 * for the caller to run.
 */
package com.lzf.easyfloat.anim

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatAnimator
import com.lzf.easyfloat.utils.DisplayUtils

// 全屏模式进出动画
class AiWidgetFullScreenAnimator : OnFloatAnimator {

    private fun getAnimator(
        enter: Boolean,
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager
    ): Animator {
        val currentHeight = view.height
        val currentWidth = view.width
        
        // Both values are 0 when no float is registered under ai_widget.
        val (originalWidth, originalHeight) = getNormalWidgetSize()
        val (originalX, originalY) = getPivot()
        
        val startCenterX = originalWidth / 2
        val startCenterY = originalHeight / 2
        val centerX = currentWidth / 2
        val centerY = currentHeight / 2
        
        val statusBarHeight = DisplayUtils.statusBarHeight(view)
        
        // The start and end values swap with the direction flag, so enter goes 0 to 1 and exit
        // goes 1 to 0.
        val animator = ValueAnimator.ofFloat(
            if (enter) 0f else 1f,
            if (enter) 1f else 0f
        ).apply {
            addUpdateListener { valueAnimator ->
                val progress = valueAnimator.animatedValue as Float
                
                view.alpha = progress
            }
            duration = 300
        }
        
        return animator
    }

    /**
     * Each dimension is looked up separately and becomes 0 on its own when the ai_widget view is
     * absent.
     */
    private fun getNormalWidgetSize(): Pair<Int, Int> {
        return Pair(
            EasyFloat.getFloatView("ai_widget")?.width ?: 0,
            EasyFloat.getFloatView("ai_widget")?.height ?: 0
        )
    }
    
    // 获取原始位置
    private fun getPivot(): Pair<Int, Int> {
        // Missing params yield (0, 0) rather than null, so the destructuring in getAnimator needs
        // no null check.
        val params = EasyFloat.getParam("ai_widget") ?: return Pair(0, 0)
        return Pair(params.x, params.y)
    }

    override fun enterAnim(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator? {
        return getAnimator(true, view, params, windowManager)
    }

    override fun exitAnim(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator? {
        return getAnimator(false, view, params, windowManager)
    }
}
