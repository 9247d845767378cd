/*
 * Click handler that just closes the picker's bottom-sheet dialog without calling any callback.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class VlogUtilItemPickerDismiss(private val dialog: BottomSheetDialog) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
    }

}
