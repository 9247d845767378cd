/*
 * Converts between contact records, chat records and the flat row model shown in the forward
 * lists. Contacts become rows through toCommonListEntity, which also looks for an existing chat
 * with the same receiver and copies its conversation id and space id. Chats become rows through
 * toContactCommonEntity, which keeps only types 1 and 2. Rows turn back into ChatInfo through
 * toChatInfo and toChatInfoList.
 */
package com.im.vt.ui.forward.fragment;

import android.text.TextUtils;

import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.PinyinUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommonListEntity implements Serializable {
    private String id;  //如果是联系人就是userid 如果是群就是groupid
    private String avatar;
    private String name;
    private String pinyin; //检索用的(首字母或者简拼)
    private String defaultHeadName;
    /**
     * Conversation id. Contact rows get it only when a chat with a matching receiver exists, so it
     * can stay null for a contact with no chat yet.
     */
    private String cnversationID;
    private List<GroupMember> groupUsers;
    private String phone;
    private String spaceId;

    /**
     * Package-private. toChatInfo calls getValue on it, so a row must have a type set before it
     * can be converted.
     */
    ConversationType conversationType;

    /**
     * Copies the row back into a ChatInfo field by field. The chat type is the numeric value of
     * conversationType, and the row id becomes the receiver.
     */
    public static ChatInfo toChatInfo(CommonListEntity commonListEntity) {
        ChatInfo info = new ChatInfo();
        info.setConversionId(commonListEntity.getCnversationID());
        info.setType(commonListEntity.getConversationType().getValue());
        info.setGroupUserList(commonListEntity.getGroupUsers());
        info.setReceiver(commonListEntity.getId());
        info.setAvatar(commonListEntity.getAvatar());
        info.setLastName(commonListEntity.getName());
        info.setSpaceId(commonListEntity.getSpaceId());
        return info;
    }

    /**
     * A null input gives an empty list, never null, and the output order follows the input.
     */
    public static List<ChatInfo> toChatInfoList(List<CommonListEntity> commonListEntities) {
        List<ChatInfo> infos = new ArrayList<>();
        if (commonListEntities != null) {
            for (CommonListEntity entity : commonListEntities) {
                infos.add(toChatInfo(entity));
            }
        }
        return infos;
    }

    /**
     * Builds a contact row with type 1, the same value toContactCommonEntity treats as a chat
     * keyed by receiver id. The name comes from AppUtil.getNickName with the remark and the last
     * name. defaultHeadName makes the same call with null in place of the remark.
     */
    public static CommonListEntity toCommonListEntity(ContactEntity contactEntity, List<ChatInfo> chatInfoList) {
        CommonListEntity commonListEntity = new CommonListEntity();
        commonListEntity.setAvatar(contactEntity.getAvatar());
        commonListEntity.setConversationType(ConversationType.directionOfValue(1));
        commonListEntity.setId(contactEntity.getIdentifier());
        commonListEntity.setName(AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName()));
        // Side effect: the pinyin is computed from the chosen display name and written onto the
        // caller's ContactEntity, then copied to the row.
        contactEntity.setPinyin(PinyinUtils.getSurnamePinyin(commonListEntity.getName()));
        commonListEntity.setPinyin(contactEntity.getPinyin());
        commonListEntity.setPhone(contactEntity.getPhone());
        commonListEntity.setDefaultHeadName(AppUtil.getNickName(null, contactEntity.getLastName()));

        // Finds the first chat whose receiver is non-empty and equal to the contact id. If the
        // list runs out first, the row comes back without a conversation id or space id, and an
        // empty list returns on the first check. Example: id u1 against receivers "", u2, u1 stops
        // at the third entry.
        if (chatInfoList != null) {
            Iterator<ChatInfo> iterator = chatInfoList.iterator();
            ChatInfo chatInfo;
            do {
                if (!iterator.hasNext()) {
                    return commonListEntity;
                }
                chatInfo = iterator.next();
            } while (TextUtils.isEmpty(chatInfo.getReceiver()) || !chatInfo.getReceiver().equals(commonListEntity.getId()));
            commonListEntity.setCnversationID(chatInfo.getConversionId());
            commonListEntity.setSpaceId(chatInfo.getSpaceId());
        }

        return commonListEntity;
    }

    /**
     * Each contact scans the whole chat list, so the work grows with contacts times chats. A null
     * contact list gives an empty result.
     */
    public static List<CommonListEntity> toCommonListEntitys(List<ContactEntity> contactEntitys, List<ChatInfo> chatInfoList) {
        List<CommonListEntity> commonListEntities = new ArrayList<>();
        if (contactEntitys != null) {
            for (ContactEntity contactEntity : contactEntitys) {
                commonListEntities.add(toCommonListEntity(contactEntity, chatInfoList));
            }
        }

        return commonListEntities;
    }


    /**
     * Builds a row from every chat but keeps only types 1 and 2; rows of any other type are built
     * and then dropped.
     */
    public static List<CommonListEntity> toContactCommonEntity(List<ChatInfo> chatInfos) {
        List<CommonListEntity> infos = new ArrayList<>();
        if (chatInfos != null) {
            for (ChatInfo chatInfo : chatInfos) {
                CommonListEntity commonListEntity = new CommonListEntity();
                commonListEntity.setAvatar(chatInfo.getAvatar());
                // For type 1 the id is the receiver, which matches the contact id used in
                // toCommonListEntity. Only this branch sets the default head name that the single
                // avatar uses.
                if (chatInfo.getType() == 1) {
                    commonListEntity.setId(chatInfo.getReceiver());
                    commonListEntity.setDefaultHeadName(AppUtil.getNickName(null, chatInfo.getLastName()));
                } else {
                    // Other types use the conversation id as the row id.
                    commonListEntity.setId(chatInfo.getConversionId());
                }
                commonListEntity.setName(AppUtil.getChatName(chatInfo));
                commonListEntity.setConversationType(ConversationType.directionOfValue(chatInfo.getType()));
                commonListEntity.setPinyin(PinyinUtils.getSurnamePinyin(commonListEntity.getName()));
                commonListEntity.setGroupUsers(chatInfo.getGroupUserList());
                // Phone and spaceId stay unset on rows built from chats.
                commonListEntity.setCnversationID(chatInfo.getConversionId());
                if (chatInfo.getType() == 1 || chatInfo.getType() == 2)
                    infos.add(commonListEntity);

            }
        }

        return infos;
    }


    public String getAvatar() {
        return avatar;
    }

    public String getCnversationID() {
        return cnversationID;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getDefaultHeadName() {
        return defaultHeadName;
    }

    public List<GroupMember> getGroupUsers() {
        return groupUsers;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCnversationID(String cnversationID) {
        this.cnversationID = cnversationID;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public void setDefaultHeadName(String defaultHeadName) {
        this.defaultHeadName = defaultHeadName;
    }

    public void setGroupUsers(List<GroupMember> groupUsers) {
        this.groupUsers = groupUsers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }
}
