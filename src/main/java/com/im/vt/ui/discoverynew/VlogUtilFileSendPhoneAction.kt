/*
 * Click handler that dismisses the bottom-sheet dialog first and only then invokes phoneAction;
 * the clicked view is ignored.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class VlogUtilFileSendPhoneAction(
    private val dialog: BottomSheetDialog,
    private val phoneAction: () -> Unit
) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
        phoneAction.invoke()
    }
}
