/*
 * Callback that dismisses the given dialog once a delete update completes.
 */
package com.im.vt.ui.mine

import android.app.Dialog

internal class DismissEduDialogOnDelete(private val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
