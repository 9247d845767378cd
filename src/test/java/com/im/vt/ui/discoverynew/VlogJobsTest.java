/*
 * Robolectric tests that drive the app's circle and vlog screens as the signed-in user while
 * checking each result on the server. Every test gets two fresh accounts from the setup method.
 * The creator acts only through direct calls, and `me` is the user the app itself is signed in as.
 * Tests seed server state with `creatorPosts` or direct calls, then build activities or host
 * fragments, tap views and wait for background work. They confirm the outcome through
 * `seenBy`/`seen` or direct calls unwrapped by `ok`. Helpers such as `row`, `shows`, `page` and
 * `avatarOf` locate the views a test taps, and `@After` ends the screens between tests.
 */
package com.im.vt.ui.discoverynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.im.vt.Finger.tap;

import android.content.Intent;
import android.widget.ListView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import com.im.vt.ui.discovery.CommentsFragment;
import com.im.vt.ui.discovery.FollowListActivity;
import com.im.vt.ui.profile.SubscriptionAdapter;
import com.im.vt.ui.profile.SubscriptionListActivity;
import com.im.vt.ui.chat.ChatScreen;
import com.im.vt.ui.discovery.CircleUserInfoActivity;
import com.im.vt.ui.discovery.MyCircleInfoFragment;
import com.im.vt.ui.discovery.SearchCircleActivity;
import com.im.vt.ui.discovery.PushActivity;
import org.robolectric.RuntimeEnvironment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.vt.common.proto.Circle;
import com.vt.common.proto.Common;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.After;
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

    /**
     * JUnit runs this after each test, including a failed one, so screens left open by one test do
     * not carry into the next.
     */
    @After
    public void leave() {
        SignedIn.endScreens();
    }

    /**
     * The other account, rebuilt before every test; its actions reach the server only through its
     * own calls and never through the app's screens.
     */
    private Person creator;
    /**
     * Made last in `people()`, after the cache clear, which is what leaves the app's screens
     * acting as this account.
     */
    private Person me;

    @Before
    public void people() {
        // The creator must be made before the cache clear and `me`; in the same way, later tests
        // that create another `Person` switch the app to that person.
        creator = new Person(Answer.phone());
        com.im.vt.db.VtUserCache.clear(); // as logging out does
        me = new Person(Answer.phone()); // the app is signed in as me
    }

    /**
     * The app's own `BlogModel`, so requests made through it are sent as whoever the app is signed
     * in as, unlike `Person.call`.
     */
    static BlogModel blogs() {
        return AbsModel.getInstance(BlogModel.class);
    }

    /**
     * Fails the test with the server's message unless the code is SUCCESS, and otherwise returns
     * the raw payload bytes. The caller parses those bytes as the response type it expects, as in
     * `PublishRsp.parseFrom(ok(...))`.
     */
    static com.google.protobuf.ByteString ok(Common.Rsp rsp) {
        assertEquals(rsp.getMessage(), Common.Code.SUCCESS, rsp.getCode());
        return rsp.getData();
    }

    /** The creator posts a vlog (one picture) from their own device; returns its id. */
    long creatorPosts(String text, Circle.AuthType auth, String price) throws Exception {
        // Every vlog posted here carries exactly one 96×96 picture served from the test server's
        // own base URL, priced in CNY.
        Circle.Blog.Builder b = Circle.Blog.newBuilder().setContent(text).setAuthType(auth).setCurrency("CNY")
                .addImgInfo(Circle.ImgInfo.newBuilder().setUrl(SignedIn.server().getBaseUrl() + "/files/avatar/a.png").setWidth(96).setHeight(96));
        // A null price posts a free vlog; a string such as "6" marks it as needing to be bought
        // for that amount.
        if (price != null) {
            b.setNeedBuy(true).setBuyAmount(price);
        }
        // The id is the one the server assigns in its publish response; tests use it for later
        // lookups by id.
        return Circle.PublishRsp.parseFrom(ok(creator.call("/circle/publish", Circle.PublishReq.newBuilder().setBlog(b).build()))).getBlog().getId();
    }

    /**
     * Goes through `ok`, so a fetch refused with MOMENTS_NO_AUTH fails here; checks for that code
     * therefore call `/circle/getBlogById` directly instead.
     */
    Circle.Blog seenBy(Person who, long id) throws Exception {
        return Circle.GetBlogByIdRsp.parseFrom(ok(who.call("/circle/getBlogById", Circle.GetBlogByIdReq.newBuilder().setBlogId(id).build()))).getBlog();
    }

    /** Discover: the recommended feed shows the creator's public vlog (not the private one); the following tab, empty at first, shows it once I tap follow on its row and then the tab. */
    @Test
    public void i5_watchTheRecommendedAndFollowingFeeds() throws Exception {
        // Two posts, one public and one private; only the first may reach my recommended feed.
        creatorPosts("sunset timelapse", Circle.AuthType.AUTH_PUBLIC, null);
        creatorPosts("just for me", Circle.AuthType.AUTH_PRIVATE, null);
        DiscoveryFragment feed = discovery();
        // Tab 1 is the recommended feed and tab 0 the following feed, which the pager check
        // further down confirms.
        RecyclerView rows = ((RecommendFragment) feed.getFragments().get(1)).recyclerView;
        View row = row(rows, "sunset timelapse");
        // `shows` returns null when no visible text view holds the text, so this asserts the
        // private vlog is absent.
        assertEquals(null, shows(rows, "just for me"));
        String posted = ((android.widget.TextView) row.findViewById(R.id.tv_time)).getText().toString();
        // A just-posted vlog's time label ends with the "minutes ago" style string from resources,
        // not a clock time.
        assertTrue("posted just now, not " + posted, posted.endsWith(feed.getString(R.string.before_minute)));
        AttentionVlogFragment following = (AttentionVlogFragment) feed.getFragments().get(0);
        // loaded (its loading animation gone: a refresh asked while the first load runs is dropped) and empty
        SignedIn.idleUntil(() -> following.getView() != null && following.requireView().findViewById(R.id.lav_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, following.requireView().findViewById(R.id.page_no_data).getVisibility());
        // Following happens on the recommended row before the tab switch, so the following feed
        // has something to load when it is opened.
        tap(row.findViewById(R.id.tv_follow));
        tap(ChatScreen.find(feed.requireView().findViewById(R.id.tab_layout), feed.getString(R.string.discover_follow))); // the Following tab
        // The Following tab maps to pager page 0.
        assertEquals(0, ((androidx.viewpager2.widget.ViewPager2) feed.requireView().findViewById(R.id.view_pager)).getCurrentItem());
        SignedIn.idleUntil(() -> shows(following.requireView(), "sunset timelapse") != null);
        assertTrue(shows(following.requireView(), "sunset timelapse") != null);
        // Once the vlog is listed, the empty-page view must be hidden again.
        assertEquals(View.GONE, following.requireView().findViewById(R.id.page_no_data).getVisibility());
    }

    /** The Discover screen (its recommended and following tabs), as the main screen hosts it. */
    static DiscoveryFragment discovery() {
        // A bare activity is enough to host the fragment; the view is added into
        // `android.R.id.content`.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DiscoveryFragment f = new DiscoveryFragment();
        // `commitNow` attaches the fragment synchronously, so `getFragments()` can be read
        // straight away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // Waits for the recommended tab's view, because callers read its `recyclerView`
        // immediately after this returns.
        SignedIn.idleUntil(() -> f.getFragments().get(1).getView() != null);
        return f;
    }

    /** The recommended row of the vlog with this text, scrolled to once listed. */
    static View row(RecyclerView list, String text) {
        // One-element array, because the lambda below may only capture effectively final locals
        // but must report the position out.
        int[] at = {-1};
        SignedIn.idleUntil(() -> {
            List<Circle.Blog> all = ((RecommendAdapter) list.getAdapter()).getDataList();
            // Scans the whole adapter data on each poll. Each match overwrites the last, so with
            // duplicate texts the last one listed wins, and -1 stays when none matches.
            for (int i = 0; i < all.size(); i++) {
                at[0] = text.equals(all.get(i).getContent()) ? i : at[0];
            }
            if (at[0] >= 0 && list.findViewHolderForAdapterPosition(at[0]) == null) {
                list.scrollToPosition(at[0]); // only while not laid out: a scroll left pending would undo a tap's scroll later
            }
            // Done only when the vlog is both listed and bound to a view holder, since only a
            // bound holder has an item view to return.
            return at[0] >= 0 && list.findViewHolderForAdapterPosition(at[0]) != null;
        });
        // If the wait ended with no match, this reports which text was missing instead of failing
        // with a null pointer on the next line.
        assertTrue("not listed: " + text, at[0] >= 0);
        return list.findViewHolderForAdapterPosition(at[0]).itemView;
    }

    /** The first text view under root whose text holds this, or null. */
    public static View shows(View root, String text) {
        // Only text views that are shown count, which needs the view and all its ancestors
        // visible. A hidden tab's rows are skipped, and a substring is enough, so "sunset" matches
        // "sunset timelapse".
        if (root instanceof android.widget.TextView && root.isShown() && ((android.widget.TextView) root).getText().toString().contains(text)) {
            return root;
        }
        // Depth-first in child order; the `instanceof` test in the loop condition gives a leaf
        // view zero iterations.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View hit = shows(((android.view.ViewGroup) root).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        // No visible text view in the subtree holds the text.
        return null;
    }

    /** The vlog page now shown (the resumed one of its pager). */
    static VideoFragment page(androidx.fragment.app.FragmentActivity screen) {
        // Array so the lambda can hand its find back; the page is only known once the pager has
        // resumed one.
        VideoFragment[] shown = {null};
        SignedIn.idleUntil(() -> {
            // Looks two levels deep: the activity's fragments, then each one's child fragments,
            // where the pager's pages live. The last resumed `VideoFragment` seen wins.
            for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                for (androidx.fragment.app.Fragment g : f.getChildFragmentManager().getFragments()) {
                    shown[0] = g instanceof VideoFragment && g.isResumed() ? (VideoFragment) g : shown[0];
                }
            }
            return shown[0] != null;
        });
        // Reached with null only if the wait gave up, giving a clear message instead of a null
        // pointer in the caller.
        assertTrue("no vlog shown", shown[0] != null);
        return shown[0];
    }

    /** The publish screen: a picture from the gallery, the text typed, published; on its page I make it private, so others no longer see it. */
    @Test
    public void i6_publishAVlogAndChangeWhoSeesIt() throws Exception {
        PushActivity push = Robolectric.buildActivity(PushActivity.class, new Intent(RuntimeEnvironment.getApplication(), PushActivity.class)).setup().get();
        // With no picture and no text, the publish button starts disabled.
        assertFalse("nothing to publish yet", push.publishContentButton.isEnabled());
        ChatScreen.inGallery("garden.png", 96, 64, 0);
        // the add tile opens the gallery; the picture is ticked and taken
        RecyclerView media = push.getListView().getRecyclerView();
        // The first position after the adapter's headers is the add tile; waiting for its view
        // holder means the list has been laid out.
        SignedIn.idleUntil(() -> media.findViewHolderForAdapterPosition(push.getPresenter().getAdapter().getHeaderCount()) != null);
        tap(media.findViewHolderForAdapterPosition(push.getPresenter().getAdapter().getHeaderCount()).itemView);
        ChatScreen.takeFirstPicture(push);
        // The text is typed with spaces around it; the server copy checked below has them trimmed.
        push.editText.setText("  my first vlog  ");
        ((androidx.recyclerview.widget.LinearLayoutManager) media.getLayoutManager()).scrollToPositionWithOffset(media.getAdapter().getItemCount() - 1, 0);
        SignedIn.idleUntil(push.publishContentButton::isShown); // scrolled down to the form under the pictures
        // The activity finishing is taken as the sign that publishing completed.
        tap(push.publishContentButton);
        SignedIn.idleUntil(push::isFinishing, 60_000);
        assertTrue(push.isFinishing());
        // Read back as the creator, listing my vlogs with a page size of 10; a fresh account has
        // just this one, at index 0.
        Circle.Blog posted = Circle.GetUserBlogListRsp.parseFrom(ok(creator.call("/circle/getUserBlogList",
                Circle.GetUserBlogListReq.newBuilder().setIdentifier(me.id).setPageSize(10).build()))).getBlog(0);
        assertEquals("my first vlog", posted.getContent());
        // Exactly the one picture taken from the gallery was uploaded.
        assertEquals(1, posted.getImgInfoCount());

        // Opens the single-vlog page for the new id with `pageType` "signal_vlog", the same extras
        // a feed row would pass.
        androidx.fragment.app.FragmentActivity page = Robolectric.buildActivity(com.im.vt.ui.profile.VlogListActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), com.im.vt.ui.profile.VlogListActivity.class).putExtra("blogId", posted.getId())
                .putExtra("pageType", "signal_vlog")).setup().get();
        tap(page(page).requireView().findViewById(R.id.tv_perm_sett));
        // The first shown dialog that is a `BottomPopupDialog`; `get()` throws if the sheet never
        // opened, failing the test.
        com.im.vt.widget.bottomPopupDialog.BottomPopupDialog sheet = (com.im.vt.widget.bottomPopupDialog.BottomPopupDialog) ShadowDialog.getShownDialogs()
                .stream().filter(d -> d instanceof com.im.vt.widget.bottomPopupDialog.BottomPopupDialog).findFirst().get();
        sheet.getBehavior().setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED); // dragged up to its last rows
        RecyclerView who = sheet.findViewById(R.id.list_view);
        // Waits until row 3 is bound, since the sheet's list fills after it is shown.
        SignedIn.idleUntil(() -> who.findViewHolderForAdapterPosition(3) != null);
        tap(who.findViewHolderForAdapterPosition(3).itemView); // only me
        // Polled with a direct call, because `ok` would throw on the very code being waited for;
        // the creator is refused once the vlog is private.
        SignedIn.idleUntil(() -> creator.call("/circle/getBlogById", Circle.GetBlogByIdReq.newBuilder().setBlogId(posted.getId()).build())
                .getCode() == Common.Code.MOMENTS_NO_AUTH);
        assertEquals(Common.Code.MOMENTS_NO_AUTH, creator.call("/circle/getBlogById",
                Circle.GetBlogByIdReq.newBuilder().setBlogId(posted.getId()).build()).getCode());
    }

    /** I6: the cover picker of a clip shorter than a second opens with its one frame instead of closing at once. */
    @Test
    public void i6_pickTheCoverOfAShortClip() throws Exception {
        // An empty-content file written into the cache directory; width, height and frames come
        // from what is registered with the Robolectric shadows for this path.
        java.io.File clip = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "short.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[2048]);
        org.robolectric.shadows.util.DataSource video = org.robolectric.shadows.util.DataSource.toDataSource(clip.getAbsolutePath());
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        // One frame registered at time 0; the picker must list exactly that one frame.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video, 0, android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888));
        com.im.vt.media.beans.VideoEditInfo info = new com.im.vt.media.beans.VideoEditInfo(clip.getAbsolutePath());
        // 800 ms, shorter than a second: the case this test covers.
        info.setVideoDuration(800);
        info.setVideoWidth(64);
        info.setVideoHeight(48);
        com.im.vt.media.cover.SelCoverActivity cover = Robolectric.buildActivity(com.im.vt.media.cover.SelCoverActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.im.vt.media.cover.SelCoverActivity.class).putExtra("VideoEditINFO", info)).setup().get();
        // The activity must still be open after `setup()`, not finishing.
        assertFalse("the picker stays open", cover.isFinishing());
        android.widget.ImageView preview = cover.findViewById(com.im.vt.media.R.id.preview);
        // The preview is filled once the frame is loaded; the adapter is checked only after that.
        SignedIn.idleUntil(() -> preview.getDrawable() != null);
        assertEquals(1, cover.mSelCoverAdapter.getItemCount());
    }

    /** I6: posting a video clips it first; a clip whose copying fails (the host's extractor throws past its 1 MiB buffer) is told as failed, not as a clip to post. */
    @Test
    public void i6_aClipThatFailsToCopyFailsThePost() throws Exception {
        java.io.File clip = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "long.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[2048]);
        org.robolectric.shadows.util.DataSource video = org.robolectric.shadows.util.DataSource.toDataSource(clip.getAbsolutePath());
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        // The registered track holds 2 MiB of sample data, twice the 1 MiB buffer named in the
        // test's description, so copying it fails.
        org.robolectric.shadows.ShadowMediaExtractor.addTrack(video, android.media.MediaFormat.createVideoFormat("video/avc", 64, 48), new byte[2 * 1024 * 1024]);
        com.im.vt.media.beans.VideoEditInfo info = new com.im.vt.media.beans.VideoEditInfo(clip.getAbsolutePath());
        info.setVideoDuration(3000);
        // A blocking queue lets the test wait for whichever callback comes first; `poll` returns
        // null after 30 seconds with none, which fails the assertion.
        java.util.concurrent.BlockingQueue<String> told = new java.util.concurrent.LinkedBlockingQueue<>();
        com.im.vt.media.utils.ClipVideoUtils.clipVideo(RuntimeEnvironment.getApplication(), info, new com.im.vt.media.utils.ClipVideoUtils.OnVideoCutListener() {
            @Override
            public void onFinish(String output) {
                told.add("finished");
            }

            @Override
            public void onFail() {
                told.add("failed");
            }

            // Progress reports do not matter to the outcome, so they are ignored.
            @Override
            public void onProgress(float percent) {
            }
        });
        // Only the first callback is checked; "finished" arriving first fails the test.
        assertEquals("failed", told.poll(30, java.util.concurrent.TimeUnit.SECONDS));
    }

    /** I6: a recorded clip on the post screen (its default cover, a file with no extension, taken from its first frame), text typed, "post": the clip and cover are uploaded and the video post is published. */
    @Test
    public void i6_postAVideo() throws Exception {
        java.io.File clip = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "trip.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[2048]);
        org.robolectric.shadows.util.DataSource video = org.robolectric.shadows.util.DataSource.toDataSource(clip.getAbsolutePath());
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video, 0, android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888));
        // Here the track is only 4096 bytes, within the copy buffer, so clipping can succeed.
        org.robolectric.shadows.ShadowMediaExtractor.addTrack(video, android.media.MediaFormat.createVideoFormat("video/avc", 64, 48), new byte[4096]);
        com.im.vt.media.beans.VideoEditInfo info = new com.im.vt.media.beans.VideoEditInfo(clip.getAbsolutePath());
        info.setVideoDuration(3000);
        info.setVideoWidth(64);
        info.setVideoHeight(48);
        // The post screen gets the clip info and a save path derived by `MediaConfig` from the
        // clip's path.
        com.im.vt.ui.blog.BlogActivity post = Robolectric.buildActivity(com.im.vt.ui.blog.BlogActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                com.im.vt.ui.blog.BlogActivity.class).putExtra("VideoEditINFO", info).putExtra("VideoEditSaveFilePath",
                com.im.vt.media.config.MediaConfig.getSaveEditVideoFilePath(clip.getAbsolutePath()))).setup().get();
        ((EditText) post.findViewById(R.id.et)).setText("road trip");
        // The tap goes to the parent of `title_right_btn` rather than to the button itself.
        tap((View) post.findViewById(R.id.title_right_btn).getParent()); // post
        Circle.GetUserBlogListReq mine = Circle.GetUserBlogListReq.newBuilder().setIdentifier(me.id).setPageSize(10).build();
        // Stops on either outcome: the post-failed toast, or my vlog list returning any payload
        // bytes. The failure case then fails the size check below.
        SignedIn.idleUntil(() -> post.getString(R.string.post_fail).equals(ShadowToast.getTextOfLatestToast()) || creator.call("/circle/getUserBlogList", mine).getData().size() > 0, 60_000);
        // Parsed through `ok`, so an error response here fails with its message.
        List<Circle.Blog> posted = Circle.GetUserBlogListRsp.parseFrom(ok(creator.call("/circle/getUserBlogList", mine))).getBlogList();
        // Exactly one vlog: the post was not published twice.
        assertEquals(1, posted.size());
        assertEquals("road trip", posted.get(0).getContent());
        // The first picture entry is the uploaded cover, stored under the server's `/files/blog/`
        // path rather than the local file.
        assertTrue(posted.get(0).getImgInfo(0).getUrl(), posted.get(0).getImgInfo(0).getUrl().startsWith(SignedIn.server().getBaseUrl() + "/files/blog/"));
    }

    /** Collects the like events the presenter posts. */
    public static class Likes {
        /**
         * Filled on whatever thread EventBus delivers on; the test only reads it after waiting for
         * it to be non-empty.
         */
        final List<VlogLikeEvent> got = new ArrayList<>();

        @Subscribe
        public void on(VlogLikeEvent e) {
            got.add(e);
        }
    }

    /** A recommended row: like it, comment (a blank comment sends nothing), then open the vlog and collect it. */
    @Test
    public void i7_likeCollectAndCommentOnAVlog() throws Exception {
        long id = creatorPosts("street food tour", Circle.AuthType.AUTH_PUBLIC, null);
        DiscoveryFragment feed = discovery();
        RecommendFragment recommended = (RecommendFragment) feed.getFragments().get(1);
        View row = row(recommended.recyclerView, "street food tour");
        tap(row.findViewById(R.id.vg_like));
        SignedIn.idleUntil(() -> seen(id).getLike());

        tap(row.findViewById(R.id.tv_comment));
        // The comments sheet is found by the "comments" tag in the recommended fragment's child
        // manager.
        CommentsFragment comments = (CommentsFragment) recommended.getChildFragmentManager().findFragmentByTag("comments");
        SignedIn.idleUntil(() -> comments.getView() != null);
        // A blank comment is tried first, then a real one; each round opens a fresh input dialog
        // from the send bar.
        for (String typed : new String[]{"   ", "looks tasty"}) {
            tap(comments.requireView().findViewById(R.id.sendSimpleMsgLayout));
            android.app.Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.et_message)).setText(typed);
            tap(input.findViewById(R.id.iv_text_simplesend));
        }
        // The count reaching exactly 1 shows the blank entry sent nothing.
        SignedIn.idleUntil(() -> seen(id).getCommentQuantity() == 1);

        // Tapping the row only records an activity start; the test builds that activity itself
        // from the captured intent.
        tap(row.findViewById(R.id.root_view));
        androidx.fragment.app.FragmentActivity page = Robolectric.buildActivity(com.im.vt.ui.profile.VlogListActivity.class,
                Shadows.shadowOf(feed.requireActivity()).getNextStartedActivity()).setup().get();
        tap(page(page).requireView().findViewById(R.id.btn_collect));
        SignedIn.idleUntil(() -> seen(id).getCollect());
        Circle.Blog b = seen(id);
        assertTrue(b.getLike() && b.getCollect());
        // Only my like exists, so the count is 1.
        assertEquals(1, b.getLikeQuantity());
        assertEquals(1, b.getCommentQuantity());
        // Read back as the creator; the first comment must be the real one.
        Circle.GetCommentTwoWayListRsp said = Circle.GetCommentTwoWayListRsp.parseFrom(ok(creator.call("/circle/getCommentTwoWayList",
                Circle.GetCommentTwoWayListReq.newBuilder().setBlogId(id).setSize(10).build())));
        assertEquals("looks tasty", said.getComment(0).getContent());
    }

    /** I7: in a vlog's comments, a long press on a reply opens its menu (copy, report) and not the reply input as well. */
    @Test
    public void i7_longPressAReplyOpensOnlyItsMenu() throws Exception {
        long id = creatorPosts("night market", Circle.AuthType.AUTH_PUBLIC, null);
        // My comment's id becomes the target of the creator's reply, which makes it a nested reply
        // row.
        long mine = Circle.CommentOnBlogRsp.parseFrom(ok(me.call("/circle/commentOnBlog", Circle.CommentOnBlogReq.newBuilder()
                .setComment(Circle.Comment.newBuilder().setBlogId(id).setContent("so busy")).build()))).getComment().getId();
        ok(creator.call("/circle/commentOnBlog", Circle.CommentOnBlogReq.newBuilder()
                .setComment(Circle.Comment.newBuilder().setBlogId(id).setContent("every night").setReplyToCommentId(mine)).build()));
        RecommendFragment recommended = (RecommendFragment) discovery().getFragments().get(1);
        tap(row(recommended.recyclerView, "night market").findViewById(R.id.tv_comment));
        CommentsFragment comments = (CommentsFragment) recommended.getChildFragmentManager().findFragmentByTag("comments");
        View[] reply = {null};
        // The assignment inside the condition keeps the found view for use after the wait.
        SignedIn.idleUntil(() -> comments.getView() != null && (reply[0] = ChatScreen.find(comments.requireView(), "every night")) != null);
        // The reply's text view's parent is its row, which also holds the time label pressed
        // below.
        View time = ((View) reply[0].getParent()).findViewById(R.id.tv_time); // the reply's row, beside its text
        time.requestRectangleOnScreen(new android.graphics.Rect(0, 0, time.getWidth(), time.getHeight()), true); // scrolled to
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        int[] at = new int[2];
        // Window coordinates give the centre point at which the touch is dispatched.
        time.getLocationInWindow(at);
        float x = at[0] + time.getWidth() / 2f, y = at[1] + time.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        // Dispatched from the root view so the whole touch chain handles it as a real finger
        // press, including any parent that intercepts it.
        time.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the long-press timeout, plus 300 ms, lets the long press fire before the
        // finger lifts.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getLongPressTimeout() + 300, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Same down time as the press, so this ends that same gesture.
        time.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        // A menu counts if some showing dialog contains the copy option's text.
        assertTrue("the reply's menu", ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && ChatScreen.find(d.getWindow().getDecorView(), comments.getString(R.string.copy)) != null));
        // The reply input dialog must not be showing alongside the menu.
        assertFalse("the reply input opened too", ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof com.im.vt.ui.discovery.widget.InputTextMsgDialog && d.isShowing()));
    }

    /**
     * Turns checked exceptions into `AssertionError` so this can be called inside wait lambdas
     * that cannot throw checked exceptions.
     */
    Circle.Blog seen(long id) {
        try {
            return seenBy(me, id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A paid row's unlock: the pay sheet closed once, then "pay" tries WeChat Pay, which this host lacks: the vlog stays locked. */
    @Test
    public void i8_buyingAPaidVlogStaysUnpaid() throws Exception {
        // Priced "6", so the row shows a pay button instead of the content.
        long id = creatorPosts("premium recipe", Circle.AuthType.AUTH_PUBLIC, "6");
        View row = row(((RecommendFragment) discovery().getFragments().get(1)).recyclerView, "premium recipe");
        // An unpaid paid vlog shows the pay button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_pay).getVisibility());
        ShadowToast.reset(); // a toast from the login's early requests is not this payment's
        // First round closes the pay sheet; the second reopens it from the row and taps pay,
        // checking that closing once does not block a later try.
        for (int button : new int[]{R.id.iv_close, R.id.tv_goPay}) {
            tap(row.findViewById(R.id.btn_pay));
            tap(ShadowDialog.getLatestDialog().findViewById(button));
        }
        // Waits for any toast after the reset; the text is checked next.
        SignedIn.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("WeChat Pay is not available", ShadowToast.getTextOfLatestToast());
        // The server still reports the vlog as awaiting payment for me.
        assertEquals(Circle.BlogStatusEnum.PAY, seenBy(me, id).getBlogStatus());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_pay).getVisibility());
    }

    @Test
    public void aFailedLikeReportsTheOldStateAndABlankSearchSendsNothing() throws Exception {
        // Deleted on the server right after posting, so a like on it fails.
        long id = creatorPosts("gone soon", Circle.AuthType.AUTH_PUBLIC, null);
        ok(creator.call("/circle/setBlogState", Circle.UpdateBlogStateReq.newBuilder().setBlogId(id)
                .setStatus(Circle.BlogState.BLOG_STATUS_DELETE).build()));
        Likes likes = new Likes();
        EventBus.getDefault().register(likes);
        try {
            // Asks the presenter to like; the posted event must carry false, the state before the
            // failed request.
            new RecommendPresenter().likeVlog(id, true);
            SignedIn.idleUntil(() -> !likes.got.isEmpty());
            assertFalse(likes.got.get(0).getLike());
        } finally {
            EventBus.getDefault().unregister(likes);
        }
        Answer<Circle.SearchRsp> blank = new Answer<Circle.SearchRsp>() { };
        // Searches with empty strings through the app's model; no request or answer should result.
        blogs().searchReq("", "", 1, 0, 10, blank);
        // Twenty rounds of 50 ms give about a second of main-looper time for any answer to arrive.
        for (int i = 0; i < 20; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // Neither a value nor a code arrived, so the answer callback never ran.
        assertTrue(blank.value == null && blank.code == null);
    }

    /** The creator's page: its follow button (mine, then a second fan's); the creator's fans and my following lists show it. */
    @Test
    public void i10_followACreatorAndSeeFollowersAndFollowing() throws Exception {
        followOnTheirPage(creator.id, 1);
        Person fan = new Person(Answer.phone()); // the app is signed in as a second fan now
        // A follow request naming oneself is refused with PARAMS_INVALID.
        assertEquals("following oneself is refused", Common.Code.PARAMS_INVALID,
                fan.call("/circle/follow", Circle.FollowReq.newBuilder().setIdentifier(fan.id).setFollow(true).build()).getCode());
        followOnTheirPage(creator.id, 2);
        // Compared as sets, so the order of the fans list is not part of the check.
        assertEquals(Set.of(me.id, fan.id), new HashSet<>(listed(FollowListActivity.ACTION_GET_FANS_LIST, creator.id)));
        // My following list must hold exactly the creator.
        assertEquals(List.of(creator.id), listed(FollowListActivity.ACTION_GET_FOLLW_LIST, me.id));
    }

    /** Taps follow on a user's profile page, then waits until they have this many fans. */
    void followOnTheirPage(String id, int fans) throws Exception {
        // The user's profile page, chosen by the "identifier" extra.
        androidx.fragment.app.FragmentActivity page = Robolectric.buildActivity(com.im.vt.ui.profile.ProfileActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), com.im.vt.ui.profile.ProfileActivity.class).putExtra("identifier", id)).setup().get();
        View follow = page.findViewById(R.id.tv_bar_action);
        // The follow button only works once its click listener is set, after the page has loaded.
        SignedIn.idleUntil(follow::hasOnClickListeners);
        tap(follow);
        Circle.GetCircleUserInfoReq theirs = Circle.GetCircleUserInfoReq.newBuilder().setIdentifier(id).build();
        // The count is read through the creator's call, independent of the signed-in app.
        SignedIn.idleUntil(() -> fansOf(theirs) == fans);
        assertEquals(fans, fansOf(theirs));
    }

    /**
     * Wraps the parse exception so this can be called inside a wait lambda.
     */
    int fansOf(Circle.GetCircleUserInfoReq req) {
        try {
            return Circle.GetCircleUserInfoRsp.parseFrom(ok(creator.call("/circle/getUserInfo", req))).getCircleUserInfo().getFansQuantity();
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new AssertionError(e);
        }
    }

    /** The people one user's follow or fans list screen shows. */
    static List<String> listed(String action, String of) {
        // The intent action picks fans or following; "identify" names whose list, and "name" is
        // only display text.
        FollowListActivity a = Robolectric.buildActivity(FollowListActivity.class, new Intent(action).putExtra("identify", of)
                .putExtra("name", "them")).setup().get();
        // Waits for a non-empty list, so a list that is really empty fails the caller's comparison
        // after the wait.
        SignedIn.idleUntil(() -> a.getPresenter().getAdapter().getCount() > 0);
        List<String> ids = new ArrayList<>();
        a.getPresenter().getAdapter().getAllData().forEach(u -> ids.add(u.getIdentifier()));
        return ids;
    }

    /** I11: my circle page's search icon opens the search screen, where a word finds the public vlog (not the private one), the creator's ID finds the creator, whose row opens their page. */
    @Test
    public void i11_searchVlogsAndCreators() throws Exception {
        // My own circle page, opened with my id.
        AppCompatActivity mine = Robolectric.buildActivity(CircleUserInfoActivity.class, new Intent().putExtra("identifier", me.id)).setup().get();
        MyCircleInfoFragment circle = (MyCircleInfoFragment) mine.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The page is ready once its loaded user info is set.
        SignedIn.idleUntil(() -> circle.circleUserInfo != null);
        tap(mine.findViewById(R.id.search)); // on my circle page
        // The captured search intent is used again later to build the search screen.
        Intent search = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(SearchCircleActivity.class.getName(), search.getComponent().getClassName());
        // The fans entry on the same page must start the follow-list screen.
        tap(mine.findViewById(R.id.fiv_fans)); // my fans, under my avatar on the same page
        assertEquals(FollowListActivity.class.getName(), Shadows.shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        creatorPosts("Mountain biking in spring", Circle.AuthType.AUTH_PUBLIC, null);
        creatorPosts("Mountain secret", Circle.AuthType.AUTH_PRIVATE, null);
        // Built from the intent the search icon started, so its extras are the ones the app
        // passes.
        SearchCircleActivity screen = Robolectric.buildActivity(SearchCircleActivity.class, search).setup().get();
        RecyclerView list = ((EasyRecyclerView) screen.findViewById(R.id.recycler)).getRecyclerView();
        EditText word = screen.findViewById(R.id.et_content);
        word.setText("mountain");
        // The keyboard's search action is what runs the search.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SignedIn.idleUntil(() -> ChatScreen.find(list, "Mountain biking in spring") != null);
        // Lowercase "mountain" found the capitalised title while the private vlog stayed hidden.
        assertTrue(ChatScreen.find(list, "Mountain biking in spring") != null && ChatScreen.find(list, "Mountain secret") == null);

        // Searching by the creator's ID switches the results to users.
        word.setText(creator.id);
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View[] row = {null};
        // The first `tv_position` in the list belongs to the creator's result row.
        SignedIn.idleUntil(() -> (row[0] = list.findViewById(R.id.tv_position)) != null);
        // Climbs up to the list's direct child, the row's item view, which is the view that takes
        // the tap.
        while (row[0].getParent() != list) {
            row[0] = (View) row[0].getParent();
        }
        tap(row[0]);
        Intent page = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(CircleUserInfoActivity.class.getName(), page.getComponent().getClassName());
        // The started page is the creator's, passed as the "identifier" extra.
        assertEquals(creator.id, page.getStringExtra("identifier"));
    }

    /** I9: a recommended row's share sheet (WeChat first, which this host lacks; then "chat") sends the vlog's card to a contact picked in the forward screen. */
    @Test
    public void i9_shareAVlogToAChat() throws Exception {
        ok(creator.call("/contact/apply", com.vt.common.proto.Contact.ContactApplyReq.newBuilder().setIdentifier(me.id)
                .setType(com.vt.common.proto.Contact.ContactApplyType.APPLY_BY_PHONE).build()));
        long apply = com.vt.common.proto.Contact.ContactApplyListRsp.parseFrom(ok(me.call("/contact/contactApplyList",
                com.vt.common.proto.Contact.ContactApplyListReq.getDefaultInstance()))).getList(0).getContactApplyId();
        ok(me.call("/contact/contactApplyOperate", com.vt.common.proto.Contact.ContactApplyOperateReq.newBuilder().setContactApplyId(apply)
                .setType(com.vt.common.proto.Contact.ContactApplyOperateType.AGREE).build()));
        creatorPosts("harbour at dawn", Circle.AuthType.AUTH_PUBLIC, null);
        DiscoveryFragment feed = discovery();
        View row = row(((RecommendFragment) feed.getFragments().get(1)).recyclerView, "harbour at dawn");
        // Share action 1 first, then action 0; each round reopens the share sheet from the row.
        for (int action : new int[]{1, 0}) {
            tap(row.findViewById(R.id.vg_share));
            RecyclerView actions = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
            SignedIn.idleUntil(() -> actions.findViewHolderForAdapterPosition(action) != null);
            tap(actions.findViewHolderForAdapterPosition(action).itemView);
            if (action == 1) {
                // Action 1 only shows the not-installed toast and opens nothing.
                assertEquals(feed.getString(R.string.str_wechat_uninstall), ShadowToast.getTextOfLatestToast());
            }
        }
        // The forward screen is built from the intent that action 0 started.
        com.im.vt.ui.forward.MsgForwardActivity forward = Robolectric.buildActivity(com.im.vt.ui.forward.MsgForwardActivity.class,
                Shadows.shadowOf(feed.requireActivity()).getNextStartedActivity()).setup().get();
        tap(forward.findViewById(R.id.tv_tab_action)); // to my contacts
        com.im.vt.ui.forward.fragment.ContactSelectFragment contacts = (com.im.vt.ui.forward.fragment.ContactSelectFragment)
                forward.getSupportFragmentManager().findFragmentById(R.id.vg_container);
        RecyclerView people = contacts.getListView().getRecyclerView();
        int[] at = {-1};
        SignedIn.idleUntil(() -> {
            for (int i = 0; i < contacts.getPresenter().getAdapter().getCount(); i++) {
                // An adapter item index plus the header count gives the recycler position; the
                // last match wins.
                at[0] = creator.id.equals(contacts.getPresenter().getAdapter().getItem(i).getId()) ? i + contacts.getPresenter().getAdapter().getHeaderCount() : at[0];
            }
            // The wait ends only when that position is bound to a view holder that can be tapped.
            return at[0] >= 0 && people.findViewHolderForAdapterPosition(at[0]) != null;
        });
        tap(people.findViewHolderForAdapterPosition(at[0]).itemView);
        // Confirms the pick in the dialog that opens.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        // Checked from the creator's side: the card must reach the receiver's chats.
        SignedIn.idleUntil(() -> gotACard(creator));
        assertTrue(gotACard(creator));
    }

    /** Whether one of the person's chats, as their device loads it, holds a vlog card. */
    static boolean gotACard(Person who) {
        try {
            // Walks every chat the creator's device lists.
            for (com.vt.common.proto.ConversationCommonData.Info chat : com.vt.common.proto.ConversationCommonData.ListRsp.parseFrom(ok(who.call(
                    "/conversation/list", com.vt.common.proto.ConversationCommonData.ListReq.getDefaultInstance()))).getListList()) {
                // Up to 50 messages per chat; the push message comes back as a Base64 string.
                String pushed = com.vt.common.proto.Conversation.GetMessageListRsp.parseFrom(ok(who.call("/conversation/getMessageList",
                        com.vt.common.proto.Conversation.GetMessageListReq.newBuilder().setConversationId(chat.getConversionId()).setSize(50).build()))).getPushMessage();
                // Decoded with `java.util.Base64` and parsed as a `PushMessage`; any content of
                // type BLOG counts as a card.
                for (com.vt.common.proto.ChatMessage.ConversationMessages m : com.vt.common.proto.ChatMessage.PushMessage.parseFrom(
                        java.util.Base64.getDecoder().decode(pushed)).getConversationMessagesList()) {
                    if (m.getContentList().stream().anyMatch(c -> c.getType() == com.vt.common.proto.ChatMessage.Type.BLOG)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Interactions: all of them listed, then only the comments picked from the title's menu; a row opens the vlog. */
    @Test
    public void i12_seeInteractionsOnMyPosts() throws Exception {
        // Posted directly as me, with no pictures, so the creator's actions count as interactions
        // on my post.
        long id = Circle.PublishRsp.parseFrom(ok(me.call("/circle/publish", Circle.PublishReq.newBuilder().setBlog(Circle.Blog.newBuilder()
                .setContent("my garden").setAuthType(Circle.AuthType.AUTH_PUBLIC)).build()))).getBlog().getId();
        // One like and one comment: two interactions in all.
        ok(creator.call("/circle/like", Circle.LikeReq.newBuilder().setBlogId(id).setLike(true).build()));
        ok(creator.call("/circle/commentOnBlog", Circle.CommentOnBlogReq.newBuilder()
                .setComment(Circle.Comment.newBuilder().setBlogId(id).setContent("lovely")).build()));
        com.im.vt.ui.interact.InteractMsgActivity screen = Robolectric.buildActivity(com.im.vt.ui.interact.InteractMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.im.vt.ui.interact.InteractMsgActivity.class)).setup().get();
        // Copied so `removeIf` edits the test's own list; the remaining indices are 0 for all and
        // 2 for comments.
        List<androidx.fragment.app.Fragment> tabs = new ArrayList<>(screen.getSupportFragmentManager().getFragments());
        tabs.removeIf(f -> !(f instanceof com.im.vt.ui.interact.InteractFragment));
        View all = tabs.get(0).requireView();
        // Waits for both rows and for the comment text to be shown.
        SignedIn.idleUntil(() -> ((RecyclerView) all.findViewById(R.id.recycler)).getAdapter().getItemCount() == 2 && shows(all, "lovely") != null);
        assertEquals(2, ((RecyclerView) all.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertTrue(shows(all, screen.getString(R.string.like_your_production)) != null);
        String when = ((android.widget.TextView) ((RecyclerView) all.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.time_tv)).getText().toString();
        // An interaction from today shows its time as hh:mm, not a date.
        assertTrue("today's time, not " + when, when.matches("\\d\\d:\\d\\d"));

        for (int type : new int[]{R.string.like_your_production, R.string.receive_comment}) { // likes first, by mistake
            tap(screen.findViewById(R.id.vg_change_title));
            ChatScreen.tapMenu(screen.getString(type));
        }
        // The comments-only page, tab 2 of the interaction fragments.
        View comments = tabs.get(2).requireView();
        RecyclerView rows = comments.findViewById(R.id.recycler);
        // Waits until the page is shown with exactly the one comment bound at position 0.
        SignedIn.idleUntil(() -> comments.isShown() && rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        assertTrue(shows(comments, "lovely") != null);
        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent vlog = Shadows.shadowOf(screen).getNextStartedActivity();
        // The row opens the commented vlog, passed as the "blogId" extra.
        assertEquals(id, vlog.getLongExtra("blogId", 0));
    }

    @Test
    public void i13_blockSomeoneFromMyCircle() throws Exception {
        Answer<Circle.PublishRsp> a = new Answer<Circle.PublishRsp>() { };
        // Publishes as me through the app's model; `a.get()` then yields the response holding the
        // new id.
        blogs().publish("not for them", null, false, new ArrayList<>(), null, null, false, "", false, "", "", Circle.AuthType.AUTH_PUBLIC, a);
        long id = a.get().getBlog().getId();
        ok(creator.call("/circle/commentOnBlog", Circle.CommentOnBlogReq.newBuilder()
                .setComment(Circle.Comment.newBuilder().setBlogId(id).setContent("meh")).build()));
        Answer<Circle.CommentOnBlogRsp> mine = new Answer<Circle.CommentOnBlogRsp>() { };
        // My reply, sent through the app, makes the comment list hold two rows.
        blogs().commentOnBlog(id, "thanks anyway", 0, null, mine);
        mine.get();

        // The item names me as the vlog's owner, as my own vlog's comment sheet would.
        BlogVideoItem item = new BlogVideoItem();
        item.setId(id);
        item.setIdentifier(me.id);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommentsFragment comments = CommentsFragment.getInstance(item, null);
        comments.show(host.getSupportFragmentManager(), "comments");
        // Waits until both comments are loaded and every adapter item has a laid-out row, so
        // `avatarOf` can find both senders.
        SignedIn.idleUntil(() -> comments.getPresenter() != null && comments.getPresenter().getAdapter().getData().size() == 2
                && ((RecyclerView) comments.getView().findViewById(R.id.recycler)).getChildCount() == comments.getPresenter().getAdapter().getItemCount());
        // A long press on my own avatar only offers the comment's menu; I close it.
        avatarOf(comments, me.id).performLongClick();
        ChatScreen.idle(300); // the sheet opens
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        // The creator's avatar opens a list menu; item 0 is taken, and the checks below expect it
        // to put the creator on my black list.
        avatarOf(comments, creator.id).performLongClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_item)).performItemClick(null, 0, 0);

        // A direct call, as `ok` would throw on the refusal being waited for.
        SignedIn.idleUntil(() -> creator.call("/circle/getBlogById", Circle.GetBlogByIdReq.newBuilder().setBlogId(id).build()).getCode()
                == Common.Code.MOMENTS_NO_AUTH);
        Answer<Circle.GetBlackListRsp> list = new Answer<Circle.GetBlackListRsp>() { };
        // First page of my black list, up to 20 entries; it must hold exactly the creator.
        AbsModel.getInstance(MomentModel.class).getBlackList(0, 20, list);
        assertEquals(1, list.get().getContactInfoCount());
        assertEquals(creator.id, list.value.getContactInfo(0).getIdentifier());
        assertEquals(Common.Code.MOMENTS_NO_AUTH, creator.call("/circle/getBlogById",
                Circle.GetBlogByIdReq.newBuilder().setBlogId(id).build()).getCode());
    }

    /** The avatar on the comment row of this sender. */
    static android.view.View avatarOf(CommentsFragment comments, String sender) {
        // Only rows currently on screen are searched, each mapped to its adapter position; the
        // first row whose sender matches wins.
        RecyclerView rows = comments.getView().findViewById(R.id.recycler);
        for (int i = 0; i < rows.getChildCount(); i++) {
            int at = rows.getChildViewHolder(rows.getChildAt(i)).getAdapterPosition();
            List<com.im.vt.model.entity.CommentEntity> data = comments.getPresenter().getAdapter().getData();
            if (at < data.size() && data.get(at).getSender().getIdentifier().equals(sender)) {
                return rows.getChildAt(i).findViewById(R.id.iv_header);
            }
        }
        // Neither visible row belonged to the sender.
        throw new AssertionError("no row shown for " + sender);
    }

    @Test
    public void i8_mySubscriptionsListTheCreatorsIPaidFor() {
        // From here the app acts as the fan, so the orders below are the fan's.
        Person fan = new Person(Answer.phone()); // the app is signed in as the fan now
        // This first order is never paid, so it must not appear among the subscriptions.
        subscribe(creator.id); // left unpaid, as when WeChat Pay is closed
        // Each order id is passed to the admin endpoint to mark it paid.
        SignedIn.admin("payOrder?order=" + subscribe(creator.id));
        SignedIn.admin("payOrder?order=" + subscribe(me.id));
        SubscriptionListActivity a = Robolectric.buildActivity(SubscriptionListActivity.class).setup().get();
        RecyclerView rows = a.findViewById(R.id.recycler_view);
        SignedIn.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        List<String> ids = new ArrayList<>();
        ((SubscriptionAdapter) rows.getAdapter()).getData().forEach(s -> ids.add(s.getIdentifier()));
        // The list holds the two paid subscriptions, the creator's first, then mine.
        assertEquals(List.of(creator.id, me.id), ids);
        // The expected expiry is now plus 30 days (30 × 86,400,000 ms), formatted by
        // `DateUtil.getDay` into the `str_expired` string.
        String expiry = a.getString(R.string.str_expired, com.common.util.DateUtil.getDay(System.currentTimeMillis() + 30 * 86_400_000L));
        // Waits for both rows to be laid out before reading the first row's label.
        SignedIn.idleUntil(() -> rows.getChildCount() == 2);
        assertEquals(expiry, ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_expiration_time)).getText().toString());
    }

    /** I8: a pull to refresh of my subscriptions without a network stops its spinner, so the list can be pulled again. */
    @Test
    public void i8_aRefreshOfMySubscriptionsWithoutANetworkStopsItsSpinner() {
        SubscriptionListActivity a = Robolectric.buildActivity(SubscriptionListActivity.class).setup().get();
        // The loading view is gone once the first load has finished.
        SignedIn.idleUntil(() -> a.findViewById(R.id.lav_loading).getVisibility() == View.GONE); // the first load is in
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        SignedIn.offline(() -> {
            // Inside the offline block, a pull to refresh must still end with the layout back in
            // its None state.
            refresh.autoRefresh();
            SignedIn.idleUntil(() -> refresh.getState() == RefreshState.None);
            assertEquals(RefreshState.None, refresh.getState());
        });
    }

    /** Orders a month's subscription to a creator (WeChat Pay); returns the order. */
    static long subscribe(String creator) {
        // An empty anonymous subclass of `Answer`, used the same way as the other answers in this
        // class.
        Answer<com.vt.common.proto.AppPurchases.AddOrderRsp> o = new Answer<com.vt.common.proto.AppPurchases.AddOrderRsp>() { };
        blogs().addSubscribeOrder(1, creator, "CNY", o);
        // Returns the order id from the response; the caller may pass it on to be paid.
        return o.get().getOrderId();
    }
}
