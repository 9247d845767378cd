/*
 * Click handler, usable wherever a View lambda is expected, that only dismisses the bottom sheet
 * it was built with.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class ShareAiConversationDismissClick(
    private val dialog: BottomSheetDialog,
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
