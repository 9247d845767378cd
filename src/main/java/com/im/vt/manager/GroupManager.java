/*
 * Static helpers answer questions about a group by reading its session record (ChatInfo from
 * SessionManager.getSession) and per-member rows from GroupMemberRepository. For contacts, they
 * fall back to UserManager. Name lookups use fallback chains: the first non-empty value wins, and
 * later sources are consulted only when earlier ones are empty. The group avatar is either the
 * server URL or a locally composed file at the cache path plus groupId. The "my" variants pass the
 * current user's identifier from VtUserCache into the general checks.
 */
package com.im.vt.manager;

import android.graphics.Color;
import android.text.TextUtils;

import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.app.config.AppConfig;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.repository.GroupMemberRepository;
import com.im.vt.utils.AppUtil;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;

import java.io.File;
import java.util.List;

public class GroupManager {

    /**
     * 获取群组的归档名
     *
     * @param groupId
     * @return
     */
    public static String getCompoundGroupName(String groupId) {
        // Returns the session's lastName, or null when no session exists for groupId (including an
        // empty groupId).
        ChatInfo chatInfo = SessionManager.getSession(groupId);
        if (chatInfo != null) {
            return chatInfo.getLastName();
        }
        return null;
    }

    /**
     * 群头像，如果服务端没有头像，由成员头像组合生成
     *
     * @param groupId
     * @return
     */
    public static String getGroupAvatar(String groupId) {
        // Returns null for a missing session and for a non-group session, so callers must handle
        // null before loading an image.
        ChatInfo chatInfo = SessionManager.getSession(groupId);
        if (chatInfo == null || !chatInfo.isGroup()) {
            return null;
        }
        // A non-empty server avatar always wins over any composed image.
        if (!TextUtils.isEmpty(chatInfo.getAvatar())) {
            return chatInfo.getAvatar();
        }
        // 没有的话，生成组合头像
        String fileName = AppConfig.getCachePath() + groupId;
        // A composed image from an earlier call is reused as is, so later member changes do not
        // refresh it while the file exists.
        File file = new File(fileName);
        if (file.exists()) {
            return fileName;
        }

        List<GroupMember> groupUserList = chatInfo.getGroupUserList();
        // At most the first four members take part. With 7 members the arrays hold 4 entries; with
        // 2 members they hold 2.
        int length = Math.min(4, groupUserList.size());
        String[] urls = new String[length];
        String[] userNickNames = new String[length];
        String[] userIds = new String[length];
        for (int i = 0; i < length; i++) {
            GroupMember groupMember = groupUserList.get(i);
            urls[i] = groupMember.getAvatar();
            userNickNames[i] = AppUtil.getNickName(groupMember.getRemarkName(), groupMember.getNickName(), groupMember.getLastName());
            userIds[i] = groupMember.getIdentifier();
        }
        // The cache directory and cache key are the same parts that make up fileName, which ties
        // the build to the path checked above.
        CombineBitmap.init(App.getContext())
                .setLayoutManager(new WechatLayoutManager()) // 设置图片的组合规则
                .setSize(Utils.dip2px(50.0F)) // 设置图片的大小
                .setGap(5) // 设置图片间的间距
                .setIds(userIds)
                .setCacheDir(AppConfig.getCachePath()) // 缓存目录
                .setGapColor(Color.parseColor("#F6F6F6")) // 间距颜色
                .setUrls(urls) // 多张图片的url
                .setCacheKey(groupId)
                .setNames(userNickNames)
                .build();
        // The path is returned whether or not the file exists yet at this point.
        return fileName;
    }


