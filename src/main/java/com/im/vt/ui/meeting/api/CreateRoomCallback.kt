/*
 * Turns a create-room reply into a joined meeting. Members whose id is in the reply's busy list
 * are kept out of the meeting. The rest are placed in a meeting that is registered with
 * MeetingHelper. The live room is then joined, and onSuccess waits for that join.
 */
package com.im.vt.ui.meeting.api

import com.im.vt.network.BaseCallback
import com.im.vt.ui.meeting.helper.MeetingHelper
import com.vt.common.proto.VideoChatOuterClass

class CreateRoomCallback(
    val members: Set<CallMember>,
    val impl: MeetingLiveImpl,
    val title: String,
    val config: MeetingConfig,
    val onFailed: ((Int, String?) -> Unit)?,
    val onSuccess: (Meeting, List<CallMember>) -> Unit,
):BaseCallback<VideoChatOuterClass.CreateRoomReply>() {

    override fun onCodeFailed(code: Int, msg: String?) {
        super.onCodeFailed(code, msg)
        // Server failure codes reach the same onFailed that joinLiveRoom uses below, so callers
        // see both kinds of failure in one place.
        onFailed?.invoke(code, msg)
    }

    override fun onSucc(rsp: VideoChatOuterClass.CreateRoomReply) {
        // For example, members a, b and c with busy ids [b] give a meeting with a and c, and
        // onSuccess receives [b].
        val busyIdList = rsp.busyIdentifierList.toSet()
        val busyList = mutableListOf<CallMember>()
        val rightMembers = mutableSetOf<CallMember>()
        members.forEach {
            if (busyIdList.contains(it.id)) {
                busyList.add(it)
            } else {
                rightMembers.add(it)
            }
        }
        // 初始化会议
        val mtg = impl.initMeeting(
            rsp.roomId,
            title,
            rightMembers
        ).apply {
            // These are stamped on before the meeting is registered and joined, so both steps see
            // the reply's url and token.
            createTime = impl.curTime
            meetingUrl = rsp.url
            meetingToken = rsp.token
        }
        MeetingHelper.add(mtg)
        // 加入房间，成功后回调忙碌成员列表
        impl.joinLiveRoom(mtg, config, {
            // onSuccess is not called from onSucc itself; it waits for joinLiveRoom to report
            // success.
            onSuccess.invoke(mtg, busyList)
        }, onFailed)
    }

}
