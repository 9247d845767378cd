/*
 * Click handler that dismisses the bottom-sheet dialog and then runs appAction, so dismiss is
 * always called before the action.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class VlogUtilFileSendAppAction(
    private val dialog: BottomSheetDialog,
    private val appAction: () -> Unit
) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
        appAction.invoke()
    }
}
