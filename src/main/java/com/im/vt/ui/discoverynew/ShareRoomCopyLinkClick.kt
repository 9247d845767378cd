/*
 * Click handler that closes the sheet, copies the bare room share URL with no prefix text and
 * confirms with a toast.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.common.util.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.R

internal class ShareRoomCopyLinkClick(
    private val dialog: BottomSheetDialog,
    private val shareUrl: String,
    private val manager: ShareManager,
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        Utils.copyToClipboard(shareUrl)
        // The context is asserted non-null, so a null context throws after the copy has already
        // happened.
        Utils.toast(manager.context!!.getString(R.string.copy_ok))
    }
}
