/*
 * Click handler that dismisses the bottom-sheet dialog, then runs albumAction; the tapped view
 * itself is not used.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class VlogUtilH5AlbumAction(
    private val dialog: BottomSheetDialog,
    private val albumAction: () -> Unit
) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
        albumAction.invoke()
    }
}
