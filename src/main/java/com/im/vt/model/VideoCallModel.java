/*
 * Builds call signalling requests as protobuf messages and hands each to IMClient.sendTask with
 * its command id and the caller's callback. The offer and answer builders fill the same CallInfo
 * fields from a CallMessage and differ in which side is the local user. The sender takes the offer
 * slot when offering and the answer slot when answering, with the device id from VtUserCache. Both
 * mark the conversation as PRIVATE.
 */
package com.im.vt.model;

import com.framework.mvp.model.AbsModel;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.CallMessage;
import com.im.vt.model.entity.VTUser;
import com.im.vt.network.BaseCallback;
import com.im.vt.network.IMClient;
import com.vt.common.proto.Call;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Cmd;
import com.vt.common.proto.Common;

public class VideoCallModel extends AbsModel {
    /**
     * change call status
     */
    public void changeCallStatus(String callId, int state, String conversationId, boolean isOffer, BaseCallback<Common.Rsp> callback) {
        Call.ChangeStatusRequest.Builder request = Call.ChangeStatusRequest.newBuilder();
        // Protobuf builders reject null strings with a NullPointerException, so a null callId
        // leaves the field unset. conversationId is set without such a check.
        if (callId != null) {
            request.setCallId(callId);
        }
        request.setConversationId(conversationId);
        // State is sent as a raw int through setStatusValue, so the client does not check it
        // against the enum.
        request.setStatusValue(state);
        request.setIsOffer(isOffer);
        IMClient.sendTask(null,Cmd.Id.CALL_CHANGE_STATUS, request, callback);
    }

    /**
     * send answer message
     */
    public void sendAnswerMessage(CallMessage answerMessage, BaseCallback<Common.Rsp> callback) {
        // The cached VTUser is used below without a null check, so a user must be cached before
        // answering.
        VTUser user = VtUserCache.getInstance().getVTUser();
        Call.AnswerRequest.Builder answerRequest = Call.AnswerRequest.newBuilder();
        Call.CallInfo.Builder callBuilder = Call.CallInfo.newBuilder();
        callBuilder.setCallId(answerMessage.getCallId());
        callBuilder.setSdp(answerMessage.getSdp());
        callBuilder.setTypeValue(answerMessage.getType());
        callBuilder.setStatusValue(answerMessage.getStatus());
        ChatMessage.Conversation.Builder builder = ChatMessage.Conversation.newBuilder();
        ChatMessage.Identifier.Builder offer = ChatMessage.Identifier.newBuilder();
        // In an answer, the message's receiver goes in the offer slot with no device id, and the
        // local user with device id fills the answer slot.
        offer.setIdentifier(answerMessage.getReceiver());
        callBuilder.setOffer(offer);
        ChatMessage.Identifier.Builder answer = ChatMessage.Identifier.newBuilder();
        answer.setIdentifier(user.getIdentifier());
        answer.setDeviceId(VtUserCache.getInstance().getDeviceId());
        callBuilder.setAnswer(answer);
        builder.setConversationId(answerMessage.getConversationId());
        builder.setConversationType(ChatMessage.ConversationType.PRIVATE);
        callBuilder.setConversation(builder);
        answerRequest.setCall(callBuilder);
        IMClient.sendTask(null,Cmd.Id.ANSWER_REQUEST, answerRequest, callback);
    }

    /**
     * 发送offer消息
     */
    public void sendOfferMessage(CallMessage offerMessage, BaseCallback<Call.OfferRsp> callback) {
        VTUser user = VtUserCache.getInstance().getVTUser();
        Call.OfferRequest.Builder request = Call.OfferRequest.newBuilder();
        Call.CallInfo.Builder callBuilder = Call.CallInfo.newBuilder();
        callBuilder.setCallId(offerMessage.getCallId());
        callBuilder.setSdp(offerMessage.getSdp());
        callBuilder.setTypeValue(offerMessage.getType());
        callBuilder.setStatusValue(offerMessage.getStatus());
        ChatMessage.Identifier.Builder offer = ChatMessage.Identifier.newBuilder();
        // Mirror of sendAnswerMessage: the local user and device id go in the offer slot, and the
        // receiver, without device id, in the answer slot.
        offer.setIdentifier(user.getIdentifier());
        offer.setDeviceId(VtUserCache.getInstance().getDeviceId());
        callBuilder.setOffer(offer);
        ChatMessage.Identifier.Builder answer = ChatMessage.Identifier.newBuilder();
        answer.setIdentifier(offerMessage.getReceiver());
        callBuilder.setAnswer(answer);
        ChatMessage.Conversation.Builder builder = ChatMessage.Conversation.newBuilder();
        builder.setConversationId(offerMessage.getConversationId());
        builder.setConversationType(ChatMessage.ConversationType.PRIVATE);
        callBuilder.setConversation(builder);
        request.setCall(callBuilder);
        // Unlike the other two sends, this uses CALL_REQUEST and a callback typed OfferRsp, so the
        // caller receives the offer response rather than a plain Common.Rsp.
        IMClient.sendTask(null,Cmd.Id.CALL_REQUEST, request, callback);
    }
}
