/*
 * Maps stored conversation rows to ChatInfo objects and back. Reading a row also pulls in related
 * data. Group chats get their member list from GroupMemberRepository. Private chats get a
 * two-person member list, plus an avatar and names taken from the peer's contact entry in
 * ContactRepository. Mentions are kept as a JSON string in storage and as a list of AithInfo in
 * ChatInfo, and the remark and AI values change form between the two sides.
 */
package com.im.vt.model.dao.session;

import android.text.TextUtils;

import com.common.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.im.vt.db.ConversationRealm;
import com.im.vt.model.entity.AiState;
import com.im.vt.model.entity.AiType;
import com.im.vt.model.entity.AithInfo;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.repository.ContactRepository;
import com.im.vt.model.repository.GroupMemberRepository;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SessionMapper {


    /**
     * Builds a ChatInfo from a stored row, and data must not be null. The repository lookups
     * happen here, so each call may read group members or the peer's contact.
     */
    public static ChatInfo convert(ConversationRealm data) {
        ChatInfo chatInfo = new ChatInfo();

        // Plain fields are copied straight across; the member list, contact overlay, mentions,
        // remark and AI values below take extra steps.
        chatInfo.setSpaceId(data.getSpaceId());
        chatInfo.setRoomType(data.getRoomType());
        chatInfo.setSortNumber(data.getSortNumber());
        chatInfo.setType(data.getTypeValue());
        chatInfo.setName(data.getName());
        chatInfo.setAvatar(data.getAvatar());
        chatInfo.setReceiver(data.getReceiver());
        chatInfo.setSender(data.getSender());
        chatInfo.setConversionId(data.getConversionId());
        chatInfo.setTopTimestamp(data.getTopTimestamp());
        chatInfo.setTop(data.isTop());
        chatInfo.setMuteScreenRecord(data.isMuteScreenRecord());
        chatInfo.setMuteSelfScreenRecord(data.isMuteSelfScreenRecord());
        chatInfo.setMuteTargetScreenRecord(data.isMuteTargetScreenRecord());
        chatInfo.setTime(data.getTime());
        chatInfo.setNoDisturb(data.isNoDisturb());
        chatInfo.setEncrypted(data.isEncrypted());
        chatInfo.setUserStatus(data.getUserStatus());
        chatInfo.setCanScreenShot(data.isCanScreenShot());
        chatInfo.setStatus(data.getStatusValue());
        chatInfo.setFirstName(data.getFirstName());
        chatInfo.setLastName(data.getLastName());

        // The branch runs after the plain copies because it reads chatInfo itself, using
        // getConversionId as the group key. A chat that is neither group nor private gets no
        // member list here.
        if (chatInfo.isGroup()) {
            // Group members come from GroupMemberRepository, keyed by the conversion id copied
            // above.
            chatInfo.setGroupUserList(GroupMemberRepository.getInstance().queryGroupMembers(chatInfo.getConversionId()));
        } else if (chatInfo.isPrivate()) {
            // A private chat's members are its two people; chatInfToConversationRealm reads the
            // peer and its remark back from them.
            GroupMember peer = new GroupMember(data.getReceiver());
            peer.setRemarkName(data.getRemark());
            // The sender comes first and the peer second, in a mutable ArrayList.
            chatInfo.setGroupUserList(new ArrayList<>(Arrays.asList(new GroupMember(data.getSender()), peer)));
            // The peer's contact is looked up by the receiver id; with no contact entry the stored
            // avatar and names stay.
            ContactEntity friendEntity = ContactRepository.getInstance().queryContactById(data.getReceiver());
            if (friendEntity != null) {
                // The avatar is replaced only when the contact has both a non-empty identifier and
                // a non-empty avatar.
                if (!TextUtils.isEmpty(friendEntity.getIdentifier())) {
                    if (!TextUtils.isEmpty(friendEntity.getAvatar())) {
                        chatInfo.setAvatar(friendEntity.getAvatar());
                    }
                }
                // A non-empty first name replaces both name parts together; for example, contact
                // names Ann and empty give firstName Ann and an empty lastName, even if the row
                // had a last name.
                if (!TextUtils.isEmpty(friendEntity.getFirstName())) {
                    chatInfo.setFirstName(friendEntity.getFirstName());
                    chatInfo.setLastName(friendEntity.getLastName());
                }
            }
        }

        chatInfo.setUnreadCount(data.getUnreadCount());
        chatInfo.setLastUpdateTimestamp(data.getLastUpdateTimestamp());
        chatInfo.setDraft(data.getDraft());

        // aithInfoList is never null. It stays empty unless both the draft and the stored mention
        // JSON are non-empty, so mentions stored alongside an empty draft are not loaded.
        ArrayList<AithInfo> aithInfoList = new ArrayList<>();
        if (!TextUtils.isEmpty(data.getDraft()) && !TextUtils.isEmpty(data.getAitJson())) {
            // The JSON is parsed as a list of AithInfo; a null or empty parse result adds nothing.
            ArrayList<AithInfo> aithInfos = AppUtil.fromJson(data.getAitJson(), new TypeToken<List<AithInfo>>() {}.getType());
            if (aithInfos != null && aithInfos.size() > 0) {
                aithInfoList.addAll(aithInfos);
            }
        }
        chatInfo.setAithInfos(aithInfoList);

        chatInfo.setBurnAfterRead(data.getBurnAfterRead());
        chatInfo.setSupportAnonymous(data.isSupportAnonymous());
        chatInfo.setAnonymous(data.isAnonymous());
        chatInfo.setNoReceivePrivateLetter(data.isNoReceivePrivateLetter());
        chatInfo.setInteract(data.isInteract());
        chatInfo.setOrganizationId(data.getOrganizationId());

        // Group settings such as managers, notice and join rules are copied as stored, whether or
        // not the chat is a group.
        chatInfo.setChatTag(data.getChatTag());
        chatInfo.setSaveToAddressList(data.isSaveToAddressList());
        chatInfo.setOwnerIdentifier(data.getOwnerIdentifier());
        chatInfo.setGroupNumber(data.getGroupNumber());

        chatInfo.setManagers(data.getManagers());
        chatInfo.setNotice(data.getNotice());
        chatInfo.setOnlyManagerCanAdd(data.isOnlyManagerCanAdd());
        chatInfo.setAddGroupByQrCode(data.isAddGroupByQrCode());
        chatInfo.setAddGroupNeedApply(data.isAddGroupNeedApply());
        chatInfo.setOnlyManagerCanAtAll(data.isOnlyManagerCanAtAll());
        chatInfo.setForbidPrivateChat(data.isForbidPrivateChat());
        chatInfo.setWalletVerify(data.isWalletVerify());
        chatInfo.setNftVerify(data.isNftVerify());
        chatInfo.setPrivateRoom(data.isPrivateRoom());
        chatInfo.setHideMember(data.isHideMember());
        chatInfo.setVisibility(data.isVisibility());
        chatInfo.setPublish(data.isPublish());
        chatInfo.setComment(data.isComment());
        chatInfo.setTheme(data.getTheme());
        chatInfo.setLinkAddress(data.getLinkAddress());

        chatInfo.setAllForbidden(data.isAllForbidden());
        chatInfo.setSystemForbidden(data.isSystemForbidden());
        chatInfo.setBanStartTime(data.getBanStartTime());
        chatInfo.setBanEndTime(data.getBanEndTime());
        chatInfo.setMonitoringLevel(data.getMonitoringLevel());
        chatInfo.setStrongEncrypted(data.isStrongEncrypted());
        chatInfo.setGroupChatWaterMark(data.isGroupChatWaterMark());
        chatInfo.setCanNotAnonymous(data.isCanNotAnonymous());
        chatInfo.setGroupNickname(data.getGroupNickname());
        // The stored remark feeds both the group remark here and, for private chats, the peer's
        // remark name above; convert(ChatInfo) writes it back from the group remark only.
        chatInfo.setGroupRemark(data.getRemark());
        chatInfo.setUserStatus(data.getUserStatus());
        chatInfo.setLastMessage(data.getLastMessage());
        chatInfo.setLastOnlineTime(data.getLastOnlineTime());

        chatInfo.setAiBotId(data.getAiBotId());
        // Stored AI state and type are parsed into AiState and AiType; convert(ChatInfo) turns
        // them back with getValue.
        chatInfo.setAiState(AiState.parse(data.getAiState()));
        chatInfo.setAiType(AiType.parse(data.getAiType()));
        chatInfo.setAiCustomer(data.isAiCustomer());
        chatInfo.setPeerName(data.getPeerName());
        chatInfo.setPeerAvatar(data.getPeerAvatar());
        chatInfo.setDescription(data.getDescription());
        chatInfo.setDescriptionEn(data.getDescriptionEn());
        chatInfo.setNameEn(data.getNameEn());

        chatInfo.setAiBodyId(data.getAiBodyId());
        chatInfo.setBackground(data.getBackground());
        chatInfo.setFollowAi(data.isFollowAi());

        return chatInfo;
    }

    /**
     * Converts each row in order, and each element makes the same repository lookups as convert,
     * one per group or private chat.
     */
    public static List<ChatInfo> convertConversation(List<ConversationRealm> datas) {
        List<ChatInfo> chatInfos = new ArrayList<>();
        for (ConversationRealm data : datas) {
            chatInfos.add(convert(data));
        }
        return chatInfos;
    }

    /**
     * Builds one stored row per ChatInfo, in input order; a null list fails when it is iterated.
     */
    public static List<ConversationRealm> convertConversationDB(List<ChatInfo> chatInfoList) {
        List<ConversationRealm> data = new ArrayList<>();
        for (ChatInfo chatInfo : chatInfoList) {
            data.add(convert(chatInfo));
        }
        return data;
    }

    /**
     * Builds a stored conversation from a ChatInfo. The member list is not written. The avatar and names saved here may be the contact
     * overlay, not the values first read from storage.
     */
    public static ConversationRealm convert(ChatInfo data) {
        ConversationRealm conversationRealm = new ConversationRealm();
        // Builds a fresh row without reading any repository or Realm, unlike the opposite
        // conversion.
        conversationRealm.setSpaceId(data.getSpaceId());
        conversationRealm.setRoomType(data.getRoomType());
        conversationRealm.setTypeValue(data.getType());
        conversationRealm.setName(data.getName());
        conversationRealm.setAvatar(data.getAvatar());
        conversationRealm.setReceiver(data.getReceiver());
        conversationRealm.setSender(data.getSender());
        conversationRealm.setConversionId(data.getConversionId());
        conversationRealm.setTopTimestamp(data.getTopTimestamp());
        conversationRealm.setTop(data.isTop());
        conversationRealm.setMuteScreenRecord(data.isMuteScreenRecord());
        conversationRealm.setMuteSelfScreenRecord(data.isMuteSelfScreenRecord());
        conversationRealm.setMuteTargetScreenRecord(data.isMuteTargetScreenRecord());
        conversationRealm.setTime(data.getTime());
        conversationRealm.setNoDisturb(data.isNoDisturb());
        conversationRealm.setEncrypted(data.isEncrypted());
        conversationRealm.setUserStatus(data.getUserStatus());
        conversationRealm.setCanScreenShot(data.isCanScreenShot());
        // Status and type are stored through their Value setters, matching getStatusValue and
        // getTypeValue read in convert(ConversationRealm).
        conversationRealm.setStatusValue(data.getStatus());
        conversationRealm.setFirstName(data.getFirstName());
        conversationRealm.setLastName(data.getLastName());

        conversationRealm.setSortNumber(data.getSortNumber());

        conversationRealm.setUnreadCount(data.getUnreadCount());
        conversationRealm.setLastUpdateTimestamp(data.getLastUpdateTimestamp());
        conversationRealm.setDraft(data.getDraft());
        // Mentions are serialized even when the draft is empty, so an empty list is written as its
        // JSON form rather than left unset; convert(ConversationRealm) ignores it while the draft
        // is empty.
        conversationRealm.setAitJson(GsonUtil.toJson(data.getAithInfos()));

        conversationRealm.setBurnAfterRead(data.getBurnAfterRead());
        conversationRealm.setSupportAnonymous(data.isSupportAnonymous());
        conversationRealm.setAnonymous(data.isAnonymous());
        conversationRealm.setNoReceivePrivateLetter(data.isNoReceivePrivateLetter());
        conversationRealm.setInteract(data.isInteract());
        conversationRealm.setOrganizationId(data.getOrganizationId());

        conversationRealm.setChatTag(data.getChatTag());
        conversationRealm.setSaveToAddressList(data.isSaveToAddressList());
        conversationRealm.setOwnerIdentifier(data.getOwnerIdentifier());
        conversationRealm.setGroupNumber(data.getGroupNumber());

        conversationRealm.setManagers(data.getManagers());
        conversationRealm.setNotice(data.getNotice());
        conversationRealm.setOnlyManagerCanAdd(data.isOnlyManagerCanAdd());
        conversationRealm.setAddGroupByQrCode(data.isAddGroupByQrCode());
        conversationRealm.setAddGroupNeedApply(data.isAddGroupNeedApply());
        conversationRealm.setOnlyManagerCanAtAll(data.isOnlyManagerCanAtAll());
        conversationRealm.setForbidPrivateChat(data.isForbidPrivateChat());
        conversationRealm.setWalletVerify(data.isWalletVerify());
        conversationRealm.setNftVerify(data.isNftVerify());
        conversationRealm.setPrivateRoom(data.isPrivateRoom());
        conversationRealm.setHideMember(data.isHideMember());
        conversationRealm.setVisibility(data.isVisibility());
        conversationRealm.setPublish(data.isPublish());
        conversationRealm.setComment(data.isComment());
        conversationRealm.setTheme(data.getTheme());
        conversationRealm.setLinkAddress(data.getLinkAddress());
        conversationRealm.setMonitoringLevel(data.getMonitoringLevel());
        conversationRealm.setAllForbidden(data.isAllForbidden());
        conversationRealm.setSystemForbidden(data.isSystemForbidden());
        conversationRealm.setBanStartTime(data.getBanStartTime());
        conversationRealm.setBanEndTime(data.getBanEndTime());
        conversationRealm.setStrongEncrypted(data.isStrongEncrypted());
        conversationRealm.setGroupChatWaterMark(data.isGroupChatWaterMark());
        conversationRealm.setCanNotAnonymous(data.isCanNotAnonymous());
        conversationRealm.setGroupNickname(data.getGroupNickname());
        // The remark column is filled from the group remark, not from any member's remark name.
        conversationRealm.setRemark(data.getGroupRemark());
        conversationRealm.setUserStatus(data.getUserStatus());
        conversationRealm.setLastMessage(data.getLastMessage());
        conversationRealm.setLastOnlineTime(data.getLastOnlineTime());

        conversationRealm.setAiBotId(data.getAiBotId());
        // getAiState and getAiType must be non-null here, or this throws NullPointerException; a
        // ChatInfo built by convert(ConversationRealm) gets them from AiState.parse and
        // AiType.parse.
        conversationRealm.setAiState(data.getAiState().getValue());
        conversationRealm.setAiType(data.getAiType().getValue());
        conversationRealm.setAiCustomer(data.isAiCustomer());
        conversationRealm.setPeerName(data.getPeerName());
        conversationRealm.setPeerAvatar(data.getPeerAvatar());
        conversationRealm.setDescription(data.getDescription());
        conversationRealm.setDescriptionEn(data.getDescriptionEn());
        conversationRealm.setNameEn(data.getNameEn());

        conversationRealm.setAiBodyId(data.getAiBodyId());
        conversationRealm.setBackground(data.getBackground());
        conversationRealm.setFollowAi(data.isFollowAi());
        return conversationRealm;
    }
}
