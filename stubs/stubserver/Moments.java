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
 * name and cover. Following people (/circle/follow) and their follower counts live here too, and
 * the circle: vlogs with likes, collects, comments, search, notices (10701-10706), a black list
 * and list settings; paid vlogs and subscriptions are ordered through /pay/preOrder, which stays unpaid
 * unless a test's own call pays it (GET /admin/payOrder?order=ID).
 */
final class Moments {

    private final Store store;
    private final LongLink link;
    private final Map<String, Moment.MomentUserInfo> profiles = new HashMap<>();
    private final Map<String, Moment.MomentSetting> settings = new HashMap<>();
    private final Map<String, List<Moment.MomentNotify>> notes = new HashMap<>();
    /** Vlogs (circle posts) and what goes with them. */
    private final Map<Long, Blog> blogs = new java.util.LinkedHashMap<>();
    private final Map<String, List<Circle.InteractMsg>> interact = new HashMap<>();
    private final Map<String, List<Circle.CircleNotify>> blogNotes = new HashMap<>();
    private final Map<String, java.util.Set<String>> circleBlack = new HashMap<>();
    private final Map<String, java.util.Set<String>> notSee = new HashMap<>();
    private final Map<String, Circle.CircleSetting> circleSettings = new HashMap<>();
    /** Unpaid orders: the payer and the order. */
    private final Map<Long, Object[]> orders = new HashMap<>();
    /** Subscriber, then creator and the end of the subscription (ms). */
    private final Map<String, Map<String, Long>> subscriptions = new HashMap<>();
    private static final Circle.CircleSetting OPEN_LISTS = Circle.CircleSetting.newBuilder().setFansList(true).setFollowList(true).build();

