// Stands in for the app's group-chat servers (which can't be had here).
package stubserver;

import com.vt.common.proto.Common;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.GroupConversation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Group chats: members, roles (owner, admins, members), name/notice/avatar, nicknames, rules,
 * joining (with approval when the group asks for it), leaving and dismissing. Every change is told
 * to the members as the system notice the app expects (10002-10019).
 */
final class Groups {

    private static final int MAX_MANAGERS = 10;

    private final Store store;
    private final Chat chat;

    Groups(Gateway g, Store store, Chat chat) {
        this.store = store;
        this.chat = chat;
        g.on("/conversation/getGroupConversationDetail", Conversation.GroupConversationDetailReq.parser(), (c, r) ->
                Conversation.GroupConversationDetailRsp.newBuilder().setInfo(Chat.info(store, group(r.getConversationId()), c.me().id)).build());
        g.on("/conversation/getAddressList", Conversation.AddressListReq.parser(), (c, r) -> {
            Conversation.AddressListRsp.Builder b = Conversation.AddressListRsp.newBuilder();
            for (Store.Conv conv : store.convsOf(c.me().id)) {
                if (conv.isGroup() && conv.spaceId.isEmpty() && Chat.userSetting(conv, c.me().id).getSaveToAddressList()) {
                    b.addAddressListInfo(Chat.info(store, conv, c.me().id));
                }
            }
            return b.build();
        });
        g.on("/conversation/addGroupConversationMember", Conversation.AddGroupConversationMemberReq.parser(), (c, r) -> {
            add(c.me(), group(r.getConversationId()), r.getIdentifierList(), false);
            return Conversation.AddGroupConversationMemberRsp.getDefaultInstance();
        });
        g.on("/groupChat/addGroupMemberByManager", GroupConversation.AddGroupMemberByManagerReq.parser(), (c, r) -> {
            add(c.me(), group(r.getRoomId()), r.getIdentifiersList(), true);
            return GroupConversation.AddGroupMemberByManagerRsp.getDefaultInstance();
        });
        g.on("/conversation/delGroupConversationMember", Conversation.DelGroupConversationMemberReq.parser(), (c, r) -> {
            Store.Conv conv = group(r.getConversationId());
            manager(c.me(), conv);
            List<Object> removed = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (String id : r.getIdentifierList()) {
                if (conv.members.containsKey(id) && !id.equals(conv.owner)) {
                    removed.add(Chat.userJson(Chat.userInfo(store, conv, c.me().id, id)));
                    ids.add(id);
                }
            }
            Map<String, Object> op = Chat.operator(c.me(), conv);
            for (String id : ids) {
                chat.leave(conv, id);
            }
            Store.Msg m = chat.notice(conv, c.me(), 10003, Chat.json("conversationId", conv.id, "avatar", conv.avatar,
                    "deletedUserInfo", removed, "operatorInfo", op));
            for (String id : ids) {
                chat.noticeTo(conv, m, id);
            }
            return Conversation.DelGroupConversationMemberRsp.getDefaultInstance();
        });
        g.on("/conversation/addGroupManager", Conversation.AddGroupManagerReq.parser(), (c, r) -> {
            Store.Conv conv = group(r.getConversationId());
            owner(c.me(), conv);
            List<Object> added = new ArrayList<>();
            for (String id : r.getIdentifierList()) {
                if (conv.members.containsKey(id) && !id.equals(conv.owner) && conv.managers.add(id)) {
                    added.add(Chat.userJson(Chat.userInfo(store, conv, c.me().id, id)));
                }
            }
            if (conv.managers.size() > MAX_MANAGERS) {
                conv.managers.removeAll(r.getIdentifierList());
                throw new Gateway.Fail(Common.Code.GROUP_MANAGER_LIMIT_VALUE, "too many admins");
            }
            chat.touch(conv);
            chat.notice(conv, c.me(), 10016, Chat.json("conversationId", conv.id, "addManager", added, "operatorInfo", Chat.operator(c.me(), conv)));
            return Conversation.AddGroupManagerRsp.getDefaultInstance();
        });
        g.on("/conversation/delGroupManager", Conversation.DelGroupManagerReq.parser(), (c, r) -> {
            Store.Conv conv = group(r.getConversationId());
            owner(c.me(), conv);
            List<Object> removed = new ArrayList<>();
            for (String id : r.getIdentifierList()) {
                if (conv.managers.remove(id)) {
                    removed.add(Chat.userJson(Chat.userInfo(store, conv, c.me().id, id)));
                }
            }
            chat.touch(conv);
            chat.notice(conv, c.me(), 10017, Chat.json("conversationId", conv.id, "deleteManager", removed, "operatorInfo", Chat.operator(c.me(), conv)));
            return Conversation.DelGroupManagerRsp.getDefaultInstance();
        });
        g.on("/conversation/getGroupManagerList", Conversation.GetGroupManagerListReq.parser(), (c, r) -> {
            group(r.getConversationId());
            return Conversation.GetGroupManagerListRsp.getDefaultInstance();
        });
        g.on("/conversation/changeGroupOwner", Conversation.ChangeGroupOwnerReq.parser(), (c, r) -> {
            Store.Conv conv = group(r.getConversationId());
            owner(c.me(), conv);
            if (!conv.members.containsKey(r.getIdentifier())) {
                throw new Gateway.Fail(Common.Code.GROUP_NOT_MEMBER_VALUE, "not a member");
            }
            conv.owner = r.getIdentifier();
            conv.managers.remove(r.getIdentifier());
            chat.touch(conv);
            chat.notice(conv, c.me(), 10018, Chat.json("conversationId", conv.id,
                    "newOwner", Chat.userJson(Chat.userInfo(store, conv, c.me().id, conv.owner)),
                    "manager", new ArrayList<>(conv.managers), "operatorInfo", Chat.operator(c.me(), conv)));
            return Conversation.ChangeGroupOwnerRsp.getDefaultInstance();
        });
        g.on("/conversation/editGroupConversationDetail", Conversation.EditGroupConversationDetailReq.parser(), (c, r) -> {
            Store.Conv conv = group(r.getConversationId());
            chat.member(c.me(), conv.id);
            Map<String, Object> op = Chat.operator(c.me(), conv);
            if (!r.getName().isEmpty() && !r.getName().equals(conv.name)) {
                String old = conv.name;
                conv.name = r.getName();
                chat.touch(conv);
                chat.notice(conv, c.me(), 10005, Chat.json("conversationId", conv.id, "oldName", old, "newName", conv.name, "operatorInfo", op));
            }
            if (!r.getNotice().isEmpty() && !r.getNotice().equals(conv.notice)) {
                manager(c.me(), conv);
                String old = conv.notice;
                conv.notice = r.getNotice();
                chat.touch(conv);
                chat.notice(conv, c.me(), 10006, Chat.json("conversationId", conv.id, "oldNotice", old, "newNotice", conv.notice, "operatorInfo", op));
            }
            if (!r.getAvatar().isEmpty() && !r.getAvatar().equals(conv.avatar)) {
                String old = conv.avatar;
                conv.avatar = r.getAvatar();
                chat.touch(conv);
                chat.notice(conv, c.me(), 10008, Chat.json("conversationId", conv.id, "oldAvatar", old, "newAvatar", conv.avatar, "operatorInfo", op));
            }
            return Conversation.EditGroupConversationDetailRsp.getDefaultInstance();
        });
        g.on("/conversation/setGroupNickname", Conversation.SetGroupNicknameReq.parser(), (c, r) -> {
            Store.Conv conv = chat.member(c.me(), r.getConversationId());
            Store.Member m = conv.members.get(c.me().id);
            String old = m.nickname;
            m.nickname = r.getNickname();
            chat.touch(conv);
            chat.notice(conv, c.me(), 10011, Chat.json("conversationId", conv.id, "oldNickname", old, "newNickname", m.nickname,
                    "operatorInfo", Chat.operator(c.me(), conv)));
            return Conversation.SetGroupNicknameRsp.getDefaultInstance();
        });
        g.on("/conversation/groupChatSetting", Conversation.GroupChatSettingReq.parser(), (c, r) -> {
            Store.Conv conv = group(r.getConversationId());
            manager(c.me(), conv);
            conv.setting = apply(conv.setting.toBuilder(), r.getGroupChatSetting(), r.getValue()).build();
            if (!r.getRoomName().isEmpty()) {
                conv.name = r.getRoomName();
            }
            if (!r.getTheme().isEmpty()) {
                conv.theme = r.getTheme();
            }
            if (!r.getLinkAddress().isEmpty()) {
                conv.linkAddress = r.getLinkAddress();
            }
            chat.touch(conv);
            chat.notice(conv, c.me(), 10015, Chat.json("conversationId", conv.id, "groupChatSetting", r.getGroupChatSetting().name(),
                    "value", r.getValue(), "show", true, "operatorInfo", Chat.operator(c.me(), conv)));
            return Conversation.GroupChatSettingRsp.getDefaultInstance();
        });
        g.on("/conversation/setSupportAnonymous", Conversation.SetSupportAnonymousReq.parser(), (c, r) -> {
            Store.Conv conv = group(r.getConversationId());
            manager(c.me(), conv);
            conv.setting = conv.setting.toBuilder().setSupportAnonymous(r.getSupportAnonymous()).build();
            chat.touch(conv);
            chat.notice(conv, c.me(), 10012, Chat.json("conversationId", conv.id, "supportAnonymous", r.getSupportAnonymous(),
                    "operatorInfo", Chat.operator(c.me(), conv)));
            return Conversation.SetSupportAnonymousRsp.getDefaultInstance();
        });
        g.on("/conversationCommon/setMuteScreenRecord", ConversationCommonData.SetMuteScreenRecordReq.parser(), (c, r) -> {
            Store.Conv conv = group(r.getConversationId());
            manager(c.me(), conv);
            conv.setting = conv.setting.toBuilder().setMuteScreenRecord(r.getMute()).build();
            chat.touch(conv);
            chat.notice(conv, c.me(), 22000, Chat.json("conversationId", conv.id, "mute", r.getMute(), "operatorInfo", Chat.operator(c.me(), conv)));
            return ConversationCommonData.SetMuteScreenRecordRsp.getDefaultInstance();
        });
        g.on("/conversation/joinGroupConversation", Conversation.JoinGroupConversationReq.parser(), (c, r) ->
                join(c.me(), group(r.getConversationId()), r.getFromIdentifier()));
        g.on("/conversation/directJoin", Conversation.DirectJoinReq.parser(), (c, r) -> join(c.me(), group(r.getConversationId()), ""));
        g.on("/conversation/agreeToJoinGroup", Conversation.AgreeToJoinGroupReq.parser(), (c, r) -> {
            Store.Conv conv = group(r.getConversationId());
            manager(c.me(), conv);
            if (!conv.applying.remove(r.getIdentifier())) {
                throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such request");
            }
            Store.Acct a = store.user(r.getIdentifier());
            conv.members.put(a.id, new Store.Member(a.id, store.now()));
            conv.left.remove(a.id);
            chat.touch(conv);
            chat.notice(conv, c.me(), 10019, Chat.json("conversationId", conv.id, "avatar", conv.avatar, "isJoin", true,
                    "info", Chat.infoJson(store, conv, a.id), "joinInfo", Chat.userJson(Chat.userInfo(store, conv, a.id, a.id)),
                    "operatorInfo", Chat.operator(c.me(), conv)));
            return Conversation.AgreeToJoinGroupRsp.getDefaultInstance();
        });
        g.on("/conversation/quitGroupConversation", Conversation.QuitGroupConversationReq.parser(), (c, r) -> {
            Store.Conv conv = chat.member(c.me(), r.getConversationId());
            boolean ownerQuit = conv.owner.equals(c.me().id);
            Map<String, Object> op = Chat.operator(c.me(), conv);
            chat.leave(conv, c.me().id);
            Object newOwner = null;
            if (ownerQuit && !conv.members.isEmpty()) {
                conv.owner = conv.managers.isEmpty() ? conv.members.keySet().iterator().next() : conv.managers.iterator().next();
                conv.managers.remove(conv.owner);
                newOwner = Chat.userJson(Chat.userInfo(store, conv, conv.owner, conv.owner));
            }
            Store.Msg m = chat.notice(conv, c.me(), 10004, Chat.json("conversationId", conv.id, "avatar", conv.avatar,
                    "isOwnerQuit", ownerQuit, "newOwner", newOwner, "operatorInfo", op));
            chat.noticeTo(conv, m, c.me().id);
            if (conv.members.isEmpty()) {
                conv.dismissed = true;
            }
            return Conversation.QuitGroupConversationRsp.getDefaultInstance();
        });
        g.on("/conversation/clearGroup", Conversation.ClearGroupReq.parser(), (c, r) -> {
            Store.Conv conv = group(r.getConversationId());
            owner(c.me(), conv);
            chat.notice(conv, c.me(), 10014, Chat.json("conversationId", conv.id, "oldName", conv.name,
                    "newName", conv.name, "operatorInfo", Chat.operator(c.me(), conv)));
            for (String id : new ArrayList<>(conv.members.keySet())) {
                chat.leave(conv, id);
            }
            conv.dismissed = true;
            return Conversation.ClearGroupRsp.getDefaultInstance();
        });
    }

