/*
 * Drives the moments screens end to end in Robolectric, with Answer.Person requests standing in
 * for a second device and the app's MomentModel acting as me. The @Before hook makes two fresh
 * accounts friends. Each test seeds data through direct calls or the model, then builds
 * activities, taps views and checks both the screen and a fresh server answer. Screens started for
 * a result are built by hand from the intent the shadow recorded, and their result is handed back
 * with receiveResult, so each hop runs in order. SignedIn.idleUntil polls for asynchronous work
 * before each assertion.
 */
package com.im.vt.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.im.vt.Finger.tap;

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
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.im.vt.R;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.ui.chat.ChatScreen;
import com.im.vt.ui.discoverynew.VlogJobsTest;
import com.im.vt.ui.group.GroupMemberListActivity;
import com.im.vt.ui.group.SettingGroupManagerActivity;
import com.im.vt.ui.mine.SettingMomentActivity;
import com.im.vt.ui.mine.SettingMomentAuthActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Area I, moments: the friends' feed, likes and comments, notices and who sees my moments, through the app's own screens and models. */
@RunWith(RobolectricTestRunner.class)
public class MomentsJobsTest {

    /**
     * JUnit runs this after every test, even a failing one, so SignedIn.endScreens is always
     * reached.
     */
    @After
    public void leave() {
        SignedIn.endScreens();
    }

    /**
     * Both are set anew for each test by friends(); friend calls from its own account, while the
     * helpers that use moments() act as me.
     */
    private Person friend;
    private Person me;

    /** A friend and me (the app is signed in as me); we became friends through the friend request chain. */
    @Before
    public void friends() throws Exception {
        friend = new Person(Answer.phone());
        // Falls between creating the two accounts, so the cache left from making friend is gone
        // before me is created.
        com.im.vt.db.VtUserCache.clear(); // as logging out does
        me = new Person(Answer.phone());
        ok(friend.call("/contact/apply", Contact.ContactApplyReq.newBuilder().setIdentifier(me.id)
                .setType(Contact.ContactApplyType.APPLY_BY_PHONE).build()));
        // getList(0) takes the first apply; an empty list throws here, before any test body runs.
        long apply = Contact.ContactApplyListRsp.parseFrom(ok(me.call("/contact/contactApplyList",
                Contact.ContactApplyListReq.getDefaultInstance()))).getList(0).getContactApplyId();
        ok(me.call("/contact/contactApplyOperate", Contact.ContactApplyOperateReq.newBuilder().setContactApplyId(apply)
                .setType(Contact.ContactApplyOperateType.AGREE).build()));
    }

    /**
     * Asserts the code is SUCCESS, using the server's message as the failure text, and returns the
     * payload bytes for the caller to parse into the matching response type.
     */
    static com.google.protobuf.ByteString ok(Common.Rsp rsp) {
        assertEquals(rsp.getMessage(), Common.Code.SUCCESS, rsp.getCode());
        return rsp.getData();
    }

    /**
     * The shared MomentModel instance; publish, list and the delete and notice calls all go
     * through it as the signed-in me.
     */
    static MomentModel moments() {
        return AbsModel.getInstance(MomentModel.class);
    }

    /** The friend posts a moment from their own device. */
    long friendPosts(String text) throws Exception {
        // Posts as the friend, then reads the friend's list back through my model and returns the
        // id of its first entry, taken to be the new post.
        ok(friend.call("/moments/publishMoment", Moment.PublishMomentReq.newBuilder()
                .setMoment(Moment.MomentInfo.newBuilder().setContent(text)).build()));
        return list(friend.id).get(0).getId();
    }

    /**
     * Publishes a text-only moment as me, with the remaining arguments false, null and 0, and
     * blocks in a.get() until the model answers.
     */
    static void publish(String text) {
        Answer<Moment.PublishMomentRsp> a = new Answer<Moment.PublishMomentRsp>() { };
        moments().publishMoment(text, false, null, null, 0, null, a);
        a.get();
    }

