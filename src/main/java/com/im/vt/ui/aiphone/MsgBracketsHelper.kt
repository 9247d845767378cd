/*
 * Strips bracketed asides from streamed message text bit by bit, keeping a cursor per label for
 * how much text has been used. updateText returns only the new tail after the cursor, and holds it
 * back until its brackets balance or the stream ends. clear drops every cursor.
 */
package com.im.vt.ui.aiphone

import com.common.util.log.LogUtil

/**
 * A helper class of remove brackets, includes a message cursor map
 */
object MsgBracketsHelper {

    private val leftBrackets = setOf('（', '(')
    private val rightBrackets = setOf('）', ')')

    private val cursorMap = linkedMapOf<String, Int>()

    @JvmStatic
    fun clear() = cursorMap.clear()

    private fun filterText(text: String): String {
        // The non-greedy match removes each span from an opening bracket to the nearest closing
        // one, of either width. For example, "hi(laugh)there" becomes "hithere".
        return text.replace(Regex("([（(].*?[）)])"), "")
    }

    private fun hasFullBracket(text: String): Boolean {
        var left = 0
        var right = 0
        for (i in text.indices) {
            when (text[i]) {
                in leftBrackets -> left++
                in rightBrackets -> right++
            }
        }
        // Only the counts are compared, so ")(" also counts as balanced.
        return left == right
    }

    /**
     * Returns the filtered text if it has full brackets(left == right) or [isEnd] is true.
     */
    @JvmStatic
    fun updateText(label: String, text: String, isEnd: Boolean): String? {
        val cursor = cursorMap[label] ?: 0
        LogUtil.d("updateText --> isEnd:$isEnd  cursor:$cursor  textLen:${text.length}")
        val remainText = if (cursor < text.length) {
            text.substring(cursor)
        } else {
            ""
        }
        // Returning null leaves the cursor where it was, so the same tail is scanned again, with
        // more text, on the next call.
        if (!isEnd && !hasFullBracket(remainText)) {
            return null
        }
        val filterText = filterText(remainText)
        cursorMap[label] = cursor + remainText.length
        if (isEnd) {
            // The final call removes the label, so a reused label starts again from 0.
            cursorMap.remove(label)
        }
        return filterText
    }
}
