/*
 * Callback that dismisses the given dialog once an add update completes.
 */
package com.im.vt.ui.mine

import android.app.Dialog

internal class DismissEduDialogOnAdd(private val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