    /**
     * 获取优先级逻辑：备注名--》名称--》归档名
     *
     * @param groupId
     * @return
     */
    public static String getGroupDisplayName(String groupId) {
        // Remark, then group name, then lastName. Each step runs only when the previous one gave
        // null or an empty string.
        String groupRemarkName = getGroupRemarkName(groupId);
        if (!TextUtils.isEmpty(groupRemarkName)) {
            return groupRemarkName;
        }
        String groupName = getGroupName(groupId);
        if (!TextUtils.isEmpty(groupName)) {
            return groupName;
        }
        String compoundGroupName = getCompoundGroupName(groupId);
        if (!TextUtils.isEmpty(compoundGroupName)) {
            return compoundGroupName;
        }
        // When every source is empty, the localized default group title is returned, so this
        // method never returns an empty name.
        return App.getContext().getString(R.string.group_title);
    }

    /**
     * 获取群名
     *
     * @param groupId
     * @return
     */
    public static String getGroupName(String groupId) {
        // Returns null when there is no session, and the session's name otherwise, which may
        // itself be empty.
        ChatInfo chatInfo = SessionManager.getSession(groupId);
        if (chatInfo != null) {
            return chatInfo.getName();
        }
        return null;
    }

    /**
     * 获取群备注名
     *
     * @param groupId
     * @return
     */
    public static String getGroupRemarkName(String groupId) {
        // Returns the session's group remark, or null when there is no session.
        ChatInfo chatInfo = SessionManager.getSession(groupId);
        if (chatInfo != null) {
            return chatInfo.getGroupRemark();
        }
        return null;
    }

    /**
     * 获取群成员头像
     *
     * @param groupId
     * @param identifier
     * @return
     */
    public static String getMemberAvatar(String groupId, String identifier) {
        // For the current user the lookup goes straight to the contact data and skips the group
        // member row.
        if (UserManager.isMyself(identifier)) {
            return UserManager.getAvatar(identifier);
        }
        // A member row with an empty avatar falls through to the contact avatar below.
        GroupMember groupMember = GroupMemberRepository.getInstance().queryGroupMember(groupId, identifier);
        if (groupMember != null && !TextUtils.isEmpty(groupMember.getAvatar())) {
            return groupMember.getAvatar();
        }
        // The contact avatar may be a generated file path, or null when the identifier has no
        // contact entry.
        return UserManager.getAvatar(identifier);
    }

    /**
     * 获取群成员显示名称，优先级：个人备注》群成员备注》名称（昵称）
     *
     * @param groupId
     * @param identifier
     * @return
     */
    public static String getMemberDisplayName(String groupId, String identifier) {
        // 联系人备注
        String remarkName = UserManager.getRemarkName(identifier);
        // A contact remark exists only for friends, because UserManager.getRemarkName returns null
        // otherwise.
        if (!TextUtils.isEmpty(remarkName)) {
            return remarkName;
        }
        // 群成员备注
        String memberRemarkName = getMemberRemarkName(groupId, identifier);
        if (!TextUtils.isEmpty(memberRemarkName)) {
            return memberRemarkName;
        }
        // 群成员昵称或归档名
        return getMemberNickname(groupId, identifier);
    }

    /**
     * 获取群成员昵称，没有则取归档名
     *
     * @param groupId
     * @param identifier
     * @return
     */
    public static String getMemberNickname(String groupId, String identifier) {
        // The nickname is preferred over lastName. The result is null only when there is no member
        // row, though lastName itself may be empty.
        GroupMember groupMember = GroupMemberRepository.getInstance().queryGroupMember(groupId, identifier);
        if (groupMember != null) {
            if (!TextUtils.isEmpty(groupMember.getNickName())) {
                return groupMember.getNickName();
            }
            return groupMember.getLastName();
        }
        return null;
    }

    /**
     * 获取群成员备注名
     *
     * @param groupId
     * @param identifier
     * @return
     */
    public static String getMemberRemarkName(String groupId, String identifier) {
        // An empty remark is turned into null, so callers only need a null check.
        GroupMember groupMember = GroupMemberRepository.getInstance().queryGroupMember(groupId, identifier);
        if (groupMember != null && !TextUtils.isEmpty(groupMember.getRemarkName())) {
            return groupMember.getRemarkName();
        }
        return null;
    }

