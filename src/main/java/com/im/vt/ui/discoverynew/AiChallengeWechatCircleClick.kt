/*
 * Click handler that closes the share sheet, then passes the stored avatar, link, title and
 * description to ShareManager.shareAiChallengeWx with the WeChat circle action type.
 */
package com.im.vt.ui.discoverynew

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class AiChallengeWechatCircleClick(
    private val dialog: BottomSheetDialog,
    private val manager: ShareManager,
    private val activity: Activity,
    private val avatar: String,
    private val shareUrl: String,
    private val title: String,
    private val desc: String,
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
        // Only the action type passed here differs from AiChallengeWechatClick.
        manager.shareAiChallengeWx(
            activity,
            avatar,
            shareUrl,
            title,
            desc,
            ShareActionType.TYPE_SHARE_WECHAT_CIRCLE
        )
    }
}
