/*
 * Click handler that does nothing but dismiss the bottom sheet passed to it.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class ShareAiDismissClick(
    private val dialog: BottomSheetDialog,
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
