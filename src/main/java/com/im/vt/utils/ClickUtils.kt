/*
 * Provides click helpers. One turns a TextView's URL spans into clickable spans that pass the link
 * to a callback. Another blocks repeat taps on a view for 500 ms by toggling isClickable. A third
 * spots fast double clicks using a last click time and button id held in the object, which every
 * caller shares. The JvmName wrappers let Java call the extension functions as plain functions
 * that take the view.
 */
package com.im.vt.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.common.util.log.LogUtil

object ClickUtils {
    fun TextView.handleUrlClicks(onClicked: ((url: String) -> Unit)? = null) {
        val strBuilder: SpannableStringBuilder = SpannableStringBuilder.valueOf(text)
        val urls: Array<URLSpan> = strBuilder.getSpans(0, strBuilder.length, URLSpan::class.java)
        for (span in urls) {
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClicked?.invoke(span.url)
                }
            }
            // The new span covers exactly the URLSpan's range, and the URLSpan is removed next, so
            // a tap reaches only the callback and not the default link handling.
            strBuilder.setSpan(
                clickableSpan,
                strBuilder.getSpanStart(span),
                strBuilder.getSpanEnd(span),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            strBuilder.removeSpan(span)
        }
        text = strBuilder
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 对点击事件监听器添加延迟，利用 View#setClickable 方法设置防止连续点击
     */
    fun View.setOnSingleClickListener(listener: (v: View) -> Unit) {
        setOnClickListener {
            // While the view is not clickable, further taps are dropped until the delayed reset
            // 500 ms later, even if the listener finishes at once.
            isClickable = false
            listener.invoke(this)
            postDelayed({
                isClickable = true
            }, 500)
        }
    }

    @JvmName("setOnSingleClickListenerOf")
    fun setOnSingleClickListener(view: View, listener: (v: View) -> Unit) = view.setOnSingleClickListener(listener)

    @JvmName("handleUrlClicksOf")
    fun handleUrlClicks(view: TextView, onClicked: ((url: String) -> Unit)? = null) = view.handleUrlClicks(onClicked)

    private var lastClickTime: Long = 0
    private var lastButtonId: Int = -1

    /**
     * 判断当前操作是否是快速双击事件
     * @param buttonId 用于判断多个按钮的情况，如果是同一个按钮监听多个点击事件，传入-1即可
     * @param diff 两次点击的时间差，小于该时间差，就认为是双击事件
     * @return true 为双击事件
     */
    @JvmOverloads
    @JvmStatic
    fun isFastDoubleClick(buttonId: Int = -1, diff: Long = 500): Boolean {
        val time = System.currentTimeMillis()
        val timeD: Long = time - lastClickTime
        // Example: same id, last accepted click at 1000, now 1300, diff 500 gives 300 < 500, so it
        // returns true; state is not updated, so the window stays measured from the last accepted
        // click, and a clock that has gone backwards never counts as a double click.
        if (lastButtonId == buttonId && lastClickTime > 0 && time > lastClickTime && timeD < diff) {
            LogUtil.d("isFastDoubleClick", "短时间内按钮多次触发")
            return true
        }
        lastClickTime = time
        lastButtonId = buttonId
        return false
    }
}
