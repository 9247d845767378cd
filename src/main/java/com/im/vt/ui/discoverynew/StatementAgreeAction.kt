/*
 * Click handler for agreeing to the statement. It saves the agreement in AppSettings before
 * calling agreeAction, so the callback already sees the flag set, then closes the dialog.
 */
package com.im.vt.ui.discoverynew

import android.app.Activity
import android.view.View

import androidx.appcompat.app.AppCompatDialog

import com.im.vt.app.AppSettings

class StatementAgreeAction(
    private val activity: Activity,
    private val agreeAction: () -> Unit,
    private val dialog: AppCompatDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        AppSettings.getInstance(activity).setAgreeStatement(true)
        agreeAction()

        dialog.dismiss()
    }
}
