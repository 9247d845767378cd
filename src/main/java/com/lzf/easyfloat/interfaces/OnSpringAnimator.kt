package com.lzf.easyfloat.interfaces

import android.animation.Animator
import android.view.View
import android.view.WindowManager
import androidx.dynamicanimation.animation.SpringAnimation
import com.lzf.easyfloat.enums.SidePattern

/**
 * @Desc: 回弹动画效果
 */
interface OnSpringAnimator {

    /**
     * 自定义进入效果[SpringAnimation]
     * @param view View
     * @param params LayoutParams
     * @param windowManager WindowManager
     * @param sidePattern SidePattern
     * @return SpringAnimation?
     */
    fun enterAnim(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): SpringAnimation? {
        // Returns null by default, so an implementer overrides only the animation it needs and can
        // leave this one absent.
        return null
    }

    /**
     * 自定义退出效果[Animator]
     * @param view View
     * @param params LayoutParams
     * @param windowManager WindowManager
     * @param sidePattern SidePattern
     * @return Animator?
     */
    fun exitAnim(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator? {
        // Returns null by default, like enterAnim, so an exit animation is optional for
        // implementers.
        return null
    }
}
