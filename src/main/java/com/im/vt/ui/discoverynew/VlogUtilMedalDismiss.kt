/*
 * Click handler that dismisses the medal bottom-sheet dialog and does nothing more.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class VlogUtilMedalDismiss(private val dialog: BottomSheetDialog) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
    }

}
