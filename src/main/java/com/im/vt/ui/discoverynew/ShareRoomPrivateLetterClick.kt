/*
 * Click handler that closes the sheet and reports TYPE_PRIVATE_LETTER to the caller's itemClick
 * callback.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class ShareRoomPrivateLetterClick(
    private val dialog: BottomSheetDialog,
    private val itemClick: (type: ShareActionType) -> Unit,
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        itemClick(ShareActionType.TYPE_PRIVATE_LETTER)
    }
}
