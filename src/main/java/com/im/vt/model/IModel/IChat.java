/*
 * Declares the chat requests the app sends: message status and read acknowledgements, key
 * registration, message sending, conversation listing, and per-conversation settings such as top,
 * burn-after-read, encryption, no-disturb and group membership. Most methods take a request
 * builder or its parameters plus a BaseCallback typed with the matching protobuf response, so
 * results come back through the callback rather than as return values.
 */
package com.im.vt.model.IModel;

import com.im.vt.lib.UntrustedIdentityException;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.chat.msg.IMMessage;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Cmd;
import com.vt.common.proto.Common;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.FileSystem;
import com.vt.common.proto.Push;

import java.util.List;

public interface IChat {

    /**
     * 消息状态更新
     */
    void sendReadMsg(ChatMessage.UpdateMessageStatusReq.Builder req, BaseCallback<Common.Rsp> callback);

    /**
     * 注册用户公钥
     */
    void registerUser(String identifier,int preKeyId,BaseCallback<ChatMessage.RegisterUserRsp> callback);

    void setWithDrawing(IMMessage message, BaseCallback<Common.Rsp> callback);
    /**
     * Unlike most methods here, the two acknowledgement calls take no callback, so a caller gets
     * no response or failure report from them; the command id is chosen by the caller.
     */
    void sendReadAck(Cmd.Id cmd, ChatMessage.ReceivedPushMessageReq.Builder noticeReq);

    void sendPushReceiveAck(Cmd.Id cmd, Push.PushReceivedReq.Builder noticeReq);

    void setReadBurn(String chatId,int times, ConversationCommonData.ChatType chatType, BaseCallback<Conversation.SetBurnAfterReadRsp> callback);

    void setTop(String chatId,boolean isTop, ConversationCommonData.ChatType chatType,BaseCallback<Conversation.SetTopRsp> callback);

    void getUploadInfo(FileSystem.GetUploadInfoReq.Builder req,BaseCallback<FileSystem.GetUploadInfoRsp> callback);

    void deleteMembers(String conversationId,List<String> deleteIdentifiers, BaseCallback<Conversation.DelGroupConversationMemberRsp> callback);

    void addMembers(String conversationId,String userId,List<String> participantIdentifiers,BaseCallback<Conversation.AddGroupConversationMemberRsp> callback);

    void setGroupNickName(String id,ConversationCommonData.ChatType chatType,String nickname,BaseCallback<Conversation.SetGroupNicknameRsp> callback);

    void setGroupRemark(String chatId,ConversationCommonData.ChatType type,String remark,BaseCallback<Conversation.SetGroupRemarkRsp> callback);

    /**
     * Takes already built requests rather than builders, and one callback typed with a single
     * SendMessageRsp for the whole list.
     */
    void sendBatchMessage(List<ChatMessage.SendMessageReq> req,BaseCallback<ChatMessage.SendMessageRsp> callback);

    /**
     * The only method here declared to throw a checked exception, so every caller must handle
     * UntrustedIdentityException.
     */
    void sendMessage(ChatMessage.SendMessageReq.Builder req,BaseCallback<ChatMessage.SendMessageRsp> callback) throws UntrustedIdentityException;

    void conversationList(long timestamp, BaseCallback<ConversationCommonData.ListRsp> callback);

    void addGroupToContact(String conversionId,boolean isSave,BaseCallback<Conversation.SaveToAddressListRsp> callback);

    void setEncrypted(boolean encrypt,String id, ConversationCommonData.ChatType chatType,BaseCallback<Conversation.SetEncryptedRsp> callback);

    void addToNoDisturb(String chatId, boolean isAdd, ConversationCommonData.ChatType chatType, BaseCallback<Conversation.SetNoDisturbRsp> callback);

    void allRecall(ChatInfo chatInfo,BaseCallback<ConversationCommonData.AllRecallRsp> rsp);
}