    private Store.Conv group(String id) {
        Store.Conv c = store.conv(id);
        if (!c.isGroup()) {
            throw new Gateway.Fail(Common.Code.GROUP_NOT_EXIST_VALUE, "not a group: " + id);
        }
        return c;
    }

    private void owner(Store.Acct me, Store.Conv c) {
        if (!c.owner.equals(me.id)) {
            throw new Gateway.Fail(Common.Code.GROUP_ONLY_OWNER_CAN_VALUE, "only the owner can do this");
        }
    }

    private void manager(Store.Acct me, Store.Conv c) {
        if (!c.owner.equals(me.id) && !c.managers.contains(me.id)) {
            throw new Gateway.Fail(Common.Code.GROUP_ONLY_MANAGER_CAN_VALUE, "only admins can do this");
        }
    }

    /** Invites users; with "only admins can add" a plain member's invitation is refused. */
    private void add(Store.Acct me, Store.Conv conv, List<String> ids, boolean byManager) {
        chat.member(me, conv.id);
        boolean isManager = conv.owner.equals(me.id) || conv.managers.contains(me.id);
        if ((byManager || conv.setting.getOnlyManagerCanAdd()) && !isManager) {
            throw new Gateway.Fail(Common.Code.GROUP_ONLY_MANAGER_CAN_ADD_VALUE, "only admins can add members");
        }
        List<Object> invited = new ArrayList<>();
        long t = store.now();
        for (String id : ids) {
            Store.Acct a = store.users.get(id);
            if (a != null && !a.deleted && !conv.members.containsKey(id) && !a.black.containsKey(me.id)) {
                conv.members.put(id, new Store.Member(id, t));
                conv.left.remove(id);
                invited.add(Chat.userJson(Chat.userInfo(store, conv, me.id, id)));
            }
        }
        if (invited.isEmpty()) {
            return;
        }
        chat.touch(conv);
        chat.notice(conv, me, 10002, Chat.json("conversationId", conv.id, "avatar", conv.avatar, "isInvited", true,
                "info", Chat.infoJson(store, conv, me.id), "invitedUserInfo", invited, "operatorInfo", Chat.operator(me, conv)));
    }

