// Stand-in for EasyFloat (com.lzf.easyfloat, not served here): only the members this app calls.
package com.lzf.easyfloat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnSpringAnimator

/**
 * Floating windows over the current activity (a WindowManager panel with the activity's token),
 * kept by tag. Built with [with]; gone when dismissed or when the activity is destroyed.
 */
class EasyFloat {

    companion object {
        private const val DEFAULT_TAG = "default"
        private val floats = LinkedHashMap<String, FloatWindow>()

        @JvmStatic
        fun with(context: Context): Builder = Builder(context)

        /** force skips the exit animation. */
        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String? = null, force: Boolean = false) {
            floats[tag ?: DEFAULT_TAG]?.dismiss(force)
        }

        @JvmStatic
        @JvmOverloads
        fun isShow(tag: String? = null): Boolean =
            floats[tag ?: DEFAULT_TAG]?.let { it.container.visibility == View.VISIBLE } ?: false

        @JvmStatic
        @JvmOverloads
        fun getFloatView(tag: String? = null): View? = floats[tag ?: DEFAULT_TAG]?.layoutView

        @JvmStatic
        @JvmOverloads
        fun getParam(tag: String? = null): WindowManager.LayoutParams? = floats[tag ?: DEFAULT_TAG]?.params
    }

    class Builder(private val context: Context) {
        private var layoutView: View? = null
        /**
         * This is stored but never read, so every float is a panel over one activity, unlike
         * EasyFloat, whose ALL_TIME, FOREGROUND and BACKGROUND patterns show a system-level float
         * across activities.
         */
        private var showPattern = ShowPattern.CURRENT_ACTIVITY
        /**
         * The side pattern is only handed to the spring animator. A released float stays where it
         * was dropped, unlike EasyFloat, which moves it to a screen side as the SidePattern says.
         */
        private var sidePattern = SidePattern.DEFAULT
        private var gravity = Gravity.START or Gravity.TOP
        private var offsetX = 0
        private var offsetY = 0
        private var widthMatch = false
        private var heightMatch = false
        private var dragEnable = true
        private var tag: String? = null
        private var springAnimator: OnSpringAnimator? = null

        fun setLayout(view: View) = apply { layoutView = view }

        fun setShowPattern(pattern: ShowPattern) = apply { showPattern = pattern }

        fun setSidePattern(pattern: SidePattern) = apply { sidePattern = pattern }

        @JvmOverloads
        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        @JvmOverloads
        fun setMatchParent(widthMatch: Boolean = false, heightMatch: Boolean = false) = apply {
            this.widthMatch = widthMatch
            this.heightMatch = heightMatch
        }

        fun setDragEnable(dragEnable: Boolean) = apply { this.dragEnable = dragEnable }

        fun setTag(tag: String?) = apply { this.tag = tag }

        fun setSpringAnimator(animator: OnSpringAnimator?) = apply { springAnimator = animator }

        fun show() {
            val activity = context as? Activity
            val view = layoutView
            val key = tag ?: DEFAULT_TAG
            // A non-Activity context is refused here, even where EasyFloat would take one for its
            // app-wide show patterns.
            if (activity == null || view == null || activity.isFinishing) {
                Log.w("EasyFloat", "show needs an Activity context and a layout")
                return
            }
            if (floats.containsKey(key)) {
                Log.w("EasyFloat", "a float tagged $key is already shown")
                return
            }
            val params = WindowManager.LayoutParams().apply {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
                token = activity.window.decorView.windowToken
                format = PixelFormat.RGBA_8888
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                width = if (widthMatch) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
                height = if (heightMatch) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
                gravity = if (this@Builder.gravity and Gravity.HORIZONTAL_GRAVITY_MASK == 0)
                    this@Builder.gravity or Gravity.START else this@Builder.gravity
                x = offsetX
                y = offsetY
            }
            val window = FloatWindow(key, activity, view, params, sidePattern, dragEnable, springAnimator)
            floats[key] = window
            window.show()
        }
    }

    /** One shown float: its window root, params and animations. */
    private class FloatWindow(
        val tag: String,
        activity: Activity,
        val layoutView: View,
        val params: WindowManager.LayoutParams,
        private val sidePattern: SidePattern,
        dragEnable: Boolean,
        private val springAnimator: OnSpringAnimator?
    ) {
        private val windowManager = activity.windowManager
        val container: FrameLayout = DragFrame(activity, dragEnable)
        private var removed = false
        private val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dismiss(true)
        }
        private val lifecycle: Lifecycle? = (activity as? LifecycleOwner)?.lifecycle

        fun show() {
            (layoutView.parent as? ViewGroup)?.removeView(layoutView)
            container.addView(layoutView)
            try {
                windowManager.addView(container, params)
            } catch (e: WindowManager.BadTokenException) {
                Log.w("EasyFloat", "activity window not ready, float $tag not shown", e)
                floats.remove(tag)
                removed = true
                return
            }
            lifecycle?.addObserver(lifecycleObserver)
            springAnimator?.enterAnim(container, params, windowManager, sidePattern)?.start()
        }

        fun dismiss(force: Boolean) {
            if (removed) return
            val exit = if (force) null else springAnimator?.exitAnim(container, params, windowManager, sidePattern)
            if (exit == null) {
                remove()
                return
            }
            exit.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = remove()
            })
            exit.start()
        }

        private fun remove() {
            if (removed) return
            removed = true
            if (floats[tag] === this) floats.remove(tag)
            lifecycle?.removeObserver(lifecycleObserver)
            try {
                windowManager.removeViewImmediate(container)
            } catch (e: IllegalArgumentException) {
                // never added, or already gone with its activity
            }
        }

        /** Window root that lets the float be dragged when enabled, children still getting taps. */
        private inner class DragFrame(context: Context, private val dragEnable: Boolean) : FrameLayout(context) {
            private val slop = ViewConfiguration.get(context).scaledTouchSlop
            private var downX = 0f
            private var downY = 0f
            private var lastX = 0f
            private var lastY = 0f

            override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
                if (!dragEnable) return false
                when (ev.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = ev.rawX; downY = ev.rawY; lastX = downX; lastY = downY
                    }
                    MotionEvent.ACTION_MOVE ->
                        return Math.abs(ev.rawX - downX) > slop || Math.abs(ev.rawY - downY) > slop
                }
                return false
            }

            override fun onTouchEvent(ev: MotionEvent): Boolean {
                if (!dragEnable) return super.onTouchEvent(ev)
                if (ev.actionMasked == MotionEvent.ACTION_MOVE && !removed) {
                    params.x += (ev.rawX - lastX).toInt()
                    params.y += (ev.rawY - lastY).toInt()
                    lastX = ev.rawX; lastY = ev.rawY
                    windowManager.updateViewLayout(this, params)
                }
                return true
            }
        }
    }
}
