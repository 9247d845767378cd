/*
 * Click handler that closes the sheet and starts saving the captured conversation bitmap in the
 * background.
 */
package com.im.vt.ui.discoverynew

import android.graphics.Bitmap
import android.view.View

import com.common.util.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.R

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ShareAiConversationSaveClick(
    private val dialog: BottomSheetDialog,
    private val manager: ShareManager,
    private val bitmap: Bitmap?,
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        // 保存截屏
        GlobalScope.launch {
            saveAiConversationBitmap(bitmap, manager)
        }
        // This toast fires immediately, before the launched save finishes, and apart from the
        // toasts the save shows.
        Utils.toast(manager.context!!.getString(R.string.copy_ok))
    }
}
