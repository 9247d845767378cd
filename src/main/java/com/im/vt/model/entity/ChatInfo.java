/*
 * Carries one conversation's state in memory and converts it between three shapes: the Realm row
 * ConversationRealm, the protobuf ConversationCommonData.Info (or the ChatConversationInfo
 * entity), and this object, plus AI chats built from bot info or an AiBodyRealm. The static maps
 * at the top turn server strings for chat type, status and tag into the integer codes stored on
 * the object. Group managers travel as a JSON array string, written when settings are copied in
 * and parsed again by getManagerList and getManagerSet. Permission checks such as canAddUser and
 * canShowDelUser combine type, chatTag, the manager list and the owner with the current user from
 * VtUserCache. getMsgAvatar and getAiBody fill private caches on first use and reuse them
 * afterwards.
 */
package com.im.vt.model.entity;

import android.text.TextUtils;

import com.common.util.GsonUtil;
import com.common.util.TimeManager;
import com.framework.mvp.model.AbsModel;
import com.google.gson.reflect.TypeToken;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.db.AiBodyRealm;
import com.im.vt.db.ConversationRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.AiChatModel;
import com.im.vt.model.ContactModel;
import com.im.vt.model.GroupModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.SessionModel;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.Message;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ConvsersationUtil;
import com.vt.common.proto.AiBotOuterClass;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;

