package com.im.vt.ui.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.util.CommonCallback;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.Answer;
import com.im.vt.SignedIn;
import com.im.vt.manager.GroupManager;
import com.im.vt.manager.SessionManager;
import com.im.vt.ui.chat.SpaceMsgActivity;
import com.im.vt.ui.main.MainSpaceFragment;
import com.im.vt.ui.main.SpaceDetailsFragment;
import com.im.vt.ui.newmain.NewMainActivity;
import com.im.vt.ui.space.room.RoomPublishActivity;
import com.im.vt.ui.space.room.notice.RoomNoticeActivity;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;
import com.im.vt.ui.space.join.InviteMemberActivity;
import com.im.vt.model.api.NetResult;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.BlogModel;
import com.im.vt.model.ChatModel;
import com.im.vt.model.GroupMannager;
import com.im.vt.model.SpaceModel;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.main.SpacePreviewActivity;
import com.im.vt.ui.space.classify.SpaceClassify;
import com.im.vt.ui.space.create.CreatePreviewSpaceActivity;
import com.im.vt.ui.space.create.CreateSpaceActivity;
import com.vt.common.proto.Circle;
import com.vt.common.proto.Common;
import com.vt.common.proto.Conversation;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.RoomParam;
import com.im.vt.model.entity.SpaceData;
import com.im.vt.ui.main.PublicSpaceFragment;
import com.im.vt.ui.main.SearchSpaceFragment;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.GroupConversation;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Spaces (JOBS.md 2.K): communities of rooms, run through the app's screens and SpaceModel against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SpaceJobsTest {

    @Test
    public void k1_discoverAndSearchPublicSpaces() {
        SignedIn.login("13800000101");
        String name = "Hikers " + System.nanoTime();
        createSpace(name, 1);
        SignedIn.login("13800000102");

        PublicSpaceFragment discover = show(PublicSpaceFragment.Companion.newInstance(true));
        RecyclerView list = discover.requireView().findViewById(R.id.recycler_view);
        SignedIn.idleUntil(() -> count(list) > 0);
        assertTrue(count(list) > 0);

        SearchSpaceFragment search = show(SearchSpaceFragment.Companion.newInstance());
        RecyclerView found = search.requireView().findViewById(R.id.recycler_view);
        search.searchData(name.substring(0, 12));
        SignedIn.idleUntil(() -> count(found) > 0);
        assertEquals(1, count(found));
        search.searchData("no such space " + System.nanoTime());
        SignedIn.idleUntil(() -> count(found) == 0);
        assertEquals(0, count(found));
    }

    /** K3 on the screens: the template card opens the preview, the name is typed and Create makes the space with the template's rooms. */
    @Test
    public void k3_createASpaceFromATemplate() {
        SignedIn.login(Answer.phone());
        CreateSpaceActivity pick = Robolectric.buildActivity(CreateSpaceActivity.class).setup().get();
        android.view.View card = pick.findViewById(R.id.custom_space_view);
        SignedIn.idleUntil(card::isShown);
        SignedIn.idleUntil(() -> false, 600); // past the repeat-tap guard
        card.performClick();
        Intent preview = Shadows.shadowOf(pick).getNextStartedActivity();
        CreatePreviewSpaceActivity form = Robolectric.buildActivity(CreatePreviewSpaceActivity.class, preview).setup().get();
        ((android.widget.EditText) form.findViewById(R.id.et_space_name)).setText("Readers");
        SignedIn.idleUntil(() -> false, 600);
        form.findViewById(R.id.tv_create).performClick();
        Intent[] invite = new Intent[1];
        SignedIn.idleUntil(() -> (invite[0] = Shadows.shadowOf(form).getNextStartedActivity()) != null);
        assertEquals(InviteMemberActivity.class.getName(), invite[0].getComponent().getClassName());
        SpaceData created = (SpaceData) invite[0].getSerializableExtra("SpaceData");
        NetResult<GroupConversation.QuerySpaceDetailRsp> detail = SignedIn.await(c -> SpaceModel.Companion.getInstance().querySpaceDetail(created.getId(), c));
        assertEquals("Readers", detail.getData().getSpaceInfo().getSpaceName());
        assertEquals(2, detail.getData().getInfosCount());
        assertEquals(ConversationCommonData.RoomTypeEnum.ROOM_TYPE_CHAT, detail.getData().getInfos(0).getRoomType());
    }

    @Test
    public void k2_previewAndJoinASpace() {
        SignedIn.login("13800000111");
        GroupConversation.CreateSpaceRsp created = createSpace("Anglers", 1);
        SignedIn.login("13800000112");
        ConversationCommonData.SpaceInfo info = detail(created.getId()).getSpaceInfo();
        assertFalse(info.getBelong());

        Intent open = new Intent(RuntimeEnvironment.getApplication(), SpacePreviewActivity.class)
                .putExtra("spaceInfo", SpaceModel.Companion.getInstance().convertSpaceInfoRealm(info));
        SpacePreviewActivity preview = Robolectric.buildActivity(SpacePreviewActivity.class, open).setup().get();
        preview.findViewById(R.id.tv_join).performClick();
        SignedIn.idleUntil(preview::isFinishing);
        assertTrue(preview.isFinishing());
        assertTrue(detail(created.getId()).getSpaceInfo().getBelong());
        assertTrue(rx(SpaceModel.Companion.getInstance().getSpace(created.getId())));
    }

    @Test
    public void k4_editASpacesProfileCategoryAndJoinRule() {
        SignedIn.login("13800000113");
        String id = createSpace("Cooks", 1).getId();
        SpaceData edit = new SpaceData(id);
        edit.setSpaceName("Bakers");
        edit.setAvatar("http://example.org/b.png");
        edit.setIntro("bread and cakes");
        edit.setSpaceClassify(new SpaceClassify(2, "Lifestyle", "Travel"));
        assertTrue(SignedIn.<NetResult<GroupConversation.ModifySpaceRsp>>await(c -> SpaceModel.Companion.getInstance().updateSpaceDetail(edit, c)).isSuccess());
        ConversationCommonData.SpaceInfo info = detail(id).getSpaceInfo();
        assertEquals("Bakers", info.getSpaceName());
        assertEquals("bread and cakes", info.getIntro());
        assertEquals(2, info.getSpaceClassification().getId());

        boolean[] set = new boolean[1];
        SpaceModel.Companion.getInstance().setSpaceJoinType(id, ConversationCommonData.SpaceJoinType.SPACE_JOIN_TYPE_REJECT_ALL,
                new BaseCallback<GroupConversation.ModifyJoinSettingRsp>() {
                    @Override
                    public void onSucc(GroupConversation.ModifyJoinSettingRsp rsp) {
                        set[0] = true;
                    }
                });
        SignedIn.idleUntil(() -> set[0]);
        assertTrue(set[0]);
        // Nobody new gets in now.
        String room = detail(id).getSpaceInfo().getDefaultRoomId();
        SignedIn.login("13800000114");
        Integer[] refused = new Integer[1];
        GroupMannager.getInstance().joinGroup(room, new BaseCallback<Conversation.JoinGroupConversationRsp>() {
            @Override
            public void onSucc(Conversation.JoinGroupConversationRsp rsp) {
                refused[0] = 0;
            }

            @Override
            public void onCodeFailed(int code, String msg) {
                refused[0] = code;
            }
        });
        SignedIn.idleUntil(() -> refused[0] != null);
        assertEquals(Integer.valueOf(Common.Code.GROUP_FORBIDDEN_VALUE), refused[0]);
    }

    @Test
    public void k5_manageManagersThenLeaveAndDeleteASpace() {
        String owner = SignedIn.login("13800000115");
        GroupConversation.CreateSpaceRsp created = createSpace("Runners", 1);
        String id = created.getId();
        String member = SignedIn.login("13800000116");
        join(created.getRoomsInfo(0).getConversionId());

        SignedIn.login("13800000115");
        Boolean[] added = new Boolean[1];
        SpaceModel.Companion.getInstance().updateSpaceManagers(id, Collections.singletonList(member), true, new CommonCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                added[0] = ok;
            }

            @Override
            public void onError(int code, String msg) {
                added[0] = false;
            }
        });
        SignedIn.idleUntil(() -> added[0] != null);
        assertEquals(Boolean.TRUE, added[0]);
        assertEquals(java.util.List.of(owner, member), detail(id).getSpaceInfo().getManagersList());
        // The owner can't just leave; the member can.
        assertFalse(rx(SpaceModel.Companion.getInstance().quitSpace(id, true)));
        SignedIn.login("13800000116");
        assertTrue(rx(SpaceModel.Companion.getInstance().quitSpace(id, true)));
        assertFalse(detail(id).getSpaceInfo().getBelong());

        SignedIn.login("13800000115");
        assertTrue(rx(SpaceModel.Companion.getInstance().deleteSpace(id)));
        NetResult<GroupConversation.QuerySpaceDetailRsp> gone = SignedIn.await(c -> SpaceModel.Companion.getInstance().querySpaceDetail(id, c));
        assertEquals(Common.Code.SPACE_NOT_EXIST_VALUE, gone.getCode());
        assertEquals(owner, VtUserCache.getInstance().getIdentifier());
    }

    @Test
    public void k6_reachMySpaceAndItsRoomsFromTheMainScreen() {
        SignedIn.login(Answer.phone());
        GroupConversation.CreateSpaceRsp created = createSpace("Painters", 2);
        String chat = created.getRoomsInfo(0).getConversionId();
        SignedIn.idleUntil(() -> GroupManager.isMyGroup(chat));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        tap(main.findViewById(R.id.iv_more));
        RecyclerView menu = find(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), RecyclerView.class);
        tap(row(menu, main.getString(R.string.main_list_bt_space)));

        MainSpaceFragment spaces = (MainSpaceFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainSpaceFragment).findFirst().get();
        RecyclerView mine = spaces.requireView().findViewById(R.id.ll_menu).findViewById(R.id.recycler_view);
        SignedIn.idleUntil(() -> count(mine) == 1);
        tap(spaces.requireView().findViewById(R.id.item_public_space)); // a look at the public spaces first
        tap(mine.getChildAt(0));
        SpaceDetailsFragment space = (SpaceDetailsFragment) spaces.getChildFragmentManager().findFragmentById(R.id.content);
        RecyclerView rooms = space.requireView().findViewById(R.id.recycler_view);
        SignedIn.idleUntil(() -> rooms.getChildCount() == 2);
        tap(rooms.getChildAt(0).findViewById(R.id.root_view));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SpaceMsgActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(chat, next.getStringExtra("conversionId"));

        boolean[] named = new boolean[1];
        SpaceModel.Companion.getInstance().modifySpaceNickName(created.getId(), "Vincent", new BaseCallback<GroupConversation.SetUserInfoInSpaceRsp>() {
            @Override
            public void onSucc(GroupConversation.SetUserInfoInSpaceRsp rsp) {
                named[0] = true;
            }
        });
        SignedIn.idleUntil(() -> named[0]);
        assertTrue(named[0]);
    }

    @Test
    public void k7_createAndOrderRooms() {
        SignedIn.login("13800000118");
        String id = createSpace("Singers", 1).getId();
        ChatInfo room = new ChatInfo();
        room.setType(ConversationCommonData.ChatType.CHAT_TYPE_GROUP_VALUE);
        room.setName("Choir");
        room.setRoomType(ConversationCommonData.RoomTypeEnum.ROOM_TYPE_CHAT_VALUE);
        RoomParam param = new RoomParam(room, Collections.emptyList());
        param.setSpaceId(id);
        ConversationCommonData.CreateRsp[] made = new ConversationCommonData.CreateRsp[1];
        AbsModel.getInstance(ChatModel.class).createConversation(param, new BaseCallback<ConversationCommonData.CreateRsp>() {
            @Override
            public void onSucc(ConversationCommonData.CreateRsp rsp) {
                made[0] = rsp;
            }
        });
        SignedIn.idleUntil(() -> made[0] != null);
        String choir = made[0].getInfo().getConversionId();
        assertEquals(3, detail(id).getInfosCount());

        NetResult<GroupConversation.UpdateRoomsSortRsp> sorted = SignedIn.await(c -> SpaceModel.Companion.getInstance()
                .updateRoomsSort(Collections.singletonMap(choir, -1), c));
        assertTrue(sorted.isSuccess());
        assertEquals(choir, detail(id).getInfos(0).getConversionId());
    }

    @Test
    public void k8_inviteLinkForASpaceRoom() {
        SignedIn.login("13800000122");
        GroupConversation.CreateSpaceRsp created = createSpace("Climbers", 1);
        ChatInfo room = new ChatInfo();
        room.setConversionId(created.getRoomsInfo(0).getConversionId());
        room.setName("Wall");
        room.setRoomType(ConversationCommonData.RoomTypeEnum.ROOM_TYPE_CHAT_VALUE);
        SpaceData space = new SpaceData(created.getId());
        space.setSpaceName("Climbers");
        space.getRooms().add(room);
        SignedIn.idleUntil(() -> GroupManager.isMyGroup(room.getConversionId()));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), InviteMemberActivity.class).putExtra("SpaceData", space);
        InviteMemberActivity invite = Robolectric.buildActivity(InviteMemberActivity.class, open).setup().get();
        android.widget.TextView link = invite.findViewById(R.id.tv_link);
        SignedIn.idleUntil(() -> link.getText().length() > 0);
        assertTrue(link.getText().toString().startsWith("http"));
        assertTrue(invite.findViewById(R.id.tv_confirm).isEnabled());
    }

    @Test
    public void k9_publishReadCommentAndLikeRoomPosts() {
        SignedIn.login("13800000119");
        GroupConversation.CreateSpaceRsp space = createSpace("Poets", 1);
        String room = space.getRoomsInfo(0).getConversionId();
        Answer<Circle.PublishRsp> posted = new Answer<Circle.PublishRsp>() {};
        blogs().roomPublishRich("Haiku", "an old pond", "<p>an old pond</p>", space.getId(), room, null, new java.util.ArrayList<>(), posted);
        long id = posted.get().getBlog().getId();

        SignedIn.login("13800000120");
        join(room);
        assertEquals(id, roomPosts(room, Circle.BlogTypeEnum.BLOG, null).get(0).getId());
        Answer<Circle.LikeRsp> liked = new Answer<Circle.LikeRsp>() {};
        blogs().like(id, true, liked);
        liked.get();
        Answer<Circle.CommentOnBlogRsp> said = new Answer<Circle.CommentOnBlogRsp>() {};
        blogs().commentOnBlog(id, "a frog jumps", 0, null, said);
        said.get();
        Answer<Circle.GetBlogByIdRsp> seen = new Answer<Circle.GetBlogByIdRsp>() {};
        blogs().getBlogById(id, seen);
        assertEquals(1, seen.get().getBlog().getLikeQuantity());
        assertEquals(1, seen.get().getBlog().getCommentQuantity());
        assertTrue(seen.get().getBlog().getLike());
    }

    @Test
    public void k10_theOwnerPublishesRoomNotices() {
        SignedIn.login(Answer.phone());
        GroupConversation.CreateSpaceRsp space = createSpace("Chess", 1);
        String room = space.getRoomsInfo(1).getConversionId(); // the template's notices room
        SignedIn.idleUntil(() -> SessionManager.getSession(room) != null);
        SpaceData data = SpaceData.Companion.convert(SpaceModel.Companion.getInstance().convertSpaceInfoRealm(detail(space.getId()).getSpaceInfo()));
        RoomNoticeActivity notices = Robolectric.buildActivity(RoomNoticeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RoomNoticeActivity.class).putExtra("spaceData", data).putExtra("conversionId", room)).setup().get();
        assertEquals(android.view.View.VISIBLE, notices.findViewById(R.id.iv_publish).getVisibility());
        for (String text : new String[]{"Rules", "Match night"}) {
            tap(notices.findViewById(R.id.iv_publish));
            RoomPublishActivity publish = Robolectric.buildActivity(RoomPublishActivity.class,
                    Shadows.shadowOf(notices).getNextStartedActivity()).setup().get();
            android.widget.EditText body = publish.findViewById(R.id.editText);
            body.setText("   ");
            assertFalse("a blank notice can't be sent", publish.findViewById(R.id.tv_publish).isEnabled());
            body.setText(text);
            tap(publish.findViewById(R.id.tv_publish));
            SignedIn.idleUntil(publish::isFinishing);
        }
        java.util.List<String> posted = new java.util.ArrayList<>();
        roomPosts(room, Circle.BlogTypeEnum.NOTICE_BLOG, null).forEach(b -> posted.add(b.getContent()));
        assertEquals(java.util.List.of("Match night", "Rules"), posted);
    }

    // ---- helpers ----

    static GroupConversation.QuerySpaceDetailRsp detail(String spaceId) {
        NetResult<GroupConversation.QuerySpaceDetailRsp> r = SignedIn.await(c -> SpaceModel.Companion.getInstance().querySpaceDetail(spaceId, c));
        assertTrue("space detail: " + r.getCode(), r.isSuccess());
        return r.getData();
    }

    static void join(String roomId) {
        Conversation.JoinGroupConversationRsp[] joined = new Conversation.JoinGroupConversationRsp[1];
        GroupMannager.getInstance().joinGroup(roomId, new BaseCallback<Conversation.JoinGroupConversationRsp>() {
            @Override
            public void onSucc(Conversation.JoinGroupConversationRsp rsp) {
                joined[0] = rsp;
            }
        });
        SignedIn.idleUntil(() -> joined[0] != null);
        assertNotNull(joined[0]);
    }

    /** The first value of an Rx chain of the app, waited for on the main looper. */
    static <T> T rx(Observable<T> o) {
        AtomicReference<Object> box = new AtomicReference<>();
        o.subscribe(box::set, box::set);
        SignedIn.idleUntil(() -> box.get() != null);
        if (box.get() instanceof Throwable) {
            throw new AssertionError((Throwable) box.get());
        }
        @SuppressWarnings("unchecked") T t = (T) box.get();
        return t;
    }

    static GroupConversation.CreateSpaceRsp createSpace(String name, long template) {
        SpaceData data = new SpaceData("");
        data.setSpaceName(name);
        data.setAvatar("http://example.org/space.png");
        NetResult<GroupConversation.CreateSpaceRsp> r = SignedIn.await(c -> SpaceModel.Companion.getInstance().createSpace(template, data, c));
        assertTrue("create space: " + r.getCode(), r.isSuccess());
        return r.getData();
    }

    private static <F extends Fragment> F show(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** A tap, past the 500 ms (of the wall clock) in which the app drops a second tap. */
    static void tap(android.view.View v) {
        try {
            Thread.sleep(520);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    static <V> V find(android.view.View in, Class<V> type) {
        if (type.isInstance(in)) {
            return type.cast(in);
        }
        for (int i = 0; in instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) in).getChildCount(); i++) {
            V v = find(((android.view.ViewGroup) in).getChildAt(i), type);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The shown row of a list whose text is this. */
    static android.view.View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView t = find(list.getChildAt(i), android.widget.TextView.class);
            if (t != null && text.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static BlogModel blogs() {
        return AbsModel.getInstance(BlogModel.class);
    }

    private static long roomPost(String spaceId, String room, String title, long start, Circle.BlogTypeEnum type) {
        Answer<Circle.PublishRsp> posted = new Answer<Circle.PublishRsp>() {};
        blogs().roomPublish(title, title + " text", spaceId, room, start, start == 0 ? 0 : start + 3_600_000L, type, null, null,
                new java.util.ArrayList<>(), posted);
        return posted.get().getBlog().getId();
    }

    /** A room's posts of a type (BLOG: all) as RoomBlogActivity / RoomNoticeFragment / RoomEventFragment ask for them. */
    private static java.util.List<Circle.Blog> roomPosts(String room, Circle.BlogTypeEnum type, Calendar day) {
        Answer<Circle.GetBlogListRsp> list = new Answer<Circle.GetBlogListRsp>() {};
        if (type == Circle.BlogTypeEnum.BLOG) {
            blogs().getRoomBlogList(room, -1, 20, list);
        } else {
            blogs().getRoomNoticeList(room, -1, 20, day, type, list);
        }
        return list.get().getBlogList();
    }
}
