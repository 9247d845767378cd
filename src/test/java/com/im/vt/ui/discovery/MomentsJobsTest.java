package com.im.vt.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.framework.mvp.model.AbsModel;
import com.im.vt.Answer;
import com.im.vt.Answer.Person;
import com.im.vt.SignedIn;
import com.im.vt.model.MomentModel;
import com.im.vt.model.entity.FriendMomentInfo;
import com.vt.common.proto.Common;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Moment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Area I, moments: the friends' feed, likes and comments, notices and who sees my moments, through the app's own screens and models. */
@RunWith(RobolectricTestRunner.class)
public class MomentsJobsTest {

    private Person friend;
    private Person me;

    /** A friend and me (the app is signed in as me); we became friends through the friend request chain. */
    @Before
    public void friends() throws Exception {
        friend = new Person(Answer.phone());
        com.im.vt.db.VtUserCache.clear(); // as logging out does
        me = new Person(Answer.phone());
        ok(friend.call("/contact/apply", Contact.ContactApplyReq.newBuilder().setIdentifier(me.id)
                .setType(Contact.ContactApplyType.APPLY_BY_PHONE).build()));
        long apply = Contact.ContactApplyListRsp.parseFrom(ok(me.call("/contact/contactApplyList",
                Contact.ContactApplyListReq.getDefaultInstance()))).getList(0).getContactApplyId();
        ok(me.call("/contact/contactApplyOperate", Contact.ContactApplyOperateReq.newBuilder().setContactApplyId(apply)
                .setType(Contact.ContactApplyOperateType.AGREE).build()));
    }

    static com.google.protobuf.ByteString ok(Common.Rsp rsp) {
        assertEquals(rsp.getMessage(), Common.Code.SUCCESS, rsp.getCode());
        return rsp.getData();
    }

    static MomentModel moments() {
        return AbsModel.getInstance(MomentModel.class);
    }

    /** The friend posts a moment from their own device. */
    long friendPosts(String text) throws Exception {
        ok(friend.call("/moments/publishMoment", Moment.PublishMomentReq.newBuilder()
                .setMoment(Moment.MomentInfo.newBuilder().setContent(text)).build()));
        return list(friend.id).get(0).getId();
    }

    static void publish(String text) {
        Answer<Moment.PublishMomentRsp> a = new Answer<Moment.PublishMomentRsp>() { };
        moments().publishMoment(text, false, null, null, 0, null, a);
        a.get();
    }

    static List<Moment.MomentInfo> list(String who) {
        Answer<Moment.GetMomentListRsp> a = new Answer<Moment.GetMomentListRsp>() { };
        moments().getMomentList(who, 0, 20, true, a);
        return a.get().getMomentList();
    }

    static FriendsCircleActivity openFeed(int rows) {
        FriendsCircleActivity a = Robolectric.buildActivity(FriendsCircleActivity.class, new Intent()).setup().get();
        SignedIn.idleUntil(() -> !a.getPresenter().isServerSyncNeeded && a.getPresenter().getAdapter().getCount() >= rows);
        return a;
    }

    static FriendMomentInfo row(FriendsCircleActivity a, String text) {
        for (Object o : a.getPresenter().getAdapter().getAllData()) {
            if (text.equals(((FriendMomentInfo) o).getContent())) {
                return (FriendMomentInfo) o;
            }
        }
        return null;
    }

    @Test
    public void i1_browseFriendsMomentsAndRenameMine() throws Exception {
        friendPosts("from my friend");
        publish("mine");
        FriendsCircleActivity feed = openFeed(2);
        assertTrue(row(feed, "from my friend") != null);
        assertTrue(row(feed, "mine") != null);

        SignedIn.idleUntil(() -> feed.getPresenter().getAdapter().getHeaderCount() > 0);
        feed.onActivityResult(11, Activity.RESULT_OK, new Intent().putExtra("data", "Sunny days"));
        Moment.GetMomentUserInfoRsp[] info = new Moment.GetMomentUserInfoRsp[1];
        SignedIn.idleUntil(() -> {
            Answer<Moment.GetMomentUserInfoRsp> a = new Answer<Moment.GetMomentUserInfoRsp>() { };
            moments().getMomentUserInfo(me.id, a);
            info[0] = a.get();
            return "Sunny days".equals(info[0].getMomentUserInfo().getMomentsName());
        });
        assertEquals("Sunny days", info[0].getMomentUserInfo().getMomentsName());

        // One person's page: only that person's moments.
        List<Moment.MomentInfo> friendsOnly = list(friend.id);
        assertEquals(1, friendsOnly.size());
        assertEquals("from my friend", friendsOnly.get(0).getContent());
    }

