/*
 * Click handler that closes the share sheet and sends the bitmap captured at construction to
 * ShareManager.shareImageToWx with the plain WeChat action type.
 */
package com.im.vt.ui.discoverynew

import android.graphics.Bitmap
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class AiConversationWechatClick(
    private val dialog: BottomSheetDialog,
    private val manager: ShareManager,
    private val bitmap: Bitmap,
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
        manager.shareImageToWx(bitmap, ShareActionType.TYPE_SHARE_WECHAT)
    }
}
