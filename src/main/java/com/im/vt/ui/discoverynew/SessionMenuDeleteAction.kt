/*
 * Click handler for a session menu's delete entry. It closes the menu dialog first, then reports
 * SESSION_DELETE to the callback.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import androidx.appcompat.app.AppCompatDialog

class SessionMenuDeleteAction(
    private val dialog: AppCompatDialog,
    private val action: (SessionMenuType) -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        action(SessionMenuType.SESSION_DELETE)
    }
}