    Moments(Gateway g, Store store, LongLink link, Http http) {
        this.store = store;
        this.link = link;
        // a test's own call pays an order (nothing else does): a purchase opens the vlog, a subscription runs for its term
        http.plain("/admin/payOrder", (m, p, q, h, b) -> {
            synchronized (store) {
                Object[] o = orders.remove(Long.parseLong(q.getOrDefault("order", "0")));
                if (o == null) {
                    return null;
                }
                paid((Store.Acct) o[0], (com.vt.common.proto.AppPurchases.AddOrderReq) o[1]);
                return new Object[]{"text/plain", "paid".getBytes()};
            }
        });
        g.on("/circle/follow", Circle.FollowReq.parser(), (c, r) -> {
            Store.Acct other = store.user(r.getIdentifier());
            if (other.id.equals(c.me().id)) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "can't follow yourself");
            }
            if ((r.getFollow() ? c.me().followsUsers.add(other.id) : c.me().followsUsers.remove(other.id)) && r.getFollow()) {
                blogNote(other.id, 10706, Circle.FollowMeMsg.newBuilder().setTime(store.now())
                        .setContactInfo(Contacts.contactInfo(store, other, c.me())).build());
            }
            return Circle.FollowRsp.newBuilder().setCircleUserInfo(userInfo(c.me(), other)).build();
        });
        circle(g);
        g.on("/circle/getUserInfo", Circle.GetCircleUserInfoReq.parser(), (c, r) -> {
            Store.Acct u = store.user(r.getIdentifier().isEmpty() ? c.me().id : r.getIdentifier());
            return Circle.GetCircleUserInfoRsp.newBuilder().setCircleUserInfo(userInfo(c.me(), u))
                    .setCircleSetting(circleSettings.getOrDefault(u.id, OPEN_LISTS)).build();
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
                    tell(m.author, 10802, Moment.LikeMomentMsg.newBuilder().setTime(store.now())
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
                Store.Acct u = store.users.get(to);
                tell(to, in.getReplyToCommentId() != 0 ? 10804 : 10803, in.getReplyToCommentId() != 0
                        ? Moment.ReplayToCommentMsg.newBuilder().setTime(store.now()).setReplay(comment)
                                .setContactInfo(Contacts.contactInfo(store, u, c.me())).setMomentInfo(view(m, u)).build().toByteString()
                        : Moment.CommentOnMomentMsg.newBuilder().setTime(store.now()).setCommentInfo(comment)
                                .setContactInfo(Contacts.contactInfo(store, u, c.me())).setMomentInfo(view(m, u)).build().toByteString());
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
            if (r.getOperateType() == 3) {
                set.clear();
                set.addAll(r.getIdentifierList());
            } else if (r.getOperateType() == 1) {
                set.addAll(r.getIdentifierList());
            } else {
                set.removeAll(r.getIdentifierList());
            }
            return Moment.SetContactAuthRsp.getDefaultInstance();
        });
    }

    /** A vlog with its likes, collects, buyers and comments. */
    private static final class Blog {
        final long id;
        final String author;
        final long time;
        Circle.Blog info;
        boolean deleted;
        final java.util.Set<String> likes = new java.util.LinkedHashSet<>();
        final java.util.Set<String> collects = new java.util.LinkedHashSet<>();
        final java.util.Set<String> buyers = new java.util.LinkedHashSet<>();
        final List<Circle.Comment> comments = new ArrayList<>();
        final Map<Long, java.util.Set<String>> commentLikes = new HashMap<>();

        Blog(long id, String author, long time) {
            this.id = id;
            this.author = author;
            this.time = time;
        }
    }

    /** The circle (vlogs): publishing, feeds, likes, collects, comments, follows, search, notices, black list, settings. */
    private void circle(Gateway g) {
        g.on("/circle/publish", Circle.PublishReq.parser(), (c, r) -> {
            Circle.Blog in = r.getBlog();
            if (in.getContent().trim().isEmpty() && in.getImgInfoCount() == 0 && in.getParatextContent().isEmpty()) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "empty post");
            }
            if (in.getNeedBuy() && !(amount(in.getBuyAmount()) > 0)) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "a paid post needs a price");
            }
            Blog b = new Blog(store.nextId(), c.me().id, store.now());
            b.info = in;
            blogs.put(b.id, b);
            for (com.vt.common.proto.Contact.ContactInfo at : in.getAtList()) {
                Store.Acct u = store.users.get(at.getIdentifier());
                if (u != null && canSee(u, b)) {
                    blogNote(u.id, 10701, Circle.BlogAtMeMsg.newBuilder().setTime(b.time)
                            .setContactInfo(Contacts.contactInfo(store, u, c.me())).setBlog(view(b, u)).build());
                }
            }
            return Circle.PublishRsp.newBuilder().setBlog(view(b, c.me())).build();
        });
        g.on("/circle/followBlog", Circle.GetBlogListReq.parser(), (c, r) -> {
            Circle.GetBlogListRsp.Builder out = Circle.GetBlogListRsp.newBuilder();
            List<Blog> all = new ArrayList<>(blogs.values());
            int size = r.getSize() <= 0 ? 20 : r.getSize();
            for (int i = all.size() - 1; i >= 0 && out.getBlogCount() < size; i--) {
                Blog b = all.get(i);
                boolean page = r.getLastId() <= 0 || b.id < r.getLastId();
                boolean which = !r.getRoomId().isEmpty() ? r.getRoomId().equals(b.info.getRoomId())
                        : r.getType() == Circle.GetBlogType.FOLLOW ? c.me().followsUsers.contains(b.author)
                        : b.info.getRoomId().isEmpty() && !notSee.getOrDefault(c.me().id, java.util.Collections.emptySet()).contains(b.author);
                boolean kind = r.getBlogType() == Circle.BlogTypeEnum.BLOG || r.getBlogType() == b.info.getBlogType();
                boolean when = r.getEventEndTime() <= 0 || (b.info.getEventStartTime() <= r.getEventEndTime() && b.info.getEventEndTime() >= r.getEventStartTime());
                if (page && which && kind && when && canSee(c.me(), b)) {
                    out.addBlog(view(b, c.me()));
                }
            }
            return out.build();
        });
        // The days (local midnight, ms) within the asked span on which a room's events of the type run.
        g.on("/circle/queryEventCalendarList", Circle.GetEventCalendarListReq.parser(), (c, r) -> {
            java.util.TreeSet<Long> days = new java.util.TreeSet<>();
            java.time.ZoneId zone = java.time.ZoneId.systemDefault();
            for (Blog b : blogs.values()) {
                Circle.Blog in = b.info;
                if (b.deleted || !r.getRoomId().equals(in.getRoomId()) || in.getBlogType() != r.getBlogType() || !canSee(c.me(), b)) {
                    continue;
                }
                long from = Math.max(in.getEventStartTime(), r.getEventStartTime()), to = Math.min(in.getEventEndTime(), r.getEventEndTime());
                for (java.time.LocalDate d = java.time.Instant.ofEpochMilli(from).atZone(zone).toLocalDate(); from <= to
                        && d.atStartOfDay(zone).toInstant().toEpochMilli() <= to; d = d.plusDays(1)) {
                    days.add(d.atStartOfDay(zone).toInstant().toEpochMilli());
                }
            }
            return Circle.GetEventCalendarListRsp.newBuilder().addAllDateList(days).build();
        });
        g.on("/circle/getBlogById", Circle.GetBlogByIdReq.parser(), (c, r) ->
                Circle.GetBlogByIdRsp.newBuilder().setBlog(view(blog(c.me(), r.getBlogId()), c.me())).build());
        g.on("/circle/getBlogInfo", Circle.GetBlogInfoReq.parser(), (c, r) ->
                Circle.GetBlogInfoRsp.newBuilder().setBlog(view(blog(c.me(), r.getBlogId()), c.me())).build());
        g.on("/circle/getUserBlogList", Circle.GetUserBlogListReq.parser(), (c, r) -> {
            String who = r.getIdentifier().isEmpty() ? c.me().id : r.getIdentifier();
            List<Circle.Blog> list = new ArrayList<>();
            List<Blog> all = new ArrayList<>(blogs.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).author.equals(who) && canSee(c.me(), all.get(i))) {
                    list.add(view(all.get(i), c.me()));
                }
            }
            return Circle.GetUserBlogListRsp.newBuilder().addAllBlog(page(list, r.getPage(), r.getPageSize())).build();
        });
        g.on("/circle/setBlogState", Circle.UpdateBlogStateReq.parser(), (c, r) -> {
            own(c.me(), r.getBlogId()).deleted = r.getStatus() == Circle.BlogState.BLOG_STATUS_DELETE
                    || r.getStatus() == Circle.BlogState.BLOG_STATUS_WITHDRAWAL;
            return Circle.UpdateBlogStateRsp.getDefaultInstance();
        });
        g.on("/circle/deleteBlog", Circle.DeleteBlogReq.parser(), (c, r) -> {
            own(c.me(), r.getBlogId()).deleted = true;
            return Circle.DeleteBlogRsp.getDefaultInstance();
        });
        g.on("/circle/modifyBlog", Circle.ModifyBlogReq.parser(), (c, r) -> {
            Blog b = own(c.me(), r.getBlogId());
            Circle.Blog.Builder info = b.info.toBuilder();
            if (r.getAuthType() != Circle.AuthType.AUTH_TYPE_NOT_USE) {
                info.setAuthType(r.getAuthType());
            } else {
                if (r.getNeedBuy() && !(amount(r.getBuyAmount()) > 0)) {
                    throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "a paid post needs a price");
                }
                info.setNeedBuy(r.getNeedBuy()).setBuyAmount(r.getBuyAmount());
            }
            b.info = info.build();
            return Circle.ModifyBlogRsp.getDefaultInstance();
        });
        g.on("/circle/blogGossip", Circle.BlogGossipReq.parser(), (c, r) -> {
            Blog b = blog(c.me(), r.getBlogId());
            if (r.getType() == Circle.GossipEnum.GOSSIP_NOT_SEE) {
                notSee.computeIfAbsent(c.me().id, k -> new java.util.LinkedHashSet<>()).add(b.author);
            }
            return Circle.BlogGossipRsp.getDefaultInstance();
        });
        g.on("/circle/like", Circle.LikeReq.parser(), (c, r) -> {
            Blog b = blog(c.me(), r.getBlogId());
            if ((r.getLike() ? b.likes.add(c.me().id) : b.likes.remove(c.me().id)) && r.getLike() && !b.author.equals(c.me().id)) {
                Store.Acct a = store.users.get(b.author);
                blogNote(b.author, 10702, Circle.LikeBlogMsg.newBuilder().setTime(store.now())
                        .setContactInfo(Contacts.contactInfo(store, a, c.me())).setBlog(view(b, a)).build());
                interact(b.author, c.me(), Circle.InteractMsgTypeEnum.RECEIVE_FABULOUS, b, null, null);
            }
            return Circle.LikeRsp.newBuilder().setLikeQuantity(b.likes.size()).build();
        });
        g.on("/circle/collect", Circle.CollectReq.parser(), (c, r) -> {
            Blog b = blog(c.me(), r.getBlogId());
            if (r.getCollect()) {
                b.collects.add(c.me().id);
            } else {
                b.collects.remove(c.me().id);
            }
            return Circle.CollectRsp.newBuilder().setCollectQuantity(b.collects.size()).build();
        });
        g.on("/circle/getLikeBlogList", Circle.GetLikeBlogListReq.parser(), (c, r) -> Circle.GetLikeBlogListRsp.newBuilder()
                .addAllBlog(page(listed(c.me(), b -> b.likes.contains(r.getIdentifier().isEmpty() ? c.me().id : r.getIdentifier())), r.getPage(), r.getPageSize())).build());
        g.on("/circle/getPrivateBlogList", Circle.GetUserPrivacyBlogListReq.parser(), (c, r) -> Circle.GetUserPrivacyBlogListRsp.newBuilder()
                .addAllBlog(page(listed(c.me(), b -> b.author.equals(c.me().id) && b.info.getAuthType() == Circle.AuthType.AUTH_PRIVATE), r.getPage(), r.getPageSize())).build());
        g.on("/circle/getBuyBlogList", Circle.GetBuyBlogListReq.parser(), (c, r) -> Circle.GetBuyBlogListRsp.newBuilder()
                .addAllBlog(page(listed(c.me(), b -> b.buyers.contains(c.me().id)), r.getPage(), r.getPageSize())).build());
        g.on("/circle/getSubscribeInfo", Circle.GetSubscribeInfoReq.parser(), (c, r) -> {
            List<Circle.SubscriberInfo> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : subscriptions.getOrDefault(c.me().id, java.util.Collections.emptyMap()).entrySet()) {
                Store.Acct u = store.users.get(e.getKey());
                if (u != null && e.getValue() > store.now()) {
                    Circle.CircleUserInfo i = userInfo(c.me(), u);
                    list.add(Circle.SubscriberInfo.newBuilder().setSubscribeStatus(Circle.SubscribeStatusEnum.SUBSCRIBED).setIdentifier(u.id)
                            .setAvatar(i.getAvatar()).setRemark(i.getRemark()).setLastName(i.getLastName()).setAutograph(i.getAutograph())
                            .setFollow(i.getFollow()).setExpirationTime(e.getValue() / 1000).build()); // the app reads seconds
                }
            }
            return Circle.GetSubscribeInfoRsp.newBuilder().addAllSubscriberInfo(page(list, r.getPage(), r.getPageSize())).build();
        });
        // NFTs of a wallet: no chain can be had here and the server mints none, so every wallet holds none
        g.on("/circle/queryNftContractTag", Circle.QueryNftContractTagReq.parser(), (c, r) -> Circle.QueryNftContractTagRsp.getDefaultInstance());
        g.on("/circle/queryUserNftInfoList", Circle.QueryUserNftInfoListReq.parser(), (c, r) -> Circle.QueryUserNftInfoListRsp.getDefaultInstance());
        g.on("/circle/getCollectBlogList", Circle.GetCollectBlogListReq.parser(), (c, r) -> {
            List<Circle.Blog> list = new ArrayList<>();
            for (Blog b : blogs.values()) {
                if (b.collects.contains(c.me().id) && canSee(c.me(), b)) {
                    list.add(0, view(b, c.me()));
                }
            }
            return Circle.GetCollectBlogListRsp.newBuilder().addAllBlog(page(list, r.getPage(), r.getPageSize())).build();
        });
        g.on("/circle/commentOnBlog", Circle.CommentOnBlogReq.parser(), (c, r) -> {
            Circle.Comment in = r.getComment();
            Blog b = blog(c.me(), in.getBlogId());
            if (in.getContent().trim().isEmpty()) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "empty comment");
            }
            if (circleBlack.getOrDefault(b.author, java.util.Collections.emptySet()).contains(c.me().id)) {
                throw new Gateway.Fail(Common.Code.MOMENTS_NO_AUTH_VALUE, "blocked by the author");
            }
            Circle.Comment origin = in.getReplyToCommentId() == 0 ? null : comment(b, in.getReplyToCommentId());
            Circle.Comment cm = in.toBuilder().setId(store.nextId()).setPublishTime(store.now()).setSender(Contacts.contactInfo(store, c.me(), c.me())).build();
            b.comments.add(cm);
            Store.Acct a = store.users.get(b.author);
            if (!b.author.equals(c.me().id)) {
                blogNote(b.author, 10704, Circle.CommentOnBlogMsg.newBuilder().setTime(cm.getPublishTime())
                        .setContactInfo(Contacts.contactInfo(store, a, c.me())).setBlog(view(b, a)).setComment(cm).build());
                interact(b.author, c.me(), Circle.InteractMsgTypeEnum.RECEIVE_COMMENT, b, cm, // "Replied to your comment" only when it is theirs
                        origin != null && b.author.equals(origin.getSender().getIdentifier()) ? origin : null);
            }
            String to = origin == null ? "" : origin.getSender().getIdentifier();
            // the app shows the own row as "Commented on <name>'s work" or "Replied to <name>'s comment": the name is the other's
            interact(c.me().id, store.users.getOrDefault(to, a), Circle.InteractMsgTypeEnum.SEND_COMMENT, b, cm, origin);
            if (!to.isEmpty() && !to.equals(c.me().id) && store.users.containsKey(to)) {
                Store.Acct u = store.users.get(to);
                blogNote(to, 10705, Circle.ReplayToCommentMsg.newBuilder().setTime(cm.getPublishTime())
                        .setContactInfo(Contacts.contactInfo(store, u, c.me())).setBlog(view(b, u)).setOrigin(origin).setReplay(cm).build());
            }
            return Circle.CommentOnBlogRsp.newBuilder().setComment(commentView(b, cm, c.me())).build();
        });
        g.on("/circle/getCommentTwoWayList", Circle.GetCommentTwoWayListReq.parser(), (c, r) -> {
            // Comments under a blog (commentId of a parent comment with direction 0 gives its replies);
            // direction 0 first page from commentId, 1 the page before commentId, 2 the page after it.
            Blog b = blog(c.me(), r.getBlogId());
            Circle.Comment parent = null;
            for (Circle.Comment cm : b.comments) {
                if (cm.getId() == r.getCommentId() && cm.getReplyToCommentId() == 0 && r.getDirection() == 0) {
                    parent = cm;
                }
            }
            List<Circle.Comment> list = new ArrayList<>();
            for (Circle.Comment cm : b.comments) {
                if (parent == null ? cm.getReplyToCommentId() == 0 : root(b, cm) == parent.getId() && cm.getId() != parent.getId()) {
                    list.add(cm);
                }
            }
            int size = r.getSize() <= 0 ? 10 : r.getSize();
            int from = 0;
            int to = list.size();
            for (int i = 0; i < list.size(); i++) {
                long id = list.get(i).getId();
                if (parent == null && r.getDirection() == 0 && id == r.getCommentId()) {
                    from = i;
                } else if (r.getDirection() == 2 && id == r.getCommentId()) {
                    from = i + 1;
                } else if (r.getDirection() == 1 && id == r.getCommentId()) {
                    to = i;
                }
            }
            if (r.getDirection() == 1) {
                from = Math.max(0, to - size);
            } else {
                to = Math.min(list.size(), from + size);
            }
            Circle.GetCommentTwoWayListRsp.Builder out = Circle.GetCommentTwoWayListRsp.newBuilder()
                    .setTotal(parent == null ? b.comments.size() : list.size()).setPrev(from > 0 ? 1 : 0).setNext(to < list.size() ? 1 : 0);
            for (Circle.Comment cm : list.subList(from, Math.max(from, to))) {
                out.addComment(commentView(b, cm, c.me()));
            }
            return out.build();
        });
        g.on("/circle/likeComment", Circle.LikeCommentReq.parser(), (c, r) -> {
            for (Blog b : blogs.values()) {
                for (Circle.Comment cm : b.comments) {
                    if (cm.getId() == r.getCommentId() && canSee(c.me(), b)) {
                        java.util.Set<String> set = b.commentLikes.computeIfAbsent(cm.getId(), k -> new java.util.LinkedHashSet<>());
                        String to = cm.getSender().getIdentifier();
                        if ((r.getLike() ? set.add(c.me().id) : set.remove(c.me().id)) && r.getLike() && !to.equals(c.me().id) && store.users.containsKey(to)) {
                            Store.Acct u = store.users.get(to);
                            blogNote(to, 10703, Circle.LikeCommentMsg.newBuilder().setTime(store.now())
                                    .setContactInfo(Contacts.contactInfo(store, u, c.me())).setBlog(view(b, u)).setComment(cm).build());
                        }
                        return Circle.LikeCommentRsp.newBuilder().setLikeQuantity(set.size()).build();
                    }
                }
            }
            throw new Gateway.Fail(Common.Code.MOMENTS_COMMENT_DELETED_VALUE, "no such comment");
        });
        g.on("/circle/deleteComment", Circle.DeleteCommentReq.parser(), (c, r) -> {
            for (Blog b : blogs.values()) {
                for (Circle.Comment cm : b.comments) {
                    if (cm.getId() == r.getCommentId()) {
                        if (!cm.getSender().getIdentifier().equals(c.me().id) && !b.author.equals(c.me().id)) {
                            throw new Gateway.Fail(Common.Code.MOMENTS_NO_AUTH_VALUE, "not your comment");
                        }
                        b.comments.removeIf(x -> x.getId() == cm.getId() || root(b, x) == cm.getId());
                        return Circle.DeleteCommentRsp.getDefaultInstance();
                    }
                }
            }
            throw new Gateway.Fail(Common.Code.MOMENTS_COMMENT_DELETED_VALUE, "no such comment");
        });
        g.on("/circle/getFansList", Circle.GetFansListReq.parser(), (c, r) -> {
            Store.Acct u = store.user(r.getIdentifier().isEmpty() ? c.me().id : r.getIdentifier());
            List<Circle.CircleUserInfo> list = new ArrayList<>();
            if (u == c.me() || circleSettings.getOrDefault(u.id, OPEN_LISTS).getFansList()) {
                for (Store.Acct a : store.users.values()) {
                    if (!a.deleted && a.followsUsers.contains(u.id)) {
                        list.add(userInfo(c.me(), a));
                    }
                }
            }
            return Circle.GetFansListRsp.newBuilder().setTotal(list.size()).addAllCircleUserInfo(page(list, r.getPage(), r.getPageSize())).build();
        });
        g.on("/circle/getFollowList", Circle.GetFollowListReq.parser(), (c, r) -> {
            Store.Acct u = store.user(r.getIdentifier().isEmpty() ? c.me().id : r.getIdentifier());
            List<Circle.CircleUserInfo> list = new ArrayList<>();
            if (u == c.me() || circleSettings.getOrDefault(u.id, OPEN_LISTS).getFollowList()) {
                for (String id : u.followsUsers) {
                    if (store.users.containsKey(id) && !store.users.get(id).deleted) {
                        list.add(userInfo(c.me(), store.users.get(id)));
                    }
                }
            }
            return Circle.GetFollowListRsp.newBuilder().setTotal(list.size()).addAllCircleUserInfo(page(list, r.getPage(), r.getPageSize())).build();
        });
        g.on("/circle/search", Circle.SearchReq.parser(), (c, r) -> {
            // Type 1: vlogs and people, 2: people, 3: more vlogs.
            String k = r.getKeyWord().trim().toLowerCase();
            Circle.SearchRsp.Builder out = Circle.SearchRsp.newBuilder();
            if (k.isEmpty()) {
                return out.build();
            }
            if (r.getType() != 2) {
                List<Circle.Blog> list = new ArrayList<>();
                for (Blog b : blogs.values()) {
                    if (b.info.getContent().toLowerCase().contains(k) && canSee(c.me(), b)
                            && (r.getIdentifier().isEmpty() || r.getIdentifier().equals(b.info.getRoomId()))) {
                        list.add(0, view(b, c.me()));
                    }
                }
                out.setBlogResult(Circle.BlogResult.newBuilder().addAllBlog(page(list, r.getPage(), r.getPageSize())));
            }
            if (r.getType() != 3) {
                List<com.vt.common.proto.Contact.ContactInfo> list = new ArrayList<>();
                for (Store.Acct a : store.users.values()) {
                    if (!a.deleted && (a.name().toLowerCase().contains(k) || a.info.getVtId().equals(k))) {
                        list.add(Contacts.contactInfo(store, c.me(), a));
                    }
                }
                out.setContactResult(Circle.ContactResult.newBuilder().addAllContactInfo(page(list, r.getPage(), r.getPageSize())));
            }
            return out.build();
        });
        g.on("/circle/queryInteractMsg", Circle.QueryInteractMsgReq.parser(), (c, r) -> {
            List<Circle.InteractMsg> list = new ArrayList<>();
            for (Circle.InteractMsg m : interact.getOrDefault(c.me().id, new ArrayList<>())) {
                if (r.getInteractMsgType() == Circle.InteractMsgTypeEnum.INTERACT_MSG_TYPE_ALL
                        ? m.getType() != Circle.InteractMsgTypeEnum.SEND_COMMENT : m.getType() == r.getInteractMsgType()) {
                    list.add(m);
                }
            }
            return Circle.QueryInteractMsgRsp.newBuilder().addAllInteractMsg(page(list, r.getPage(), r.getPageSize())).build();
        });
        g.on("/circle/getNotifyList", Circle.GetNotifyListReq.parser(), (c, r) -> Circle.GetNotifyListRsp.newBuilder()
                .addAllNotify(page(blogNotes.getOrDefault(c.me().id, new ArrayList<>()), r.getPage(), r.getPageSize())).build());
        g.on("/circle/getAtMeBlogList", Circle.GetAtMeBlogListReq.parser(), (c, r) -> {
            List<Circle.Blog> list = new ArrayList<>();
            for (Blog b : blogs.values()) {
                for (com.vt.common.proto.Contact.ContactInfo at : b.info.getAtList()) {
                    if (at.getIdentifier().equals(c.me().id) && canSee(c.me(), b)) {
                        list.add(0, view(b, c.me()));
                        break;
                    }
                }
            }
            return Circle.GetAtMeBlogListRsp.newBuilder().addAllBlog(page(list, r.getPage(), r.getPageSize())).build();
        });
        g.on("/circle/setBlackList", Circle.SetBlackListReq.parser(), (c, r) -> {
            java.util.Set<String> set = circleBlack.computeIfAbsent(c.me().id, k -> new java.util.LinkedHashSet<>());
            for (String id : r.getIdentifierList()) {
                if (r.getType() == 1 && !id.equals(c.me().id)) {
                    set.add(store.user(id).id);
                } else if (r.getType() == 2) {
                    set.remove(id);
                }
            }
            return Circle.SetBlackListRsp.getDefaultInstance();
        });
        g.on("/circle/getBlackList", Circle.GetBlackListReq.parser(), (c, r) -> {
            List<com.vt.common.proto.Contact.ContactInfo> list = new ArrayList<>();
            for (String id : circleBlack.getOrDefault(c.me().id, java.util.Collections.emptySet())) {
                list.add(Contacts.contactInfo(store, c.me(), store.users.get(id)));
            }
            return Circle.GetBlackListRsp.newBuilder().addAllContactInfo(page(list, r.getPage(), r.getPageSize())).build();
        });
        g.on("/circle/getSetting", Circle.GetSettingReq.parser(), (c, r) -> Circle.GetSettingRsp.newBuilder()
                .setCircleSetting(circleSettings.getOrDefault(c.me().id, OPEN_LISTS)).build());
        g.on("/circle/setSetting", Circle.SetSettingReq.parser(), (c, r) -> {
            circleSettings.put(c.me().id, r.getCircleSetting());
            return Circle.GetSettingRsp.newBuilder().setCircleSetting(r.getCircleSetting()).build();
        });
        if (!g.served("/pay/preOrder")) {
            // No payment can be made here: every order is a WeChat order that stays unpaid.
            g.on("/pay/preOrder", com.vt.common.proto.AppPurchases.AddOrderReq.parser(), (c, r) -> {
                if (r.getBlogId() != 0) {
                    blog(c.me(), r.getBlogId());
                }
                long order = store.nextId();
                orders.put(order, new Object[]{c.me(), r});
                return com.vt.common.proto.AppPurchases.AddOrderRsp.newBuilder().setOrderId(order)
                        .setPayType(com.vt.common.proto.AppPurchases.PayType.WECHAT_PAY)
                        .setWechatPayOrderInfo(com.vt.common.proto.AppPurchases.WeChatPayOrderInfo.newBuilder()
                                .setAppId("wxstub").setPartnerId("stub").setPrepayId("unpaid" + store.nextId())
                                .setNoncestr(store.token().substring(0, 16)).setTimestamp(String.valueOf(store.now() / 1000)).setSign("unsigned"))
                        .build();
            });
        }
    }

    /** The visible vlogs that pass the test, newest first. */
    private List<Circle.Blog> listed(Store.Acct viewer, java.util.function.Predicate<Blog> which) {
        List<Circle.Blog> list = new ArrayList<>();
        for (Blog b : blogs.values()) {
            if (which.test(b) && canSee(viewer, b)) {
                list.add(0, view(b, viewer));
            }
        }
        return list;
    }

    private void paid(Store.Acct payer, com.vt.common.proto.AppPurchases.AddOrderReq r) {
        Blog b = blogs.get(r.getBlogId());
        Store.Acct to = store.users.get(b != null ? b.author : r.getObject());
        String amount = r.getAmount();
        if (r.getOrderType() == com.vt.common.proto.AppPurchases.OrderType.ORDER_PURCHASE && b != null) {
            b.buyers.add(payer.id);
            amount = b.info.getBuyAmount();
        } else if (r.getOrderType() == com.vt.common.proto.AppPurchases.OrderType.ORDER_SUBSCRIBE) {
            long days = r.getChargeId() == 3 ? 182 : r.getChargeId() == 2 ? 91 : 30; // half a year, a quarter, a month
            Map<String, Long> mine = subscriptions.computeIfAbsent(payer.id, k -> new java.util.LinkedHashMap<>());
            mine.put(r.getObject(), Math.max(store.now(), mine.getOrDefault(r.getObject(), 0L)) + days * 86_400_000L);
            for (com.vt.common.proto.User.SubscribeOption o : to == null ? List.<com.vt.common.proto.User.SubscribeOption>of() : Wallet.subscribe(to).getSubscribeOptionList()) {
                amount = o.getDurationValue() == r.getChargeId() ? o.getAmount() : amount;
            }
        }
        if (to != null) { // on the bills of both: the vlog (its start as the digest) or the months subscribed
            com.vt.common.proto.AppPurchases.OperationObjInfo obj = com.vt.common.proto.AppPurchases.OperationObjInfo.newBuilder().setBlogId(r.getBlogId())
                    .setDigest(b == null ? "" : b.info.getContent().substring(0, Math.min(20, b.info.getContent().length())))
                    .setAuthor(to.name()).setUserIdentifier(to.id).setNumber(r.getChargeId() == 3 ? 6 : r.getChargeId() == 2 ? 3 : 1).build();
            Wallet.bill(store, payer, to, false, amount, r.getCurrency(), r.getPayType(), r.getOrderType(), obj);
            Wallet.bill(store, to, payer, true, amount, r.getCurrency(), r.getPayType(), r.getOrderType(), obj);
        }
    }

    private static double amount(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static <T> List<T> page(List<T> all, int page, int pageSize) {
        int size = pageSize <= 0 ? 20 : Math.min(pageSize, 1000);
        int from = (int) Math.min(all.size(), Math.max(0L, page) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Public and fans-only vlogs are seen by all but those the author blocked; friends-only by friends; private by the author. */
    private boolean canSee(Store.Acct viewer, Blog b) {
        if (b.deleted || viewer == null) {
            return false;
        }
        if (b.author.equals(viewer.id)) {
            return true;
        }
        if (circleBlack.getOrDefault(b.author, java.util.Collections.emptySet()).contains(viewer.id)) {
            return false;
        }
        switch (b.info.getAuthType()) {
            case AUTH_PRIVATE:
                return false;
            case AUTH_FRIENDS:
                return store.friends(b.author, viewer.id);
            case AUTH_ONLY_FANS:
                return viewer.followsUsers.contains(b.author);
            default:
                return true;
        }
    }

    private Blog blog(Store.Acct viewer, long id) {
        Blog b = blogs.get(id);
        if (b == null || b.deleted) {
            throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "vlog deleted");
        }
        if (!canSee(viewer, b)) {
            throw new Gateway.Fail(Common.Code.MOMENTS_NO_AUTH_VALUE, "not allowed");
        }
        return b;
    }

    private Blog own(Store.Acct me, long id) {
        Blog b = blog(me, id);
        if (!b.author.equals(me.id)) {
            throw new Gateway.Fail(Common.Code.MOMENTS_NO_AUTH_VALUE, "not your vlog");
        }
        return b;
    }

    private Circle.Comment comment(Blog b, long id) {
        for (Circle.Comment cm : b.comments) {
            if (cm.getId() == id) {
                return cm;
            }
        }
        throw new Gateway.Fail(Common.Code.MOMENTS_COMMENT_DELETED_VALUE, "no such comment");
    }

    /** The top-level comment a comment belongs under (its own id for a top-level one, 0 if its parent is gone). */
    private long root(Blog b, Circle.Comment cm) {
        for (int i = 0; cm.getReplyToCommentId() != 0 && i < 100; i++) {
            Circle.Comment up = null;
            for (Circle.Comment x : b.comments) {
                up = x.getId() == cm.getReplyToCommentId() ? x : up;
            }
            if (up == null) {
                return 0;
            }
            cm = up;
        }
        return cm.getId();
    }

    private Circle.Comment commentView(Blog b, Circle.Comment cm, Store.Acct viewer) {
        java.util.Set<String> likes = b.commentLikes.getOrDefault(cm.getId(), java.util.Collections.emptySet());
        int sons = 0;
        Circle.Comment recent = null;
        for (Circle.Comment x : b.comments) {
            if (cm.getReplyToCommentId() == 0 && x.getId() != cm.getId() && root(b, x) == cm.getId()) {
                sons++;
                recent = x;
            }
        }
        Circle.Comment.Builder out = cm.toBuilder().setLike(likes.contains(viewer.id)).setLikeComment(likes.size()).setSonComment(sons);
        return (recent == null ? out : out.setRecentComment(recent)).build();
    }

    /** A vlog as one viewer sees it. */
    private Circle.Blog view(Blog b, Store.Acct viewer) {
        boolean paid = !b.info.getNeedBuy() || b.author.equals(viewer.id) || b.buyers.contains(viewer.id);
        return b.info.toBuilder().setId(b.id).setPublishTime(b.time / 1000) // seconds, as the feeds and rooms read it
                .setContactInfo(Contacts.contactInfo(store, viewer, store.users.get(b.author)))
                .setLike(b.likes.contains(viewer.id)).setLikeQuantity(b.likes.size())
                .setCollect(b.collects.contains(viewer.id)).setCollectQuantity(b.collects.size()).setCommentQuantity(b.comments.size())
                .setBlogStatus(!b.info.getNeedBuy() ? Circle.BlogStatusEnum.FEE : paid ? Circle.BlogStatusEnum.PAID : Circle.BlogStatusEnum.PAY)
                .build();
    }

    private Circle.CircleUserInfo userInfo(Store.Acct viewer, Store.Acct u) {
        int fans = 0;
        for (Store.Acct a : store.users.values()) {
            fans += a.followsUsers.contains(u.id) ? 1 : 0;
        }
        int likes = 0;
        for (Blog b : blogs.values()) {
            likes += b.author.equals(u.id) && !b.deleted ? b.likes.size() : 0;
        }
        Store.Friend f = viewer.friends.get(u.id);
        return Circle.CircleUserInfo.newBuilder()
                .setIdentifier(u.id).setAvatar(u.info.getAvatar()).setFirstName(u.info.getFirstName()).setLastName(u.name())
                .setAutograph(u.info.getAutograph()).setArea(u.info.getArea()).setVtId(u.info.getVtId())
                .setRemark(f == null || f.deleted ? "" : f.remark).setFollow(viewer.followsUsers.contains(u.id))
                .setFollowed(u.followsUsers.contains(viewer.id)).setFansQuantity(fans).setFollowQuantity(u.followsUsers.size())
                .setLikeQuantity(likes).build();
    }

    /** A circle notice (10701 mention .. 10706 follow) kept in the list and pushed. */
    private void blogNote(String userId, int type, com.google.protobuf.MessageLite content) {
        Circle.CircleNotify n = Circle.CircleNotify.newBuilder().setNotifyType(type).setContent(content.toByteString()).build();
        blogNotes.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, n);
        link.notify(userId, type, n);
    }

    private void interact(String to, Store.Acct from, Circle.InteractMsgTypeEnum type, Blog b, Circle.Comment cm, Circle.Comment origin) {
        Circle.InteractMsg.Builder m = Circle.InteractMsg.newBuilder().setUserName(from.name()).setAvatar(from.info.getAvatar())
                .setIdentifier(from.id).setUpdatedAt(store.now() / 1000).setType(type).setBlogId(b.id).setBlogType(b.info.getBlogType());
        if (b.info.getImgInfoCount() > 0) {
            m.setBlogCoverInfo(b.info.hasCoverInfo() ? b.info.getCoverInfo() : b.info.getImgInfo(0));
        }
        if (cm != null) {
            m.setComment(cm.getContent());
        }
        if (origin != null) { // the comment replied to: the app reads a commentInfo as a reply to a comment
            m.setCommentInfo(origin);
        }
        interact.computeIfAbsent(to, k -> new ArrayList<>()).add(0, m.build());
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

    /** A moments notice (10801 mention, 10802 like, 10803 comment, 10804 reply) kept in the list and pushed. */
    private void tell(String userId, int type, com.google.protobuf.ByteString content) {
        Moment.MomentNotify n = Moment.MomentNotify.newBuilder().setId(store.nextId()).setNotifyType(type).setContent(content).build();
        notes.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, n);
        link.notify(userId, type, n);
    }
}
