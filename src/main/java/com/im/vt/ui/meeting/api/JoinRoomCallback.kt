/*
 * Handles the reply to a request to join an existing room. It copies the reply's url and token
 * onto the meeting, then joins the live room.
 */
package com.im.vt.ui.meeting.api

import com.im.vt.network.BaseCallback
import com.vt.common.proto.VideoChatOuterClass

class JoinRoomCallback(
    val meeting: Meeting,
    val impl: MeetingLiveImpl,
    val config: MeetingConfig,
    val onSuccess: (Meeting) -> Unit,
    val onFailed: ((Int, String?) -> Unit)?,
): BaseCallback<VideoChatOuterClass.ApplyJoinRoomReply>() {

    override fun onCodeFailed(code: Int, msg: String?) {
        super.onCodeFailed(code, msg)
        onFailed?.invoke(code, msg)
    }

    override fun onSucc(rsp: VideoChatOuterClass.ApplyJoinRoomReply) {
        // These are set before joinLiveRoom so the meeting passed in already carries the reply's
        // values.
        meeting.meetingUrl = rsp.url
        meeting.meetingToken = rsp.token
        // 加入房间
        impl.joinLiveRoom(meeting, config, onSuccess, onFailed)
    }

}
