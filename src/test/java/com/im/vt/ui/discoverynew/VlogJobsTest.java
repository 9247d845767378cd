package com.im.vt.ui.discoverynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.util.CommonCallback;
import com.common.component.easyrecycleview.EasyRecyclerView;
import com.framework.mvp.model.AbsModel;
import com.im.vt.Answer;
import com.im.vt.Answer.Person;
import com.im.vt.R;
import com.im.vt.SignedIn;
import com.im.vt.model.BlogModel;
import com.im.vt.model.MomentModel;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.model.entity.CircleNotice;
import com.im.vt.model.entity.ImgInfo;
import com.im.vt.model.event.VlogLikeEvent;
import com.im.vt.model.helper.CircleHelper;
import com.im.vt.model.repository.ContactRepository;
import com.im.vt.ui.discovery.CommentsFragment;
import com.im.vt.ui.discovery.FollowListActivity;
import com.im.vt.ui.profile.SubscriptionAdapter;
import com.im.vt.ui.profile.SubscriptionListActivity;
import com.im.vt.ui.chat.ChatScreen;
import com.im.vt.ui.discovery.CircleUserInfoActivity;
import com.im.vt.ui.discovery.SearchCircleActivity;
import com.vt.common.proto.Circle;
import com.vt.common.proto.Common;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Area I, circle and vlogs: feeds, publishing, likes, comments, paid vlogs, follows, search, interactions and the black list. */
@RunWith(RobolectricTestRunner.class)
public class VlogJobsTest {

    private Person creator;
    private Person me;

    @Before
    public void people() {
        creator = new Person(Answer.phone());
        com.im.vt.db.VtUserCache.clear(); // as logging out does
        me = new Person(Answer.phone()); // the app is signed in as me
    }

    static BlogModel blogs() {
        return AbsModel.getInstance(BlogModel.class);
    }

    static com.google.protobuf.ByteString ok(Common.Rsp rsp) {
        assertEquals(rsp.getMessage(), Common.Code.SUCCESS, rsp.getCode());
        return rsp.getData();
    }

    /** The creator posts a vlog (one picture) from their own device; returns its id. */
    long creatorPosts(String text, Circle.AuthType auth, String price) throws Exception {
        Circle.Blog.Builder b = Circle.Blog.newBuilder().setContent(text).setAuthType(auth).setCurrency("CNY")
                .addImgInfo(Circle.ImgInfo.newBuilder().setUrl(SignedIn.server().getBaseUrl() + "/files/avatar/a.png").setWidth(96).setHeight(96));
        if (price != null) {
            b.setNeedBuy(true).setBuyAmount(price);
        }
        return Circle.PublishRsp.parseFrom(ok(creator.call("/circle/publish", Circle.PublishReq.newBuilder().setBlog(b).build()))).getBlog().getId();
    }

    Circle.Blog seenBy(Person who, long id) throws Exception {
        return Circle.GetBlogByIdRsp.parseFrom(ok(who.call("/circle/getBlogById", Circle.GetBlogByIdReq.newBuilder().setBlogId(id).build()))).getBlog();
    }

    static Circle.Blog blog(long id) {
        Answer<Circle.GetBlogByIdRsp> a = new Answer<Circle.GetBlogByIdRsp>() { };
        blogs().getBlogById(id, a);
        return a.get().getBlog();
    }

