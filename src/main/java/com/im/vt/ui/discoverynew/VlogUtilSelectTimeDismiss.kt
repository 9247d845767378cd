/*
 * Click handler that only dismisses the time-selection bottom-sheet dialog.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class VlogUtilSelectTimeDismiss(private val dialog: BottomSheetDialog) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
