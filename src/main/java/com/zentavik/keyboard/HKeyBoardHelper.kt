/*
 * Shows an HKeyBoardView at the bottom of the activity's content frame in place of the system
 * keyboard for one bound EditText. Nothing appears until updateKeyBoardStyle has built the view,
 * because show and hide return early while it is null. A tap goes from the view to onKey, then to
 * the click listener. Unless the listener consumes it, the tap then edits the field's text. The
 * confirm flag is kept here so that it survives each rebuild of the view.
 */
package com.zentavik.keyboard

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.annotation.XmlRes

/**
 * A number keyboard for one EditText, drawn at the bottom of the activity in place of the system
 * keyboard. Keys carry android KeyEvent codes: 7..16 type a digit, 56 types '.', 67 deletes and
 * 66 confirms. The click listener sees the confirm key as [KEYCODE_CONFIRM]; returning true from
 * it skips the default handling.
 */
class HKeyBoardHelper(private val activity: Activity) {

    private var editText: EditText? = null
    private var keyBoardView: HKeyBoardView? = null
    private var confirmEnable = true
    private var onKeyClick: ((Int, HKeyData) -> Boolean)? = null
    private var onShow: ((Boolean) -> Unit)? = null

    /**
     * Gaining focus shows the keyboard and losing focus hides it. The click listener covers taps
     * on a field that already has focus, where no focus change fires.
     */
    fun bindEditText(editText: EditText): HKeyBoardHelper {
        this.editText = editText
        editText.showSoftInputOnFocus = false
        editText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) showKeyBoardView(view as EditText) else hideKeyBoardView(view as EditText)
        }
        editText.setOnClickListener { showKeyBoardView(it as EditText) }
        return this
    }

    /**
     * Each call builds a fresh view from the XML and swaps it into the content root, keeping the
     * old view's visibility, so the first call leaves it GONE.
     */
    fun updateKeyBoardStyle(@XmlRes xmlId: Int): HKeyBoardHelper {
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val wasShown = keyBoardView?.visibility == View.VISIBLE
        keyBoardView?.let { root.removeView(it) }
        val view = HKeyBoardView(activity, HKeyBoardParser.parser(activity, xmlId))
        view.onKeyClick = ::onKey
        view.visibility = if (wasShown) View.VISIBLE else View.GONE
        root.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        )
        keyBoardView = view
        // A new view starts with an empty disabledCodes set, so the stored flag has to be applied
        // again.
        updateConfirmEnable(confirmEnable)
        return this
    }

    /** Fades the confirm key and ignores taps on it while disabled. */
    fun updateConfirmEnable(enable: Boolean): HKeyBoardHelper {
        confirmEnable = enable
        keyBoardView?.run {
            if (enable) disabledCodes.remove(KeyEvent.KEYCODE_ENTER) else disabledCodes.add(KeyEvent.KEYCODE_ENTER)
            invalidate()
        }
        return this
    }

    fun setOnKeyClickListener(listener: (primaryCode: Int, keyData: HKeyData) -> Boolean): HKeyBoardHelper {
        onKeyClick = listener
        return this
    }

    fun setOnKeyboardShowListener(listener: (show: Boolean) -> Unit): HKeyBoardHelper {
        onShow = listener
        return this
    }

    /**
     * The system keyboard is hidden even when no view exists yet, and onShow fires only on a
     * change from hidden to shown.
     */
    fun showKeyBoardView(editText: EditText) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
        val view = keyBoardView ?: return
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
            onShow?.invoke(true)
        }
    }

    fun hideKeyBoardView(editText: EditText) {
        val view = keyBoardView ?: return
        if (view.visibility == View.VISIBLE) {
            view.visibility = View.GONE
            onShow?.invoke(false)
        }
    }

    private fun onKey(key: HKeyData) {
        // The listener sees -10 for the enter key, and returning true stops here. Otherwise the
        // when below matches on the raw key.code.
        val primaryCode = if (key.code == KeyEvent.KEYCODE_ENTER) KEYCODE_CONFIRM else key.code
        if (onKeyClick?.invoke(primaryCode, key) == true) return
        val edit = editText ?: return
        val text = edit.text
        // Selection ends are -1 when the field has no selection, hence the clamp. The minOf and
        // maxOf below also cover a selection made backwards.
        val start = edit.selectionStart.coerceAtLeast(0)
        val end = edit.selectionEnd.coerceAtLeast(0)
        // A digit replaces the selection: for example, code 10 inserts '0' + 3 = '3'.
        when (key.code) {
            in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 ->
                text.replace(minOf(start, end), maxOf(start, end), ('0' + (key.code - KeyEvent.KEYCODE_0)).toString())
            KeyEvent.KEYCODE_PERIOD -> text.replace(minOf(start, end), maxOf(start, end), ".")
            // Delete removes a selection, or else the one character before the cursor, and does
            // nothing at position 0.
            KeyEvent.KEYCODE_DEL -> when {
                start != end -> text.delete(minOf(start, end), maxOf(start, end))
                start > 0 -> text.delete(start - 1, start)
            }
            // Confirm only hides the keyboard, and focus stays on the field.
            KeyEvent.KEYCODE_ENTER -> hideKeyBoardView(edit)
        }
    }

    companion object {
        /** Code the click listener gets for the confirm key. */
        const val KEYCODE_CONFIRM = -10
    }
}
