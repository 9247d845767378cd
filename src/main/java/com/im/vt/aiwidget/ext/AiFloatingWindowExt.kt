/*
 * Adds View and TextView helpers for the floating AI window: dp-to-pixel conversion, fades,
 * tail-keeping ellipsis text, and size animations where a ValueAnimator rewrites layoutParams on
 * each frame. Delayed fade-outs share the top-level fadeOutRunnable map, keyed by view id, so a
 * new request for an id cancels the pending one. fadeIn only acts on a view that is not visible,
 * and fadeOut only on a visible view with no animation set.
 */
package com.im.vt.aiwidget.ext

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils

import java.util.WeakHashMap

/**
 * Converts with ConvertUtils, so the result depends on the display density of the device.
 */
fun Int.dp2Px(): Int {
    return ConvertUtils.dp2px(this.toFloat())
}

fun View.fadeIn() {
    if (visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE

        animate().setDuration(500).alpha(1f)
    }
}

/**
 * Shared by all views, so two views with the same id overwrite each other's pending fade-out.
 */
val fadeOutRunnable = HashMap<Int, Runnable>()

fun View.fadeOut(delay: Long) {
    if (delay <= 0) {
        fadeOut()
    } else {
        // Cancels any earlier pending fade-out for this id, so only the latest delay counts.
        val runnable = fadeOutRunnable.remove(id)
        runnable?.let {
            handler.removeCallbacks(it)
        }
        val finalRunnable = Runnable {
            // Skips the fade if the view was detached while waiting, but still clears the map
            // entry.
            if (isAttachedToWindow) {
                fadeOut()
            }
            fadeOutRunnable.remove(id)
        }
        fadeOutRunnable[id] = finalRunnable
        handler.postDelayed(finalRunnable, delay)
    }
}

fun View.fadeOut() {
    // If an animation is already set on the view, such as a running fade, the call does nothing.
    if (animation != null)  return

    if (visibility == View.VISIBLE) {
        AnimationUtils.loadAnimation(context, android.R.anim.fade_out).also { fadeOut ->
            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // INVISIBLE keeps the view's layout space, unlike GONE.
                    visibility = View.INVISIBLE
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            })
            startAnimation(fadeOut)
        }
    }
}

fun TextView.setTextWithEllipsis(text: String) {
    this.text = getEllipsisText(text)
}

// Keeps the tail of the text within maxLines, prefixing "..." when it is cut
fun TextView.getEllipsisText(text: String): String {
    if (maxLines == -1) return text
    val maxWidth = (width - paddingStart - paddingEnd)
    if (paint.measureText(text) <= maxWidth) {
        return text
    }
    val result = StringBuilder()
    val buffer = StringBuilder()

    var line = 1
    text.reversed().forEachIndexed { index, c ->
        if (line <= maxLines) {
            buffer.append(c)
            val ellipsisLength =
                if (line == maxLines) paint.measureText("...") else 0f
            if (paint.measureText(buffer.toString()) + ellipsisLength > maxWidth) {
                buffer.deleteCharAt(buffer.length - 1)
                result.append(buffer)
                buffer.clear()
                buffer.append(c)
                if (line == maxLines) {
                    result.append("...")
                }
                line ++
            }
        }
    }
    // Leftover characters are kept only when the loop never passed the last line.
    if (line <= maxLines) {
        result.append(buffer)
    }
    return result.toString().reversed()
}

fun View.scaleAnimToVisible() {
    val parent = parent as ViewGroup
    val width = parent.width - parent.paddingStart - parent.paddingEnd
    // Keeps a 16:9 box but divides as integers first, so a width of 1000 gives 62 * 9 = 558.
    val height = width / 16 * 9

    ValueAnimator.ofFloat(0f, 1f).run {
        addUpdateListener {
        val p =  animatedValue as Float
            val params = layoutParams
            params.width = (width * p).toInt()
            params.height = (height * p).toInt()
            setLayoutParams(params)
        }
        start()
    }
}

fun View.scaleToHeight(targetHeight: Int) {
    val startWidth = width
    val startHeight = height

    // Keeps the aspect ratio: 320x180 scaled to a height of 360 ends at a width of 640.
    var endWidth = (targetHeight.toFloat()/startHeight * width).toInt()
    var vH = targetHeight - startHeight
    var vw = endWidth - startWidth

    ValueAnimator.ofFloat(0f, 1f).run {
        addUpdateListener {
            val p =  animatedValue as Float
            val params = layoutParams
            params.width = startWidth + (vw * p).toInt()
            params.height = startHeight + (vH * p).toInt()
            setLayoutParams(params)
        }
        start()
    }
}