    private Conversation.JoinGroupConversationRsp join(Store.Acct me, Store.Conv conv, String from) {
        if (!conv.members.containsKey(me.id)) {
            if (conv.setting.getAddGroupNeedApply()) {
                if (conv.applying.add(me.id)) {
                    chat.joinRequest(conv, me, from.isEmpty() ? null : store.users.get(from));
                }
                chat.touch(conv);
                throw new Gateway.Fail(Common.Code.GROUP_ADD_APPLY_VALUE, "join request sent to the admins");
            }
            conv.members.put(me.id, new Store.Member(me.id, store.now()));
            conv.left.remove(me.id);
            chat.touch(conv);
            Store.Acct inviter = from.isEmpty() ? null : store.users.get(from);
            Map<String, Object> fromInfo = inviter == null ? new LinkedHashMap<>() : Chat.operator(inviter, conv);
            chat.notice(conv, me, 10009, Chat.json("conversationId", conv.id, "type", from.isEmpty() ? "JOIN_TYPE_DIRECT_JOIN" : "QR_CODE",
                    "avatar", conv.avatar, "isJoin", true, "info", Chat.infoJson(store, conv, me.id), "fromInfo", fromInfo,
                    "joinInfo", Chat.userJson(Chat.userInfo(store, conv, me.id, me.id))));
        }
        Conversation.JoinGroupConversationRsp.Builder b = Conversation.JoinGroupConversationRsp.newBuilder()
                .setConversationInfo(Chat.info(store, conv, me.id));
        if (!conv.spaceId.isEmpty()) {
            Spaces.joined(store, chat, me, conv.spaceId, b);
        }
        return b.build();
    }

