// Stands in for the app's space (community) servers (which can't be had here).
package stubserver;

import com.vt.common.proto.Common;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.GroupConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Spaces: communities with an owner, managers, members and rooms (group conversations carrying
 * the space id). Creating a space makes its first room; joining a room of a space joins the space;
 * leaving a space leaves its rooms.
 */
final class Spaces {

    private static final String[][] CLASSES = {{"Technology", "AI"}, {"Lifestyle", "Travel"}, {"Study", "Languages"}, {"Games", "Board games"}};
    /** Templates: name, then its rooms as name/type pairs (the first room is the default chat room). */
    private static final String[][] TEMPLATES = {{"Community", "General", "ROOM_TYPE_CHAT", "Notices", "ROOM_TYPE_NOTICE"},
            {"Club", "Chat", "ROOM_TYPE_CHAT", "Media", "ROOM_TYPE_MEDIA"}};

    private final Store store;
    private final Chat chat;

    Spaces(Gateway g, Store store, Chat chat) {
        this.store = store;
        this.chat = chat;
        g.on("/groupChat/querySpaceClassification", GroupConversation.QuerySpaceClassificationReq.parser(), (c, r) -> {
            GroupConversation.QuerySpaceClassificationRsp.Builder b = GroupConversation.QuerySpaceClassificationRsp.newBuilder();
            for (int i = 0; i < CLASSES.length; i++) {
                b.addSpaceClassifications(classification(i + 1));
            }
            return b.build();
        });
        g.on("/groupChat/querySpaceTemplate", GroupConversation.QuerySpaceTemplateReq.parser(), (c, r) -> {
            GroupConversation.QuerySpaceTemplateRsp.Builder b = GroupConversation.QuerySpaceTemplateRsp.newBuilder();
            for (int i = 0; i < TEMPLATES.length; i++) {
                StringBuilder rooms = new StringBuilder("[");
                for (int k = 1; k < TEMPLATES[i].length; k += 2) {
                    rooms.append(k > 1 ? "," : "").append("{\"roomName\":\"").append(TEMPLATES[i][k])
                            .append("\",\"roomType\":\"").append(TEMPLATES[i][k + 1]).append("\"}");
                }
                b.addTemplateInfo(GroupConversation.TemplateInfo.newBuilder().setTemplateId(i + 1)
                        .setTemplateName(TEMPLATES[i][0]).setTemplateRoomInfo(rooms.append("]").toString()));
            }
            return b.build();
        });
        g.on("/groupChat/createSpace", GroupConversation.CreateSpaceReq.parser(), (c, r) -> {
            ConversationCommonData.SpaceInfo in = r.getSpaceInfo();
            if (in.getSpaceName().isEmpty()) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "space name missing");
            }
            Store.Space s = new Store.Space(store.newId("s"));
            s.name = in.getSpaceName();
            s.avatar = in.getAvatar();
            s.banner = in.getBanner();
            s.intro = in.getIntro();
            s.classificationId = in.getSpaceClassification().getId();
            s.owner = c.me().id;
            s.created = store.now();
            s.members.put(c.me().id, "");
            store.spaces.put(s.id, s);
            String[] t = r.getTemplateId() >= 1 && r.getTemplateId() <= TEMPLATES.length
                    ? TEMPLATES[(int) r.getTemplateId() - 1] : new String[]{"", s.name, "ROOM_TYPE_CHAT"};
            GroupConversation.CreateSpaceRsp.Builder b = GroupConversation.CreateSpaceRsp.newBuilder().setId(s.id);
            for (int k = 1; k < t.length; k += 2) {
                Store.Conv room = chat.create(c.me(), ConversationCommonData.CreateReq.newBuilder()
                        .setType(ConversationCommonData.ChatType.CHAT_TYPE_GROUP).setName(t[k]).setAvatar(s.avatar).setSpaceId(s.id)
                        .setRoomType(ConversationCommonData.RoomTypeEnum.valueOf(t[k + 1])).build());
                room.sort = k;
                s.defaultRoom = k == 1 ? room.id : s.defaultRoom;
                b.addRoomsInfo(Chat.info(store, room, c.me().id));
            }
            return b.setSpaceInfo(info(s, c.me().id)).build();
        });
        g.on("/groupChat/querySpace", GroupConversation.QuerySpaceReq.parser(), (c, r) -> {
            GroupConversation.QuerySpaceRsp.Builder b = GroupConversation.QuerySpaceRsp.newBuilder();
            for (Store.Space s : page(null, 0, r.getPage(), r.getPageSize())) {
                b.addSpaceInfo(info(s, c.me().id));
            }
            return b.build();
        });
        g.on("/groupChat/querySpaceByNamePart", GroupConversation.QuerySpaceByNamePartReq.parser(), (c, r) -> {
            GroupConversation.QuerySpaceByNamePartRsp.Builder b = GroupConversation.QuerySpaceByNamePartRsp.newBuilder();
            for (Store.Space s : page(r.getNamePart(), r.getSpaceClassificationId(), r.getPage(), r.getPageSize())) {
                b.addSpaceInfos(info(s, c.me().id));
            }
            return b.build();
        });
        g.on("/groupChat/querySpaceDetail", GroupConversation.QuerySpaceDetailReq.parser(), (c, r) -> {
            Store.Space s = space(r.getSpaceId());
            GroupConversation.QuerySpaceDetailRsp.Builder b = GroupConversation.QuerySpaceDetailRsp.newBuilder()
                    .setSpaceInfo(info(s, c.me().id)).setMemberNum(s.members.size());
            for (Store.Conv room : rooms(s)) {
                if (!room.setting.getPrivately() || room.members.containsKey(c.me().id)) {
                    b.addInfos(Chat.info(store, room, c.me().id));
                }
            }
            return b.build();
        });
        g.on("/groupChat/modifySpace", GroupConversation.ModifySpaceReq.parser(), (c, r) -> {
            GroupConversation.ModifySpaceInfo m = r.getModifySpaceInfo();
            Store.Space s = managed(c.me(), m.getId());
            if (!m.getSpaceName().isEmpty()) {
                s.name = m.getSpaceName();
            }
            if (!m.getAvatar().isEmpty()) {
                s.avatar = m.getAvatar();
            }
            if (!m.getBanner().isEmpty()) {
                s.banner = m.getBanner();
            }
            if (!m.getIntro().isEmpty()) {
                s.intro = m.getIntro();
            }
            if (m.getSpaceClassification().getId() != 0) {
                s.classificationId = m.getSpaceClassification().getId();
            }
            return GroupConversation.ModifySpaceRsp.getDefaultInstance();
        });
        g.on("/groupChat/modifyJoinSetting", GroupConversation.ModifyJoinSettingReq.parser(), (c, r) -> {
            managed(c.me(), r.getSpaceId()).joinType = r.getJoinTypeValue();
            return GroupConversation.ModifyJoinSettingRsp.getDefaultInstance();
        });
        g.on("/groupChat/modifySpaceManager", GroupConversation.ModifySpaceManagerReq.parser(), (c, r) -> {
            Store.Space s = owned(c.me(), r.getSpaceId());
            for (String id : r.getIdentifiersList()) {
                if (r.getModifyType() && s.members.containsKey(id)) {
                    s.managers.add(id);
                } else {
                    s.managers.remove(id);
                }
            }
            return GroupConversation.ModifySpaceManagerRsp.getDefaultInstance();
        });
        g.on("/groupChat/changeSpaceOwner", GroupConversation.ChangeSpaceOwnerReq.parser(), (c, r) -> {
            Store.Space s = owned(c.me(), r.getSpaceId());
            if (!s.members.containsKey(r.getIdentifier())) {
                throw new Gateway.Fail(Common.Code.GROUP_NOT_MEMBER_VALUE, "not a member of the space");
            }
            s.owner = r.getIdentifier();
            s.managers.remove(s.owner);
            return GroupConversation.ChangeSpaceOwnerRsp.getDefaultInstance();
        });
        g.on("/groupChat/setSpaceTop", GroupConversation.SetSpaceTopReq.parser(), (c, r) -> {
            Store.Space s = space(r.getSpaceId());
            if (r.getIsTop()) {
                s.topFor.add(c.me().id);
            } else {
                s.topFor.remove(c.me().id);
            }
            return GroupConversation.SetSpaceTopRsp.getDefaultInstance();
        });
        g.on("/groupChat/deleteSpace", GroupConversation.DeleteSpaceReq.parser(), (c, r) -> {
            Store.Space s = owned(c.me(), r.getSpaceId());
            for (Store.Conv room : rooms(s)) {
                for (String id : new ArrayList<>(room.members.keySet())) {
                    chat.leave(room, id);
                }
                room.dismissed = true;
            }
            store.spaces.remove(s.id);
            return GroupConversation.DeleteSpaceRsp.getDefaultInstance();
        });
        g.on("/groupChat/setUserInfoInSpace", GroupConversation.SetUserInfoInSpaceReq.parser(), (c, r) -> {
            Store.Space s = space(r.getSpaceId());
            if (!s.members.containsKey(c.me().id)) {
                throw new Gateway.Fail(Common.Code.GROUP_NOT_MEMBER_VALUE, "not a member of the space");
            }
            s.members.put(c.me().id, r.getUserSpaceInfo().getNickname());
            for (Store.Conv room : rooms(s)) {
                Store.Member m = room.members.get(c.me().id);
                if (m != null) {
                    m.nickname = r.getUserSpaceInfo().getNickname();
                    chat.touch(room);
                }
            }
            return GroupConversation.SetUserInfoInSpaceRsp.getDefaultInstance();
        });
        g.on("/groupChat/updateSort", GroupConversation.UpdateRoomsSortReq.parser(), (c, r) -> {
            for (GroupConversation.RoomSort rs : r.getRoomSortList()) {
                Store.Conv room = store.conv(rs.getConversationId());
                managed(c.me(), room.spaceId);
                room.sort = rs.getSortNumber();
                chat.touch(room);
            }
            return GroupConversation.UpdateRoomsSortRsp.getDefaultInstance();
        });
        g.on("/conversation/quitSpace", Conversation.QuitSpaceReq.parser(), (c, r) -> {
            Store.Space s = space(r.getSpaceId());
            if (s.owner.equals(c.me().id)) {
                throw new Gateway.Fail(Common.Code.GROUP_ONLY_OWNER_CAN_VALUE, "the owner hands the space over before leaving");
            }
            s.members.remove(c.me().id);
            s.managers.remove(c.me().id);
            for (Store.Conv room : rooms(s)) {
                if (room.members.containsKey(c.me().id)) {
                    chat.leave(room, c.me().id);
                }
            }
            return Conversation.QuitSpaceRsp.getDefaultInstance();
        });
        g.on("/conversation/queryListByUserIdAndSpaceId", ConversationCommonData.QueryListByUserIdAndSpaceIdReq.parser(), (c, r) ->
                chat.roomList(c.me(), space(r.getSpaceId()).id, r.getLastUpdateTimestamp()));
    }

    /** Joining a room of a space makes the user a member of the space too. */
    static void joined(Store store, Chat chat, Store.Acct me, String spaceId, Conversation.JoinGroupConversationRsp.Builder b) {
        Store.Space s = store.spaces.get(spaceId);
        if (s == null) {
            return;
        }
        if (s.joinType == ConversationCommonData.SpaceJoinType.SPACE_JOIN_TYPE_REJECT_ALL_VALUE && !s.members.containsKey(me.id)) {
            throw new Gateway.Fail(Common.Code.GROUP_FORBIDDEN_VALUE, "this space takes no new members");
        }
        s.members.putIfAbsent(me.id, "");
        b.setSpaceInfo(new Spaces(store, chat).info(s, me.id));
        for (Store.Conv room : store.convs.values()) {
            if (spaceId.equals(room.spaceId) && !room.dismissed && !room.members.containsKey(me.id)) {
                b.addNotChatConversationInfo(Chat.info(store, room, me.id));
            }
        }
    }

    private Spaces(Store store, Chat chat) {
        this.store = store;
        this.chat = chat;
    }

    private static ConversationCommonData.SpaceClassification classification(long id) {
        if (id < 1 || id > CLASSES.length) {
            return ConversationCommonData.SpaceClassification.getDefaultInstance();
        }
        return ConversationCommonData.SpaceClassification.newBuilder().setId(id)
                .setGradeOne(CLASSES[(int) id - 1][0]).setGradeTwo(CLASSES[(int) id - 1][1]).build();
    }

    private Store.Space space(String id) {
        Store.Space s = store.spaces.get(id);
        if (s == null) {
            throw new Gateway.Fail(Common.Code.SPACE_NOT_EXIST_VALUE, "no such space: " + id);
        }
        return s;
    }

    private Store.Space owned(Store.Acct me, String id) {
        Store.Space s = space(id);
        if (!s.owner.equals(me.id)) {
            throw new Gateway.Fail(Common.Code.GROUP_ONLY_OWNER_CAN_VALUE, "only the owner can do this");
        }
        return s;
    }

    private Store.Space managed(Store.Acct me, String id) {
        Store.Space s = space(id);
        if (!s.owner.equals(me.id) && !s.managers.contains(me.id)) {
            throw new Gateway.Fail(Common.Code.GROUP_ONLY_MANAGER_CAN_VALUE, "only managers can do this");
        }
        return s;
    }

    private List<Store.Conv> rooms(Store.Space s) {
        List<Store.Conv> list = new ArrayList<>();
        for (Store.Conv c : store.convs.values()) {
            if (s.id.equals(c.spaceId) && !c.dismissed) {
                list.add(c);
            }
        }
        list.sort((a, b) -> Integer.compare(a.sort, b.sort));
        return list;
    }

    private List<Store.Space> page(String namePart, long classification, int page, int size) {
        List<Store.Space> all = new ArrayList<>();
        for (Store.Space s : store.spaces.values()) {
            if ((namePart == null || namePart.isEmpty() || s.name.toLowerCase().contains(namePart.toLowerCase()))
                    && (classification <= 0 || s.classificationId == classification)) {
                all.add(s);
            }
        }
        int n = size <= 0 ? all.size() : size;
        int from = Math.min(all.size(), Math.max(0, page) * n);
        return all.subList(from, Math.min(all.size(), from + n));
    }

    /** A space as the viewer sees it; the owner leads its managers (the app's rights to publish read that list). */
    ConversationCommonData.SpaceInfo info(Store.Space s, String viewer) {
        List<Store.Conv> rooms = rooms(s);
        Store.Acct owner = store.users.get(s.owner);
        return ConversationCommonData.SpaceInfo.newBuilder().setId(s.id).setSpaceName(s.name).setAvatar(s.avatar)
                .setIdentifier(s.owner).setOwnerName(owner == null ? "" : owner.name()).addManagers(s.owner)
                .addAllManagers(s.managers.stream().filter(m -> !m.equals(s.owner)).collect(java.util.stream.Collectors.toList()))
                .setTotalMember(s.members.size()).setTop(s.topFor.contains(viewer)).setBelong(s.members.containsKey(viewer))
                .setSortTime(s.created)
                .setDefaultRoomId(rooms.stream().map(r -> r.id).filter(s.defaultRoom::equals).findFirst().orElse(rooms.isEmpty() ? "" : rooms.get(0).id)).setBanner(s.banner)
                .setIntro(s.intro).setSpaceClassification(classification(s.classificationId)).setJoinTypeValue(s.joinType).build();
    }
}