    /**
     * Reads the first page, offset 0 and up to 20 entries, of who's moments as me, and waits for
     * the answer.
     */
    static List<Moment.MomentInfo> list(String who) {
        Answer<Moment.GetMomentListRsp> a = new Answer<Moment.GetMomentListRsp>() { };
        moments().getMomentList(who, 0, 20, true, a);
        return a.get().getMomentList();
    }

    /**
     * Builds the feed and waits until its presenter no longer needs a server sync and its adapter
     * holds at least rows entries, so callers can look rows up by content straight away.
     */
    static FriendsCircleActivity openFeed(int rows) {
        FriendsCircleActivity a = Robolectric.buildActivity(FriendsCircleActivity.class, new Intent()).setup().get();
        SignedIn.idleUntil(() -> !a.getPresenter().isServerSyncNeeded && a.getPresenter().getAdapter().getCount() >= rows);
        return a;
    }

    /**
     * Scans the feed adapter's data for the first entry whose content equals text; returns null
     * when none matches.
     */
    static FriendMomentInfo row(FriendsCircleActivity a, String text) {
        for (Object o : a.getPresenter().getAdapter().getAllData()) {
            if (text.equals(((FriendMomentInfo) o).getContent())) {
                return (FriendMomentInfo) o;
            }
        }
        return null;
    }

