/*
 * Shows a message in an overlay layout that is added directly onto the activity's decor view. show
 * hides the soft keyboard if it was open and remembers that it was. Closing the overlay, by
 * tapping it, by a back press or before a new show, reopens the keyboard on etMsg. The showing
 * flag lets handleBackPressed consume the back press only while the overlay is up.
 */
package com.im.vt.ui.chat

import android.app.Activity
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.im.vt.R
import com.qmuiteam.qmui.util.QMUIKeyboardHelper

class TextWatcher(val activity: Activity, val etMsg: EditText) {

    private val activityDecorView = activity.window.decorView as ViewGroup

    private lateinit var contentView: View

    private lateinit var tvMessage: TextView

    private var showing = false
    private var keyboardShow = false

    fun handleBackPressed(): Boolean {
        // Returns true when it closed the overlay, so the caller should skip its own back
        // handling.
        return if (showing){
            removeExistingOverlayInView()
            true
        } else false
    }

    init {
        initLayout()
    }

    private fun initLayout() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_text_watcher, null)
        tvMessage = contentView.findViewById(R.id.tv_message)
        // This lets long messages scroll inside tvMessage.
        tvMessage.movementMethod = ScrollingMovementMethod.getInstance()
        contentView.setOnClickListener {
            removeExistingOverlayInView()
        }
    }

    fun show(msg: String){
        // Removing first keeps the same contentView from being added twice, which would throw
        // because a view can have only one parent.
        removeExistingOverlayInView()
        keyboardShow = QMUIKeyboardHelper.isKeyboardVisible(activity)
        if (keyboardShow)
            QMUIKeyboardHelper.hideKeyboard(etMsg)
        showing = true
        activityDecorView.addView(contentView)
        tvMessage.text = msg
    }

    private fun removeExistingOverlayInView() {
        if (keyboardShow) {
            // The keyboard is reopened only if show had hidden it, and the flag is reset so it is
            // reopened just once.
            QMUIKeyboardHelper.showKeyboard(etMsg, 50)
            keyboardShow = false
        }
        showing = false
        // When contentView is not attached, this call does nothing.
        activityDecorView.removeView(contentView)
    }
}
