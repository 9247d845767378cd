/*
 * Shows and hides one loading tip dialog kept in a file-level variable, so at most one is tracked
 * across all activities.
 */
@file:JvmName("DialogExtKt")

package com.im.vt.ext

import android.app.Activity

import com.im.vt.R
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

private var tipDialog: QMUITipDialog? = null

fun Activity?.hideLoading() {
    if (this == null) {
        return
    }
    if (tipDialog != null) {
        if (tipDialog!!.isShowing) {
            tipDialog!!.dismiss()
        }
        tipDialog = null
    }
}


fun Activity?.showLoading(title: String? = "", isCancelable: Boolean = true) {
    if (this == null) {
        return
    }
    // Dismisses any earlier dialog first, even one shown by another activity.
    hideLoading()
    if (!isFinishing && !isDestroyed) {
        // A null title falls back to the string resource, while the default empty string shows an
        // empty tip.
        tipDialog = QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(
                if (title != null) title else getString(R.string.dialog_loading)
            )
            .create(isCancelable)
        tipDialog!!.show()
    }
}
