package com.zentavik.keyboard

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * Groups the digits of [editText] with a space after every [groupSize] digits, e.g. a card number
 * "6222 0212 3456". The cursor keeps its place among the digits. [container] is laid out again
 * after each change, since the text may wrap differently.
 */
class NumSpaceTextWatcher(
    private val editText: EditText,
    private val groupSize: Int,
    private val container: View
) : TextWatcher {

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val digits = s.filter { it != ' ' }
        val formatted = digits.chunked(groupSize).joinToString(" ")
        if (formatted == s.toString()) return
        // Digits before the cursor decide where the cursor goes in the new text.
        val digitsBefore = s.subSequence(0, editText.selectionEnd.coerceIn(0, s.length)).count { it != ' ' }
        formatting = true
        s.replace(0, s.length, formatted)
        formatting = false
        var cursor = 0
        var seen = 0
        while (cursor < formatted.length && seen < digitsBefore) {
            if (formatted[cursor] != ' ') seen++
            cursor++
        }
        editText.setSelection(cursor.coerceAtMost(editText.text.length))
        container.requestLayout()
    }
}
