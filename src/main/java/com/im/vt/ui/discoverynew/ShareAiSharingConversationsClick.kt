/*
 * Click handler that closes the sheet, then hands TYPE_SHARING_CONVERSATIONS to the caller's
 * itemClick callback, which decides what follows.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class ShareAiSharingConversationsClick(
    private val dialog: BottomSheetDialog,
    private val itemClick: (type: ShareActionType) -> Unit,
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        itemClick(ShareActionType.TYPE_SHARING_CONVERSATIONS)
    }
}