    /** The feed shows both moments; my cover's menu renames my moments (once left unsaved); my avatar opens my own page. */
    @Test
    public void i1_browseFriendsMomentsAndRenameMine() throws Exception {
        // The friend's moment comes first and mine second; the feed is then built with the refresh
        // extra set to true.
        friendPosts("from my friend");
        publish("mine");
        FriendsCircleActivity feed = Robolectric.buildActivity(FriendsCircleActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FriendsCircleActivity.class).putExtra("refresh", true)).setup().get();
        RecyclerView list = feed.getListView().getRecyclerView();
        SignedIn.idleUntil(() -> ChatScreen.find(list, "from my friend") != null && ChatScreen.find(list, "mine") != null);
        assertTrue(ChatScreen.find(list, "from my friend") != null && ChatScreen.find(list, "mine") != null);
        android.widget.ImageView post = feed.findViewById(R.id.iv_circle_send); // the title's post icon
        assertTrue("the post icon shows a picture", post.getDrawable() != null);
        tap(post);
        // Only the started intent's class is checked; the post screen itself is never built here.
        assertEquals(PushActivity.class.getName(), Shadows.shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
        // Position 0 is the cover header holding my name and avatar; the name is waited for
        // because it is still empty when the view first appears.
        View header = list.getLayoutManager().findViewByPosition(0);
        TextView name = header.findViewById(R.id.tv_name);
        SignedIn.idleUntil(() -> name.length() > 0);
        // Renames twice: tapping the cover opens a dialog whose item 1 starts
        // EditMomentNameActivity for a result. Rainy days is typed and left through the left view,
        // so it stays unsaved; Sunny days is left through the right view. Only the second name
        // should reach the header and the server.
        for (String typed : new String[]{"Rainy days", "Sunny days"}) {
            tap(header.findViewById(R.id.parallax));
            ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_item)).performItemClick(null, 1, 1); // change the name
            ShadowActivity.IntentForResult asked = Shadows.shadowOf(feed).getNextStartedActivityForResult();
            EditMomentNameActivity edit = Robolectric.buildActivity(EditMomentNameActivity.class, asked.intent).setup().get();
            ((EditText) edit.findViewById(R.id.ed_autograph)).setText(typed);
            tap(typed.startsWith("Rainy") ? edit.getLeftView() : edit.getRightView()); // the first one is left unsaved
            // The feed receives the edit screen's own result code and intent, as the system would
            // deliver them, for both exits alike.
            Shadows.shadowOf(feed).receiveResult(asked.intent, Shadows.shadowOf(edit).getResultCode(), Shadows.shadowOf(edit).getResultIntent());
        }
        // The header view is looked up afresh on every check rather than reusing header.
        SignedIn.idleUntil(() -> "Sunny days".contentEquals(((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_name)).getText()));
        assertEquals("Sunny days", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_name)).getText().toString());
        // The friend reads my moment user info from the server, so the saved name must have left
        // the device and not just the screen.
        assertEquals("Sunny days", Moment.GetMomentUserInfoRsp.parseFrom(ok(friend.call("/moments/getMomentUserInfo",
                Moment.GetMomentUserInfoReq.newBuilder().setIdentifier(me.id).build()))).getMomentUserInfo().getMomentsName());

        // My own page: only my moments.
        tap(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_header));
        // Tapping my avatar only records an intent; that intent is what builds my page here.
        PersonalFriendsCircleActivity page = Robolectric.buildActivity(PersonalFriendsCircleActivity.class,
                Shadows.shadowOf(feed).getNextStartedActivity()).setup().get();
        RecyclerView mine = page.getListView().getRecyclerView();
        // Each poll scrolls to the last adapter position so the moment rows below the cover get
        // laid out and can be found.
        SignedIn.idleUntil(() -> {
            mine.scrollToPosition(mine.getAdapter().getItemCount() - 1); // past the cover, to the moments
            return VlogJobsTest.shows(mine, "mine") != null;
        });
        assertTrue(VlogJobsTest.shows(mine, "mine") != null);
        // My page must not show the friend's moment.
        assertEquals(null, VlogJobsTest.shows(mine, "from my friend"));
        tap(page.findViewById(R.id.iv_back));
        assertTrue(page.isFinishing());
    }

    /** My moment's row in the feed: like, then a comment typed into the input bar; its detail's menu deletes it. */
    @Test
    public void i2_likeCommentOpenAndDeleteMyMoment() throws Exception {
        // Posting mine and the friend's gives the feed at least 2 rows; theirs keeps the friend's
        // moment id for the refused delete at the end.
        publish("my walk");
        long theirs = friendPosts("their lunch");
        FriendsCircleActivity feed = openFeed(2);
        RecyclerView list = feed.getListView().getRecyclerView();
        SignedIn.idleUntil(() -> ChatScreen.find(list, "my walk") != null);
        // The row is the item view that contains the text, so its like and comment controls are
        // found inside it.
        View row = list.findContainingItemView(ChatScreen.find(list, "my walk"));
        tap(row.findViewById(R.id.ll_like));
        // The input bar is hidden until tv_comment is tapped; only after that tap is the text
        // typed and sent.
        assertFalse("the comment bar waits for a comment", feed.findViewById(R.id.ll_comment_layout).isShown());
        tap(row.findViewById(R.id.tv_comment));
        ((EditText) feed.findViewById(R.id.et_simplemessage)).setText("nice view");
        tap(feed.findViewById(R.id.iv_text_simplesend));
        // Polls the server, as me, until my first moment carries one comment; index 0 is my only
        // moment in this test.
        SignedIn.idleUntil(() -> list(me.id).get(0).getCommentCount() == 1);
        Moment.MomentInfo onServer = list(me.id).get(0);
        assertTrue(onServer.getLike());
        assertEquals("nice view", onServer.getComment(0).getContent());

        // The detail screen is built straight from the moment id rather than by tapping the row,
        // then waited on until its presenter has loaded the moment.
        MomentDetailInfoActivity detail = Robolectric.buildActivity(MomentDetailInfoActivity.class,
                new Intent().putExtra("momentId", onServer.getId())).setup().get();
        SignedIn.idleUntil(() -> detail.getPresenter().friendMomentInfo != null);
        assertEquals("my walk", detail.getPresenter().friendMomentInfo.getContent());
        // The right view opens a menu dialog whose item 0 deletes; the screen finishes once the
        // delete is done.
        tap(detail.getRightView());
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_item)).performItemClick(null, 0, 0); // delete
        SignedIn.idleUntil(detail::isFinishing);
        assertTrue(detail.isFinishing());
        assertEquals(1, list("").size());

        // A friend's moment is not mine to delete.
        Answer<Moment.DeleteMomentRsp> refused = new Answer<Moment.DeleteMomentRsp>() { };
        // Deleting the friend's moment through my model must end in failure, and the friend's
        // list, read by me, still holds their one moment.
        moments().deleteMoment(theirs, refused);
        refused.failure();
        assertEquals(1, list(friend.id).size());
    }

    @Test
    public void aCommentOnAMomentDeletedMeanwhileIsMarkedFailed() throws Exception {
        // The friend deletes the moment after the feed has loaded it, so the feed's copy is stale.
        // A comment added through the presenter must then be marked in error and keep id 0.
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

    /** My page's bell, badged once the friend's like and comment come in, opens the notice list: it shows both; a clear I take back, then a clear I confirm empties it. */
    @Test
    public void i3_seeMomentNotices() throws Exception {
        publish("look at this");
        long id = list(me.id).get(0).getId();
        ok(friend.call("/moments/likeMoment", Moment.LikeMomentReq.newBuilder().setMomentId(id).setLike(true).build()));
        ok(friend.call("/moments/commentOnMoment", Moment.CommentOnMomentReq.newBuilder()
                .setComment(Moment.CommentInfo.newBuilder().setMomentId(id).setContent("wow")).build()));
        SignedIn.idleUntil(() -> com.im.vt.db.VtUserCache.getInstance().getVTUser().isMomentIconNotifyRed());
        PersonalFriendsCircleActivity page = Robolectric.buildActivity(PersonalFriendsCircleActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PersonalFriendsCircleActivity.class).putExtra("identify", me.id)).setup().get();
        // After the tap, the bell's parent must hold a QBadgeView as its second child; the same
        // tap starts the notice list, built from the recorded intent.
        View bell = page.findViewById(R.id.iv_circle_notify);
        tap(bell);
        assertTrue("the bell showed a dot", ((android.view.ViewGroup) bell.getParent()).getChildAt(1) instanceof q.rorbin.badgeview.QBadgeView);
        MomentNoticeListActivity screen = Robolectric.buildActivity(MomentNoticeListActivity.class,
                Shadows.shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView rows = screen.noticeFragment.getListView().getRecyclerView();
        // Two rows are expected, one for the like and one for the comment wow.
        SignedIn.idleUntil(() -> rows.getAdapter().getItemCount() == 2 && ChatScreen.find(rows, "wow") != null);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(ChatScreen.find(rows, "wow") != null);

        // The menu is opened twice: first answered with tv_cancel, which must leave the notices in
        // place, then with tv_complete, which clears them.
        for (int id2 : new int[]{R.id.tv_cancel, R.id.tv_complete}) {
            tap(screen.getRightView());
            tap(ShadowDialog.getLatestDialog().findViewById(id2));
        }
        SignedIn.idleUntil(() -> rows.getAdapter().getItemCount() == 0);
        // Both the screen's adapter and the server's list, read through the model, must be empty.
        assertEquals(0, screen.noticeFragment.getPresenter().getAdapter().getCount());
        Answer<List<com.im.vt.model.entity.MomentNotice>> after = new Answer<List<com.im.vt.model.entity.MomentNotice>>() { };
        moments().getMomentNotifyList(0, 20, after);
        assertTrue(after.get().isEmpty());
    }

    /** Moment settings -> "hide my moments from": the friend is added through the picker (a first pick taken back), then removed again. */
    @Test
    public void i4_hideMyMomentsFromAFriend() throws Exception {
        publish("only for some");
        // The friend asks for my moments with my identifier and page size 20; before any change it
        // sees my one moment.
        Moment.GetMomentListReq theirView = Moment.GetMomentListReq.newBuilder().setIdentifier(me.id).setPageSize(20).build();
        assertEquals(1, Moment.GetMomentListRsp.parseFrom(ok(friend.call("/moments/getMomentList", theirView))).getMomentCount());
        SettingMomentActivity settings = Robolectric.buildActivity(SettingMomentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingMomentActivity.class)).setup().get();
        // Two rounds on one path: settings, then the auth screen, then the add or delete tile,
        // then the member picker and confirm. The picker's result goes back to auth, and back is
        // pressed to save. After ADD the friend sees 0 of my moments, after DELETE 1 again.
        for (String action : new String[]{SettingGroupManagerActivity.ACTION_ADD, SettingGroupManagerActivity.ACTION_DELETE}) {
            tap(settings.findViewById(R.id.hide_moment_set));
            SettingMomentAuthActivity auth = Robolectric.buildActivity(SettingMomentAuthActivity.class,
                    Shadows.shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
            tapRow(auth, action);
            ShadowActivity.IntentForResult asked = Shadows.shadowOf(auth).getNextStartedActivityForResult();
            GroupMemberListActivity pick = Robolectric.buildActivity(GroupMemberListActivity.class, asked.intent).setup().get();
            tapRow(pick, friend.id);
            // In the add round the friend is tapped three times in all, so the pick is taken back
            // and then made again before confirming.
            if (action.equals(SettingGroupManagerActivity.ACTION_ADD)) { // a slip, taken back
                tapRow(pick, friend.id);
                tapRow(pick, friend.id);
            }
            tap(pick.findViewById(R.id.btn_confirm));
            Shadows.shadowOf(auth).receiveResult(asked.intent, Shadows.shadowOf(pick).getResultCode(), Shadows.shadowOf(pick).getResultIntent());
            // Leaving the auth screen is the step after which the change shows on the server; the
            // count is polled through the friend's own request.
            auth.onBackPressed();
            int seen = action.equals(SettingGroupManagerActivity.ACTION_ADD) ? 0 : 1;
            SignedIn.idleUntil(() -> count(friend, theirView) == seen);
            assertEquals(seen, count(friend, theirView));
        }
    }

    /** "Hide my moments from": the friend picked, the network gone, the screen left: the lost save is told, not passed over in silence. */
    @Test
    public void i4_aSaveWithoutANetworkIsTold() throws Exception {
        // Same path as the add round of i4_hideMyMomentsFromAFriend, with a single tap on the
        // friend; only leaving the auth screen happens offline.
        SettingMomentActivity settings = Robolectric.buildActivity(SettingMomentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingMomentActivity.class)).setup().get();
        tap(settings.findViewById(R.id.hide_moment_set));
        SettingMomentAuthActivity auth = Robolectric.buildActivity(SettingMomentAuthActivity.class,
                Shadows.shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        tapRow(auth, SettingGroupManagerActivity.ACTION_ADD);
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(auth).getNextStartedActivityForResult();
        GroupMemberListActivity pick = Robolectric.buildActivity(GroupMemberListActivity.class, asked.intent).setup().get();
        tapRow(pick, friend.id);
        tap(pick.findViewById(R.id.btn_confirm));
        Shadows.shadowOf(auth).receiveResult(asked.intent, Shadows.shadowOf(pick).getResultCode(), Shadows.shadowOf(pick).getResultIntent());
        // Inside SignedIn.offline the back press cannot save, and the latest toast must be the
        // network_unavailable string.
        SignedIn.offline(() -> {
            ShadowToast.reset(); // an earlier answer's toast is not this save's
            auth.onBackPressed();
            SignedIn.idleUntil(() -> auth.getString(R.string.network_unavailable).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(auth.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());
        });
    }

    /** A video to post: its cover picker, left without a cover, hands the post screen back with the video still in it. */
    @Test
    public void i5_leaveTheVideoCoverPickerWithoutACover() throws Exception {
        // A 3000 ms video at a path from which no frame can be read is handed to PushActivity in
        // the media extra.
        com.luck.picture.lib.entity.LocalMedia video = new com.luck.picture.lib.entity.LocalMedia();
        video.setPath("/sdcard/Movies/walk.mp4");
        video.setMimeType("video/mp4");
        video.setDuration(3000);
        PushActivity push = Robolectric.buildActivity(PushActivity.class, new Intent(RuntimeEnvironment.getApplication(), PushActivity.class)
                .putExtra("media", new java.util.ArrayList<>(java.util.Collections.singletonList(video)))).setup().get();
        RecyclerView grid = push.getListView().getRecyclerView();
        SignedIn.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null
                && grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select_cover_tv) != null);
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select_cover_tv));
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(push).getNextStartedActivityForResult();
        com.im.vt.media.cover.SelCoverActivity cover = Robolectric.buildActivity(com.im.vt.media.cover.SelCoverActivity.class, asked.intent).setup().get();
        // SelCoverActivity finishes during setup, yet its result is still handed back; the post
        // screen must stay open with the same video path at item 0.
        assertTrue("no frame of the video could be read", cover.isFinishing());
        Shadows.shadowOf(push).receiveResult(asked.intent, Shadows.shadowOf(cover).getResultCode(), Shadows.shadowOf(cover).getResultIntent());
        assertFalse(push.isFinishing());
        assertEquals("/sdcard/Movies/walk.mp4", push.getPresenter().getAdapter().getItem(0).getPath());
    }

    /**
     * Asks, as who, for the moment list in req and returns its count. A parse failure becomes an
     * AssertionError, so the polling lambdas that call this need not handle a checked exception.
     */
    static int count(Person who, Moment.GetMomentListReq req) {
        try {
            return Moment.GetMomentListRsp.parseFrom(ok(who.call("/moments/getMomentList", req))).getMomentCount();
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the row of this member (or the add / delete tile) once it shows. */
    static void tapRow(com.framework.mvp.expansion.list.NavigationListActivity<?, GroupMember> screen, String id) throws InterruptedException {
        // at is a one-element array so the lambda can write it. Each member whose identifier
        // equals id sets it to its data index plus the adapter's header count, giving the adapter
        // position, so the last match wins; with no match it stays -1. The wait ends once that
        // position has a view holder.
        RecyclerView list = screen.getListView().getRecyclerView();
        int[] at = {-1};
        SignedIn.idleUntil(() -> {
            java.util.List<GroupMember> all = screen.getPresenter().getAdapter().getAllData();
            for (int i = 0; i < all.size(); i++) {
                at[0] = id.equals(all.get(i).getIdentifier()) ? i + screen.getPresenter().getAdapter().getHeaderCount() : at[0];
            }
            return at[0] >= 0 && list.findViewHolderForAdapterPosition(at[0]) != null;
        });
        tap(list.findViewHolderForAdapterPosition(at[0]).itemView);
    }

    /** In the feed a moment I liked shows another like icon than one I have not; liking the other one turns its icon into the liked one. */
    @Test
    public void theFeedShowsWhichMomentsILiked() throws Exception {
        long liked = friendPosts("liked one");
        friendPosts("plain one");
        ok(me.call("/moments/likeMoment", Moment.LikeMomentReq.newBuilder().setMomentId(liked).setLike(true).build()));
        RecyclerView list = openFeed(2).getListView().getRecyclerView();
        SignedIn.idleUntil(() -> ChatScreen.find(list, "liked one") != null && ChatScreen.find(list, "plain one") != null);
        View plain = list.findContainingItemView(ChatScreen.find(list, "plain one"));
        int likedIcon = likeIcon(list.findContainingItemView(ChatScreen.find(list, "liked one")));
        assertTrue("the liked moment's icon differs from the other's", likedIcon != likeIcon(plain));
        tap(plain.findViewById(R.id.ll_like));
        // After the like tap the row is found again on each poll, and its icon must come from the
        // same resource as the liked row's.
        SignedIn.idleUntil(() -> likeIcon(list.findContainingItemView(ChatScreen.find(list, "plain one"))) == likedIcon);
        assertEquals(likedIcon, likeIcon(list.findContainingItemView(ChatScreen.find(list, "plain one"))));
    }

    /**
     * Returns the resource id the start compound drawable of the row's tv_like was created from,
     * so two icons are compared by their source resource and not by pixels.
     */
    static int likeIcon(View row) {
        return Shadows.shadowOf(((TextView) row.findViewById(R.id.tv_like)).getCompoundDrawablesRelative()[0]).getCreatedFromResId();
    }
}
