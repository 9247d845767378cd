/*
 * Click handler that closes the sheet and forwards the room's avatar, URL, space name and intro to
 * ShareManager.shareRoomWx with TYPE_SHARE_WECHAT.
 */
package com.im.vt.ui.discoverynew

import android.app.Activity
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class ShareRoomWechatClick(
    private val dialog: BottomSheetDialog,
    private val manager: ShareManager,
    private val activity: Activity,
    private val avatar: String,
    private val shareUrl: String,
    private val spaceName: String,
    private val spaceIntro: String,
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        // Only the action type differs from ShareRoomWechatCircleClick, and both go through the
        // same shareRoomWx entry point.
        ShareManager.shareRoomWx(
            manager,
            activity,
            avatar,
            shareUrl,
            spaceName,
            spaceIntro,
            ShareActionType.TYPE_SHARE_WECHAT
        )
    }
}
