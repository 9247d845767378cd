/*
 * A LinkMovementMethod singleton that treats a press and release over a ClickableSpan as a click
 * only when the release comes within 500 ms of the press. On press it records the time and selects
 * the span's text. On release over a span it calls that span's onClick if the gap is short enough.
 * A touch off any span clears the selection and is reported as unhandled.
 */
package com.im.vt.ui.space.room

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

object ClickLinkMovementMethod : LinkMovementMethod() {
    /**
     * Lives on the object, so one value is shared by every TextView using this method; it is
     * written on ACTION_DOWN and read on ACTION_UP.
     */
    private var lastClickTime: Long = 0
    private const val CLICK_DELAY = 500L

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        if (event == null) return false
        widget ?: return false

        val action = event.action

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Converts view coordinates to layout coordinates by subtracting padding and adding
            // scroll, e.g. a touch at x=50 with 16 px total left padding and scrollX 0 gives
            // layout x 34.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            // A zero-length range returns the spans covering that character offset; only the first
            // match is used below.
            val links = buffer?.getSpans(off, off, ClickableSpan::class.java)
            if (links == null) {
                return true
            }

            if (links.isNotEmpty()) {
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastClickTime = System.currentTimeMillis()
                        Selection.setSelection(buffer, buffer!!.getSpanStart(links[0]), buffer.getSpanEnd(links[0]))
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        // Only a quick tap counts as a click
                        if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY) {
                            links[0].onClick(widget)
                        }
                        return true
                    }
                }
            } else {
                Selection.removeSelection(buffer)
            }
        }
        // Other actions such as move or cancel, and any touch that misses every span, fall through
        // here as unhandled.
        return false
    }
}
