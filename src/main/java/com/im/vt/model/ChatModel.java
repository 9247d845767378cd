/*
 * Builds protobuf request messages for chats, conversations, spaces, rooms, files, red packets and
 * transfers, and passes each one to IMClient.sendTask. Each request goes by a path string, by a
 * Cmd.Id command, or in sendMessage by both, and the result comes back through the caller's
 * BaseCallback. Most methods build one request and share no state. The current user's identity
 * comes from the VtUserCache singleton at the moment a request is built. getHeader assembles the
 * common header that space and room requests embed, and two methods wrap the caller's callback so
 * that a successful response is also written into SessionModel's local conversation store.
 */
package com.im.vt.model;

import android.text.TextUtils;

import com.common.util.SimpleCallback;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.app.App;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.IModel.IChat;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.RoomParam;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.network.IMClient;
import com.im.vt.ui.chat.msg.IMMessage;
import com.garmedor.multiLanguage.LocalManageUtil;
import com.vt.common.proto.AiBotOuterClass;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Cmd;
import com.vt.common.proto.Common;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.FileSystem;
import com.vt.common.proto.GroupConversation;
import com.vt.common.proto.LuckMoney;
import com.vt.common.proto.Push;
import com.vt.common.proto.Transfer;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatModel extends AbsModel implements IChat {

    /**
     * 注册用户
     */
    @Override
    public void registerUser(String token, int deviceId, final BaseCallback<ChatMessage.RegisterUserRsp> iMsgDoneCallBack) {

        // Registration is sent by command id only, with a null path. The device id and a fixed
        // client id string go in the body.
        ChatMessage.RegisterUserReq.Builder registerUserReq = ChatMessage.RegisterUserReq.newBuilder();
        registerUserReq.setDeviceId(deviceId);
        registerUserReq.setId("yuugu-android");

        IMClient.sendTask(null, Cmd.Id.REGISTER, registerUserReq, iMsgDoneCallBack);
    }

    /**
     * 创建会话
     */
    public void createConversation(
            RoomParam param,
            final BaseCallback<ConversationCommonData.CreateRsp> calllback) {

        ConversationCommonData.CreateReq.Builder builder = ConversationCommonData.CreateReq.newBuilder();
        // Every identifier in the parameter is added to the request as a participant of the new
        // conversation.
        builder.addAllIdentifier(param.getIdentifiers());
        ChatInfo chatInfo = param.getChatInfo();
        // forNumber returns null for a number the ChatType enum does not define, and protobuf
        // builders reject null, so chatInfo.getType() must be a defined chat type number.
        builder.setType(ConversationCommonData.ChatType.forNumber(chatInfo.getType()));
        // Optional text fields are set only when non-empty and otherwise stay at the protobuf
        // default. This also keeps a null avatar or name away from a setter that rejects null.
        if (!TextUtils.isEmpty(chatInfo.getAvatar())) {
            builder.setAvatar(chatInfo.getAvatar());
        }
        if (!TextUtils.isEmpty(chatInfo.getName())) {
            builder.setName(chatInfo.getName());
        }
        // Room type and the private flag are sent only when a spaceId is given. Without a spaceId
        // they stay at their defaults, even if chatInfo carries values for them. The room type
        // number must be one RoomTypeEnum defines.
        if (!TextUtils.isEmpty(param.getSpaceId())) {
            builder.setSpaceId(param.getSpaceId());
            builder.setRoomType(ConversationCommonData.RoomTypeEnum.forNumber(chatInfo.getRoomType()));
            builder.setPrivately(chatInfo.isPrivateRoom());
        }

        if (!TextUtils.isEmpty(chatInfo.getLinkAddress())) {
            builder.setLinkAddress(chatInfo.getLinkAddress());
        }
        if (!TextUtils.isEmpty(chatInfo.getTheme())) {
            builder.setTheme(chatInfo.getTheme());
        }

        // Both verification flags are set unconditionally from chatInfo, unlike the optional text
        // fields above.
        builder.setValidNft(chatInfo.isNftVerify());
        builder.setValidWallet(chatInfo.isWalletVerify());

        // Sent by path with a null command id, the form most methods in this class use.
        IMClient.sendTask("/conversation/create", null, builder, calllback);
    }

    /**
     * Fills the header only when a cache exists and holds a non-empty identifier. Otherwise it
     * returns an empty builder, and callers attach it anyway. The language is taken from the
     * locale LocalManageUtil reports for the app context. The device id is read from the same
     * cache as the identifier.
     */
    private Common.Header.Builder getHeader() {
        Common.Header.Builder header = Common.Header.newBuilder();
        VtUserCache userCache = VtUserCache.getInstance();
        if (userCache != null && !TextUtils.isEmpty(userCache.getIdentifier())) {
            header.setIdentifier(userCache.getIdentifier());
            header.setVersion("1.0.9");
            header.setPlatform("Android");
            header.setLanguage(LocalManageUtil.getSetLanguageLocale(App.getContext()).getLanguage());
            header.setDeviceId(userCache.getDeviceId());
        }

        return header;
    }

    /**
     * 查询space列表
     */
    public void querySpaceList(BaseCallback<GroupConversation.QuerySpaceRsp> callback) {

        // Fetches the user's spaces in one request by asking for page 0 with a page size of 10000,
        // so up to 10000 spaces arrive without further paging calls.
        GroupConversation.QuerySpaceReq.Builder builder = GroupConversation.QuerySpaceReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setPage(0);
        builder.setPageSize(10000);
        IMClient.sendTask("/groupChat/querySpace", null, builder, callback);
    }

    /**
     * Searches spaces page by page. A null or empty namePart, or a classifyId of zero or below,
     * leaves that filter unset. For example, a call with "" and 0 sends only the header, page and
     * page size.
     */
    public void querySpaceList(String namePart, long classifyId, int page, int size, BaseCallback<GroupConversation.QuerySpaceByNamePartRsp> callback) {
        GroupConversation.QuerySpaceByNamePartReq.Builder builder = GroupConversation.QuerySpaceByNamePartReq.newBuilder();
        builder.setHeader(getHeader());
        if (!TextUtils.isEmpty(namePart)) {
            builder.setNamePart(namePart);
        }
        builder.setPage(page);
        builder.setPageSize(size);
        if (classifyId > 0) {
            builder.setSpaceClassificationId(classifyId);
        }
        IMClient.sendTask("/groupChat/querySpaceByNamePart", null, builder, callback);
    }

    /**
     * 查询会话列表
     */
    @Override
    public void conversationList(long timestamp, final BaseCallback<ConversationCommonData.ListRsp> calllback) {
        // Incremental conversation list: the caller passes the last update timestamp it holds.
        // This request uses the five-argument sendTask with an explicit header map.
        ConversationCommonData.ListReq.Builder req = ConversationCommonData.ListReq.newBuilder();
        req.setLastUpdateTimestamp(timestamp);

        HashMap<String, String> header = new HashMap<>();
        // VtUserCache.getInstance() is used directly, so the cache must be available before
        // calling. The content-type, token and app id entries are added only when a token is
        // cached; with no token an empty map is passed.
        VtUserCache cache = VtUserCache.getInstance();
        if (cache.getToken() != null) {
            header.put("content-type", "application/x-protobuf");
            header.put("token", VtUserCache.getInstance().getToken());
            header.put("appID", "1");
        }

        IMClient.sendTask("/conversation/list", null, header, req, calllback);
    }

    /**
     * 查询space下的房间列表
     */
    public void getRoomList(long lastUpdateTimestamp, String spaceId, final BaseCallback<ConversationCommonData.ListRsp> calllback) {

        // The room list for one space carries the shared header from getHeader in the body and
        // also the same token header map that conversationList builds.
        ConversationCommonData.QueryListByUserIdAndSpaceIdReq.Builder req = ConversationCommonData.QueryListByUserIdAndSpaceIdReq.newBuilder();
        req.setHeader(getHeader());
        req.setSpaceId(spaceId);
        req.setLastUpdateTimestamp(lastUpdateTimestamp);

        HashMap<String, String> header = new HashMap<>();
        VtUserCache cache = VtUserCache.getInstance();
        if (cache.getToken() != null) {
            header.put("content-type", "application/x-protobuf");
            header.put("token", VtUserCache.getInstance().getToken());
            header.put("appID", "1");
        }

        IMClient.sendTask("/conversation/queryListByUserIdAndSpaceId", null, header, req, calllback);
    }

    /**
     * 发送消息（群聊、机器人、单聊）
     */
    @Override
    public void sendMessage(ChatMessage.SendMessageReq.Builder req, BaseCallback<ChatMessage.SendMessageRsp> calllback) {
        // Chooses the transport by conversation type. GROUP uses the group path and command, and
        // ROBOT goes by Cmd.Id.ROBOT_CHAT_MESSAGE alone with a null path. Every other type falls
        // through to the private path and command.
        Cmd.Id id;
        String api = null;
        if (req.getConversation().getConversationType() == ChatMessage.ConversationType.GROUP) {
            id = Cmd.Id.GROUP_CHAT_MESSAGE;
            api = "/message/sendGroupMessage";
        } else if (req.getConversation().getConversationType() == ChatMessage.ConversationType.ROBOT) {
            id = Cmd.Id.ROBOT_CHAT_MESSAGE;
        } else {
            id = Cmd.Id.PRIVATE_CHAT_MESSAGE;
            api = "/message/sendPrivateMessage";
        }
        IMClient.sendTask(api, id, req, calllback);
    }

    /**
     * Read-status updates go by command id only, with a null path.
     */
    @Override
    public void sendReadMsg(ChatMessage.UpdateMessageStatusReq.Builder req, BaseCallback<Common.Rsp> callback) {
        IMClient.sendTask(null, Cmd.Id.UPDATE_STATUS, req, callback);
    }

    /**
     * Acknowledges a received push. The caller chooses the command id, and a null callback is
     * passed, so no response is reported back here.
     */
    @Override
    public void sendPushReceiveAck(Cmd.Id id, Push.PushReceivedReq.Builder req) {
        IMClient.sendTask(null, id, req, null);
    }

    /**
     * Same form as sendPushReceiveAck: a caller-chosen command id and no callback.
     */
    @Override
    public void sendReadAck(Cmd.Id id, ChatMessage.ReceivedPushMessageReq.Builder req) {
        IMClient.sendTask(null, id, req, null);
    }

    @Override
    public void sendBatchMessage(List<ChatMessage.SendMessageReq> list, BaseCallback<ChatMessage.SendMessageRsp> callback) {
        // Wraps already-built SendMessageReq messages into one batch under BATCH_CHAT_MESSAGE. The
        // single callback receives one SendMessageRsp for the whole call.
        ChatMessage.BatchSendMessageReq.Builder builder = ChatMessage.BatchSendMessageReq.newBuilder();
        builder.addAllReqs(list);
        IMClient.sendTask(null, Cmd.Id.BATCH_CHAT_MESSAGE, builder, callback);
    }

    /**
     * Translates the acknowledgement result for a SimpleCallback. Success becomes onSuccess(true),
     * and a coded failure becomes onError(code, desc). Each outcome is logged, the success case
     * with the request's synMessageId. A null listener means only the log line is written.
     */
    public void sendChatAck(Cmd.Id id, ChatMessage.ReceivedPushMessageReq.Builder req, SimpleCallback<Boolean> listener) {
        IMClient.sendTask(null, id, req, new BaseCallback<Common.Rsp>() {
            @Override
            public void onSucc(Common.Rsp e) {
                LogUtil.d("sendChatAck --> success:" + req.getSynMessageId());
                if (listener != null) {
                    listener.onSuccess(true);
                }
            }

            @Override
            public void onCodeFailed(int code, String desc) {
                LogUtil.d("sendChatAck --> onFaild:" + desc);
                if (listener != null) {
                    listener.onError(code, desc);
                }
            }
        });
    }

    /**
     * Robot acknowledgement, sent by a caller-chosen command id with no callback.
     */
    public void sendRobotAck(Cmd.Id id, AiBotOuterClass.AiMessageAckReq.Builder req) {
        IMClient.sendTask(null, id, req, null);
    }

    /**
     * 获取群消息已读清单
     */
    public void getGroupMsgReadStatus(String groupId, String msgId, BaseCallback<ChatMessage.GetReadStatusRsp> callback) {
        // groupId is sent as the conversation id, and msgId names the single message whose read
        // list is requested.
        ChatMessage.GetReadStatusReq.Builder builder = ChatMessage.GetReadStatusReq.newBuilder();
        builder.setConversationId(groupId);
        builder.setMessageId(msgId);
        IMClient.sendTask("/message/getGroupChatMessageReadStatus", null, builder, callback);
    }

    /**
     * 删除消息
     */
    public void deleteMessage(String groupId, ConversationCommonData.ChatType chatType, List<String> msgIds, BaseCallback<Conversation.DeleteMessageRsp> callback) {
        // Deletes any number of messages of one conversation in a single request. chatType is sent
        // alongside the conversation id.
        Conversation.DeleteMessageReq.Builder builder = Conversation.DeleteMessageReq.newBuilder();
        builder.setConversationId(groupId);
        builder.setChatType(chatType);
        builder.addAllMessageId(msgIds);
        IMClient.sendTask("/conversation/deleteMessage", null, builder, callback);
    }

    /**
     * 获取历史消息
     */
    public void getMessageList(String conversionId, ConversationCommonData.ChatType type, String messageId, int size, BaseCallback<Conversation.GetMessageListRsp> callback) {
        // A null or empty messageId leaves lastMessageId unset, so the request then carries only
        // conversation id, chat type and size.
        Conversation.GetMessageListReq.Builder builder = Conversation.GetMessageListReq.newBuilder();
        builder.setConversationId(conversionId);
        builder.setChatType(type);
        if (!TextUtils.isEmpty(messageId)) {
            builder.setLastMessageId(messageId);
        }
        builder.setSize(size);

        IMClient.sendTask("/conversation/getMessageList", null, builder, callback);
    }

    /**
     * Fetches one private conversation's detail, stores it locally, and reports it to the caller
     * as a ChatInfo. The wrapping callback is created first, and the request is built and sent
     * last.
     */
    public void getPrivateConversationInfo(String conversationId, BaseCallback<ChatInfo> callback) {
        BaseCallback<Conversation.PrivateConversationDetailRsp> detailRspBaseCallback = new BaseCallback<Conversation.PrivateConversationDetailRsp>() {
            // A failure message is forwarded unchanged to the caller's callback, if one is given.
            @Override
            public void onFaild(String s) {
                if (callback != null) {
                    callback.onFaild(s);
                }
            }

            @Override
            public void onSucc(Conversation.PrivateConversationDetailRsp rsp) {
                // addOrUpdateConversion takes a list, so the single Info is wrapped in a
                // one-element list; the false flag is passed through as given. When the local
                // write emits, the conversation observable is notified that this conversation id
                // changed.
                List<ConversationCommonData.Info> list = new ArrayList<>();
                list.add(rsp.getInfo());
                AbsModel.getInstance(SessionModel.class).addOrUpdateConversion(list, false)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                VTUIHelper.getInstance().getConversationObservable().notifyConversationUpdate(conversationId);
                            }
                        });
                // The caller is not made to wait for the local write or told its outcome. It is
                // called right after subscribing, with a ChatInfo built using the current user's
                // identifier.
                if (callback != null) {
                    callback.onSucc(ChatInfo.toChatInfo(VtUserCache.getInstance().getIdentifier(), rsp.getInfo()));
                }
            }
        };
        Conversation.PrivateConversationDetailReq.Builder builder = Conversation.PrivateConversationDetailReq.newBuilder();
        builder.setConversationId(conversationId);
        IMClient.sendTask("/conversation/getPrivateConversationDetail", null, builder, detailRspBaseCallback);
    }

    /**
     * 添加会话置顶
     *
     * @param conversionId
     * @param setTop
     * @param type
     * @param callback
     */
    @Override
    public void setTop(String conversionId, boolean setTop, ConversationCommonData.ChatType type, BaseCallback<Conversation.SetTopRsp> callback) {
        // The same shape (conversation id, a boolean, chat type, one path) recurs in
        // addToNoDisturb, setAnonymous, setSupportAnonymous and setEncrypted. Only the path and
        // the flag field differ.
        Conversation.SetTopReq.Builder builder = Conversation.SetTopReq.newBuilder();
        builder.setConversationId(conversionId);
        builder.setIsTop(setTop);
        builder.setChatType(type);
        IMClient.sendTask("/conversation/setTop", null, builder, callback);
    }

    /**
     * 添加消息免打扰
     *
     * @param conversionId
     * @param setNoDisturb
     * @param type
     * @param callback
     */
    @Override
    public void addToNoDisturb(String conversionId, boolean setNoDisturb, ConversationCommonData.ChatType type, BaseCallback<Conversation.SetNoDisturbRsp> callback) {
        // The flag is sent as given, so one method both turns no-disturb on and turns it off.
        Conversation.SetNoDisturbReq.Builder builder = Conversation.SetNoDisturbReq.newBuilder();
        builder.setConversationId(conversionId);
        builder.setNoDisturb(setNoDisturb);
        builder.setChatType(type);
        IMClient.sendTask("/conversation/setNoDisturb", null, builder, callback);
    }

    /**
     * （群）将群聊存到通讯录
     *
     * @param conversionId    群聊会话id
     * @param saveToList      true保存到通讯录，false从通讯录删除
     * @param callback
     */
    @Override
    public void addGroupToContact(String conversionId, boolean saveToList, BaseCallback<Conversation.SaveToAddressListRsp> callback) {
        // Only the conversation id and the flag are sent. Unlike the neighbouring settings, no
        // chat type is included.
        Conversation.SaveToAddressListReq.Builder builder = Conversation.SaveToAddressListReq.newBuilder();
        builder.setConversationId(conversionId);
        builder.setSaveToAddressList(saveToList);
        IMClient.sendTask("/conversation/saveToAddressList", null, builder, callback);
    }

    /**
     * （群）同意申请入群
     *
     * @param conversionId    群聊会话id
     * @param identifier      申请人
     * @param callback
     */
    public void agreeToJoinGroup(String conversionId, String identifier, BaseCallback<Conversation.AgreeToJoinGroupRsp> callback) {
        // identifier is the applicant being admitted. No approver is put in the body.
        Conversation.AgreeToJoinGroupReq.Builder builder = Conversation.AgreeToJoinGroupReq.newBuilder();
        builder.setConversationId(conversionId);
        builder.setIdentifier(identifier);
        IMClient.sendTask("/conversation/agreeToJoinGroup", null, builder, callback);
    }

    /**
     * （群）获取群管理员列表
     *
     * @param conversionId    群聊会话id
     * @param callback
     */
    public void getGroupManagerList(String conversionId, BaseCallback<Conversation.GetGroupManagerListRsp> callback) {
        // Only the conversation id is sent, and the manager list comes back in the response.
        Conversation.GetGroupManagerListReq.Builder builder = Conversation.GetGroupManagerListReq.newBuilder();
        builder.setConversationId(conversionId);
        IMClient.sendTask("/conversation/getGroupManagerList", null, builder, callback);
    }


    /**
     * （群）转让群主
     *
     * @param conversionId    群聊会话id
     * @param identifier      新群主
     * @param callback
     */
    public void changeGroupOwner(String conversionId, String identifier, BaseCallback<Conversation.ChangeGroupOwnerRsp> callback) {
        // identifier names the member who becomes the new owner. The current owner is not put in
        // the body.
        Conversation.ChangeGroupOwnerReq.Builder builder = Conversation.ChangeGroupOwnerReq.newBuilder();
        builder.setConversationId(conversionId);
        builder.setIdentifier(identifier);
        IMClient.sendTask("/conversation/changeGroupOwner", null, builder, callback);
    }


    /**
     * （群）清空聊天记录
     *
     * @param conversionId       群聊会话id
     * @param type               会话聊天类型
     * @param deleteConversation true:删除会话
     * @param callback
     */
    public void clearHistory(String conversionId, ConversationCommonData.ChatType type, boolean deleteConversation, BaseCallback<Conversation.ClearHistoryRsp> callback) {
        Conversation.ClearHistoryReq.Builder builder = Conversation.ClearHistoryReq.newBuilder();
        builder.setConversationId(conversionId);
        builder.setChatType(type);
        builder.setDeleteConversation(deleteConversation);
        IMClient.sendTask("/conversation/clearHistory", null, builder, callback);
    }

    /**
     * （群）群聊设置
     *
     * @param conversionId       群聊会话id
     * @param setting            设置类型
     * @param value              true开启，false关闭
     * @param callback
     */
    public void groupChatSetting(String conversionId, Conversation.GroupChatSetting setting, boolean value, BaseCallback<Conversation.GroupChatSettingRsp> callback) {
        // Each request toggles one setting: setting picks which one and value switches it.
        // updateRoom below reuses this request type and path.
        Conversation.GroupChatSettingReq.Builder builder = Conversation.GroupChatSettingReq.newBuilder();
        builder.setConversationId(conversionId);
        builder.setGroupChatSetting(setting);
        builder.setValue(value);
        IMClient.sendTask("/conversation/groupChatSetting", null, builder, callback);
    }

    public void updateRoom(String roomId, String roomName, String theme, String nickname, String linkAddress,
                           int roomType,
                           BaseCallback<Conversation.GroupChatSettingRsp> callback) {

        // Updates room fields through the group chat setting path, but fills name, theme,
        // nickname, link and room type instead of a setting/value pair. Each string is set
        // unconditionally, and protobuf setters reject null, so callers must pass non-null text;
        // an empty string is accepted. roomType must be a number RoomTypeEnum defines.
        Conversation.GroupChatSettingReq.Builder builder = Conversation.GroupChatSettingReq.newBuilder();
        builder.setConversationId(roomId);
        builder.setLinkAddress(linkAddress);
        builder.setTheme(theme);
        builder.setRoomName(roomName);
        builder.setNickname(nickname);

        builder.setRoomType(ConversationCommonData.RoomTypeEnum.forNumber(roomType));
        IMClient.sendTask("/conversation/groupChatSetting", null, builder, callback);
    }

    public void setNoReceivePrivateLetter(String conversionId, boolean value, BaseCallback<Conversation.SetReceivePrivateLetterRsp> callback) {
        Conversation.SetReceivePrivateLetterReq.Builder builder = Conversation.SetReceivePrivateLetterReq.newBuilder();
        builder.setConversationId(conversionId);
        // The chat type is fixed to private letter rather than taken from the caller. value fills
        // the no-receive flag, so passing true sets noReceivePrivateLetter.
        builder.setChatType(ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE_LETTER);
        builder.setNoReceivePrivateLetter(value);
        IMClient.sendTask("/conversation/setReceivePrivateLetter", null, builder, callback);
    }

    public void fileCopy(HashMap<String, String> mapUrls, int classType, BaseCallback<FileSystem.CopyRsp> callback) {
        FileSystem.CopyReq.Builder builder = FileSystem.CopyReq.newBuilder();
        // Every entry of mapUrls is copied into the request's url map. classType is sent as a raw
        // destination number through setDestinationValue, so it is not checked against the enum
        // here.
        builder.putAllUrlMap(mapUrls);
        builder.setDestinationValue(classType);
        IMClient.sendTask("/file/copy", null, builder, callback);
    }

    /**
     * 设置匿名
     *
     * @param conversionId    会话id
     * @param chatType        会话类型
     * @param anonymous       true设置，false取消设置
     * @param callback
     */
    public void setAnonymous(String conversionId, ConversationCommonData.ChatType chatType, boolean anonymous, BaseCallback<Conversation.SetAnonymousRsp> callback) {
        Conversation.SetAnonymousReq.Builder builder = Conversation.SetAnonymousReq.newBuilder();
        builder.setConversationId(conversionId);
        builder.setChatType(chatType);
        builder.setAnonymous(anonymous);
        IMClient.sendTask("/conversation/setAnonymous", null, builder, callback);
    }

    @Override
    public void getUploadInfo(FileSystem.GetUploadInfoReq.Builder builder, BaseCallback<FileSystem.GetUploadInfoRsp> mapBaseCallback) {
        // The caller builds the whole upload-info request, and this method only sends it by path.
        IMClient.sendTask("/file/uploadInfo", null, builder, mapBaseCallback);
    }

    /**
     * 设置是否允许截屏
     *
     * @param conversionId    会话id
     * @param value           true设置允许，false取消设置
     * @param type            会话聊天类型
     * @param callback
     */
    public void setScreenShot(String conversionId, boolean value, int type, BaseCallback<Conversation.SetCanScreenShotRsp> callback) {
        Conversation.SetCanScreenShotReq.Builder builder = Conversation.SetCanScreenShotReq.newBuilder();
        builder.setConversationId(conversionId);
        builder.setCanScreenShot(value);
        // type goes in as a raw chat-type number through setChatTypeValue, so any int passes
        // through unchecked, unlike the enum-typed setters elsewhere.
        builder.setChatTypeValue(type);
        IMClient.sendTask("/conversation/setCanScreenShot", null, builder, callback);
    }

    /**
     * 设置支持匿名消息
     *
     * @param conversionId    会话id
     * @param chatType        会话类型
     * @param anonymous       true设置允许，false取消设置
     * @param callback
     */
    public void setSupportAnonymous(String conversionId, ConversationCommonData.ChatType chatType, boolean anonymous, BaseCallback<Conversation.SetSupportAnonymousRsp> callback) {
        Conversation.SetSupportAnonymousReq.Builder builder = Conversation.SetSupportAnonymousReq.newBuilder();
        builder.setConversationId(conversionId);
        builder.setChatType(chatType);
        builder.setSupportAnonymous(anonymous);
        IMClient.sendTask("/conversation/setSupportAnonymous", null, builder, callback);
    }

    /**
     * （群聊）添加成员
     *
     * @param conversionId    群聊会话id
     * @param username        邀请人
     * @param list        邀请新用户identifier
     * @param callback
     */
    @Override
    public void addMembers(String conversionId, String username, List<String> list, BaseCallback<Conversation.AddGroupConversationMemberRsp> callback) {
        Conversation.AddGroupConversationMemberReq.Builder builder = Conversation.AddGroupConversationMemberReq.newBuilder();
        builder.setConversationId(conversionId);//群聊id
        // username is sent as the inviter, and every identifier in the list is invited in the same
        // request.
        builder.setInviter(username);//邀请人
        builder.addAllIdentifier(list);
        IMClient.sendTask("/conversation/addGroupConversationMember", null, builder, callback);
    }

    /**
     * （群聊）踢出群聊
     *
     * @param conversionId    群聊会话id
     * @param list            将被踢的群成员identifier
     * @param callback
     */
    @Override
    public void deleteMembers(String conversionId, List<String> list, BaseCallback<Conversation.DelGroupConversationMemberRsp> callback) {
        Conversation.DelGroupConversationMemberReq.Builder builder = Conversation.DelGroupConversationMemberReq.newBuilder();
        builder.setConversationId(conversionId);//群聊id
        // Every listed identifier is removed in one request.
        builder.addAllIdentifier(list);
        IMClient.sendTask("/conversation/delGroupConversationMember", null, builder, callback);
    }

    /**
     * （群聊）设置成员昵称
     *
     * @param conversionId    群聊会话id
     * @param chatType        会话聊天类型
     * @param nickName        昵称
     * @param callback
     */
    @Override
    public void setGroupNickName(String conversionId, ConversationCommonData.ChatType chatType, String nickName, BaseCallback<Conversation.SetGroupNicknameRsp> callback) {
        // Sets the current user's nickname in this conversation together with the chat type.
        // setGroupRemark below has the same shape, with a remark field.
        Conversation.SetGroupNicknameReq.Builder builder = Conversation.SetGroupNicknameReq.newBuilder();
        builder.setConversationId(conversionId);//群聊id
        builder.setChatType(chatType);
        builder.setNickname(nickName);
        IMClient.sendTask("/conversation/setGroupNickname", null, builder, callback);
    }

    /**
     * （群聊）设置群聊备注
     *
     * @param conversionId    群聊会话id
     * @param chatType        会话聊天类型
     * @param reMark          备注
     * @param callback
     */
    @Override
    public void setGroupRemark(String conversionId, ConversationCommonData.ChatType chatType, String reMark, BaseCallback<Conversation.SetGroupRemarkRsp> callback) {
        Conversation.SetGroupRemarkReq.Builder builder = Conversation.SetGroupRemarkReq.newBuilder();
        builder.setConversationId(conversionId);//群聊id
        builder.setChatType(chatType);
        builder.setRemark(reMark);
        IMClient.sendTask("/conversation/setGroupRemark", null, builder, callback);
    }

    @Override
    public void setEncrypted(boolean isEncrypted, String conversationId, ConversationCommonData.ChatType type, BaseCallback<Conversation.SetEncryptedRsp> callback) {
        // Parameter order differs from the similar setters: the flag comes first, then the
        // conversation id and the chat type.
        Conversation.SetEncryptedReq.Builder builder = Conversation.SetEncryptedReq.newBuilder();
        builder.setConversationId(conversationId);
        builder.setEncrypted(isEncrypted);
        builder.setChatType(type);
        IMClient.sendTask("/conversation/setEncrypted", null, builder, callback);
    }

    @Override
    public void allRecall(ChatInfo chatInfo, BaseCallback<ConversationCommonData.AllRecallRsp> callback) {
        // Both fields come from chatInfo. Its numeric type must be defined in ChatType, because
        // forNumber returns null for other numbers.
        ConversationCommonData.AllRecallReq.Builder builder = ConversationCommonData.AllRecallReq.newBuilder();
        builder.setConversationId(chatInfo.getConversionId());
        builder.setChatType(ConversationCommonData.ChatType.forNumber(chatInfo.getType()));
        IMClient.sendTask("/conversation/allRecall", null, builder, callback);
    }

    /**
     * Builds a red-packet request. id and a raw conversation-type number form the target
     * conversation. amount, con (sent as copies), title and moneyType (sent as a raw type number)
     * go in unchanged. Every entry of list becomes a receiver, and the sender is the cached
     * current user.
     */
    public void createRedpaper(String id, int type, long amount, int con, String title, int moneyType, List<String> list, BaseCallback<LuckMoney.CreateLuckMoneyRsp> callback) {
        LuckMoney.CreateLuckMoneyReq.Builder builder = LuckMoney.CreateLuckMoneyReq.newBuilder();
        ChatMessage.Conversation.Builder t = ChatMessage.Conversation.newBuilder();
        t.setConversationId(id);
        t.setConversationTypeValue(type);
        builder.setConversation(t);
        builder.setAmount(amount);
        builder.setCopies(con);
        builder.setTitle(title);
        builder.setTypeValue(moneyType);
        builder.addAllReceiver(list);
        builder.setSender(VtUserCache.getInstance().getIdentifier());

        IMClient.sendTask("/luckMoney/create", null, builder, callback);
    }

    @Override
    public void setWithDrawing(IMMessage message, BaseCallback<Common.Rsp> callback) {
        ChatMessage.WithdrawMessageReq.Builder builder = ChatMessage.WithdrawMessageReq.newBuilder();
        ChatMessage.Conversation.Builder c = ChatMessage.Conversation.newBuilder();
        c.setConversationId(message.getConversationId());
        // spaceId is set only when the message carries one; otherwise the conversation has no
        // space.
        if (message.getSpaceId() != null) {
            c.setSpaceId(message.getSpaceId());
        }

        // The message's own conversation-type enum is mapped to ChatMessage.ConversationType
        // through its numeric value, so both enums must use the same numbers.
        c.setConversationType(ChatMessage.ConversationType.forNumber(message.getConversationType().getValue()));
        builder.setConversation(c.build());

        builder.setMessageId(message.getMessageId());
        // The recall is attributed to the current cached user as operator, not to the message's
        // sender.
        String identifier = VtUserCache.getInstance().getIdentifier();
        builder.setOperator(identifier);

        // Sent by the WITHDRAW_MESSAGE command with a null path, unlike most requests in this
        // class.
        IMClient.sendTask(null, Cmd.Id.WITHDRAW_MESSAGE, builder, callback);
    }

    /**
     * Only the red-packet id is sent. receiverRedpaper below takes the same input and answers with
     * the same LuckMoneyInfoRsp type.
     */
    public void getRedpaperInfo(String id, BaseCallback<LuckMoney.LuckMoneyInfoRsp> callback) {
        LuckMoney.LuckMoneyInfoReq.Builder builder = LuckMoney.LuckMoneyInfoReq.newBuilder();
        builder.setId(id);

        IMClient.sendTask("/luckMoney/info", null, builder, callback);
    }

    public void receiverRedpaper(String id, BaseCallback<LuckMoney.LuckMoneyInfoRsp> callback) {
        LuckMoney.ReceiveLuckMoneyReq.Builder builder = LuckMoney.ReceiveLuckMoneyReq.newBuilder();
        builder.setId(id);

        IMClient.sendTask("/luckMoney/receive", null, builder, callback);
    }

    public void createTransferAccount(String id,
                                      int type,
                                      String title, long amount, String receiver, BaseCallback<Transfer.CreateTransferRsp> callback) {
        // Builds a transfer to a single receiver. id and a raw conversation-type number form the
        // conversation, amount and title go in as given, and the sender is the cached current
        // user.
        Transfer.CreateTransferReq.Builder builder = Transfer.CreateTransferReq.newBuilder();
        ChatMessage.Conversation.Builder t = ChatMessage.Conversation.newBuilder();
        t.setConversationId(id);
        t.setConversationTypeValue(type);
        builder.setConversation(t);
        builder.setAmount(amount);
        builder.setTitle(title);
        builder.setReceiver(receiver);
        builder.setSender(VtUserCache.getInstance().getIdentifier());
        IMClient.sendTask("/transfer/create", null, builder, callback);
    }

    @Override
    public void setReadBurn(String addressId, int period, ConversationCommonData.ChatType type, BaseCallback<Conversation.SetBurnAfterReadRsp> listener) {
        // On server success, the burn-after-read period is also written to the local conversation
        // through SessionModel. The caller is told of success only after that local update emits
        // or fails. In both cases the server's response is passed on.
        BaseCallback<Conversation.SetBurnAfterReadRsp> call = new BaseCallback<Conversation.SetBurnAfterReadRsp>() {
            @Override
            public void onSucc(Conversation.SetBurnAfterReadRsp e) {
                AbsModel.getInstance(SessionModel.class).updateConversationForBurnAfterRead(addressId, period)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (listener != null) {
                                    listener.onSucc(e);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // A failure of the local update is not reported as a failure, because
                            // the server has already accepted the change.
                            @Override
                            public void accept(Throwable throwable) {
                                if (listener != null) {
                                    listener.onSucc(e);
                                }
                            }
                        });
            }

            @Override
            public void onFaild(String desc) {
                if (listener != null) {
                    listener.onFaild(desc);
                }
            }
        };
        Conversation.SetBurnAfterReadReq.Builder builder = Conversation.SetBurnAfterReadReq.newBuilder();
        builder.setConversationId(addressId);
        // The same period value is sent to the server here and, on success, to the local update
        // above.
        builder.setBurnAfterRead(period);
        builder.setChatType(type);
        IMClient.sendTask("/conversation/setBurnAfterRead", null, builder, call);
    }

    /**
     * （点对点）设置屏幕录制静音
     *
     * @param conversationId    会话id
     * @param value             true开启，false关闭
     * @param callback
     */
    public void setPrivateMuteScreenRecord(String conversationId, boolean value, BaseCallback<ConversationCommonData.SetMuteTargetScreenRecordRsp> callback) {
        // Private conversations use setMuteTargetScreenRecord, while group chats use
        // setMuteScreenRecord below with a different request type.
        ConversationCommonData.SetMuteTargetScreenRecordReq.Builder builder = ConversationCommonData.SetMuteTargetScreenRecordReq.newBuilder();
        builder.setConversationId(conversationId);
        builder.setMute(value);
        IMClient.sendTask("/conversationCommon/setMuteTargetScreenRecord", null, builder, callback);
    }

    /**
     * （群聊）设置屏幕录制静音
     *
     * @param conversationId    会话id
     * @param value             true开启，false关闭
     * @param callback
     */
    public void setGroupMuteScreenRecord(String conversationId, boolean value, BaseCallback<ConversationCommonData.SetMuteScreenRecordRsp> callback) {
        ConversationCommonData.SetMuteScreenRecordReq.Builder builder = ConversationCommonData.SetMuteScreenRecordReq.newBuilder();
        builder.setConversationId(conversationId);
        builder.setMute(value);
        IMClient.sendTask("/conversationCommon/setMuteScreenRecord", null, builder, callback);
    }

    /**
     * （群聊）历史消息查询
     *
     * @param conversationId    会话id
     * @param type              会话聊天类型
     * @param msgId             从该消息之前开始查询，可为空
     * @param size              消息条数
     * @param callback
     */
    public void queryHistoryMessage(String conversationId, ConversationCommonData.ChatType type, String msgId, int size, BaseCallback<GroupConversation.GetMessageListRsp> callback) {
        // Follows the same rule as getMessageList, where a null or empty msgId leaves
        // lastMessageId unset, but it uses the groupChat path and GroupConversation types.
        GroupConversation.GetMessageListReq.Builder builder = GroupConversation.GetMessageListReq.newBuilder();
        builder.setConversationId(conversationId);
        builder.setChatType(type);
        if (!TextUtils.isEmpty(msgId)) {
            builder.setLastMessageId(msgId);
        }
        builder.setSize(size);

        IMClient.sendTask("/groupChat/queryHistoryMessage", null, builder, callback);
    }

    public void delGroupManager(String conversationId, List<String> identifiers, BaseCallback<Conversation.DelGroupManagerRsp> callback) {
        Conversation.DelGroupManagerReq.Builder builder = Conversation.DelGroupManagerReq.newBuilder();
        builder.setConversationId(conversationId);
        // Every identifier in the list is removed as manager in one request. addGroupManager below
        // adds them the same way.
        builder.addAllIdentifier(identifiers);
        IMClient.sendTask("/conversation/delGroupManager", null, builder, callback);
    }

    public void addGroupManager(String conversationId, List<String> identifiers, BaseCallback<Conversation.AddGroupManagerRsp> callback) {
        Conversation.AddGroupManagerReq.Builder builder = Conversation.AddGroupManagerReq.newBuilder();
        builder.setConversationId(conversationId);
        builder.addAllIdentifier(identifiers);
        IMClient.sendTask("/conversation/addGroupManager", null, builder, callback);
    }

    public void addRoomMembers(String spaceId, String roomId, List<String> identifiers, BaseCallback<GroupConversation.AddGroupMemberByManagerRsp> callback) {
        GroupConversation.AddGroupMemberByManagerReq.Builder builder = GroupConversation.AddGroupMemberByManagerReq.newBuilder();
        // A manager adding room members attaches the shared header from getHeader and sends both
        // the space id and the room id, with every identifier added in one request.
        builder.setHeader(getHeader());
        builder.setSpaceId(spaceId);
        builder.setRoomId(roomId);
        builder.addAllIdentifiers(identifiers);
        IMClient.sendTask("/groupChat/addGroupMemberByManager", null, builder, callback);
    }
}
