/*
 * Shows a banner that floats at the top of the current activity; callers configure it with the
 * chained setters and then call show(). show() force-dismisses any banner already showing under
 * TAG and defers the new one to a later handler message. showInternal inflates the layout, loads
 * the icon and background with Glide, registers a back-press interceptor and schedules
 * auto-dismissal after five seconds. dismiss() undoes this: it removes the interceptor, clears
 * every pending handler message and dismisses the float tagged TAG.
 */
package com.im.vt.widget

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.framework.mvp.core.BaseAppCompatActivity
import com.im.vt.databinding.FloatingAiMessageBinding
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.PositionedCropTransformation
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.NotifyMessageAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern

class AiFloatingMessage {

    companion object {
        private const val TAG = "AiFloatingMessage"
        private const val AUTO_DISMISS_TIMEOUT = 5000L
        /**
         * Created when the companion is first used, so it is bound to the looper of that thread;
         * it throws there if that thread has no looper. The handler is shared by all instances, so
         * any dismiss() also cancels pending posts made by other instances.
         */
        private val sHandler = Handler(Looper.myLooper()!!)
    }

    /**
     * The activity that holds the back-press interceptor, kept so dismiss() can remove it; it is
     * null while nothing is shown.
     */
    private var currentActivity: BaseAppCompatActivity<*>? = null

    private var onClick: (() -> Unit)? = null

    private var title: String = ""
    private var content: String = ""
    private var icon: String = ""
    private var background: String = ""

    fun title(t: String): AiFloatingMessage {
        title = t
        return this
    }

    fun content(c: String): AiFloatingMessage {
        content = c
        return this
    }

    fun icon(i: String): AiFloatingMessage {
        icon = i
        return this
    }

    fun background(b: String): AiFloatingMessage {
        background = b
        return this
    }

    fun onClick(callback: () -> Unit): AiFloatingMessage {
        onClick = callback
        return this
    }

    /**
     * Returns true only when a float tagged TAG was showing and was dismissed. This result is also
     * what the back-press interceptor lambda returns; force is passed straight to
     * EasyFloat.dismiss.
     */
    private fun dismiss(force: Boolean = false): Boolean {
        currentActivity?.removeOnBackPressedInterceptor()
        currentActivity = null
        // Cancels the pending auto-dismiss and any deferred showInternal, so a stale timer cannot
        // close a later banner.
        sHandler.removeCallbacksAndMessages(null)
        if (EasyFloat.isShow(TAG)) {
            EasyFloat.dismiss(TAG, force)
            return true
        }
        return false
    }

    private fun showInternal() {
        val activity = ActivityUtils.getTopActivity()
        // If the top activity is not a BaseAppCompatActivity, nothing is shown and the call
        // returns silently.
        if (activity !is BaseAppCompatActivity<*>) {
            return
        }
        // A float view with this tag still exists, so no second banner is created.
        if (EasyFloat.getFloatView(TAG) != null) {
            return
        }
        currentActivity = activity
        currentActivity?.let {
            it.setOnBackPressedInterceptor {
                dismiss()
            }
        }
        val binding = FloatingAiMessageBinding.inflate(LayoutInflater.from(activity))
        val root = binding.button
        // Tapping the card runs the callback and then dismisses; the close button only dismisses.
        root.clickNoRepeat {
            onClick?.invoke()
            dismiss()
        }
        binding.close.clickNoRepeat {
            dismiss()
        }
        Glide.with(binding.icon).load(icon).circleCrop().into(binding.icon)
        Glide.with(binding.bg).load(background)
            .transform(PositionedCropTransformation(binding.bg.context, 1f, 0f))
            .into(binding.bg)
        binding.title.text = title
        binding.content.text = content
        EasyFloat.with(activity)
            .setDragEnable(false)
            .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
            .setSidePattern(SidePattern.TOP)
            .setMatchParent(widthMatch = true, heightMatch = false)
            .setLayout(binding.root)
            .setTag(TAG)
            .setGravity(Gravity.TOP)
            .setSpringAnimator(NotifyMessageAnimator())
            .show()

        // Auto-dismiss after AUTO_DISMISS_TIMEOUT (5000 ms) unless dismiss() cancels it first.
        sHandler.postDelayed({
            dismiss()
        }, AUTO_DISMISS_TIMEOUT)
    }

    fun show() {
        if (EasyFloat.isShow(TAG)) {
            dismiss(true)
            // Deferring showInternal to a later message lets the forced dismiss be processed
            // before the getFloatView check runs.
            sHandler.post {
                showInternal()
            }
        } else {
            showInternal()
        }
    }
}