    @Test
    public void i2_likeCommentOpenAndDeleteMyMoment() throws Exception {
        publish("my walk");
        long theirs = friendPosts("their lunch");
        FriendsCircleActivity feed = openFeed(2);
        FriendMomentInfo mine = row(feed, "my walk");
        FriendsCirclePresenter p = feed.getPresenter();
        int pos = p.getAdapter().getAllData().indexOf(mine) + p.getAdapter().getHeaderCount();
        p.likeMoment(pos, mine);
        SignedIn.idleUntil(mine::isLike);
        assertTrue(mine.isLike());
        com.im.vt.model.entity.CommentEntity comment = new com.im.vt.model.entity.CommentEntity();
        p.addComment(mine, pos, comment, "nice view", 0, null);
        SignedIn.idleUntil(() -> comment.getId() != 0);
        Moment.MomentInfo onServer = list(me.id).get(0);
        assertTrue(onServer.getLike());
        assertEquals("nice view", onServer.getComment(0).getContent());

        MomentDetailInfoActivity detail = Robolectric.buildActivity(MomentDetailInfoActivity.class,
                new Intent().putExtra("momentId", mine.getId())).setup().get();
        SignedIn.idleUntil(() -> detail.getPresenter().friendMomentInfo != null);
        assertEquals("my walk", detail.getPresenter().friendMomentInfo.getContent());
        assertTrue(detail.getPresenter().isMyMoment());
        MomentDetailInfoActivity.onMoreItemClick(detail, 0);
        SignedIn.idleUntil(detail::isFinishing);
        assertTrue(detail.isFinishing());
        assertEquals(1, list("").size());

        // A friend's moment is not mine to delete.
        Answer<Moment.DeleteMomentRsp> refused = new Answer<Moment.DeleteMomentRsp>() { };
        moments().deleteMoment(theirs, refused);
        refused.failure();
        assertEquals(1, list(friend.id).size());
    }

    @Test
    public void aCommentOnAMomentDeletedMeanwhileIsMarkedFailed() throws Exception {
        long id = friendPosts("short lived");
        FriendsCircleActivity feed = openFeed(1);
        FriendMomentInfo theirs = row(feed, "short lived");
        ok(friend.call("/moments/deleteMoment", Moment.DeleteMomentReq.newBuilder().setMomentId(id).build()));
        com.im.vt.model.entity.CommentEntity comment = new com.im.vt.model.entity.CommentEntity();
        feed.getPresenter().addComment(theirs, 1, comment, "hello?", 0, null);
        SignedIn.idleUntil(comment::isError);
        assertTrue(comment.isError());
        assertEquals(0, comment.getId());
    }

    @Test
    public void i3_seeMomentNotices() throws Exception {
        publish("look at this");
        long id = list(me.id).get(0).getId();
        ok(friend.call("/moments/likeMoment", Moment.LikeMomentReq.newBuilder().setMomentId(id).setLike(true).build()));
        ok(friend.call("/moments/commentOnMoment", Moment.CommentOnMomentReq.newBuilder()
                .setComment(Moment.CommentInfo.newBuilder().setMomentId(id).setContent("wow")).build()));
        Answer<List<com.im.vt.model.entity.MomentNotice>> a = new Answer<List<com.im.vt.model.entity.MomentNotice>>() { };
        moments().getMomentNotifyList(1, 20, a);
        List<com.im.vt.model.entity.MomentNotice> notices = a.get();
        assertEquals(2, notices.size());
        assertEquals(10803, notices.get(0).getNoticeType());
        assertEquals("wow", notices.get(0).getParentComment().getContent());
        assertEquals(10802, notices.get(1).getNoticeType());
        assertEquals(friend.id, notices.get(1).getContactEntity().getIdentifier());
        assertEquals(id, notices.get(1).getBlog().getId());

        Answer<Moment.ClearMomentNotifyRsp> clear = new Answer<Moment.ClearMomentNotifyRsp>() { };
        moments().clearMomentNotify(null, clear);
        clear.get();
        Answer<List<com.im.vt.model.entity.MomentNotice>> after = new Answer<List<com.im.vt.model.entity.MomentNotice>>() { };
        moments().getMomentNotifyList(1, 20, after);
        assertTrue(after.get().isEmpty());
    }

    @Test
    public void i4_hideMyMomentsFromAFriend() throws Exception {
        publish("only for some");
        Moment.GetMomentListReq theirView = Moment.GetMomentListReq.newBuilder().setIdentifier(me.id).setPageSize(20).build();
        assertEquals(1, Moment.GetMomentListRsp.parseFrom(ok(friend.call("/moments/getMomentList", theirView))).getMomentCount());

        Answer<Moment.SetContactAuthRsp> set = new Answer<Moment.SetContactAuthRsp>() { };
        moments().setContactAuthReq(java.util.Collections.singletonList(friend.id), 1, set);
        set.get();
        Answer<Moment.GetContactAuthRsp> get = new Answer<Moment.GetContactAuthRsp>() { };
        moments().getContactAuth(1, get);
        assertEquals(friend.id, get.get().getContactInfo(0).getIdentifier());
        assertEquals(0, Moment.GetMomentListRsp.parseFrom(ok(friend.call("/moments/getMomentList", theirView))).getMomentCount());

        // The whole list is sent each time: an empty list lets everyone see again.
        Answer<Moment.SetContactAuthRsp> reset = new Answer<Moment.SetContactAuthRsp>() { };
        moments().setContactAuthReq(java.util.Collections.emptyList(), 1, reset);
        reset.get();
        assertEquals(1, Moment.GetMomentListRsp.parseFrom(ok(friend.call("/moments/getMomentList", theirView))).getMomentCount());
    }
}
