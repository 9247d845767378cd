/*
 * Click handler for a view that only dismisses the bottom-sheet dialog it was given.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class VlogUtilBankCardDismiss(private val dialog: BottomSheetDialog) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