import io.realm.Realm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatInfo implements Serializable {
    /**
     * Maps server tag names to the int kept in chatTag, for example "OFFICIAL" to 3. It is public
     * and static, so every ChatInfo shares it, and setChatTagCode can swap in a whole new map.
     */
    public static HashMap<String, Integer> chatTagCode = new HashMap<>();
    /**
     * Maps a server chat type name to the int kept in type. toChatInfoCreateGroupConversationMsg
     * unboxes the lookup, so any type string it receives must be one of these keys.
     */
    private static HashMap<String, Integer> typeCode = new HashMap<>();
    /**
     * Maps server conversation status names to the int kept in status. Unlike typeCode, its lookup
     * is null-checked before use, so an unknown status leaves status unchanged.
     */
    private static HashMap<String, Integer> statusCode = new HashMap<>();
    /**
     * Copied straight between the Realm row, the protobuf user setting and this object; nothing
     * here interprets the number.
     */
    int burnAfterRead = 0;
    private boolean isEncrypted;
    long banEndTime;
    /**
     * Conversation id. It is the key for member, message and contact lookups in toChatInfo and for
     * storing group members in initGroupMembers.
     */
    private String conversionId;
    /**
     * Cached AI body. getAiBody fills it lazily from aiBodyId, and updateChatInfo sets it
     * directly.
     */
    private AiBodyRealm aiBody;
    /**
     * For private chats, the first member whose identifier is not the current user's. For AI
     * chats, the current user.
     */
    String receiver;
    /**
     * Set to the caller's own identifier by the conversion methods, but to the AI's id in the AI
     * builders.
     */
    String sender;
    /**
     * Unsent text restored from the Realm row. A non-empty draft is what makes toChatInfo parse
     * the stored @-mention JSON into aithInfos.
     */
    String draft;
    String groupNickname;
    private String name;
    private String groupRemark;
    boolean isNoDisturb;
    boolean isCanScreenShot = false;
    private boolean isTop;
    private boolean anonymous;
    boolean muteScreenRecord;
    //@当前用户的信息
    ArrayList<AithInfo> aithInfos;
    boolean canNotAnonymous;
    private String userStatus;
    String lastName;
    private int organizationId;
    private String avatar;
    private long topTimestamp;
    private long time;
    private int type;
    private long unreadCount;
    private int status;
    private long lastUpdateTimestamp;
    private IMMessage imMessage;
    String ownerIdentifier;
    long groupNumber;
    private String lastMessage;
    private String nameEn;
    String description;
    String descriptionEn;
    /**
     * 群管理员，用于存储数据库
     * 聊天内使用getManagerList()或getManagerSet()
     */
    String managers;
    String notice;
    String theme;
    String linkAddress;
    private int chatTag;
    boolean interact;
    boolean publish;
    boolean comment;
    boolean isMuteSelfScreenRecord;
    boolean isMuteTargetScreenRecord;
    //是否是高保护空间
    boolean strongEncrypted;
    //出现水印
    boolean groupChatWaterMark;
    long lastOnlineTime;
    String firstName;
    /**
     * Lazy identifier-to-member cache used by getMsgAvatar. It is filled only while empty, so
     * replacing groupUserList later does not refresh it.
     */
    private Map<String, GroupMember> memberMap;
    String background;
    boolean visibility;
    boolean hideMember;
    /**
     * Members of a group chat. It is filled from the member store in toChatInfo, or from the
     * protobuf user list by initGroupMembers.
     */
    private List<GroupMember> groupUserList;
    boolean addGroupByQrCode;
    boolean addGroupNeedApply;
    boolean onlyManagerCanAdd;
    boolean onlyManagerCanAtAll;
    boolean walletVerify;
    boolean nftVerify;
    boolean noReceivePrivateLetter;
    boolean forbidPrivateChat;
    /**
     * Copied from the server; a non-empty value is passed to handleGroupEncrypt as its isSpace
     * argument.
     */
    String SpaceId;//企业聊天空间uuid
    String spaceName;//企业聊天空间name
    int roomType;//企业聊天空间room的类型
    int sortNumber;
    boolean isChecked;

    boolean supportAnonymous;
    public boolean showEdit = false;

    boolean privateRoom;
    boolean allForbidden;
    boolean systemForbidden;
    long banStartTime;
    int monitoringLevel;
    boolean isFollowAi;
    boolean isAiCustomer;
    boolean saveToAddressList;
    //AI相关：

    String aiBodyId;
    /**
     * AiBot Id
     */
    int aiBotId;
    /**
     * Starts as Unknown rather than null. chatInfToConversationRealm still checks for null before
     * taking its value, writing 0 when it is null.
     */
    AiState aiState = AiState.Unknown;
    AiType aiType = AiType.Unknown;
    String peerName;
    String peerAvatar;

    static {
        typeCode.put("CHAT_TYPE_NOT_USE", 0);
        typeCode.put("CHAT_TYPE_PRIVATE", 1);
        typeCode.put("CHAT_TYPE_GROUP", 2);
        typeCode.put("CHAT_TYPE_SYSTEM", 3);
        typeCode.put("CHAT_TYPE_ORGANIZATION_GROUP", 4);
        statusCode.put("CONVERSATION_NOT_USE", 0);
        statusCode.put("CONVERSATION_NORMAL", 1);
        statusCode.put("CONVERSATION_DELETE", 2);
        chatTagCode.put("ChatTag_NOT_USE", 0);
        chatTagCode.put("NORMAL_TAG", 1);
        chatTagCode.put("BOT", 2);
        chatTagCode.put("OFFICIAL", 3);
        chatTagCode.put("DEPARTMENT", 4);
        chatTagCode.put("ALL_COMPANY", 5);
    }

    /**
     * Writes this object's state into an existing Realm row. It does not return a new row, so the
     * caller owns the object and the write transaction. For non-group chats, receiver and remark
     * come from the first member that is not myIdentifier; without a member list they fall back to
     * the stored receiver and group remark. For groups, a lastName already on the row is kept and
     * only an empty one is replaced.
     */
    public static void chatInfToConversationRealm(ConversationRealm db, String myIdentifier, ChatInfo chatInfo) {
        db.setSender(myIdentifier);
        db.setSpaceId(chatInfo.SpaceId);
        db.setRoomType(chatInfo.getRoomType());
        db.setSortNumber(chatInfo.getSortNumber());
        // The test is against the protobuf group number, so private, system, robot and other types
        // all take this branch.
        if (chatInfo.getType() != ConversationCommonData.ChatType.CHAT_TYPE_GROUP.getNumber()) {
            if (chatInfo.getGroupUserList() != null) {
                for (GroupMember userInfo : chatInfo.getGroupUserList()) {
                    // Breaks at the first other member. With members [me, B, C], the receiver
                    // becomes B and C is ignored.
                    if (!userInfo.getIdentifier().equals(myIdentifier)) {
                        db.setReceiver(userInfo.getIdentifier());
                        db.setRemark(userInfo.getRemarkName());
                        break;
                    }
                }
            } else {
                db.setReceiver(chatInfo.getReceiver());
                db.setRemark(chatInfo.getGroupRemark());
            }
            db.setLastName(chatInfo.getLastName());
        } else {
            // A group title already on the row wins over the one on this object, so a locally
            // built member-name title is not overwritten.
            if (android.text.TextUtils.isEmpty(db.getLastName())) {
                db.setLastName(chatInfo.getLastName());
            }

        }
        db.setTypeValue(chatInfo.getType());
        db.setName(chatInfo.getName());
        db.setAvatar(chatInfo.getAvatar());
        // The id is written only when the row has none, so a row that already has an id keeps it.
        if (android.text.TextUtils.isEmpty(db.getConversionId())) {
            db.setConversionId(chatInfo.getConversionId());
        }

        db.setStatusValue(chatInfo.getStatus());
        db.setLastUpdateTimestamp(chatInfo.getLastUpdateTimestamp());
        db.setUserStatus(chatInfo.getUserStatus());
        db.setWalletVerify(chatInfo.isWalletVerify());
        db.setNftVerify(chatInfo.isNftVerify());
        db.setPrivateRoom(chatInfo.isPrivateRoom());
        db.setHideMember(chatInfo.isHideMember());
        db.setVisibility(chatInfo.isVisibility());
        db.setPublish(chatInfo.isPublish());
        db.setComment(chatInfo.isComment());

        db.setTheme(chatInfo.getTheme());
        db.setLinkAddress(chatInfo.getLinkAddress());
        db.setEncrypted(chatInfo.isEncrypted());
        db.setTopTimestamp(chatInfo.getTopTimestamp());
        db.setTop(chatInfo.isTop());
        db.setMuteScreenRecord(chatInfo.isMuteScreenRecord());
        db.setMuteSelfScreenRecord(chatInfo.isMuteSelfScreenRecord());
        db.setMuteTargetScreenRecord(chatInfo.isMuteTargetScreenRecord());
        db.setNoDisturb(chatInfo.isNoDisturb());
        db.setBurnAfterRead(chatInfo.getBurnAfterRead());
        // Group remark is written again here for groups, after the earlier branch may have stored
        // a member's remark name for non-groups.
        if (chatInfo.getType() == ConversationCommonData.ChatType.CHAT_TYPE_GROUP.getNumber()) {
            db.setRemark(chatInfo.getGroupRemark());
        }
        db.setAnonymous(chatInfo.isAnonymous());
        db.setSaveToAddressList(chatInfo.isSaveToAddressList());
        db.setNoReceivePrivateLetter(chatInfo.isNoReceivePrivateLetter());
        db.setUserStatus(chatInfo.getUserStatus());
        db.setOrganizationId(chatInfo.getOrganizationId());
        db.setChatTag(chatInfo.getChatTag());
        db.setInteract(chatInfo.isInteract());
        db.setOwnerIdentifier(chatInfo.getOwnerIdentifier());
        db.setCanScreenShot(chatInfo.isCanScreenShot());
        db.setSupportAnonymous(chatInfo.isSupportAnonymous());
        db.setGroupNumber(chatInfo.getGroupNumber());
        // Writes the raw JSON string field, not the parsed list, so the row stores the same JSON
        // array that getManagerList later parses.
        db.setManagers(chatInfo.managers);
        db.setNotice(chatInfo.getNotice());
        db.setOnlyManagerCanAdd(chatInfo.isOnlyManagerCanAdd());
        db.setAddGroupByQrCode(chatInfo.isAddGroupByQrCode());
        db.setAddGroupNeedApply(chatInfo.isAddGroupNeedApply());
        db.setOnlyManagerCanAtAll(chatInfo.isOnlyManagerCanAtAll());
        db.setForbidPrivateChat(chatInfo.isForbidPrivateChat());
        db.setAllForbidden(chatInfo.isAllForbidden());
        db.setSystemForbidden(chatInfo.isSystemForbidden());
        db.setBanStartTime(chatInfo.getBanStartTime());
        db.setBanEndTime(chatInfo.getBanEndTime());
        db.setMonitoringLevel(chatInfo.getMonitoringLevel());
        db.setGroupChatWaterMark(chatInfo.isGroupChatWaterMark());
        db.setCanNotAnonymous(chatInfo.isCanNotAnonymous());
        db.setStrongEncrypted(chatInfo.isStrongEncrypted());
        db.setFirstName(chatInfo.getFirstName());
        db.setLastOnlineTime(chatInfo.getLastOnlineTime());
        db.setLastMessage(chatInfo.lastMessage);

        //ai相关
        db.setAiBotId(chatInfo.aiBotId);
        // Enum values are stored as ints. A null enum is written as 0, and toChatInfo reads them
        // back through AiState.parse and AiType.parse.
        db.setAiState(chatInfo.aiState != null ? chatInfo.aiState.getValue() : 0);
        db.setAiType(chatInfo.aiType != null ? chatInfo.aiType.getValue() : 0);
        db.setAiCustomer(chatInfo.isAiCustomer());

        db.setPeerName(chatInfo.getPeerName());
        db.setPeerAvatar(chatInfo.getPeerAvatar());
        db.setDescription(chatInfo.getDescription());
        db.setDescriptionEn(chatInfo.getDescriptionEn());
        db.setNameEn(chatInfo.getNameEn());

        //ai多bodyId
        db.setAiBodyId(chatInfo.getAiBodyId());
        db.setBackground(chatInfo.getBackground());
        db.setFollowAi(chatInfo.isFollowAi());
    }

    /**
     * Returns the shared static map itself, so changes a caller makes to it affect every later tag
     * lookup.
     */
    public static HashMap<String, Integer> getChatTagCode() {

        return chatTagCode;
    }

    /**
     * Builds a fresh object carrying only the switches and flags from a stored row, together with
     * the conversation id and type. Name, avatar, members, messages and timestamps stay at their
     * defaults, so the result only suits code that reads these settings.
     */
    public static ChatInfo getConversationForSettings(ConversationRealm userInfoRealm) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setNoDisturb(userInfoRealm.isNoDisturb());
        chatInfo.setCanScreenShot(userInfoRealm.isCanScreenShot());
        chatInfo.setEncrypted(userInfoRealm.isEncrypted());
        chatInfo.setBurnAfterRead(userInfoRealm.getBurnAfterRead());
        chatInfo.setUserStatus(userInfoRealm.getUserStatus());
        chatInfo.setNoReceivePrivateLetter(userInfoRealm.isNoReceivePrivateLetter());
        chatInfo.setInteract(userInfoRealm.isInteract());


        chatInfo.setGroupChatWaterMark(userInfoRealm.isGroupChatWaterMark());
        chatInfo.setStrongEncrypted(userInfoRealm.isStrongEncrypted());

        chatInfo.setCanNotAnonymous(userInfoRealm.isCanNotAnonymous());


        chatInfo.setSupportAnonymous(userInfoRealm.isSupportAnonymous());
        chatInfo.setAnonymous(userInfoRealm.isAnonymous());
        chatInfo.setAllForbidden(userInfoRealm.isAllForbidden());
        chatInfo.setSystemForbidden(userInfoRealm.isSystemForbidden());
        chatInfo.setBanStartTime(userInfoRealm.getBanStartTime());
        chatInfo.setBanEndTime(userInfoRealm.getBanEndTime());
        chatInfo.setMonitoringLevel(userInfoRealm.getMonitoringLevel());
        chatInfo.setTop(userInfoRealm.isTop());
        chatInfo.setMuteScreenRecord(userInfoRealm.isMuteScreenRecord());
        chatInfo.setMuteSelfScreenRecord(userInfoRealm.isMuteSelfScreenRecord());
        chatInfo.setMuteTargetScreenRecord(userInfoRealm.isMuteTargetScreenRecord());
        chatInfo.setConversionId(userInfoRealm.getConversionId());
        chatInfo.setCanNotAnonymous(userInfoRealm.isCanNotAnonymous());
        chatInfo.setType(userInfoRealm.getTypeValue());
        chatInfo.setWalletVerify(userInfoRealm.isWalletVerify());
        chatInfo.setNftVerify(userInfoRealm.isNftVerify());
        chatInfo.setPrivateRoom(userInfoRealm.isPrivateRoom());
        chatInfo.setHideMember(userInfoRealm.isHideMember());
        chatInfo.setVisibility(userInfoRealm.isVisibility());
        chatInfo.setPublish(userInfoRealm.isPublish());
        chatInfo.setComment(userInfoRealm.isComment());
        chatInfo.setTheme(userInfoRealm.getTheme());
        chatInfo.setLinkAddress(userInfoRealm.getLinkAddress());
        return chatInfo;
    }

    /**
     * Maps a group setting enum to the name of the field it controls. Some names differ from the
     * enum: encrypted becomes "isEncrypted", validWallet becomes "walletVerify", validNft becomes
     * "nftVerify" and privately becomes "privateRoom". Any value not listed here, including null,
     * yields an empty string.
     */
    public static String getGroupChatSettingKey(Conversation.GroupChatSetting groupChatSetting) {
        if (groupChatSetting == Conversation.GroupChatSetting.onlyManagerCanAdd) {
            return "onlyManagerCanAdd";
        }
        if (groupChatSetting == Conversation.GroupChatSetting.addGroupByQrCode) {
            return "addGroupByQrCode";
        }
        if (groupChatSetting == Conversation.GroupChatSetting.addGroupNeedApply) {
            return "addGroupNeedApply";
        }
        if (groupChatSetting == Conversation.GroupChatSetting.onlyManagerCanAtAll) {
            return "onlyManagerCanAtAll";
        }
        if (groupChatSetting == Conversation.GroupChatSetting.supportAnonymous) {
            return "supportAnonymous";
        }
        if (groupChatSetting == Conversation.GroupChatSetting.encrypted) {
            return "isEncrypted";
        }
        if (groupChatSetting == Conversation.GroupChatSetting.forbidPrivateChat) {
            return "forbidPrivateChat";
        }
        if (groupChatSetting == Conversation.GroupChatSetting.allForbidden) {
            return "allForbidden";
        }
        if (groupChatSetting == Conversation.GroupChatSetting.systemForbidden) {
            return "systemForbidden";
        }
        if (groupChatSetting == Conversation.GroupChatSetting.validWallet) {
            return "walletVerify";
        }
        if (groupChatSetting == Conversation.GroupChatSetting.validNft) {
            return "nftVerify";
        }
        if (groupChatSetting == Conversation.GroupChatSetting.privately) {
            return "privateRoom";
        }
        if (groupChatSetting == Conversation.GroupChatSetting.hideMember) {
            return "hideMember";
        }
        if (groupChatSetting == Conversation.GroupChatSetting.visibility) {
            return "visibility";
        }
        if (groupChatSetting == Conversation.GroupChatSetting.publish) {
            return "publish";
        }
        if (groupChatSetting == Conversation.GroupChatSetting.comment) {
            return "comment";
        }
        if (groupChatSetting == Conversation.GroupChatSetting.muteScreenRecord) {
            return "muteScreenRecord";
        }
        return "";
    }

    /**
     * Translates a setting name given as a string. "encrypted" gives "isEncrypted" and "monitor"
     * gives "monitoringLevel"; every other input, null included, is returned unchanged.
     */
    public static String getGroupChatSettingKey(String groupChatSetting) {
        if ("encrypted".equals(groupChatSetting)) {
            return "isEncrypted";
        }
        return "monitor".equals(groupChatSetting) ? "monitoringLevel" : groupChatSetting;
    }

    /**
     * 由数据库会话构建ChatInfo
     */
    public static ChatInfo toChatInfo(Realm realm, ConversationRealm db, boolean isWithLastMsg) {
        // With a null row, the new object is returned with every field at its default, for example
        // an empty name from getName and a null conversion id.
        ChatInfo chatInfo = new ChatInfo();
        if (db != null) {
            chatInfo.setType(db.getTypeValue());
            chatInfo.setName(db.getName());
            chatInfo.setAvatar(db.getAvatar());

            chatInfo.setReceiver(db.getReceiver());
            chatInfo.setSender(db.getSender());


            chatInfo.setConversionId(db.getConversionId());

            chatInfo.setTopTimestamp(db.getTopTimestamp());
            chatInfo.setTop(db.isTop());
            chatInfo.setMuteScreenRecord(db.isMuteScreenRecord());

            chatInfo.setMuteSelfScreenRecord(db.isMuteSelfScreenRecord());
            chatInfo.setMuteTargetScreenRecord(db.isMuteTargetScreenRecord());


            chatInfo.setTime(db.getTime());

            chatInfo.setNoDisturb(db.isNoDisturb());
            chatInfo.setEncrypted(db.isEncrypted());
            chatInfo.setUserStatus(db.getUserStatus());

            chatInfo.setCanScreenShot(db.isCanScreenShot());

            chatInfo.setStatus(db.getStatusValue());

            // Group chats load their member list from GroupModel using the realm passed in, and
            // keep the row's stored title as lastName.
            if (chatInfo.getType() == ConversationType.GROUP.getValue()) {
                List<GroupMember> groupMemberList = AbsModel.getInstance(GroupModel.class).getGroupMemberList(realm, chatInfo.getConversionId());
                chatInfo.setGroupUserList(groupMemberList);
                ConversationRealm groupConversation = db;
                chatInfo.setLastName(groupConversation.getLastName());
            } else if (chatInfo.getType() == ConversationType.PRIVATE.getValue()) {
                ContactEntity contactEntity = AbsModel.getInstance(ContactModel.class).getSynContact(realm, db.getReceiver());
                if (!android.text.TextUtils.isEmpty(contactEntity.getIdentifier()) && !android.text.TextUtils.isEmpty(contactEntity.getAvatar()))
                    chatInfo.setAvatar(contactEntity.getAvatar());

                if (!android.text.TextUtils.isEmpty(contactEntity.getFirstName())) {
                    chatInfo.setFirstName(contactEntity.getFirstName());
                    chatInfo.setLastName(contactEntity.getLastName());
                } else {
                    chatInfo.setFirstName(db.getFirstName());
                    chatInfo.setLastName(db.getLastName());
                }
            }

            chatInfo.setUnreadCount(db.getUnreadCount());
            chatInfo.setLastUpdateTimestamp(db.getLastUpdateTimestamp());


            // The last message is looked up only when isWithLastMsg is true. With a stored message
            // id, it is fetched by that id. Without one, the newest message of the conversation is
            // fetched and its id is written back to the row, so the next call takes the direct
            // lookup.
            String latestMessageId = db.getMessageId();
            IMMessage lastTextMessage = null;

            if (isWithLastMsg) {
                if (!TextUtils.isEmpty(latestMessageId)) {
                    lastTextMessage = AbsModel.getInstance(MessageModel.class).getMessageById(realm, latestMessageId);
                } else {
                    lastTextMessage = AbsModel.getInstance(MessageModel.class).getLastMessages(realm, db.getConversionId());
                    if (lastTextMessage != null) {
                        db.setMessageId(lastTextMessage.getMessageId());
                    }
                }
            }


            // The row's time is kept unless the loaded message carries a positive time. A message
            // with time 0 therefore does not reset the list ordering time to zero.
            if (lastTextMessage != null) {
                if (lastTextMessage.getTime() > 0) {
                    chatInfo.setTime(lastTextMessage.getTime());
                }

            }

            String lastMessage = AppUtil.getLastMessage(lastTextMessage);

            // For interaction and new-friend conversations the preview text is the one stored on
            // the row, not one derived from a message. For all others, an empty derived preview
            // also falls back to the stored text.
            boolean isInteractMsg = ConvsersationUtil.isInteractMsg(chatInfo.getConversionId());
            boolean isFriendApply = ConvsersationUtil.isNewFriendsNotice(chatInfo.getConversionId());

            chatInfo.setLastMessage(isInteractMsg || isFriendApply ? db.getLastMessage() : lastMessage);
            if (TextUtils.isEmpty(chatInfo.getLastMessage())) {
                chatInfo.setLastMessage(db.getLastMessage());
            }

            chatInfo.setImMessage(lastTextMessage);
            chatInfo.setDraft(db.getDraft());

            // The list is never null. It stays empty when there is no draft, when the stored JSON
            // is empty, or when parsing gives null or no entries.
            ArrayList<AithInfo> aithInfos = new ArrayList<>();
            boolean hasDraft = !android.text.TextUtils.isEmpty(db.getDraft());
            if (hasDraft) {
                String aithInfoJson = db.getAitJson();
                if (!android.text.TextUtils.isEmpty(aithInfoJson)) {
                    // The JSON is read as a List and cast to ArrayList, so the cast relies on
                    // AppUtil.fromJson producing an ArrayList for that type.
                    ArrayList<AithInfo> infos = (ArrayList<AithInfo>) AppUtil.fromJson(aithInfoJson, new TypeToken<List<AithInfo>>() {
                    }.getType());
                    if (infos != null && infos.size() > 0) {
                        aithInfos.addAll(infos);
                    }

                }
            }
            chatInfo.setAithInfos(aithInfos);

            chatInfo.setBurnAfterRead(db.getBurnAfterRead());
            chatInfo.setSupportAnonymous(db.isSupportAnonymous());
            chatInfo.setAnonymous(db.isAnonymous());
            chatInfo.setNoReceivePrivateLetter(db.isNoReceivePrivateLetter());
            chatInfo.setInteract(db.isInteract());
            chatInfo.setOrganizationId(db.getOrganizationId());
            chatInfo.setChatTag(db.getChatTag());
            chatInfo.setSaveToAddressList(db.isSaveToAddressList());
            chatInfo.setOwnerIdentifier(db.getOwnerIdentifier());
            chatInfo.setGroupNumber(db.getGroupNumber());
            chatInfo.setManagers(db.getManagers());
            chatInfo.setNotice(db.getNotice());
            chatInfo.setOnlyManagerCanAdd(db.isOnlyManagerCanAdd());
            chatInfo.setAddGroupByQrCode(db.isAddGroupByQrCode());
            chatInfo.setAddGroupNeedApply(db.isAddGroupNeedApply());
            chatInfo.setOnlyManagerCanAtAll(db.isOnlyManagerCanAtAll());
            chatInfo.setForbidPrivateChat(db.isForbidPrivateChat());
            chatInfo.setWalletVerify(db.isWalletVerify());
            chatInfo.setNftVerify(db.isNftVerify());
            chatInfo.setPrivateRoom(db.isPrivateRoom());
            chatInfo.setHideMember(db.isHideMember());
            chatInfo.setVisibility(db.isVisibility());
            chatInfo.setPublish(db.isPublish());
            chatInfo.setComment(db.isComment());
            chatInfo.setTheme(db.getTheme());
            chatInfo.setLinkAddress(db.getLinkAddress());

            chatInfo.setAllForbidden(db.isAllForbidden());
            chatInfo.setSystemForbidden(db.isSystemForbidden());
            chatInfo.setBanStartTime(db.getBanStartTime());
            chatInfo.setBanEndTime(db.getBanEndTime());
            chatInfo.setMonitoringLevel(db.getMonitoringLevel());

            chatInfo.setStrongEncrypted(db.isStrongEncrypted());
            chatInfo.setGroupChatWaterMark(db.isGroupChatWaterMark());
            chatInfo.setCanNotAnonymous(db.isCanNotAnonymous());
            chatInfo.setGroupNickname(db.getGroupNickname());
            chatInfo.setGroupRemark(db.getRemark());
            chatInfo.setUserStatus(db.getUserStatus());

            chatInfo.setLastOnlineTime(db.getLastOnlineTime());
            chatInfo.setSpaceId(db.getSpaceId());

            //roomType
            chatInfo.setRoomType(db.getRoomType());
            chatInfo.setSortNumber(db.getSortNumber());


            chatInfo.setAiBotId(db.getAiBotId());
            // Ints stored by chatInfToConversationRealm are turned back into enums here.
            chatInfo.setAiState(AiState.parse(db.getAiState()));
            chatInfo.setAiType(AiType.parse(db.getAiType()));
            chatInfo.setAiCustomer(db.isAiCustomer());

            chatInfo.setPeerName(db.getPeerName());
            chatInfo.setPeerAvatar(db.getPeerAvatar());
            chatInfo.setDescription(db.getDescription());
            chatInfo.setDescriptionEn(db.getDescriptionEn());
            chatInfo.setNameEn(db.getNameEn());

            chatInfo.setAiBodyId(db.getAiBodyId());
            chatInfo.setBackground(db.getBackground());
            chatInfo.setFollowAi(db.isFollowAi());
        }
        return chatInfo;
    }

    /**
     * Makes a new object and fills it from a protobuf conversation through toSetChatInfoChatInfo,
     * which may also store group members as a side effect.
     */
    public static ChatInfo toChatInfo(String myIdentifier, ConversationCommonData.Info info) {
        ChatInfo chatInfo = new ChatInfo();
        toSetChatInfoChatInfo(chatInfo, myIdentifier, info);
        return chatInfo;
    }

    /**
     * Fills and returns the same ChatInfo it is given, from the ChatConversationInfo entity; it
     * does not copy it. Chat type comes from the string lookup in typeCode, so the type name must
     * be a known key. For non-groups it takes receiver, remark and names from the first member
     * that is not myIdentifier.
     */
    public static ChatInfo toChatInfoCreateGroupConversationMsg(final ChatInfo chatInfo, String myIdentifier, ChatConversationInfo chatConversationInfo) {
        chatInfo.setSender(myIdentifier);

        if (typeCode.get(chatConversationInfo.getType()) != ConversationCommonData.ChatType.CHAT_TYPE_GROUP.getNumber()) {
            for (ChatUserInfo userInfo : chatConversationInfo.getUserInfo()) {
                if (!userInfo.getIdentifier().equals(myIdentifier)) {
                    chatInfo.setReceiver(userInfo.getIdentifier());
                    chatInfo.setGroupRemark(userInfo.getRemarkName());
                    chatInfo.setFirstName(userInfo.getFirstName());
                    chatInfo.setLastName(userInfo.getLastName());
                    break;
                }
            }
        } else {

            // Members are built only when group settings are present, because the owner identifier
            // comes from those settings.
            if (chatConversationInfo.getGroupSetting() != null) {
                chatInfo.setGroupUserList(GroupMember.initToGroupMembersByChatUserInfo(chatConversationInfo.getUserInfo(), chatConversationInfo.getConversionId(), chatConversationInfo.getGroupSetting().getOwnerIdentifier()));
            }

            // A group title is built only when the object has no lastName yet. It joins the
            // nicknames of at most the first five members, each followed by the separator string,
            // then cuts one character from the end. For members Ann and Bob that is
            // "Ann"+sep+"Bob"+sep with its last character removed.
            if (android.text.TextUtils.isEmpty(chatInfo.getLastName())) {
                String groupName = "";
                int len = Math.min(5, chatConversationInfo.getUserInfo().size());
                for (int i = 0; i < len; i++) {
                    ChatUserInfo userInfo = chatConversationInfo.getUserInfo().get(i);
                    groupName = groupName + AppUtil.getNickName(userInfo.getRemarkName(), userInfo.getLastName()) + App.getContext().getString(R.string.str_separator);
                }
                if (groupName.endsWith(App.getContext().getString(R.string.str_separator))) {
                    groupName = groupName.substring(0, groupName.length() - 1);
                }
                chatInfo.setLastName(groupName);

            }

        }
        chatInfo.setType(typeCode.get(chatConversationInfo.getType()));
        chatInfo.setName(chatConversationInfo.getName());
        chatInfo.setAvatar(chatConversationInfo.getAvatar());
        chatInfo.setConversionId(chatConversationInfo.getConversionId());
        chatInfo.setRoomType(chatConversationInfo.getRoomTypeValue());
        chatInfo.setSortNumber(chatConversationInfo.getSortNumber());
        ChatUserSettingInfo userSetting = chatConversationInfo.getUserSetting();
        // User settings may be missing; then the top, mute, burn and remark fields stay at
        // whatever the object already held.
        if (userSetting != null) {
            chatInfo.setTopTimestamp(userSetting.getTopTimestamp());
            chatInfo.setTop(userSetting.isTop);
            chatInfo.setNoDisturb(userSetting.isNoDisturb());
            chatInfo.setBurnAfterRead(userSetting.getBurnAfterRead());

            // For groups the user setting supplies the group remark. For other chats it supplies
            // the encryption flag, routed through handlePrivateEncrypt.
            if (typeCode.get(chatConversationInfo.getType()) == ConversationCommonData.ChatType.CHAT_TYPE_GROUP.getNumber()) {
                chatInfo.setGroupRemark(userSetting.getGroupRemark());
            } else {
                chatInfo.setEncrypted(handlePrivateEncrypt(userSetting.isEncrypted()));
            }
            chatInfo.setAnonymous(userSetting.isAnonymous());
            chatInfo.setSaveToAddressList(userSetting.isSaveToAddressList());
            chatInfo.setNoReceivePrivateLetter(userSetting.isNoReceivePrivateLetter());

        }
        chatInfo.setUserStatus(chatConversationInfo.getStatusName());
        chatInfo.setOrganizationId(chatConversationInfo.getOrganizationId());

        chatInfo.setInteract(chatConversationInfo.isInteract());
        // An empty or unknown tag name is stored as 0, the same code that chatTagCode gives to
        // "ChatTag_NOT_USE".
        if (!TextUtils.isEmpty(chatConversationInfo.getChatTag()) && chatTagCode.containsKey(chatConversationInfo.getChatTag())) {
            chatInfo.setChatTag(chatTagCode.get(chatConversationInfo.getChatTag()));
        } else {
            chatInfo.setChatTag(0);
        }

        ChatGroupSettingInfo groupSetting = chatConversationInfo.getGroupSetting();
        if (groupSetting != null) {
            chatInfo.setMuteScreenRecord(groupSetting.isMuteScreenRecord());
            chatInfo.setOwnerIdentifier(groupSetting.getOwnerIdentifier());
            chatInfo.setCanScreenShot(groupSetting.isCanScreenShot());
            chatInfo.setSupportAnonymous(groupSetting.isSupportAnonymous());
            chatInfo.setGroupNumber(groupSetting.getGroupNumber());
            // The manager list is serialised to JSON here. getManagerList and getManagerSet parse
            // that string back into a list or set of identifiers.
            chatInfo.setManagers(GsonUtil.toJson(groupSetting.getManager()));

            chatInfo.setNotice(groupSetting.getNotice());
            chatInfo.setOnlyManagerCanAdd(groupSetting.isOnlyManagerCanAdd());
            chatInfo.setAddGroupByQrCode(groupSetting.isAddGroupByQrCode());
            chatInfo.setAddGroupNeedApply(groupSetting.isAddGroupNeedApply());
            chatInfo.setOnlyManagerCanAtAll(groupSetting.isOnlyManagerCanAtAll());
            // For groups, the encryption flag is taken from the group setting and a non-empty
            // space id is passed as isSpace to handleGroupEncrypt.
            if (typeCode.get(chatConversationInfo.getType()) == ConversationCommonData.ChatType.CHAT_TYPE_GROUP.getNumber()) {
                chatInfo.setEncrypted(handleGroupEncrypt(groupSetting.isEncrypted(), !TextUtils.isEmpty(chatConversationInfo.getSpaceId())));
            }
            chatInfo.setForbidPrivateChat(groupSetting.isForbidPrivateChat());
            chatInfo.setWalletVerify(groupSetting.isWalletVerify());
            chatInfo.setNftVerify(groupSetting.isNftVerify());
            chatInfo.setPrivateRoom(groupSetting.isPrivateRoom());
            chatInfo.setTheme(groupSetting.getTheme());
            chatInfo.setLinkAddress(groupSetting.getLinkAddress());
            chatInfo.setAllForbidden(groupSetting.isAllForbidden());
            chatInfo.setMonitoringLevel(groupSetting.getMonitoringLevel());
            // Organisation options (watermark, anonymity ban, strong encryption) change only when
            // the nested organisation setting is present.
            ChatGroupSettingCompanyInfo organizationSetting = groupSetting.getOrganizationSetting();
            if (organizationSetting != null) {
                chatInfo.setGroupChatWaterMark(organizationSetting.isGroupChatWaterMark());
                chatInfo.setCanNotAnonymous(organizationSetting.isCanNotAnonymous());
                chatInfo.setStrongEncrypted(organizationSetting.isStrongEncrypted());
            }
        }
        // The status is set only when its name is known to statusCode, so an unknown status leaves
        // the previous value in place.
        if (statusCode.get(chatConversationInfo.getStatus()) != null) {
            chatInfo.setStatus(statusCode.get(chatConversationInfo.getStatus()));
        }
        chatInfo.setLastUpdateTimestamp(chatConversationInfo.getLastUpdateTimestamp());
        chatInfo.setSpaceId(chatConversationInfo.getSpaceId());

        chatInfo.setLastOnlineTime(chatConversationInfo.getLastOnlineTime());
        return chatInfo;
    }

    /**
     * Copies the setting flags, conversion id, theme and link from the second object onto the
     * first, and returns the first. Name, avatar, members and messages on the target are left
     * untouched.
     */
    public static ChatInfo toConversationForSettings(ChatInfo chatInfo, ChatInfo userInfoRealm) {
        chatInfo.setNoDisturb(userInfoRealm.isNoDisturb());
        chatInfo.setCanScreenShot(userInfoRealm.isCanScreenShot());
        chatInfo.setEncrypted(userInfoRealm.isEncrypted());
        chatInfo.setBurnAfterRead(userInfoRealm.getBurnAfterRead());
        chatInfo.setUserStatus(userInfoRealm.getUserStatus());
        chatInfo.setGroupChatWaterMark(userInfoRealm.isGroupChatWaterMark());
        chatInfo.setStrongEncrypted(userInfoRealm.isStrongEncrypted());
        chatInfo.setCanNotAnonymous(userInfoRealm.isCanNotAnonymous());

        chatInfo.setSupportAnonymous(userInfoRealm.isSupportAnonymous());
        chatInfo.setAnonymous(userInfoRealm.isAnonymous());
        chatInfo.setAllForbidden(userInfoRealm.isAllForbidden());
        chatInfo.setSystemForbidden(userInfoRealm.isSystemForbidden());
        chatInfo.setBanStartTime(userInfoRealm.getBanStartTime());
        chatInfo.setBanEndTime(userInfoRealm.getBanEndTime());
        chatInfo.setMonitoringLevel(userInfoRealm.getMonitoringLevel());
        chatInfo.setTop(userInfoRealm.isTop());

        chatInfo.setConversionId(userInfoRealm.getConversionId());
        chatInfo.setCanNotAnonymous(userInfoRealm.isCanNotAnonymous());

        chatInfo.setWalletVerify(userInfoRealm.isWalletVerify());
        chatInfo.setNftVerify(userInfoRealm.isNftVerify());
        chatInfo.setPrivateRoom(userInfoRealm.isPrivateRoom());
        chatInfo.setHideMember(userInfoRealm.isHideMember());
        chatInfo.setVisibility(userInfoRealm.isVisibility());
        chatInfo.setPublish(userInfoRealm.isPublish());
        chatInfo.setComment(userInfoRealm.isComment());
        chatInfo.setTheme(userInfoRealm.getTheme());
        chatInfo.setLinkAddress(userInfoRealm.getLinkAddress());

        chatInfo.setNoReceivePrivateLetter(userInfoRealm.isNoReceivePrivateLetter());
        chatInfo.setInteract(userInfoRealm.isInteract());

        return chatInfo;
    }

    /**
     * Fills a Realm row from a protobuf conversation. The ConversationRealm parameter is named
     * chatInfo. For non-groups, the receiver is the first member not equal to myIdentifier. For
     * groups, the current user's own member entry supplies groupNickname, and a title built from
     * member names is used only if the row has no lastName yet.
     */
    public static void toConversationRealm(ConversationRealm chatInfo, String myIdentifier, ConversationCommonData.Info information) {
        chatInfo.setSender(myIdentifier);
        if (information.getType() != ConversationCommonData.ChatType.CHAT_TYPE_GROUP) {
            for (ConversationCommonData.UserInfo userInfo : information.getUserInfoList()) {
                if (!userInfo.getIdentifier().equals(myIdentifier)) {
                    chatInfo.setReceiver(userInfo.getIdentifier());
                    chatInfo.setRemark(userInfo.getRemarkName());
                    break;
                }
            }
            chatInfo.setLastName(information.getLastName());
        } else {
            // Always true inside this else branch, since the outer test already excluded every
            // other type.
            if (information.getType() == ConversationCommonData.ChatType.CHAT_TYPE_GROUP) {
                for (ConversationCommonData.UserInfo userInfo : information.getUserInfoList()) {
                    if (userInfo.getIdentifier().equals(myIdentifier)) {
                        chatInfo.setGroupNickname(userInfo.getGroupNickname());
                        break;
                    }
                }
            }
            // Checks the row's existing lastName, so on a repeat sync a group keeps its first
            // generated or stored title.
            if (android.text.TextUtils.isEmpty(chatInfo.getLastName())) {
                String groupName = "";
                int len = Math.min(5, information.getUserInfoList().size());
                for (int i = 0; i < len; i++) {
                    ConversationCommonData.UserInfo userInfo = information.getUserInfoList().get(i);
                    groupName = groupName + AppUtil.getNickName(userInfo.getRemarkName(), userInfo.getLastName()) + App.getContext().getString(R.string.str_separator);
                }
                if (groupName.endsWith(App.getContext().getString(R.string.str_separator))) {
                    groupName = groupName.substring(0, groupName.length() - 1);
                }
                chatInfo.setLastName(groupName);

            }
        }
        chatInfo.setTypeValue(information.getTypeValue());

        chatInfo.setName(information.getName());
        chatInfo.setAvatar(information.getAvatar());

        chatInfo.setConversionId(information.getConversionId());
        chatInfo.setStatusValue(information.getStatusValue());
        chatInfo.setLastUpdateTimestamp(information.getLastUpdateTimestamp());
        chatInfo.setUserStatus(information.getStatusName());

        // Protobuf getters for sub-messages usually return a default instance rather than null, so
        // these null checks mostly just guard the block.
        ConversationCommonData.UserSetting userSetting = information.getUserSetting();
        if (userSetting != null) {
            chatInfo.setTopTimestamp(userSetting.getTopTimestamp());
            chatInfo.setTop(userSetting.getIsTop());
            chatInfo.setMuteSelfScreenRecord(userSetting.getMuteSelfScreenRecord());
            chatInfo.setMuteTargetScreenRecord(userSetting.getMuteTargetScreenRecord());
            chatInfo.setNoDisturb(userSetting.getNoDisturb());
            chatInfo.setBurnAfterRead(userSetting.getBurnAfterRead());

            if (information.getType() == ConversationCommonData.ChatType.CHAT_TYPE_GROUP) {
                chatInfo.setRemark(userSetting.getGroupRemark());
            } else {
                chatInfo.setEncrypted(handlePrivateEncrypt(userSetting.getEncrypted()));
            }
            chatInfo.setAnonymous(userSetting.getAnonymous());
            chatInfo.setSaveToAddressList(userSetting.getSaveToAddressList());
            chatInfo.setNoReceivePrivateLetter(userSetting.getNoReceivePrivateLetter());

        }
        chatInfo.setInteract(information.getInteract());
        chatInfo.setUserStatus(information.getStatusName());
        chatInfo.setOrganizationId(information.getOrganizationId());
        chatInfo.setChatTag(information.getChatTagValue());
        chatInfo.setTheme(information.getTheme());
        chatInfo.setLinkAddress(information.getLinkAddress());

        ConversationCommonData.GroupSetting groupSetting = information.getGroupSetting();
        if (groupSetting != null) {
            chatInfo.setMuteScreenRecord(groupSetting.getMuteScreenRecord());
            chatInfo.setSortNumber(groupSetting.getSortNumber());
            chatInfo.setOwnerIdentifier(groupSetting.getOwnerIdentifier());
            chatInfo.setCanScreenShot(groupSetting.getCanScreenShot());
            chatInfo.setSupportAnonymous(groupSetting.getSupportAnonymous());
            chatInfo.setGroupNumber(groupSetting.getGroupNumber());
            chatInfo.setManagers(GsonUtil.toJson(groupSetting.getManagerList()));
            chatInfo.setNotice(groupSetting.getNotice());
            chatInfo.setOnlyManagerCanAdd(groupSetting.getOnlyManagerCanAdd());
            chatInfo.setAddGroupByQrCode(groupSetting.getAddGroupByQrCode());
            chatInfo.setWalletVerify(groupSetting.getValidWallet());
            chatInfo.setNftVerify(groupSetting.getValidNft());
            chatInfo.setPrivateRoom(groupSetting.getPrivately());
            chatInfo.setHideMember(groupSetting.getHideMember());
            chatInfo.setVisibility(groupSetting.getVisibility());
            chatInfo.setPublish(groupSetting.getPublish());
            chatInfo.setComment(groupSetting.getComment());
            chatInfo.setAddGroupNeedApply(groupSetting.getAddGroupNeedApply());
            chatInfo.setOnlyManagerCanAtAll(groupSetting.getOnlyManagerCanAtAll());
            if (information.getType() == ConversationCommonData.ChatType.CHAT_TYPE_GROUP) {
                chatInfo.setEncrypted(handleGroupEncrypt(groupSetting.getEncrypted(), !TextUtils.isEmpty(information.getSpaceId())));
            }
            chatInfo.setForbidPrivateChat(groupSetting.getForbidPrivateChat());
            chatInfo.setAllForbidden(groupSetting.getAllForbidden());
            chatInfo.setSystemForbidden(groupSetting.getSystemForbidden());
            // Ban start and end times are reset to 0 on every sync from the server, since the
            // group setting does not supply them.
            chatInfo.setBanStartTime(0);
            chatInfo.setBanEndTime(0);
            chatInfo.setMonitoringLevel(groupSetting.getMonitoringLevel());
            ConversationCommonData.OrganizationGroupSetting organizationSetting = groupSetting.getOrganizationSetting();
            if (organizationSetting != null) {
                chatInfo.setGroupChatWaterMark(organizationSetting.getGroupChatWaterMark());
                chatInfo.setCanNotAnonymous(organizationSetting.getCanNotAnonymous());
                chatInfo.setStrongEncrypted(organizationSetting.getStrongEncrypted());
            }
        }

        chatInfo.setFirstName(information.getFirstName());
        chatInfo.setLastOnlineTime(information.getLastOnlineTime());
        chatInfo.setSpaceId(information.getSpaceId());
        chatInfo.setRoomType(information.getRoomTypeValue());
        // Builds the preview text. Text messages are parsed as TextMessage JSON to take the
        // original text, and if parsing throws, the raw string is used. Other types are wrapped in
        // a Message and described by AppUtil.getLastMessage. An empty latest message clears the
        // preview to "".
        if (!TextUtils.isEmpty(information.getLatestMessage())) {
            Message message = new Message();
            message.setMsgType(MsgType.pbType2MsgType(information.getLatestMessageType()));
            message.setContent(information.getLatestMessage());
            if (message.getMsgType() == MsgType.text) {
                try {
                    chatInfo.setLastMessage(AppUtil.fromJson(information.getLatestMessage(), TextMessage.class).getOriginText());
                } catch (Exception e) {
                    chatInfo.setLastMessage(information.getLatestMessage());
                }
            } else {
                chatInfo.setLastMessage(AppUtil.getLastMessage(message));
            }
        } else {
            chatInfo.setLastMessage("");
        }

    }

    /**
     * 用会话数据填充chatInfo
     */
    public static void toSetChatInfoChatInfo(final ChatInfo chatInfo, String myIdentifier, ConversationCommonData.Info pbConversation) {
        // Fills an existing ChatInfo from a protobuf conversation; toChatInfo(String, Info) wraps
        // it. Receiver and own-nickname matching compare against VtUserCache's identifier, while
        // myIdentifier is only used as the sender.
        chatInfo.setSender(myIdentifier);
        chatInfo.setSpaceId(pbConversation.getSpaceId());
        chatInfo.setRoomType(pbConversation.getRoomTypeValue());

        if (pbConversation.getType() != ConversationCommonData.ChatType.CHAT_TYPE_GROUP) {
            for (ConversationCommonData.UserInfo userInfo : pbConversation.getUserInfoList()) {
                if (!userInfo.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                    chatInfo.setReceiver(userInfo.getIdentifier());
                    chatInfo.setGroupRemark(userInfo.getRemarkName());
                    break;
                }
            }
            chatInfo.setLastName(pbConversation.getLastName());
        } else {
            // Always true inside this else branch, since the outer test already excluded every
            // other type.
            if (pbConversation.getType() == ConversationCommonData.ChatType.CHAT_TYPE_GROUP) {

                if (pbConversation.getGroupSetting() != null) {
                    // Besides filling groupUserList, this also triggers a store of the members
                    // through GroupModel.
                    initGroupMembers(chatInfo, pbConversation.getUserInfoList(), pbConversation.getGroupSetting().getOwnerIdentifier());
                }

                for (ConversationCommonData.UserInfo userInfo : pbConversation.getUserInfoList()) {
                    if (userInfo.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                        chatInfo.setGroupNickname(userInfo.getGroupNickname());
                        break;
                    }
                }
            }
            // Because the object is usually new when called from toChatInfo, its lastName is
            // empty, so groups get the five-member name title built here.
            if (android.text.TextUtils.isEmpty(chatInfo.getLastName())) {
                String groupName = "";
                int len = Math.min(5, pbConversation.getUserInfoList().size());
                for (int i = 0; i < len; i++) {
                    ConversationCommonData.UserInfo userInfo = pbConversation.getUserInfoList().get(i);
                    groupName = groupName + AppUtil.getNickName(userInfo.getRemarkName(), userInfo.getLastName()) + App.getContext().getString(R.string.str_separator);
                }
                if (groupName.endsWith(App.getContext().getString(R.string.str_separator))) {
                    groupName = groupName.substring(0, groupName.length() - 1);
                }
                chatInfo.setLastName(groupName);
            }
        }
        chatInfo.setType(pbConversation.getTypeValue());
        // Robot chats take their AI body id from the receiver chosen in the non-group branch
        // above.
        if (pbConversation.getType() == ConversationCommonData.ChatType.CHAT_TYPE_ROBOT) {
            chatInfo.setAiBodyId(chatInfo.getReceiver()); // the AI is the other member of its chat
        }
        chatInfo.setName(pbConversation.getName());
        chatInfo.setAvatar(pbConversation.getAvatar());

        chatInfo.setConversionId(pbConversation.getConversionId());

        ConversationCommonData.UserSetting userSetting = pbConversation.getUserSetting();
        if (userSetting != null) {
            chatInfo.setTopTimestamp(userSetting.getTopTimestamp());
            chatInfo.setTop(userSetting.getIsTop());
            chatInfo.setNoDisturb(userSetting.getNoDisturb());
            chatInfo.setBurnAfterRead(userSetting.getBurnAfterRead());

            if (pbConversation.getType() == ConversationCommonData.ChatType.CHAT_TYPE_GROUP) {
                chatInfo.setGroupRemark(userSetting.getGroupRemark());
            } else {
                chatInfo.setEncrypted(handlePrivateEncrypt(userSetting.getEncrypted()));
            }
            chatInfo.setAnonymous(userSetting.getAnonymous());
            chatInfo.setSaveToAddressList(userSetting.getSaveToAddressList());
            chatInfo.setNoReceivePrivateLetter(userSetting.getNoReceivePrivateLetter());

        }
        chatInfo.setUserStatus(pbConversation.getStatusName());
        chatInfo.setOrganizationId(pbConversation.getOrganizationId());
        chatInfo.setChatTag(pbConversation.getChatTagValue());
        chatInfo.setInteract(pbConversation.getInteract());
        chatInfo.setTheme(pbConversation.getTheme());
        chatInfo.setLinkAddress(pbConversation.getLinkAddress());

        ConversationCommonData.GroupSetting groupSetting = pbConversation.getGroupSetting();
        if (groupSetting != null) {
            chatInfo.setMuteScreenRecord(groupSetting.getMuteScreenRecord());
            chatInfo.setSortNumber(groupSetting.getSortNumber());
            chatInfo.setOwnerIdentifier(groupSetting.getOwnerIdentifier());
            chatInfo.setCanScreenShot(groupSetting.getCanScreenShot());
            chatInfo.setSupportAnonymous(groupSetting.getSupportAnonymous());
            chatInfo.setGroupNumber(groupSetting.getGroupNumber());
            chatInfo.setManagers(GsonUtil.toJson(groupSetting.getManagerList()));
            chatInfo.setNotice(groupSetting.getNotice());
            chatInfo.setOnlyManagerCanAdd(groupSetting.getOnlyManagerCanAdd());
            chatInfo.setAddGroupByQrCode(groupSetting.getAddGroupByQrCode());
            chatInfo.setAddGroupNeedApply(groupSetting.getAddGroupNeedApply());
            chatInfo.setWalletVerify(groupSetting.getValidWallet());
            chatInfo.setNftVerify(groupSetting.getValidNft());
            chatInfo.setPrivateRoom(groupSetting.getPrivately());
            chatInfo.setHideMember(groupSetting.getHideMember());
            chatInfo.setVisibility(groupSetting.getVisibility());
            chatInfo.setPublish(groupSetting.getPublish());
            chatInfo.setComment(groupSetting.getComment());
            chatInfo.setOnlyManagerCanAtAll(groupSetting.getOnlyManagerCanAtAll());
            if (pbConversation.getType() == ConversationCommonData.ChatType.CHAT_TYPE_GROUP) {
                chatInfo.setEncrypted(handleGroupEncrypt(groupSetting.getEncrypted(), !TextUtils.isEmpty(pbConversation.getSpaceId())));
            }
            chatInfo.setForbidPrivateChat(groupSetting.getForbidPrivateChat());
            chatInfo.setAllForbidden(groupSetting.getAllForbidden());
            chatInfo.setSystemForbidden(groupSetting.getSystemForbidden());
            chatInfo.setBanStartTime(0);
            chatInfo.setBanEndTime(0);
            chatInfo.setMonitoringLevel(groupSetting.getMonitoringLevel());
            ConversationCommonData.OrganizationGroupSetting organizationSetting = groupSetting.getOrganizationSetting();
            if (organizationSetting != null) {
                chatInfo.setGroupChatWaterMark(organizationSetting.getGroupChatWaterMark());
                chatInfo.setCanNotAnonymous(organizationSetting.getCanNotAnonymous());
                chatInfo.setStrongEncrypted(organizationSetting.getStrongEncrypted());
            }
        }

        // Unlike toChatInfoCreateGroupConversationMsg, status is taken as the protobuf number
        // directly, with no lookup map.
        chatInfo.setStatus(pbConversation.getStatusValue());
        chatInfo.setLastUpdateTimestamp(pbConversation.getLastUpdateTimestamp());
        chatInfo.setFirstName(pbConversation.getFirstName());
        chatInfo.setLastOnlineTime(pbConversation.getLastOnlineTime());
    }

    /**
     * Refreshes settings on an existing Realm row from a protobuf conversation. Name, conversion
     * id, status, space, room type and preview are left as they were. The encryption flags are
     * copied straight from the protobuf values here rather than passed through
     * handlePrivateEncrypt or handleGroupEncrypt.
     */
    public static void upDateSetting(ConversationRealm chatInfo, ConversationCommonData.Info information) {
        if (information.getType() != ConversationCommonData.ChatType.CHAT_TYPE_GROUP) {
            for (ConversationCommonData.UserInfo userInfo : information.getUserInfoList()) {
                if (!userInfo.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                    chatInfo.setReceiver(userInfo.getIdentifier());
                    chatInfo.setRemark(userInfo.getRemarkName());
                    break;
                }
            }
            chatInfo.setLastName(information.getLastName());
        } else {
            // Always true inside this else branch, since the outer test already excluded every
            // other type.
            if (information.getType() == ConversationCommonData.ChatType.CHAT_TYPE_GROUP) {
                for (ConversationCommonData.UserInfo userInfo : information.getUserInfoList()) {
                    if (userInfo.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                        chatInfo.setGroupNickname(userInfo.getGroupNickname());
                        break;
                    }
                }
            }
            if (android.text.TextUtils.isEmpty(chatInfo.getLastName())) {
                String groupName = "";
                int len = Math.min(5, information.getUserInfoList().size());
                for (int i = 0; i < len; i++) {
                    ConversationCommonData.UserInfo userInfo = information.getUserInfoList().get(i);
                    groupName = groupName + AppUtil.getNickName(userInfo.getRemarkName(), userInfo.getLastName()) + App.getContext().getString(R.string.str_separator);
                }
                if (groupName.endsWith(App.getContext().getString(R.string.str_separator))) {
                    groupName = groupName.substring(0, groupName.length() - 1);
                }
                chatInfo.setLastName(groupName);

            }
        }
        ConversationCommonData.UserSetting userSetting = information.getUserSetting();
        if (userSetting != null) {
            chatInfo.setTopTimestamp(userSetting.getTopTimestamp());
            chatInfo.setTop(userSetting.getIsTop());
            chatInfo.setMuteSelfScreenRecord(userSetting.getMuteSelfScreenRecord());
            chatInfo.setMuteTargetScreenRecord(userSetting.getMuteTargetScreenRecord());
            chatInfo.setNoDisturb(userSetting.getNoDisturb());
            chatInfo.setBurnAfterRead(userSetting.getBurnAfterRead());

            if (information.getType() == ConversationCommonData.ChatType.CHAT_TYPE_GROUP) {
                chatInfo.setRemark(userSetting.getGroupRemark());
            } else {
                chatInfo.setEncrypted(userSetting.getEncrypted());
            }
            chatInfo.setAnonymous(userSetting.getAnonymous());
            chatInfo.setSaveToAddressList(userSetting.getSaveToAddressList());
            chatInfo.setNoReceivePrivateLetter(userSetting.getNoReceivePrivateLetter());
        }
        chatInfo.setInteract(information.getInteract());
        ConversationCommonData.GroupSetting groupSetting = information.getGroupSetting();
        if (groupSetting != null) {
            chatInfo.setMuteScreenRecord(groupSetting.getMuteScreenRecord());
            chatInfo.setSortNumber(groupSetting.getSortNumber());
            chatInfo.setOwnerIdentifier(groupSetting.getOwnerIdentifier());
            chatInfo.setCanScreenShot(groupSetting.getCanScreenShot());
            chatInfo.setSupportAnonymous(groupSetting.getSupportAnonymous());
            chatInfo.setGroupNumber(groupSetting.getGroupNumber());
            chatInfo.setManagers(GsonUtil.toJson(groupSetting.getManagerList()));
            chatInfo.setNotice(groupSetting.getNotice());
            chatInfo.setOnlyManagerCanAdd(groupSetting.getOnlyManagerCanAdd());
            chatInfo.setAddGroupByQrCode(groupSetting.getAddGroupByQrCode());
            chatInfo.setWalletVerify(groupSetting.getValidWallet());
            chatInfo.setAddGroupNeedApply(groupSetting.getAddGroupNeedApply());
            chatInfo.setOnlyManagerCanAtAll(groupSetting.getOnlyManagerCanAtAll());
            if (information.getType() == ConversationCommonData.ChatType.CHAT_TYPE_GROUP) {
                chatInfo.setEncrypted(groupSetting.getEncrypted());
            }
            chatInfo.setForbidPrivateChat(groupSetting.getForbidPrivateChat());
            chatInfo.setAllForbidden(groupSetting.getAllForbidden());
            chatInfo.setSystemForbidden(groupSetting.getSystemForbidden());
            // As in toConversationRealm, ban times are reset to 0 on each settings refresh.
            chatInfo.setBanStartTime(0);
            chatInfo.setBanEndTime(0);
            chatInfo.setMonitoringLevel(groupSetting.getMonitoringLevel());

            ConversationCommonData.OrganizationGroupSetting organizationSetting = groupSetting.getOrganizationSetting();
            if (organizationSetting != null) {
                chatInfo.setGroupChatWaterMark(organizationSetting.getGroupChatWaterMark());
                chatInfo.setCanNotAnonymous(organizationSetting.getCanNotAnonymous());
                chatInfo.setStrongEncrypted(organizationSetting.getStrongEncrypted());
            }
        }

        // Type, tag, avatar and timestamps are refreshed after the settings blocks; they do not
        // depend on any of them.
        chatInfo.setChatTag(information.getChatTagValue());
        chatInfo.setAvatar(information.getAvatar());
        chatInfo.setLastUpdateTimestamp(information.getLastUpdateTimestamp());
        chatInfo.setUserStatus(information.getStatusName());
        chatInfo.setTypeValue(information.getTypeValue());
        chatInfo.setFirstName(information.getFirstName());
        chatInfo.setLastOnlineTime(information.getLastOnlineTime());
    }

    /**
     * A null or empty member list leaves the object with an empty list and nothing stored.
     * Otherwise the members are built with the owner marked, set on the object, and passed to
     * GroupModel.addGroupMembers. The subscribe call discards the returned subscription and does
     * not handle its result.
     */
    private static void initGroupMembers(ChatInfo chatInfo, List<ConversationCommonData.UserInfo> membersList, String ownerIdentifier) {
        if (membersList != null && membersList.size() > 0) {
            List<GroupMember> groupMembers = GroupMember.initToGroupMembers(membersList, chatInfo.getConversionId(), ownerIdentifier);
            chatInfo.setGroupUserList(groupMembers);
            AbsModel.getInstance(GroupModel.class).addGroupMembers(chatInfo.getConversionId(), groupMembers).subscribe();
        } else {
            chatInfo.setGroupUserList(new ArrayList<>());
        }
    }

    private static boolean handlePrivateEncrypt(boolean isEncrypt) {
        //私聊加密已关闭
        return false;
    }

    private static boolean handleGroupEncrypt(boolean isEncrypt, boolean isSpace) {
        //群聊加密已关闭
        return false;
    }

    /**
     * Returns the shared static status map itself, so changes a caller makes to it affect every
     * later status lookup.
     */
    public static HashMap<String, Integer> getStatusCode() {
        return statusCode;
    }

    /**
     * Replaces the shared status map for every ChatInfo; a map lacking a status name makes
     * toChatInfoCreateGroupConversationMsg leave status unchanged.
     */
    public static void setStatusCode(HashMap<String, Integer> statusCode) {
        ChatInfo.statusCode = statusCode;
    }

    /**
     * Returns the shared static type map itself, so changes a caller makes to it affect every
     * later type lookup.
     */
    public static HashMap<String, Integer> getTypeCode() {
        return typeCode;
    }

    /**
     * Replaces the shared type map; toChatInfoCreateGroupConversationMsg then requires incoming
     * type names to be keys of the new map.
     */
    public static void setTypeCode(HashMap<String, Integer> typeCode) {
        ChatInfo.typeCode = typeCode;
    }

    public static void setChatTagCode(HashMap<String, Integer> chatTagCode) {
        ChatInfo.chatTagCode = chatTagCode;
    }

    /**
     * Uses the raw codes from the static maps: type 2 is "CHAT_TYPE_GROUP" in typeCode, and tags
     * 3, 4 and 5 are "OFFICIAL", "DEPARTMENT" and "ALL_COMPANY" in chatTagCode. Only such tagged
     * groups with strongEncrypted set return false; every other chat returns true.
     */
    public boolean canShowEncrypted() {
        if ((type == 2)) {
            if (chatTag == 3 || chatTag == 4 || chatTag == 5) {
                if (strongEncrypted) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * True unless the conversation's canNotAnonymous flag is set; the group's supportAnonymous
     * setting is not consulted here.
     */
    public boolean canShowSupportAnonymous() {
        if (isCanNotAnonymous()) {
            return false;
        }

        return true;
    }

    /**
     * False only for chats tagged 3, 4 or 5 in chatTagCode, whatever their type.
     */
    public boolean canShowQuitGroup() {
        return !(chatTag == 3 || chatTag == 4 || chatTag == 5);
    }

    /**
     * Tagged groups never allow adding members. Otherwise, when only managers may add, the current
     * user must be the owner or in the managers list.
     */
    public boolean canAddUser() {
        if (chatTag == 3 || chatTag == 4 || chatTag == 5) {
            return false;
        } else if (isOnlyManagerCanAdd()) {
            return isOwnerOrManager();
        } else {
            return true;
        }
    }

    /**
     * Needs both conditions: anonymity must not be barred by canNotAnonymous, and the group must
     * support it.
     */
    public boolean canShowAnonymous() {

        if (isCanNotAnonymous()) {
            return false;
        }

        return isSupportAnonymous();
    }

    /**
     * Tagged groups never allow removal. Otherwise the owner and the users in the managers list may
     * remove members.
     */
    public boolean canShowDelUser() {

        // The manager check goes through isOwnerOrManager, which is false for any chat that is not
        // a group.
        if (chatTag == 3 || chatTag == 4 || chatTag == 5) {
            return false;
        } else {
            return isOwnerOrManager();
        }

    }

    public boolean isPrivateMsg() {
        return getType() == com.im.vt.ui.chat.msg.ConversationType.PRIVATEMSG.getValue();
    }

    public boolean isRobot() {
        return type == ConversationType.ROBOT.getValue();
    }

    public boolean isPrivate() {
        return getType() == com.im.vt.ui.chat.msg.ConversationType.PRIVATE.getValue();
    }

    public boolean isSystem() {
        return type == ConversationType.SYSTEM.getValue();
    }

    public boolean isJobAssistant() {
        return type == ConversationType.VDAO_JOB_ASSISTANT_NOTICE.getValue();
    }

    public boolean isGroup() {
        return getType() == com.im.vt.ui.chat.msg.ConversationType.GROUP.getValue();
    }

    /**
     * True only when anonymity is not barred, the group supports it, and the user has turned it
     * on.
     */
    public boolean needAnonymous() {

        if (isCanNotAnonymous()) {
            return false;
        }

        return isSupportAnonymous() && isAnonymous();
    }

    public boolean needEncrypted() {
        return false;
    }

    /**
     * True only for a group (type 2) tagged 3, 4 or 5 whose isCanScreenShot flag is set; every
     * other chat returns false.
     */
    public boolean needChatScreenShot() {

        if ((type == 2)) {
            if (chatTag == 3 || chatTag == 4 || chatTag == 5) {
                return isCanScreenShot;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * Inverse of getGroupChatSettingKey: sets the field named for the enum value. A value with no
     * branch, such as null, changes nothing.
     */
    public void setGroupChatSetting(Conversation.GroupChatSetting value, boolean isChecked) {
        if (value == Conversation.GroupChatSetting.onlyManagerCanAdd) {
            setOnlyManagerCanAdd(isChecked);
        } else if (value == Conversation.GroupChatSetting.addGroupByQrCode) {
            setAddGroupByQrCode(isChecked);
        } else if (value == Conversation.GroupChatSetting.addGroupNeedApply) {
            setAddGroupNeedApply(isChecked);
        } else if (value == Conversation.GroupChatSetting.onlyManagerCanAtAll) {
            setOnlyManagerCanAtAll(isChecked);
        } else if (value == Conversation.GroupChatSetting.supportAnonymous) {
            setSupportAnonymous(isChecked);
        } else if (value == Conversation.GroupChatSetting.encrypted) {
            setEncrypted(isChecked);
        } else if (value == Conversation.GroupChatSetting.forbidPrivateChat) {
            setForbidPrivateChat(isChecked);
        } else if (value == Conversation.GroupChatSetting.allForbidden) {
            setAllForbidden(isChecked);
        } else if (value == Conversation.GroupChatSetting.systemForbidden) {
            setSystemForbidden(isChecked);
        } else if (value == Conversation.GroupChatSetting.validWallet) {
            setWalletVerify(isChecked);
        } else if (value == Conversation.GroupChatSetting.validNft) {
            setNftVerify(isChecked);
        } else if (value == Conversation.GroupChatSetting.privately) {
            setPrivateRoom(isChecked);
        } else if (value == Conversation.GroupChatSetting.hideMember) {
            setHideMember(isChecked);
        } else if (value == Conversation.GroupChatSetting.visibility) {
            setVisibility(isChecked);
        } else if (value == Conversation.GroupChatSetting.publish) {
            setPublish(isChecked);
        } else if (value == Conversation.GroupChatSetting.comment) {
            setComment(isChecked);
        } else if (value == Conversation.GroupChatSetting.muteScreenRecord) {
            setMuteScreenRecord(isChecked);
        }
    }

    /**
     * Parses the managers JSON on each call, so repeated calls create new lists; a null or empty
     * string gives an empty list.
     */
    public ArrayList<String> getManagerList() {
        if (TextUtils.isEmpty(managers)) {
            return new ArrayList<String>();
        }
        return (ArrayList<String>) GsonUtil.toBean(managers, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * Same parse as getManagerList but into a set, which is what isManager uses for its contains
     * check.
     */
    public Set<String> getManagerSet() {
        if (TextUtils.isEmpty(managers)) {
            return new HashSet<String>();
        }
        return (Set<String>) GsonUtil.toBean(managers, new TypeToken<Set<String>>() {
        }.getType());
    }

    /**
     * False for every chat that is not a group, even if the identifier appears in the managers
     * JSON.
     */
    public boolean isManager(String identifier) {
        return isGroup() && getManagerSet().contains(identifier);
    }

    public boolean isMyManager() {
        return isManager(VtUserCache.getInstance().getIdentifier());
    }

    /**
     * Compares with TextUtils.equals, so a null identifier matches a null owner, but only within a
     * group.
     */
    public boolean isOwner(String identifier) {
        return isGroup() && TextUtils.equals(identifier, ownerIdentifier);
    }

    public boolean isMyOwner() {
        return isOwner(VtUserCache.getInstance().getIdentifier());
    }

    /**
     * True when the current user from VtUserCache is the owner or is in the managers list. Both
     * checks require a group.
     */
    public boolean isOwnerOrManager() {
        return isMyOwner() || isMyManager();
    }

    public int getBurnAfterRead() {
        return burnAfterRead;
    }

    public void setBurnAfterRead(int burnAfterRead) {
        this.burnAfterRead = burnAfterRead;
    }

    public String getConversionId() {
        return conversionId;
    }

    public void setConversionId(String conversionId) {
        this.conversionId = conversionId;

    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    /**
     * Returns "" instead of null so callers can use the nickname without a null check.
     */
    public String getGroupNickname() {
        return groupNickname == null ? "" : groupNickname;
    }

    public void setGroupNickname(String groupNickname) {
        this.groupNickname = groupNickname;
    }


    public String getOwnerIdentifier() {
        return ownerIdentifier;
    }

    public void setOwnerIdentifier(String ownerIdentifier) {
        this.ownerIdentifier = ownerIdentifier;
    }

    public long getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(long groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getManagers() {
        return managers;
    }

    public void setManagers(String managers) {
        this.managers = managers;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public boolean isOnlyManagerCanAdd() {
        return onlyManagerCanAdd;
    }

    public void setOnlyManagerCanAdd(boolean onlyManagerCanAdd) {
        this.onlyManagerCanAdd = onlyManagerCanAdd;
    }

    public boolean isAddGroupByQrCode() {
        return addGroupByQrCode;
    }

    public void setAddGroupByQrCode(boolean addGroupByQrCode) {
        this.addGroupByQrCode = addGroupByQrCode;
    }

    public boolean isAddGroupNeedApply() {
        return addGroupNeedApply;
    }

    public void setAddGroupNeedApply(boolean addGroupNeedApply) {
        this.addGroupNeedApply = addGroupNeedApply;
    }

    public boolean isOnlyManagerCanAtAll() {
        return onlyManagerCanAtAll;
    }

    public void setOnlyManagerCanAtAll(boolean onlyManagerCanAtAll) {
        this.onlyManagerCanAtAll = onlyManagerCanAtAll;
    }

    public boolean isWalletVerify() {
        return walletVerify;
    }

    public void setWalletVerify(boolean walletVerify) {
        this.walletVerify = walletVerify;
    }

    public boolean isNftVerify() {
        return nftVerify;
    }

    public void setNftVerify(boolean nftVerify) {
        this.nftVerify = nftVerify;
    }

    public int getChatTag() {
        return chatTag;
    }

    public void setChatTag(int chatTag) {
        this.chatTag = chatTag;
    }

    public boolean isInteract() {
        return interact;
    }

    public void setInteract(boolean interact) {
        this.interact = interact;
    }

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public boolean isNoReceivePrivateLetter() {
        return noReceivePrivateLetter;
    }

    public void setNoReceivePrivateLetter(boolean noReceivePrivateLetter) {
        this.noReceivePrivateLetter = noReceivePrivateLetter;
    }

    /**
     * The field is named SpaceId with a capital S; the setter and toChatInfo both go through this
     * pair.
     */
    public String getSpaceId() {
        return SpaceId;
    }

    public void setSpaceId(String spaceID) {
        SpaceId = spaceID;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isForbidPrivateChat() {
        return forbidPrivateChat;
    }

    public void setForbidPrivateChat(boolean forbidPrivateChat) {
        this.forbidPrivateChat = forbidPrivateChat;
    }

    public boolean isNoDisturb() {
        return isNoDisturb;
    }

    public void setNoDisturb(boolean noDisturb) {
        isNoDisturb = noDisturb;
    }

    public boolean isCanScreenShot() {
        return isCanScreenShot;
    }

    public void setCanScreenShot(boolean canScreenShot) {
        isCanScreenShot = canScreenShot;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public boolean isCanNotAnonymous() {
        return canNotAnonymous;
    }

    public void setCanNotAnonymous(boolean canNotAnonymous) {
        this.canNotAnonymous = canNotAnonymous;
    }

    public boolean isSaveToAddressList() {
        return saveToAddressList;
    }

    public void setSaveToAddressList(boolean saveToAddressList) {
        this.saveToAddressList = saveToAddressList;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getGroupRemark() {
        return groupRemark;
    }

    public void setGroupRemark(String groupRemark) {
        this.groupRemark = groupRemark;
    }


    public ArrayList<AithInfo> getAithInfos() {
        return aithInfos;
    }

    public void setAithInfos(ArrayList<AithInfo> aithInfos) {
        this.aithInfos = aithInfos;
    }

    /**
     * The getter reports false whatever setEncrypted last stored in isEncrypted, and
     * chatInfToConversationRealm persists this getter's value.
     */
    public boolean isEncrypted() {
        return false;
    }

    public void setEncrypted(boolean encrypted) {
        this.isEncrypted = encrypted;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getTopTimestamp() {
        return topTimestamp;
    }

    public void setTopTimestamp(long topTimestamp) {
        this.topTimestamp = topTimestamp;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns "" for a null name, so getDisplayName always passes a non-null name to
     * AppUtil.getNickName.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public IMMessage getImMessage() {
        return imMessage;
    }

    public void setImMessage(IMMessage imMessage) {
        this.imMessage = imMessage;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public boolean isMuteScreenRecord() {
        return muteScreenRecord;
    }

    public void setMuteScreenRecord(boolean muteScreenRecord) {
        this.muteScreenRecord = muteScreenRecord;
    }

    public boolean isMuteSelfScreenRecord() {
        return isMuteSelfScreenRecord;
    }

    public void setMuteSelfScreenRecord(boolean muteSelfScreenRecord) {
        isMuteSelfScreenRecord = muteSelfScreenRecord;
    }

    public boolean isMuteTargetScreenRecord() {
        return isMuteTargetScreenRecord;
    }

    public void setMuteTargetScreenRecord(boolean muteTargetScreenRecord) {
        isMuteTargetScreenRecord = muteTargetScreenRecord;
    }

    public long getLastOnlineTime() {
        return lastOnlineTime;
    }

    public void setLastOnlineTime(long lastOnlineTime) {
        this.lastOnlineTime = lastOnlineTime;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Passes null as the first argument to AppUtil.getNickName, so only lastName is offered to it.
     */
    public String getFullName() {
        return AppUtil.getNickName(null, getLastName());
    }

    /**
     * A group with a non-empty remark shows the remark. Everything else, including groups without
     * a remark, goes through AppUtil.getNickName with lastName and name.
     */
    public String getDisplayName() {
        if (isGroup() && !TextUtils.isEmpty(getGroupRemark())) {
            return getGroupRemark();
        } else {
            return AppUtil.getNickName(getLastName(), getName());
        }
    }

    /**
     * Outgoing messages use the current user's avatar. For others, the member cache is built from
     * groupUserList on first need and the message's receiver is used as the key. With no matching
     * member, such as in a private chat with no member list, the avatar carried on the message is
     * returned.
     */
    public String getMsgAvatar(IMMessage imMessage) {
        if (imMessage.getMsgDirect() == MsgDirect.Out) {
            return VtUserCache.getInstance().getVTUser().getAvatar();
        }

        //通过群成员列表获取头像
        if (memberMap == null) {
            memberMap = new HashMap<>();
        }

        // Rebuilt only when empty. A group with no members leaves the map empty, so it is retried
        // on each call.
        if (memberMap.isEmpty()) {
            if (groupUserList != null) {
                for (GroupMember info : groupUserList) {
                    memberMap.put(info.identifier, info);
                }
            }

        }
        GroupMember ingiGroupMember = memberMap.get(imMessage.getReceiver());
        if (ingiGroupMember != null) {
            return ingiGroupMember.avatar;
        }

        return imMessage.getAvatar();
    }

    public String getLastMessage() {

        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public boolean isHideMember() {
        return hideMember;
    }

    public void setHideMember(boolean hideMember) {
        this.hideMember = hideMember;
    }

    public List<GroupMember> getGroupUserList() {
        return groupUserList != null ? groupUserList : null;
    }

    public void setGroupUserList(List<GroupMember> groupUserList) {
        this.groupUserList = groupUserList;
    }

    public boolean isAllForbidden() {
        return allForbidden;
    }

    public void setAllForbidden(boolean allForbidden) {
        this.allForbidden = allForbidden;
    }

    public boolean isSystemForbidden() {
        return systemForbidden;
    }

    public void setSystemForbidden(boolean systemForbidden) {
        this.systemForbidden = systemForbidden;
    }

    public long getBanStartTime() {
        return banStartTime;
    }

    public void setBanStartTime(long banStartTime) {
        this.banStartTime = banStartTime;
    }

    public long getBanEndTime() {
        return banEndTime;
    }

    public void setBanEndTime(long banEndTime) {
        this.banEndTime = banEndTime;
    }

    public int getMonitoringLevel() {
        return monitoringLevel;
    }

    public void setMonitoringLevel(int monitoringLevel) {
        this.monitoringLevel = monitoringLevel;
    }

    /**
     * 是否正在实名监听
     */
    public boolean isMediaRisk() {
        // True at level 4 and above; any lower level returns false.
        if (monitoringLevel >= 4) {
            return true;
        }
        return false;
    }

    /**
     * Checks membership by scanning groupUserList for the current user's identifier; a null list
     * gives false.
     */
    public boolean isInGroup() {
        if (groupUserList != null) {
            String curUserId = VtUserCache.getInstance().getIdentifier();
            for (GroupMember member : groupUserList) {
                if (TextUtils.equals(member.getIdentifier(), curUserId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isSupportAnonymous() {
        return supportAnonymous;
    }

    public void setSupportAnonymous(boolean supportAnonymous) {
        this.supportAnonymous = supportAnonymous;
    }

    public boolean isStrongEncrypted() {
        return strongEncrypted;
    }

    public void setStrongEncrypted(boolean strongEncrypted) {
        this.strongEncrypted = strongEncrypted;
    }

    public boolean isGroupChatWaterMark() {
        return groupChatWaterMark;
    }

    public void setGroupChatWaterMark(boolean groupChatWaterMark) {
        this.groupChatWaterMark = groupChatWaterMark;
    }

    public boolean isPrivateRoom() {
        return privateRoom;
    }

    public void setPrivateRoom(boolean privateRoom) {
        this.privateRoom = privateRoom;
    }


    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getAiBodyId() {
        return aiBodyId;
    }

    public void setAiBodyId(String aiBodyId) {
        this.aiBodyId = aiBodyId;
    }

    public boolean isFollowAi() {
        return isFollowAi;
    }

    public void setFollowAi(boolean followAi) {
        isFollowAi = followAi;
    }

    public boolean isAiCustomer() {
        return isAiCustomer;
    }

    public void setAiCustomer(boolean aiCustomer) {
        isAiCustomer = aiCustomer;
    }

    public int getAiBotId() {
        return aiBotId;
    }

    public void setAiBotId(int aiBotId) {
        this.aiBotId = aiBotId;
    }

    public AiState getAiState() {
        return aiState;
    }

    public void setAiState(AiState aiState) {
        this.aiState = aiState;
    }

    public AiType getAiType() {
        return aiType;
    }

    public void setAiType(AiType aiType) {
        this.aiType = aiType;
    }

    public String getPeerName() {
        return peerName;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public String getPeerAvatar() {
        return peerAvatar;
    }

    public void setPeerAvatar(String peerAvatar) {
        this.peerAvatar = peerAvatar;
    }

    /**
     * The next three checks compare aiType with one AiType constant each; Unknown matches none of
     * them.
     */
    public boolean isAiAssistant() {
        return aiType == AiType.ASSISTANT;
    }

    public boolean isAiIdentity() {
        return aiType == AiType.USER_CLONE;
    }

    public boolean isAiMate() {
        return aiType == AiType.MATE;
    }

    /**
     * Only AiState.Ai counts, so Unknown or any other state returns false.
     */
    public boolean isAiChat() {
        return aiState == AiState.Ai;
    }

    /**
     * Loads the body from AiChatModel once, using aiBodyId, and keeps it. A later change to
     * aiBodyId does not reload it while a body is cached. An empty id returns whatever is cached,
     * possibly null.
     */
    public AiBodyRealm getAiBody() {
        if (aiBody != null) {
            return aiBody;
        } else if (!TextUtils.isEmpty(aiBodyId)) {
            aiBody = AiChatModel.Companion.getInstance().getAi(aiBodyId);
        }
        return aiBody;
    }

    public void setAiBody(AiBodyRealm aiBodyRealm) {
        this.aiBody = aiBodyRealm;
    }

    /**
     * Compares roomType with the raw value 5.
     */
    public boolean isManagerRoom() {
        return roomType == 5;
    }

    /**
     * Builds a robot chat from bot and peer info fetched from the server. The bot id is used as
     * the sender and the current user as the receiver. Time and last update both use the server
     * clock. Status is marked normal only when the bot has a name; otherwise it stays 0.
     */
    public static ChatInfo toChatInfo(String conversationId, AiState aiState, AiBotOuterClass.AiBotInfo aiBotInfo, AiBotOuterClass.TargetShowInfo peerInfo, boolean aiCustomer) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setConversionId(conversationId);
        chatInfo.setType(ConversationType.ROBOT.getValue());
        chatInfo.setAiBotId(aiBotInfo.getAiBotId());
        chatInfo.setAiBodyId(String.valueOf(aiBotInfo.getAiBotId())); // the bot's AI body has the bot id as its id
        chatInfo.setAiState(aiState);
        chatInfo.setName(aiBotInfo.getName());
        chatInfo.setNameEn(aiBotInfo.getNameEn());
        chatInfo.setPeerName(peerInfo.getName());
        // Falls back to the bot's image when its avatar is empty.
        chatInfo.setAvatar(TextUtils.isEmpty(aiBotInfo.getAvatar()) ? aiBotInfo.getImage() : aiBotInfo.getAvatar());
        chatInfo.setPeerAvatar(peerInfo.getAvatar());
        chatInfo.setAiCustomer(aiCustomer);
        chatInfo.setAiType(AiTypeKt.toAiType(aiBotInfo.getType()));
        chatInfo.setLastMessage("");
        long time = TimeManager.getInstance().getServiceTime();
        chatInfo.setTime(time);
        chatInfo.setLastUpdateTimestamp(time);
        chatInfo.setSender(String.valueOf(aiBotInfo.getAiBotId()));
        chatInfo.setReceiver(VtUserCache.getInstance().getIdentifier());
        // Description fields are set only when there is at least one Chinese property. The English
        // list is joined the same way but may still be empty, giving "". For properties ["a","b"],
        // the loop gives "a、b、" and deleting the last character gives "a、b".
        if (aiBotInfo.getPropertiesCount() > 0) {
            //属性列表用顿号拼接作为描述
            StringBuilder stringBuilder = new StringBuilder();
            for (String property : aiBotInfo.getPropertiesList()) {
                stringBuilder.append(property).append("、");
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            chatInfo.setDescription(stringBuilder.toString());
            StringBuilder stringBuilder2 = new StringBuilder();
            for (String property : aiBotInfo.getPropertiesEnList()) {
                stringBuilder2.append(property).append("、");
            }
            if (stringBuilder2.length() > 0) {
                stringBuilder2.deleteCharAt(stringBuilder2.length() - 1);
            }
            chatInfo.setDescriptionEn(stringBuilder2.toString());
        }
        if (!TextUtils.isEmpty(aiBotInfo.getName())) {
            chatInfo.setStatus(SessionModel.SESSION_STATUS_NORMAL);
        }
        return chatInfo;
    }

    /**
     * Builds a new robot chat from a stored AI body through updateChatInfo.
     */
    public static ChatInfo toChatInfo(AiBodyRealm aiBodyRealm) {
        ChatInfo chatInfo = new ChatInfo();
        return updateChatInfo(chatInfo, aiBodyRealm);
    }

    /**
     * Overwrites this object's AI fields from the body and returns this same object, not a copy.
     */
    public ChatInfo updateAiBody(AiBodyRealm aiBodyRealm) {
        return updateChatInfo(this, aiBodyRealm);
    }

    /**
     * A null conversation id on the body becomes "", and only a non-empty id marks the chat's
     * status as normal. The body's name fills both name and nameEn. Time and last update use
     * AppUtil.getTimeForMM, and the preview is cleared to "".
     */
    private static ChatInfo updateChatInfo(ChatInfo chatInfo, AiBodyRealm aiBody) {
        String conversationId = aiBody.realmGet$conversionId() != null ? aiBody.realmGet$conversionId() : "";
        chatInfo.setAiBody(aiBody);
        chatInfo.setConversionId(conversationId);
        chatInfo.setType(ConversationType.ROBOT.getValue());
        chatInfo.setAiBodyId(aiBody.realmGet$aiId());
        chatInfo.setName(aiBody.realmGet$name());
        chatInfo.setNameEn(aiBody.realmGet$name());
        chatInfo.setAvatar(aiBody.realmGet$avatar());
        chatInfo.setBackground(aiBody.realmGet$background());
        chatInfo.setFollowAi(aiBody.realmGet$follow());
        chatInfo.setLastMessage("");
        long time = AppUtil.getTimeForMM();
        chatInfo.setTime(time);
        chatInfo.setLastUpdateTimestamp(time);
        chatInfo.setSender(aiBody.realmGet$aiId());
        chatInfo.setReceiver(VtUserCache.getInstance().getIdentifier());
        if (!TextUtils.isEmpty(conversationId)) {
            chatInfo.setStatus(SessionModel.SESSION_STATUS_NORMAL);
        }
        return chatInfo;
    }

}
