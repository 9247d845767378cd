/*
 * Wraps another CommonCallback: errors pass straight through, while a successful SpaceAttachment
 * gets the captured invite link set on it before being forwarded.
 */
package com.im.vt.model

import com.common.util.CommonCallback
import com.im.vt.ui.chat.attachment.SpaceAttachment

class SpaceInfoCallback(private val inviteLink: String, private val callback: CommonCallback<SpaceAttachment>) : CommonCallback<SpaceAttachment> {
    override fun onError(code: Int, desc: String) {
        callback.onError(code, desc)
    }

    override fun onSuccess(attachment: SpaceAttachment) {
        attachment.inviteLink = inviteLink
        callback.onSuccess(attachment)
    }
}
