/*
 * Callback with no arguments that dismisses its dialog when invoked.
 */
package com.im.vt.ui.mine

import android.app.Dialog

internal class SaveWorkExpDoneCallback(private val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