    /**
     * 群头像不为空即认为，更新过了
     *
     * @param groupId
     * @return
     */
    public static boolean hasUpdateGroupAvatar(String groupId) {
        ChatInfo chatInfo = SessionManager.getSession(groupId);
        // True only when a session exists and its avatar is non-empty; a composed local avatar
        // does not count.
        return chatInfo != null && !TextUtils.isEmpty(chatInfo.getAvatar());
    }

    /**
     * 群成员是否被禁言
     *
     * @param groupId
     * @param identifier
     * @return
     */
    public static boolean isDisableSendMsg(String groupId, String identifier) {
        // Members whose row reports isMaster are never muted. Anyone else is muted only when the
        // whole group is muted.
        if (isGroupAdmin(groupId, identifier)) {
            return false;
        }
        return isDisableSendMsgToAll(groupId);
    }

    /**
     * 是否禁言所有人
     *
     * @param groupId
     * @return
     */
    public static boolean isDisableSendMsgToAll(String groupId) {
        // False when no session exists for the group.
        ChatInfo chatInfo = SessionManager.getSession(groupId);
        return (chatInfo != null && chatInfo.isAllForbidden());
    }

    /**
     * 我是否被禁言
     *
     * @param groupId
     * @return
     */
    public static boolean isDisableSendMsgToMe(String groupId) {
        // Applies the same rule to the current user's identifier.
        return isDisableSendMsg(groupId, VtUserCache.getInstance().getIdentifier());
    }


    /**
     * 判断是否是管理员
     *
     * @param groupId
     * @param identifier
     * @return
     */
    public static boolean isGroupAdmin(String groupId, String identifier) {
        // False when no member row exists for this group and identifier.
        GroupMember groupIdentity = GroupMemberRepository.getInstance().queryGroupMember(groupId, identifier);
        return (groupIdentity != null && groupIdentity.isMaster());
    }

    /**
     * 判断是否是群主
     *
     * @param groupId
     * @param identifier
     * @return
     */
    public static boolean isGroupOwner(String groupId, String identifier) {
        ChatInfo chatInfo = SessionManager.getSession(groupId);
        if (chatInfo == null) {
            return false;
        }
        // TextUtils.equals treats two nulls as equal, so a session with no owner matches a null
        // identifier.
        return TextUtils.equals(chatInfo.getOwnerIdentifier(), identifier);
    }

    // 判断用户是否在这个群组

    public static boolean isInGroup(String groupId, String userId) {
        ChatInfo chatInfo = SessionManager.getSession(groupId);
        if (chatInfo != null) {
            // The session's member list is checked first. A null list is skipped rather than
            // treated as "not a member".
            List<GroupMember> groupUserList = chatInfo.getGroupUserList();
            if (groupUserList != null) {
                for (GroupMember groupMember : groupUserList) {
                    if (TextUtils.equals(groupMember.getIdentifier(), userId)) {
                        return true;
                    }
                }
            }
        }
        // Falls back to the stored member rows, so a user missing from the session list still
        // counts when a repository row exists.
        return GroupMemberRepository.getInstance().queryGroupMember(groupId, userId) == null ? false : true;
    }

    /**
     * 判断我是否在这个群组
     *
     * @param groupId
     * @return
     */
    public static boolean isMyGroup(String groupId) {
        // Membership check for the current user, using the session list and then the repository.
        return isInGroup(groupId, VtUserCache.getInstance().getIdentifier());
    }

    /**
     * 判断我自己是否是管理员
     *
     * @param groupId
     * @return
     */
    public static boolean isMyGroupAdmin(String groupId) {
        return isGroupAdmin(groupId, VtUserCache.getInstance().getIdentifier());
    }

    /**
     * 判断我自己是否是群主
     *
     * @param groupId
     * @return
     */
    public static boolean isMyGroupOwner(String groupId) {
        return isGroupOwner(groupId, VtUserCache.getInstance().getIdentifier());
    }

}
