/*
 * Click listener function that dismisses its bottom sheet first, then reports the generate-image
 * action to the supplied callback.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class GenerateImageClick(private val dialog: BottomSheetDialog, private val itemClick: (ShareActionType) -> Unit) :
    (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        itemClick.invoke(ShareActionType.TYPE_GENERATE_IMAGE)
    }
}
