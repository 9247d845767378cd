/*
 * Sends video-chat room requests to the IM server and keeps no state of its own. Each method fills
 * a protobuf request builder and passes it to IMClient.sendTask with a /videoChat path and a null
 * second argument. The reply reaches the caller's BaseCallback. Calls are independent, so their
 * order is up to the caller. Invite, apply and refuse carry the room id. Create, apply and query
 * carry the conversation id.
 */
package com.im.vt.model

import com.im.vt.network.BaseCallback
import com.im.vt.network.IMClient
import com.vt.common.proto.VideoChatOuterClass.ApplyJoinRoomReply
import com.vt.common.proto.VideoChatOuterClass.ApplyJoinRoomRequest
import com.vt.common.proto.VideoChatOuterClass.CreateRoomReply
import com.vt.common.proto.VideoChatOuterClass.CreateRoomRequest
import com.vt.common.proto.VideoChatOuterClass.InviteParticipantReply
import com.vt.common.proto.VideoChatOuterClass.InviteParticipantRequest
import com.vt.common.proto.VideoChatOuterClass.QueryRoomReply
import com.vt.common.proto.VideoChatOuterClass.QueryRoomRequest
import com.vt.common.proto.VideoChatOuterClass.RefuseInvitationReply
import com.vt.common.proto.VideoChatOuterClass.RefuseInvitationRequest

object MeetingModel {

    fun createMeeting(
        meetingName: String,
        sessionId:String,
        members: Set<String>,
        callback: BaseCallback<CreateRoomReply>
    ){
        // Members arrive as a Set, so duplicate participant ids are already dropped before they
        // are added to the request.
        val req = CreateRoomRequest.newBuilder()
        req.setRoomName(meetingName)
        req.setConversationId(sessionId)
        req.addAllParticipants(members)
        IMClient.sendTask("/videoChat/create", null, req, callback)
    }

    fun joinMeeting(
        meetingId: String,
        sessionId:String,
        callback: BaseCallback<ApplyJoinRoomReply>
    ){
        val req = ApplyJoinRoomRequest.newBuilder()
        req.setRoomId(meetingId)
        req.setConversationId(sessionId)
        IMClient.sendTask("/videoChat/apply", null, req, callback)
    }

    fun inviteMembers(
        meetingId: String,
        members: Set<String>,
        callback: BaseCallback<InviteParticipantReply>
    ){
        val req = InviteParticipantRequest.newBuilder()
        req.setRoomId(meetingId)
        req.addAllParticipants(members)
        IMClient.sendTask("/videoChat/invite", null, req, callback)
    }

    fun refuseInvited(
        meetingId: String,
        callback: BaseCallback<RefuseInvitationReply?>
    ){
        // Only the room id is sent, and the callback is typed for a nullable reply, so handlers
        // must accept null.
        val req = RefuseInvitationRequest.newBuilder()
        req.setRoomId(meetingId)
        IMClient.sendTask("/videoChat/refuse", null, req, callback)
    }

    fun queryMeeting(
        sessionId: String,
        callback: BaseCallback<QueryRoomReply?>
    ){
        val req = QueryRoomRequest.newBuilder()
        req.setConversationId(sessionId)
        IMClient.sendTask("/videoChat/query", null, req, callback)
    }

}
