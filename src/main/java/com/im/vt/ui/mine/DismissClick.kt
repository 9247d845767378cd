/*
 * Click listener that only dismisses the bottom sheet dialog it was given.
 */
package com.im.vt.ui.mine

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DismissClick constructor(private val dialog: BottomSheetDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
    }

}
