/*
 * Click handler that closes the sheet and passes the AI's avatar, link, name and description to
 * ShareManager.shareAiWx with TYPE_SHARE_WECHAT_CIRCLE.
 */
package com.im.vt.ui.discoverynew

import android.app.Activity
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class ShareAiWechatCircleClick(
    private val dialog: BottomSheetDialog,
    private val manager: ShareManager,
    private val activity: Activity,
    private val avatar: String,
    private val shareUrl: String,
    private val aiName: String,
    private val aiDesc: String,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Dismissing first removes the sheet before the share flow opens.
        dialog.dismiss()
        // 分享
        ShareManager.shareAiWx(
            manager,
            activity, avatar, shareUrl, aiName, aiDesc, ShareActionType.TYPE_SHARE_WECHAT_CIRCLE
        )
    }
}
