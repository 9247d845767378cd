/*
 * Network callback for refusing an invitation: on success it ignores the possibly null reply and
 * passes the captured meeting to the optional callback.
 */
package com.im.vt.ui.meeting.api

import com.im.vt.network.BaseCallback
import com.vt.common.proto.VideoChatOuterClass

class RefuseCallback(private val callback: ((meeting: Meeting) -> Unit)?, private val meeting: Meeting) : BaseCallback<VideoChatOuterClass.RefuseInvitationReply?>() {

    override fun onSucc(rsp: VideoChatOuterClass.RefuseInvitationReply?) {
        callback?.invoke(meeting)
    }

}
