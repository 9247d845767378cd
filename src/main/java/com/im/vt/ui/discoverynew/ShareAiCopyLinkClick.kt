/*
 * Click handler that closes the sheet, copies a fixed invitation line plus the share URL to the
 * clipboard and confirms with a toast.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.common.util.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.R

internal class ShareAiCopyLinkClick(
    private val dialog: BottomSheetDialog,
    private val manager: ShareManager,
    private val shareUrl: String,
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        // The string resource and URL are joined by a newline, so they paste as two lines.
        Utils.copyToClipboard(manager.context!!.getString(R.string.i_have_discovered_an_interesting_chat_ai) + "\n" + shareUrl)
        Utils.toast(manager.context.getString(R.string.copy_ok))
    }
}
