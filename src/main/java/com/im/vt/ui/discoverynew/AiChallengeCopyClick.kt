/*
 * Click handler that closes the share sheet, copies the description and link to the clipboard,
 * then shows a confirmation toast.
 */
package com.im.vt.ui.discoverynew

import android.view.View
import com.common.util.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.R

internal class AiChallengeCopyClick(
    private val dialog: BottomSheetDialog,
    private val shareDesc: String,
    private val shareUrl: String,
    private val manager: ShareManager,
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
        Utils.copyToClipboard("$shareDesc\n$shareUrl")
        // The !! throws if the manager's context is null at click time.
        Utils.toast(manager.context!!.getString(R.string.copy_ok))
    }
}
