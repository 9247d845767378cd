/*
 * Click listener function that closes its bottom sheet dialog, whichever view was clicked.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DismissClick(private val dialog: BottomSheetDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
