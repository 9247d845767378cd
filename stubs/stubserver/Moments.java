// Stands in for the app's moments (friends' feed) servers (which can't be had here).
package stubserver;

import com.vt.common.proto.Circle;
import com.vt.common.proto.Common;
import com.vt.common.proto.Moment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Moments: posts seen by the author and the author's friends (minus those the author hides them
 * from, or who chose not to see the author), with likes and comments; the author hears of likes
 * and comments by push 2003/10800 and they appear in the notify list. Each user has a moments
 * name and cover. Following people (/circle/follow) and their follower counts live here too.
 */
final class Moments {

    private final Store store;
    private final LongLink link;
    private final Map<String, Moment.MomentUserInfo> profiles = new HashMap<>();
    private final Map<String, Moment.MomentSetting> settings = new HashMap<>();
    private final Map<String, List<Moment.MomentNotify>> notes = new HashMap<>();

    Moments(Gateway g, Store store, LongLink link) {
        this.store = store;
        this.link = link;
        g.on("/circle/follow", Circle.FollowReq.parser(), (c, r) -> {
            Store.Acct other = store.user(r.getIdentifier());
            if (r.getFollow()) {
                c.me().followsUsers.add(other.id);
            } else {
                c.me().followsUsers.remove(other.id);
            }
            return Circle.FollowRsp.getDefaultInstance();
        });
        g.on("/circle/getUserInfo", Circle.GetCircleUserInfoReq.parser(), (c, r) -> {
            Store.Acct u = store.user(r.getIdentifier().isEmpty() ? c.me().id : r.getIdentifier());
            int fans = 0;
            for (Store.Acct a : store.users.values()) {
                fans += a.followsUsers.contains(u.id) ? 1 : 0;
            }
            Store.Friend f = c.me().friends.get(u.id);
            return Circle.GetCircleUserInfoRsp.newBuilder().setCircleUserInfo(Circle.CircleUserInfo.newBuilder()
                    .setIdentifier(u.id).setAvatar(u.info.getAvatar()).setFirstName(u.info.getFirstName()).setLastName(u.name())
                    .setAutograph(u.info.getAutograph()).setArea(u.info.getArea()).setVtId(u.info.getVtId())
                    .setRemark(f == null || f.deleted ? "" : f.remark).setFollow(c.me().followsUsers.contains(u.id))
                    .setFollowed(u.followsUsers.contains(c.me().id)).setFansQuantity(fans).setFollowQuantity(u.followsUsers.size()))
                    .build();
        });
        g.on("/moments/publishMoment", Moment.PublishMomentReq.parser(), (c, r) -> {
            Store.Moment m = new Store.Moment(store.nextId(), c.me().id, store.now());
            m.info = r.getMoment();
            store.moments.put(m.id, m);
            for (String friend : c.me().friends.keySet()) {
                if (canSee(store.users.get(friend), m)) {
                    link.notify(friend, 10800, view(m, store.users.get(friend)));
                }
            }
            return Moment.PublishMomentRsp.getDefaultInstance();
        });
        g.on("/moments/getMomentList", Moment.GetMomentListReq.parser(), (c, r) -> {
            Moment.GetMomentListRsp.Builder b = Moment.GetMomentListRsp.newBuilder();
            List<Store.Moment> all = new ArrayList<>(store.moments.values());
            int size = r.getPageSize() <= 0 ? 20 : r.getPageSize();
            for (int i = all.size() - 1; i >= 0 && b.getMomentCount() < size; i--) {
                Store.Moment m = all.get(i);
                boolean page = r.getLastMomentId() == 0 || m.id < r.getLastMomentId();
                boolean who = r.getIdentifier().isEmpty() || m.author.equals(r.getIdentifier());
                if (page && who && canSee(c.me(), m)) {
                    b.addMoment(view(m, c.me()));
                }
            }
            return b.build();
        });
        g.on("/moments/getMomentDetail", Moment.GetMomentDetailReq.parser(), (c, r) ->
                Moment.GetMomentDetailRsp.newBuilder().setMoment(view(visible(c.me(), r.getMomentId()), c.me())).build());
        g.on("/moments/deleteMoment", Moment.DeleteMomentReq.parser(), (c, r) -> {
            Store.Moment m = visible(c.me(), r.getMomentId());
            if (!m.author.equals(c.me().id)) {
                throw new Gateway.Fail(Common.Code.MOMENTS_NO_AUTH_VALUE, "not your moment");
            }
            m.deleted = true;
            return Moment.DeleteMomentRsp.getDefaultInstance();
        });
        g.on("/moments/likeMoment", Moment.LikeMomentReq.parser(), (c, r) -> {
            Store.Moment m = visible(c.me(), r.getMomentId());
            if (r.getLike() ? m.likes.add(c.me().id) : m.likes.remove(c.me().id)) {
                if (r.getLike() && !m.author.equals(c.me().id)) {
                    tell(m.author, 1, Moment.LikeMomentMsg.newBuilder().setTime(store.now())
                            .setContactInfo(Contacts.contactInfo(store, store.users.get(m.author), c.me()))
                            .setMomentInfo(view(m, store.users.get(m.author))).build().toByteString());
                }
            }
            return Moment.LikeMomentRsp.getDefaultInstance();
        });
        g.on("/moments/commentOnMoment", Moment.CommentOnMomentReq.parser(), (c, r) -> {
            Moment.CommentInfo in = r.getComment();
            Store.Moment m = visible(c.me(), in.getMomentId());
            if (in.getContent().trim().isEmpty()) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "empty comment");
            }
            Moment.CommentInfo ci = in.toBuilder().setId(store.nextId()).setPublishTime(store.now())
                    .setSender(Contacts.contactInfo(store, c.me(), c.me())).build();
            m.comments.add(ci);
            Circle.Comment comment = Circle.Comment.newBuilder().setBlogId(m.id).setId(ci.getId()).setContent(ci.getContent())
                    .setPublishTime(ci.getPublishTime()).setSender(ci.getSender()).setReplyTo(ci.getReplyTo())
                    .setReplyToCommentId(ci.getReplyToCommentId()).build();
            String to = in.getReplyTo().getIdentifier().isEmpty() ? m.author : in.getReplyTo().getIdentifier();
            if (!to.equals(c.me().id) && store.users.containsKey(to)) {
                tell(to, 2, Moment.CommentOnMomentMsg.newBuilder().setTime(store.now()).setCommentInfo(comment)
                        .setContactInfo(Contacts.contactInfo(store, store.users.get(to), c.me()))
                        .setMomentInfo(view(m, store.users.get(to))).build().toByteString());
            }
            return Moment.CommentOnMomentRsp.newBuilder().setComment(comment).build();
        });
        g.on("/moments/deleteMomentComment", Moment.DeleteMomentCommentReq.parser(), (c, r) -> {
            for (Store.Moment m : store.moments.values()) {
                for (Moment.CommentInfo ci : m.comments) {
                    if (ci.getId() == r.getCommentId()) {
                        if (!ci.getSender().getIdentifier().equals(c.me().id) && !m.author.equals(c.me().id)) {
                            throw new Gateway.Fail(Common.Code.MOMENTS_NO_AUTH_VALUE, "not your comment");
                        }
                        m.comments.remove(ci);
                        return Moment.DeleteMomentCommentRsp.getDefaultInstance();
                    }
                }
            }
            throw new Gateway.Fail(Common.Code.MOMENTS_COMMENT_DELETED_VALUE, "no such comment");
        });
        g.on("/moments/getMomentUserInfo", Moment.GetMomentUserInfoReq.parser(), (c, r) -> profile(c.me(),
                store.user(r.getIdentifier().isEmpty() ? c.me().id : r.getIdentifier())));
        g.on("/moments/updateMomentUserInfo", Moment.UpdateMomentUserInfoReq.parser(), (c, r) -> {
            Moment.MomentUserInfo.Builder p = profile(c.me(), c.me()).getMomentUserInfo().toBuilder();
            if (!r.getMomentsName().isEmpty()) {
                p.setMomentsName(r.getMomentsName());
            }
            if (!r.getMomentsBackGroundImg().isEmpty()) {
                p.setMomentsBackGroundImg(r.getMomentsBackGroundImg());
            }
            profiles.put(c.me().id, p.build());
            return Moment.UpdateMomentUserInfoRsp.newBuilder().setMomentUserInfo(p).build();
        });
        g.on("/moments/getMomentSetting", Moment.GetMomentSettingReq.parser(), (c, r) -> Moment.GetMomentSettingRsp.newBuilder()
                .setMomentSetting(settings.getOrDefault(c.me().id, Moment.MomentSetting.getDefaultInstance())).build());
        g.on("/moments/setMomentSetting", Moment.SetMomentSettingReq.parser(), (c, r) -> {
            settings.put(c.me().id, r.getMomentSetting());
            return Moment.SetMomentSettingRsp.getDefaultInstance();
        });
        g.on("/moments/getMomentNotifyList", Moment.GetMomentNotifyListReq.parser(), (c, r) -> {
            List<Moment.MomentNotify> list = notes.getOrDefault(c.me().id, new ArrayList<>());
            int size = r.getPageSize() <= 0 ? 20 : r.getPageSize();
            int from = Math.min(list.size(), Math.max(0, r.getPage() - 1) * size);
            return Moment.GetMomentNotifyListRsp.newBuilder().addAllNotify(list.subList(from, Math.min(list.size(), from + size))).build();
        });
        g.on("/moments/clearMomentNotify", Moment.ClearMomentNotifyReq.parser(), (c, r) -> {
            List<Moment.MomentNotify> list = notes.getOrDefault(c.me().id, new ArrayList<>());
            if (r.getIdCount() == 0) {
                list.clear();
            } else {
                list.removeIf(n -> r.getIdList().contains(n.getId()));
            }
            return Moment.ClearMomentNotifyRsp.getDefaultInstance();
        });
        g.on("/moments/getContactAuth", Moment.GetContactAuthReq.parser(), (c, r) -> {
            Moment.GetContactAuthRsp.Builder b = Moment.GetContactAuthRsp.newBuilder();
            for (String id : c.me().limits.getOrDefault(limit(r.getType()), new java.util.HashSet<>())) {
                Store.Acct a = store.users.get(id);
                if (a != null) {
                    b.addContactInfo(Contacts.contactInfo(store, c.me(), a));
                }
            }
            return b.build();
        });
        g.on("/moments/setContactAuth", Moment.SetContactAuthReq.parser(), (c, r) -> {
            java.util.Set<String> set = c.me().limits.computeIfAbsent(limit(r.getType()), k -> new java.util.LinkedHashSet<>());
            if (r.getOperateType() == 1) {
                set.addAll(r.getIdentifierList());
            } else {
                set.removeAll(r.getIdentifierList());
            }
            return Moment.SetContactAuthRsp.getDefaultInstance();
        });
    }

    /** Type 1: people who may not see my moments; otherwise people whose moments I don't see. */
    private static String limit(int type) {
        return type == 1 ? "NOT_HIM_SEE" : "NOT_SEE_HIM";
    }

    private boolean canSee(Store.Acct viewer, Store.Moment m) {
        if (m.deleted || viewer == null) {
            return false;
        }
        if (m.author.equals(viewer.id)) {
            return true;
        }
        Store.Acct author = store.users.get(m.author);
        return author != null && store.friends(m.author, viewer.id)
                && !author.limits.getOrDefault("NOT_HIM_SEE", java.util.Collections.emptySet()).contains(viewer.id)
                && !viewer.limits.getOrDefault("NOT_SEE_HIM", java.util.Collections.emptySet()).contains(m.author);
    }

    private Store.Moment visible(Store.Acct viewer, long id) {
        Store.Moment m = store.moments.get(id);
        if (m == null || m.deleted) {
            throw new Gateway.Fail(Common.Code.MOMENTS_MOMENT_DELETED_VALUE, "moment deleted");
        }
        if (!canSee(viewer, m)) {
            throw new Gateway.Fail(Common.Code.MOMENTS_NO_AUTH_VALUE, "not allowed");
        }
        return m;
    }

    /** A moment as one viewer sees it: likes and comments of the viewer's friends only. */
    private Moment.MomentInfo view(Store.Moment m, Store.Acct viewer) {
        Store.Acct author = store.users.get(m.author);
        Moment.MomentInfo.Builder b = m.info.toBuilder().setId(m.id).setPublishTime(m.time)
                .setContactInfo(Contacts.contactInfo(store, viewer, author)).setLike(m.likes.contains(viewer.id))
                .clearLikeContact().clearComment();
        for (String id : m.likes) {
            if (id.equals(viewer.id) || store.friends(viewer.id, id)) {
                b.addLikeContact(Contacts.contactInfo(store, viewer, store.users.get(id)));
            }
        }
        for (Moment.CommentInfo ci : m.comments) {
            String from = ci.getSender().getIdentifier();
            if (from.equals(viewer.id) || store.friends(viewer.id, from) || m.author.equals(viewer.id)) {
                b.addComment(ci);
            }
        }
        return b.build();
    }

    private Moment.GetMomentUserInfoRsp profile(Store.Acct viewer, Store.Acct who) {
        Moment.MomentUserInfo p = profiles.getOrDefault(who.id, Moment.MomentUserInfo.newBuilder().setMomentsName(who.name()).build());
        return Moment.GetMomentUserInfoRsp.newBuilder()
                .setMomentUserInfo(p.toBuilder().setContactInfo(Contacts.contactInfo(store, viewer, who))).build();
    }

    private void tell(String userId, int type, com.google.protobuf.ByteString content) {
        Moment.MomentNotify n = Moment.MomentNotify.newBuilder().setId(store.nextId()).setNotifyType(type).setContent(content).build();
        notes.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, n);
        link.notify(userId, 10800 + type, n);
    }
}
