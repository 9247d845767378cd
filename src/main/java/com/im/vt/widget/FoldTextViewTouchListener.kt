/*
 * Handles touches on a TextView so that a tap on a ClickableSpan reaches that span and other taps
 * and long presses go to the given listeners. On ACTION_UP it maps the touch point to a character
 * offset and calls the first span there, or onClickListener if there is none. Any event after the
 * long-press timeout fires onLongClickListener instead, at most once per press.
 */
package com.im.vt.widget

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView

class FoldTextViewTouchListener(
    var onClickListener: View.OnClickListener,
    var onLongClickListener: View.OnLongClickListener? = null
) : View.OnTouchListener {

    /**
     * Time of the last ACTION_DOWN; it is -1 before any press.
     */
    private var mLastActionDownTime: Long = -1
    private var mLongClickFired = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val action = event.action
        val textView = v as TextView
        val text = textView.text
        if (action == MotionEvent.ACTION_DOWN) {
            mLastActionDownTime = System.currentTimeMillis()
            mLongClickFired = false
        } else {
            // Checked on every event after down, including moves; onLongClick fires at most once
            // per press.
            if (mLongClickFired) {
                return false
            }
            // A long press is detected by elapsed time on the next event, not by a timer. Example:
            // with a 500 ms timeout, an UP at 600 ms fires onLongClick and no click.
            if (System.currentTimeMillis() - mLastActionDownTime >= ViewConfiguration.getLongPressTimeout() && onLongClickListener != null) {
                mLongClickFired = true
                onLongClickListener?.onLongClick(v)
                return false
            }
            if (action == MotionEvent.ACTION_UP) {
                if (text is Spanned) {
                    // The touch point is converted to layout coordinates by removing padding and
                    // adding scroll.
                    var x = event.x.toInt()
                    var y = event.y.toInt()
                    x -= textView.totalPaddingLeft
                    y -= textView.totalPaddingTop
                    x += textView.scrollX
                    y += textView.scrollY

                    val layout = textView.layout
                    val line = layout.getLineForVertical(y)
                    val off = layout.getOffsetForHorizontal(line, x.toFloat())
                    val links = text.getSpans(off, off, ClickableSpan::class.java)
                    if (links.isNotEmpty()) {
                        links[0].onClick(textView)
                    } else {
                        onClickListener.onClick(v)
                    }
                } else {
                    onClickListener.onClick(v)
                }
            }
        }
        // Returning true for ACTION_DOWN keeps later events of the gesture coming to this
        // listener.
        return true
    }
}