    /** Sets one group rule on the stored setting. */
    private static ConversationCommonData.GroupSetting.Builder apply(ConversationCommonData.GroupSetting.Builder s,
                                                                     Conversation.GroupChatSetting key, boolean v) {
        switch (key) {
            case visibility: return s.setVisibility(v);
            case publish: return s.setPublish(v);
            case comment: return s.setComment(v);
            case muteScreenRecord: return s.setMuteScreenRecord(v);
            case onlyManagerCanAdd: return s.setOnlyManagerCanAdd(v);
            case addGroupByQrCode: return s.setAddGroupByQrCode(v);
            case addGroupNeedApply: return s.setAddGroupNeedApply(v);
            case onlyManagerCanAtAll: return s.setOnlyManagerCanAtAll(v);
            case supportAnonymous: return s.setSupportAnonymous(v);
            case encrypted: return s.setEncrypted(v);
            case forbidPrivateChat: return s.setForbidPrivateChat(v);
            case allForbidden: return s.setAllForbidden(v);
            case systemForbidden: return s.setSystemForbidden(v);
            case validWallet: return s.setValidWallet(v);
            case validNft: return s.setValidNft(v);
            case privately: return s.setPrivately(v);
            case hideMember: return s.setHideMember(v);
            default: return s;
        }
    }
}
