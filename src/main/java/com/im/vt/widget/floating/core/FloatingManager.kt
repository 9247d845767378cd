/*
 * Keeps the showing windows in an insertion-ordered map by tag, and create first dismisses any
 * window with the same tag. With overlay permission the window is an app overlay added through the
 * application context; without it, only an Activity context works, and the window becomes a panel
 * on that activity's window token. The inflated layout sits in a DragFrame, which passes each
 * touch to TouchUtils along with the window manager and params. dismiss removes the view and calls
 * the dismiss listener with false, while remove only drops the map entry.
 */
package com.im.vt.widget.floating.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.im.vt.widget.floating.FloatingConfig
import com.im.vt.widget.floating.ShowPattern

/**
 * The floating windows that are showing, by tag. A window is an overlay over all apps when the
 * user allowed that, otherwise a panel of the activity it was created from.
 */
internal object FloatingManager {

    private class Window(val root: View, val windowManager: WindowManager, val config: FloatingConfig)

    private val windows = LinkedHashMap<String, Window>()

    fun isShow(): Boolean = windows.isNotEmpty()

    fun create(context: Context, config: FloatingConfig) {
        dismiss(config.floatTag)
        val overlay = Settings.canDrawOverlays(context)
        /**
         * A non-activity context without overlay permission returns here, after any window with
         * this tag has already been dismissed.
         */
        if (!overlay && context !is Activity) return
        val windowContext = if (overlay) context.applicationContext else context
        val wm = windowContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = WindowManager.LayoutParams().apply {
            type = if (overlay) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
            } else WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            // A panel window must carry the activity's window token so it attaches to that
            // activity's window.
            if (!overlay) token = (context as Activity).window.decorView.windowToken
            format = PixelFormat.RGBA_8888
            // Not focusable, so keys and input focus stay with the window beneath; with no layout
            // limits the window can be placed partly off screen.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            gravity = Gravity.START or Gravity.TOP
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // ONLY_TOP spans the full width from the top-left corner and ignores the configured x
            // and y.
            if (config.showPattern == ShowPattern.ONLY_TOP) {
                width = WindowManager.LayoutParams.MATCH_PARENT
                x = 0
                y = 0
            } else {
                x = config.x
                y = config.y
            }
        }
        val touch = TouchUtils(windowContext, config)
        val root = DragFrame(windowContext, config) { view, event ->
            if (config.showPattern == ShowPattern.ONLY_TOP) touch.updateFloatTop(view, event, wm, params)
            else touch.updateFloat(view, event, wm, params)
        }
        /**
         * attachToRoot is true, so the layout becomes the DragFrame's child, and the create
         * listener receives the frame.
         */
        LayoutInflater.from(windowContext).inflate(config.layoutId, root, true)
        config.createListener?.onCreate(root)
        try {
            // The tag is recorded only after addView succeeds, so a failed add leaves no entry and
            // does not count toward isShow.
            wm.addView(root, params)
            windows[config.floatTag] = Window(root, wm, config)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    fun dismiss(tag: String) {
        // An unknown tag returns at once and no listener fires.
        val window = windows.remove(tag) ?: return
        try {
            window.windowManager.removeViewImmediate(window.root)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        window.config.dismissListener?.onDismiss(false)
    }

    /** Forgets the window without removing its view (the caller removes it). */
    fun remove(tag: String) {
        windows.remove(tag)
    }

    /** Passes every touch to the drag logic and takes over the gesture once it is a drag. */
    @SuppressLint("ViewConstructor")
    private class DragFrame(
        context: Context,
        private val config: FloatingConfig,
        private val onTouch: (View, MotionEvent) -> Unit
    ) : FrameLayout(context) {

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            onTouch(this, ev)
            // Children get taps until config.isDrag becomes true; after that the frame intercepts
            // the rest of the gesture.
            return config.isDrag
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Returning true keeps the later events of the gesture coming here even when no child
            // takes the down event.
            onTouch(this, event)
            return true
        }
    }
}