    static RecommendFragment recommend() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecommendFragment f = new RecommendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        SignedIn.idleUntil(() -> !f.getPresenter().getDoRequesting().get());
        return f;
    }

    static List<Circle.Blog> shown(RecommendFragment f) {
        return ((RecommendAdapter) f.recyclerView.getAdapter()).getDataList();
    }

    List<Circle.Blog> byCreator(List<Circle.Blog> all) {
        List<Circle.Blog> out = new ArrayList<>();
        for (Circle.Blog b : all) {
            if (b.getContactInfo().getIdentifier().equals(creator.id)) {
                out.add(b);
            }
        }
        return out;
    }

    static void follow(String id, boolean follow) {
        boolean[] done = new boolean[2];
        ContactRepository.getInstance().follow(id, follow, new CommonCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                done[0] = done[1] = true;
            }

            @Override
            public void onError(int code, String msg) {
                done[0] = true;
            }
        });
        SignedIn.idleUntil(() -> done[0]);
        assertTrue("follow failed", done[1]);
    }

    @Test
    public void i5_watchTheRecommendedAndFollowingFeeds() throws Exception {
        long open = creatorPosts("sunset timelapse", Circle.AuthType.AUTH_PUBLIC, null);
        creatorPosts("just for me", Circle.AuthType.AUTH_PRIVATE, null);
        List<Circle.Blog> theirs = byCreator(shown(recommend()));
        assertEquals(1, theirs.size());
        assertEquals(open, theirs.get(0).getId());

        Answer<Circle.GetBlogListRsp> following = new Answer<Circle.GetBlogListRsp>() { };
        blogs().getFollowBlogList(-1, 20, following);
        assertEquals(0, following.get().getBlogCount());
        follow(creator.id, true);
        Answer<Circle.GetBlogListRsp> after = new Answer<Circle.GetBlogListRsp>() { };
        blogs().getFollowBlogList(-1, 20, after);
        assertEquals(open, after.get().getBlog(0).getId());
    }

    @Test
    public void i6_publishAVlogAndChangeWhoSeesIt() throws Exception {
        ImgInfo pic = new ImgInfo();
        pic.setUrl(SignedIn.server().getBaseUrl() + "/files/avatar/b.png");
        pic.setWidth(96);
        pic.setHeight(96);
        Answer<Circle.PublishRsp> a = new Answer<Circle.PublishRsp>() { };
        blogs().publish("  my first vlog  ", null, false, Collections.singletonList(pic), null, null, false, "", false, "", "",
                Circle.AuthType.AUTH_PUBLIC, a);
        Circle.Blog posted = a.get().getBlog();
        assertEquals("my first vlog", posted.getContent());
        assertEquals(1, posted.getResourceSize());
        assertEquals("my first vlog", seenBy(creator, posted.getId()).getContent());

        Answer<Circle.ModifyBlogRsp> hide = new Answer<Circle.ModifyBlogRsp>() { };
        blogs().modifyBlogAuthType(posted.getId(), Circle.AuthType.AUTH_PRIVATE, hide);
        hide.get();
        assertEquals(Common.Code.MOMENTS_NO_AUTH, creator.call("/circle/getBlogById",
                Circle.GetBlogByIdReq.newBuilder().setBlogId(posted.getId()).build()).getCode());

        // A paid vlog without a price is refused.
        Answer<Circle.PublishRsp> noPrice = new Answer<Circle.PublishRsp>() { };
        blogs().publish("pay me", null, false, Collections.singletonList(pic), null, null, true, "", false, "", "",
                Circle.AuthType.AUTH_PUBLIC, noPrice);
        noPrice.failure();

        Answer<Circle.UpdateBlogStateRsp> del = new Answer<Circle.UpdateBlogStateRsp>() { };
        blogs().deleteBlogNew(posted.getId(), del);
        del.get();
        Answer<Circle.GetBlogByIdRsp> gone = new Answer<Circle.GetBlogByIdRsp>() { };
        blogs().getBlogById(posted.getId(), gone);
        gone.failure();
    }

    /** Collects the like events the presenter posts. */
    public static class Likes {
        final List<VlogLikeEvent> got = new ArrayList<>();

        @Subscribe
        public void on(VlogLikeEvent e) {
            got.add(e);
        }
    }

    @Test
    public void i7_likeCollectAndCommentOnAVlog() throws Exception {
        long id = creatorPosts("street food tour", Circle.AuthType.AUTH_PUBLIC, null);
        Likes likes = new Likes();
        EventBus.getDefault().register(likes);
        try {
            new RecommendPresenter().likeVlog(id, true);
            SignedIn.idleUntil(() -> !likes.got.isEmpty());
            assertTrue(likes.got.get(0).getLike());
        } finally {
            EventBus.getDefault().unregister(likes);
        }
        new RecommendPresenter().collectVlog(id, true);
        SignedIn.idleUntil(() -> blog(id).getCollect());
        Circle.Blog b = blog(id);
        assertTrue(b.getLike() && b.getCollect());
        assertEquals(1, b.getLikeQuantity());

        Answer<Circle.CommentOnBlogRsp> c = new Answer<Circle.CommentOnBlogRsp>() { };
        blogs().commentOnBlog(id, "looks tasty", 0, null, c);
        long comment = c.get().getComment().getId();
        Answer<Circle.CommentOnBlogRsp> reply = new Answer<Circle.CommentOnBlogRsp>() { };
        blogs().commentOnBlog(id, "where is it?", comment, me.id, reply);
        reply.get();
        Answer<Circle.GetCommentTwoWayListRsp> top = new Answer<Circle.GetCommentTwoWayListRsp>() { };
        blogs().getCommentTwoWayList(id, 0, 0, 10, top);
        assertEquals(1, top.get().getCommentCount());
        assertEquals(1, top.get().getComment(0).getSonComment());
        Answer<Circle.GetCommentTwoWayListRsp> sons = new Answer<Circle.GetCommentTwoWayListRsp>() { };
        blogs().getCommentTwoWayList(id, comment, 0, 3, sons);
        assertEquals("where is it?", sons.get().getComment(0).getContent());

        Answer<Circle.DeleteCommentRsp> del = new Answer<Circle.DeleteCommentRsp>() { };
        blogs().deleteComment(comment, del);
        del.get();
        assertEquals(0, blog(id).getCommentQuantity());
    }

    @Test
    public void i8_buyingAPaidVlogStaysUnpaid() throws Exception {
        long id = creatorPosts("premium recipe", Circle.AuthType.AUTH_PUBLIC, "6");
        RecommendFragment f = recommend();
        Circle.Blog item = byCreator(shown(f)).get(0);
        assertEquals(Circle.BlogStatusEnum.PAY, item.getBlogStatus());
        f.getPresenter().buyBlog(item, shown(f).indexOf(item));
        SignedIn.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("WeChat Pay is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(Circle.BlogStatusEnum.PAY, blog(id).getBlogStatus());
        assertEquals(Circle.BlogStatusEnum.PAID, seenBy(creator, id).getBlogStatus());
    }

    @Test
    public void aFailedLikeReportsTheOldStateAndABlankSearchSendsNothing() throws Exception {
        long id = creatorPosts("gone soon", Circle.AuthType.AUTH_PUBLIC, null);
        ok(creator.call("/circle/setBlogState", Circle.UpdateBlogStateReq.newBuilder().setBlogId(id)
                .setStatus(Circle.BlogState.BLOG_STATUS_DELETE).build()));
        Likes likes = new Likes();
        EventBus.getDefault().register(likes);
        try {
            new RecommendPresenter().likeVlog(id, true);
            SignedIn.idleUntil(() -> !likes.got.isEmpty());
            assertFalse(likes.got.get(0).getLike());
        } finally {
            EventBus.getDefault().unregister(likes);
        }
        Answer<Circle.SearchRsp> blank = new Answer<Circle.SearchRsp>() { };
        blogs().searchReq("", "", 1, 0, 10, blank);
        for (int i = 0; i < 20; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(blank.value == null && blank.code == null);
    }

    @Test
    public void i10_followACreatorAndSeeFollowersAndFollowing() {
        follow(creator.id, true);
        Person fan = new Person(Answer.phone()); // the app is signed in as a second fan now
        assertEquals("following oneself is refused", Common.Code.PARAMS_INVALID,
                fan.call("/circle/follow", Circle.FollowReq.newBuilder().setIdentifier(fan.id).setFollow(true).build()).getCode());
        follow(creator.id, true);
        assertEquals(Set.of(me.id, fan.id), new HashSet<>(listed(FollowListActivity.ACTION_GET_FANS_LIST, creator.id)));
        assertEquals(List.of(creator.id), listed(FollowListActivity.ACTION_GET_FOLLW_LIST, me.id));
    }

    /** The people one user's follow or fans list screen shows. */
    static List<String> listed(String action, String of) {
        FollowListActivity a = Robolectric.buildActivity(FollowListActivity.class, new Intent(action).putExtra("identify", of)
                .putExtra("name", "them")).setup().get();
        SignedIn.idleUntil(() -> a.getPresenter().getAdapter().getCount() > 0);
        List<String> ids = new ArrayList<>();
        a.getPresenter().getAdapter().getAllData().forEach(u -> ids.add(u.getIdentifier()));
        return ids;
    }

    /** I11 on the search screen: a word finds the public vlog (not the private one), the creator's ID finds the creator, whose row opens their page. */
    @Test
    public void i11_searchVlogsAndCreators() throws Exception {
        creatorPosts("Mountain biking in spring", Circle.AuthType.AUTH_PUBLIC, null);
        creatorPosts("Mountain secret", Circle.AuthType.AUTH_PRIVATE, null);
        SearchCircleActivity screen = Robolectric.buildActivity(SearchCircleActivity.class).setup().get();
        RecyclerView list = ((EasyRecyclerView) screen.findViewById(R.id.recycler)).getRecyclerView();
        EditText word = screen.findViewById(R.id.et_content);
        word.setText("mountain");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SignedIn.idleUntil(() -> ChatScreen.find(list, "Mountain biking in spring") != null);
        assertTrue(ChatScreen.find(list, "Mountain biking in spring") != null && ChatScreen.find(list, "Mountain secret") == null);

        word.setText(creator.id);
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View[] row = {null};
        SignedIn.idleUntil(() -> (row[0] = list.findViewById(R.id.tv_position)) != null);
        while (row[0].getParent() != list) {
            row[0] = (View) row[0].getParent();
        }
        SignedIn.idleUntil(() -> false, 600); // past the repeat-tap guard
        row[0].performClick();
        Intent page = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(CircleUserInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(creator.id, page.getStringExtra("identifier"));
    }

    @Test
    public void i12_seeInteractionsOnMyPosts() throws Exception {
        Answer<Circle.PublishRsp> a = new Answer<Circle.PublishRsp>() { };
        blogs().publish("my garden", null, false, new ArrayList<>(), null, null, false, "", false, "", "", Circle.AuthType.AUTH_PUBLIC, a);
        long id = a.get().getBlog().getId();
        ok(creator.call("/circle/like", Circle.LikeReq.newBuilder().setBlogId(id).setLike(true).build()));
        ok(creator.call("/circle/commentOnBlog", Circle.CommentOnBlogReq.newBuilder()
                .setComment(Circle.Comment.newBuilder().setBlogId(id).setContent("lovely")).build()));

        Answer<Circle.QueryInteractMsgRsp> liked = new Answer<Circle.QueryInteractMsgRsp>() { };
        blogs().queryInteractMsg(Circle.InteractMsgTypeEnum.RECEIVE_FABULOUS, 0, 20, liked);
        assertEquals(1, liked.get().getInteractMsgCount());
        assertEquals(creator.id, liked.get().getInteractMsg(0).getIdentifier());
        Answer<Circle.QueryInteractMsgRsp> comments = new Answer<Circle.QueryInteractMsgRsp>() { };
        blogs().queryInteractMsg(Circle.InteractMsgTypeEnum.RECEIVE_COMMENT, 0, 20, comments);
        assertEquals("lovely", comments.get().getInteractMsg(0).getComment());

        List<CircleNotice> notices = new ArrayList<>();
        boolean[] done = new boolean[1];
        CircleHelper.getInstance().getNoticeList(0, 0, 20, new CircleHelper.NoticeListener() {
            @Override
            public void onSuccess(List<CircleNotice> list) {
                notices.addAll(list);
                done[0] = true;
            }

            @Override
            public void onFail() {
                done[0] = true;
            }
        });
        SignedIn.idleUntil(() -> done[0]);
        assertEquals(2, notices.size());
        assertEquals(10704, notices.get(0).getNoticeType());
        assertEquals(10702, notices.get(1).getNoticeType());
        assertEquals(creator.id, notices.get(1).getContactEntity().getIdentifier());
    }

    @Test
    public void i13_blockSomeoneFromMyCircle() throws Exception {
        Answer<Circle.PublishRsp> a = new Answer<Circle.PublishRsp>() { };
        blogs().publish("not for them", null, false, new ArrayList<>(), null, null, false, "", false, "", "", Circle.AuthType.AUTH_PUBLIC, a);
        long id = a.get().getBlog().getId();
        ok(creator.call("/circle/commentOnBlog", Circle.CommentOnBlogReq.newBuilder()
                .setComment(Circle.Comment.newBuilder().setBlogId(id).setContent("meh")).build()));
        Answer<Circle.CommentOnBlogRsp> mine = new Answer<Circle.CommentOnBlogRsp>() { };
        blogs().commentOnBlog(id, "thanks anyway", 0, null, mine);
        mine.get();

        BlogVideoItem item = new BlogVideoItem();
        item.setId(id);
        item.setIdentifier(me.id);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommentsFragment comments = CommentsFragment.getInstance(item, null);
        comments.show(host.getSupportFragmentManager(), "comments");
        SignedIn.idleUntil(() -> comments.getPresenter() != null && comments.getPresenter().getAdapter().getData().size() == 2
                && ((RecyclerView) comments.getView().findViewById(R.id.recycler)).getChildCount() == comments.getPresenter().getAdapter().getItemCount());
        // A long press on my own avatar only offers the comment's menu; I close it.
        avatarOf(comments, me.id).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        avatarOf(comments, creator.id).performLongClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_item)).performItemClick(null, 0, 0);

        SignedIn.idleUntil(() -> creator.call("/circle/getBlogById", Circle.GetBlogByIdReq.newBuilder().setBlogId(id).build()).getCode()
                == Common.Code.MOMENTS_NO_AUTH);
        Answer<Circle.GetBlackListRsp> list = new Answer<Circle.GetBlackListRsp>() { };
        AbsModel.getInstance(MomentModel.class).getBlackList(0, 20, list);
        assertEquals(1, list.get().getContactInfoCount());
        assertEquals(creator.id, list.value.getContactInfo(0).getIdentifier());
        assertEquals(Common.Code.MOMENTS_NO_AUTH, creator.call("/circle/getBlogById",
                Circle.GetBlogByIdReq.newBuilder().setBlogId(id).build()).getCode());
    }

    /** The avatar on the comment row of this sender. */
    static android.view.View avatarOf(CommentsFragment comments, String sender) {
        RecyclerView rows = comments.getView().findViewById(R.id.recycler);
        for (int i = 0; i < rows.getChildCount(); i++) {
            int at = rows.getChildViewHolder(rows.getChildAt(i)).getAdapterPosition();
            List<com.im.vt.model.entity.CommentEntity> data = comments.getPresenter().getAdapter().getData();
            if (at < data.size() && data.get(at).getSender().getIdentifier().equals(sender)) {
                return rows.getChildAt(i).findViewById(R.id.iv_header);
            }
        }
        throw new AssertionError("no row shown for " + sender);
    }

    @Test
    public void i8_mySubscriptionsListTheCreatorsIPaidFor() {
        Person fan = new Person(Answer.phone()); // the app is signed in as the fan now
        subscribe(creator.id); // left unpaid, as when WeChat Pay is closed
        SignedIn.admin("payOrder?order=" + subscribe(creator.id));
        SignedIn.admin("payOrder?order=" + subscribe(me.id));
        SubscriptionListActivity a = Robolectric.buildActivity(SubscriptionListActivity.class).setup().get();
        RecyclerView rows = a.findViewById(R.id.recycler_view);
        SignedIn.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        List<String> ids = new ArrayList<>();
        ((SubscriptionAdapter) rows.getAdapter()).getData().forEach(s -> ids.add(s.getIdentifier()));
        assertEquals(List.of(creator.id, me.id), ids);
    }

    /** Orders a month's subscription to a creator (WeChat Pay); returns the order. */
    static long subscribe(String creator) {
        Answer<com.vt.common.proto.AppPurchases.AddOrderRsp> o = new Answer<com.vt.common.proto.AppPurchases.AddOrderRsp>() { };
        blogs().addSubscribeOrder(1, creator, "CNY", o);
        return o.get().getOrderId();
    }
}
