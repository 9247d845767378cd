/*
 * Click handler that dismisses the bottom-sheet dialog and afterwards invokes cameraAction,
 * ignoring the clicked view.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class VlogUtilH5CameraAction(
    private val dialog: BottomSheetDialog,
    private val cameraAction: () -> Unit
) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
        cameraAction.invoke()
    }
}
