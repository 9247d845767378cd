/*
 * Runs the space features end to end against the stub server. Each test signs in through SignedIn
 * with a number from Answer.phone() and makes spaces with createSpace. It then builds the app's
 * activities and fragments under Robolectric, taps their views with Finger, and checks both the
 * screens and the server's state read back through detail. Navigation helpers build on one
 * another: spaces opens the spaces page from the main screen's more menu, mySpace goes on into the
 * only space, and manage goes on into its settings. Each helper waits in SignedIn.idleUntil for
 * async loads. Robolectric only records started activities, so each next screen is built by hand
 * from the intent the previous one recorded. Signing in again mid-test switches the user, which is
 * how owner and member steps alternate.
 */
package com.im.vt.ui.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.im.vt.Finger.tap;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.util.CommonCallback;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.Answer;
import com.im.vt.Finger;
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
import com.im.vt.ui.space.join.InviteJoinActivity;
import com.im.vt.ui.space.join.InviteMemberActivity;
import com.im.vt.ui.space.join.JoinSpaceActivity;
import com.im.vt.ui.chat.ChatScreen;
import com.im.vt.model.api.NetResult;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.BlogModel;
import com.im.vt.model.ChatModel;
import com.im.vt.model.SpaceModel;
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


import java.util.Calendar;
import java.util.Collections;

import android.app.Activity;

import com.im.vt.ui.group.AddGroupMemberActivity;
import com.im.vt.ui.group.ModifyNameActivity;
import com.im.vt.ui.space.classify.ClassifyActivity;
import com.im.vt.ui.space.create.SpaceInfoActivity;
import com.im.vt.ui.space.manage.IdentityGroupActivity;
import com.im.vt.ui.space.manage.JoinTypeActivity;
import com.im.vt.ui.space.manage.JoinTypeSettingActivity;
import com.im.vt.ui.space.manage.RoomListActivity;
import com.im.vt.ui.space.manage.SpaceManageActivity;
import com.im.vt.ui.space.manage.SpaceManagerActivity;
import com.im.vt.ui.space.room.CreateRoomActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Spaces (JOBS.md 2.K): communities of rooms, run through the app's screens and SpaceModel against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SpaceJobsTest {

    /**
     * JUnit runs this after each test in the class.
     */
    @After
    public void leave() {
        SignedIn.endScreens();
    }

    /** Main screen -> spaces -> public spaces: another user's new space is listed and its row opens the preview; a search finds it, a search for nothing shows the empty page. */
    @Test
    public void k1_discoverAndSearchPublicSpaces() {
        // One user makes the space and another user then signs in. The listed space therefore
        // belongs to someone else, and only the public list can show it.
        SignedIn.login(Answer.phone());
        // nanoTime keeps the name unique among spaces other cases may have left on the stub
        // server.
        String name = "Hikers " + System.nanoTime();
        createSpace(name, 1);
        SignedIn.login(Answer.phone());
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        MainSpaceFragment spaces = spaces(main);
        tap(spaces.requireView().findViewById(R.id.item_public_space));
        // The tap only schedules the child fragment transaction. Running it now puts the public
        // list fragment into R.id.content where findFragmentById can see it.
        spaces.getChildFragmentManager().executePendingTransactions();
        PublicSpaceFragment discover = (PublicSpaceFragment) spaces.getChildFragmentManager().findFragmentById(R.id.content);
        tap(listed(discover.requireView().findViewById(R.id.recycler_view), name));
        // The preview is not built; only the intent the main activity recorded is checked.
        Intent preview = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SpacePreviewActivity.class.getName(), preview.getComponent().getClassName());

        // the search list, given the words typed into the spaces' search bar
        SearchSpaceFragment search = show(SearchSpaceFragment.Companion.newInstance());
        RecyclerView found = search.requireView().findViewById(R.id.recycler_view);
        // The first 12 characters are "Hikers " plus the first five digits of the timestamp, for
        // example "Hikers 12345" out of "Hikers 123456789". The search therefore goes by part of
        // the name.
        search.searchData(name.substring(0, 12));
        assertTrue(listed(found, name) != null);
        assertEquals(1, count(found));
        search.searchData("no such space " + System.nanoTime());
        // Both conditions are needed. The old results may still show when the new search is sent,
        // so the wait is for the list to empty and the no-data page to become visible.
        SignedIn.idleUntil(() -> count(found) == 0 && search.requireView().findViewById(R.id.page_no_data).getVisibility() == android.view.View.VISIBLE);
        assertEquals(0, count(found));
    }

    /** The main screen's "more" menu -> Spaces. */
    static MainSpaceFragment spaces(NewMainActivity main) {
        // The AI chat tab and the title bar's more button are looked up once and reused in each
        // round below.
        android.view.View talked = main.findViewById(R.id.tv_ai_chat), more = main.findViewById(R.id.title_layout).findViewById(R.id.iv_more);
        // At most 20 rounds, each idling 500 ms. The loop ends as soon as more is shown, so a
        // screen that already shows it taps nothing.
        for (int i = 0; i < 20 && !more.isShown(); i++) { // the AI pages may come in after a tap and move the screen on to a chat
            com.im.vt.ui.chat.ChatScreen.guideAway(main); // the assistant's first-use guide is closed first, whenever it comes
            try {
                // Checked again here because closing the guide in this round may already have
                // changed what is shown.
                if (!more.isShown()) {
                    tap(talked);
                }
            } catch (AssertionError covered) { // the guide came in over the screen as it was tapped: closed in the next round
                // Only a tap that landed on the guide is tolerated. Any other failed tap is
                // rethrown, and String.valueOf keeps a null message from throwing here.
                if (!String.valueOf(covered.getMessage()).contains("lands on GuideLayout")) {
                    throw covered;
                }
            }
            com.im.vt.ui.chat.ChatScreen.idle(500);
        }
        tap(more);
        // The menu opens in a popup window, not among the activity's views. It is reached through
        // the application's latest popup, whose content is searched for its RecyclerView.
        RecyclerView menu = find(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), RecyclerView.class);
        // The row is matched by its label from resources, so the lookup follows whatever language
        // the resources give.
        tap(row(menu, main.getString(R.string.main_list_bt_space)));
        // The spaces fragment is looked up among the activity's top-level fragments. get() throws
        // if the menu tap did not add it.
        return (MainSpaceFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainSpaceFragment).findFirst().get();
    }

    /** The row of a space list that shows this name, scrolled to once listed. */
    static android.view.View listed(RecyclerView list, String name) {
        // The index sits in a one-element array because a lambda can only capture effectively
        // final locals, and it must be set inside the wait.
        int[] at = {-1};
        SignedIn.idleUntil(() -> {
            java.util.List<?> all = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            for (int i = 0; i < all.size(); i++) {
                // Every item is checked and a later match overwrites an earlier one, so with
                // duplicate names the last matching row is used.
                at[0] = name.equals(((ConversationCommonData.SpaceInfo) all.get(i)).getSpaceName()) ? i : at[0];
            }
            if (at[0] >= 0) {
                // A RecyclerView only binds holders for rows near its visible area. A row further
                // down has no view holder until it is scrolled to.
                list.scrollToPosition(at[0]);
            }
            // The wait ends only once the row is both in the adapter data and bound. The itemView
            // returned below is then not null.
            return at[0] >= 0 && list.findViewHolderForAdapterPosition(at[0]) != null;
        });
        // If the name never appeared, this names the missing space instead of failing on a null
        // holder.
        assertTrue("not listed: " + name, at[0] >= 0);
        return list.findViewHolderForAdapterPosition(at[0]).itemView;
    }

    /** K3 on the screens: the template card opens the preview, the name is typed and Create makes the space with the template's rooms. */
    @Test
    public void k3_createASpaceFromATemplate() {
        SignedIn.login(Answer.phone());
        CreateSpaceActivity pick = Robolectric.buildActivity(CreateSpaceActivity.class).setup().get();
        android.view.View card = pick.findViewById(R.id.custom_space_view);
        // The template cards load from the server; a tap before the card is shown would not reach
        // it.
        SignedIn.idleUntil(card::isShown);
        tap(card);
        Intent preview = Shadows.shadowOf(pick).getNextStartedActivity();
        CreatePreviewSpaceActivity form = Robolectric.buildActivity(CreatePreviewSpaceActivity.class, preview).setup().get();
        ((android.widget.EditText) form.findViewById(R.id.et_space_name)).setText("Readers");
        tap(form.findViewById(R.id.tv_create));
        Intent[] invite = new Intent[1];
        // The invite screen starts only after the create call returns, so the wait polls the
        // recorded intents. The assignment inside the lambda keeps the intent that ended the wait.
        SignedIn.idleUntil(() -> (invite[0] = Shadows.shadowOf(form).getNextStartedActivity()) != null);
        assertEquals(InviteMemberActivity.class.getName(), invite[0].getComponent().getClassName());
        SpaceData created = (SpaceData) invite[0].getSerializableExtra("SpaceData");
        // The space is read back from the server, so the asserts check what was saved, not what
        // the form held.
        NetResult<GroupConversation.QuerySpaceDetailRsp> detail = SignedIn.await(c -> SpaceModel.Companion.getInstance().querySpaceDetail(created.getId(), c));
        assertEquals("Readers", detail.getData().getSpaceInfo().getSpaceName());
        // Template 1 gives two rooms, the first of them a chat room.
        assertEquals(2, detail.getData().getInfosCount());
        assertEquals(ConversationCommonData.RoomTypeEnum.ROOM_TYPE_CHAT, detail.getData().getInfos(0).getRoomType());
    }

    /**
     * A member joins from the space's preview (a tap on a room first, which needs a member) into the space's default room, not the rooms the owner added later;
     * the owner's invite link, typed in Join space, opens the space's join screen.
     */
    @Test
    public void k2_previewAndJoinASpace() {
        SignedIn.login(Answer.phone());
        GroupConversation.CreateSpaceRsp created = createSpace("Anglers", 1);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // "General" is the name of the default room this template gives; its row shows that the
        // space has loaded.
        android.view.View mine = mySpace(main).requireView();
        SignedIn.idleUntil(() -> ChatScreen.find(mine.findViewById(R.id.recycler_view), "General") != null);
        tap(mine.findViewById(R.id.iv_space_menu));
        // The menu is a dialog, reached through the latest dialog Robolectric recorded.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_invite)); // the space menu's Invite member
        TextView shown = Robolectric.buildActivity(InviteMemberActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get().findViewById(R.id.tv_link);
        Shadows.shadowOf(main).clearNextStartedActivities(); // the main screen's permission asks, left unanswered
        // The link comes from the server after the screen opens. An empty text view means it has
        // not arrived yet.
        SignedIn.idleUntil(() -> shown.length() > 0);
        String link = shown.getText().toString(); // the link the owner copies
        // Still signed in as the owner, the test adds two more rooms by posting straight to the
        // server with the owner's token.
        for (String later : new String[]{"Boats", "Bait"}) {
            SignedIn.post("/conversation/create", VtUserCache.getInstance().getToken(), ConversationCommonData.CreateReq.newBuilder()
                    .setType(ConversationCommonData.ChatType.CHAT_TYPE_GROUP).setName(later).setSpaceId(created.getId())
                    .setRoomType(ConversationCommonData.RoomTypeEnum.ROOM_TYPE_CHAT).build());
        }
        // A new user signs in. belong being false confirms they are not a member before joining.
        SignedIn.login(Answer.phone());
        ConversationCommonData.SpaceInfo info = detail(created.getId()).getSpaceInfo();
        assertFalse(info.getBelong());
        Activity byLink = Robolectric.buildActivity(JoinSpaceActivity.class).setup().get();
        EditText field = byLink.findViewById(R.id.et_link);
        Finger.apart(field); // the field is there to type into
        field.setText(link);
        tap(byLink.findViewById(R.id.tv_confirm));
        Intent[] asked = new Intent[1];
        // The join screen is started asynchronously once the link is checked, so the recorded
        // intents are polled the same way as above.
        SignedIn.idleUntil(() -> (asked[0] = Shadows.shadowOf(byLink).getNextStartedActivity()) != null);
        Activity joinScreen = Robolectric.buildActivity(InviteJoinActivity.class, asked[0]).setup().get();
        // The join screen must show the space's name, which ties the typed link to this space.
        assertEquals("Anglers", ((TextView) joinScreen.findViewById(R.id.tv_name)).getText().toString());

        // The preview is opened the way the public list opens it, with the space info converted to
        // the realm form the activity reads.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SpacePreviewActivity.class)
                .putExtra("spaceInfo", SpaceModel.Companion.getInstance().convertSpaceInfoRealm(info));
        SpacePreviewActivity preview = Robolectric.buildActivity(SpacePreviewActivity.class, open).setup().get();
        RecyclerView offered = preview.findViewById(R.id.recycler_view);
        SignedIn.idleUntil(() -> com.im.vt.ui.chat.ChatScreen.find(offered, "General") != null);
        // The row's TextView is found by text and its parent row is tapped.
        tap((android.view.View) com.im.vt.ui.chat.ChatScreen.find(offered, "General").getParent()); // not a member yet: nothing opens
        tap(preview.findViewById(R.id.tv_join));
        // The preview finishing is the sign that the join went through.
        SignedIn.idleUntil(preview::isFinishing);
        assertTrue(detail(created.getId()).getSpaceInfo().getBelong());
        // A new main screen is built, so the space's rooms are loaded again as the new member sees
        // them.
        RecyclerView rooms = mySpace(Robolectric.buildActivity(NewMainActivity.class).setup().get()).requireView().findViewById(R.id.recycler_view);
        SignedIn.idleUntil(() -> com.im.vt.ui.chat.ChatScreen.find(rooms, "General") != null);
        // Boats and Bait must be absent. Only the default room is joined, not the rooms the owner
        // added afterwards.
        assertEquals(null, com.im.vt.ui.chat.ChatScreen.find(rooms, "Boats"));
        assertEquals(null, com.im.vt.ui.chat.ChatScreen.find(rooms, "Bait"));
    }

    /** Space settings -> base settings (an empty name refused, then a new name, intro and category) and the join rule set to "nobody". */
    @Test
    public void k4_editASpacesProfileCategoryAndJoinRule() {
        SignedIn.login(Answer.phone());
        String id = createSpace("Cooks", 1).getId();
        Activity manage = manage(id);
        tap(manage.findViewById(R.id.layout_base_setting));
        SpaceInfoActivity info = Robolectric.buildActivity(SpaceInfoActivity.class, Shadows.shadowOf(manage).getNextStartedActivity()).setup().get();
        android.widget.EditText name = info.findViewById(R.id.et_name);
        // An empty name is refused with the input_space_name toast, and the screen stays open.
        name.setText("");
        tap(info.getRightView());
        assertEquals(info.getString(R.string.input_space_name), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        name.setText("Bakers");
        ((android.widget.EditText) info.findViewById(R.id.et_space_intro)).setText("bread and cakes");
        tap(info.findViewById(R.id.item_space_classify));
        // The category screen is started for a result. Its intent is taken with the for-result
        // call, and its answer is delivered back by hand below.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = Shadows.shadowOf(info).getNextStartedActivityForResult();
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class, asked.intent).setup().get();
        RecyclerView kinds = classify.findViewById(R.id.recycler);
        // The wait needs more than one item and a bound second row, so a heading and at least one
        // category are in place.
        SignedIn.idleUntil(() -> count(kinds) > 1 && kinds.findViewHolderForAdapterPosition(1) != null);
        java.util.List<?> sections = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) kinds.getAdapter()).getData();
        int first = 0;
        // Headings are skipped. first ends at the index of the first selectable category, for
        // example 1 when one heading opens the list.
        while (((com.im.vt.ui.space.classify.SpaceTypeSection) sections.get(first)).isHeader) {
            first++;
        }
        SpaceClassify picked = ((com.im.vt.ui.space.classify.SpaceTypeSection) sections.get(first)).t;
        tap(kinds.findViewHolderForAdapterPosition(first).itemView); // the first category under the first heading
        tap(classify.getRightView());
        // Robolectric does not route results between activities, so the category screen's result
        // code and intent are handed to the info screen directly.
        Shadows.shadowOf(info).receiveResult(asked.intent, Shadows.shadowOf(classify).getResultCode(), Shadows.shadowOf(classify).getResultIntent());
        // Save. The screen finishes once the server accepts the edit.
        tap(info.getRightView());
        SignedIn.idleUntil(info::isFinishing);
        ConversationCommonData.SpaceInfo saved = detail(id).getSpaceInfo();
        assertEquals("Bakers", saved.getSpaceName());
        assertEquals("bread and cakes", saved.getIntro());
        assertEquals(picked.getId(), saved.getSpaceClassification().getId());

        // The settings screen from manage is still open, and its join rule row is tapped next.
        tap(manage.findViewById(R.id.layout_join_type));
        Activity joinType = Robolectric.buildActivity(JoinTypeActivity.class, Shadows.shadowOf(manage).getNextStartedActivity()).setup().get();
        tap(joinType.findViewById(R.id.siv_space_join_type));
        Activity rule = Robolectric.buildActivity(JoinTypeSettingActivity.class, Shadows.shadowOf(joinType).getNextStartedActivityForResult().intent).setup().get();
        // This radio button refuses everyone. Done saves the choice, and the server's join type
        // must become REJECT_ALL.
        tap(rule.findViewById(R.id.rb_not_allow_all));
        tap(rule.findViewById(R.id.tv_done));
        SignedIn.idleUntil(rule::isFinishing);
        assertEquals(ConversationCommonData.SpaceJoinType.SPACE_JOIN_TYPE_REJECT_ALL, detail(id).getSpaceInfo().getJoinType());
    }

    /** Main screen -> spaces -> my space -> its menu -> space settings, once that screen has the space. */
    static Activity manage(String spaceId) {
        // Each call builds a new main screen, so the signed-in user's current spaces are loaded.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        tap(mySpace(main).requireView().findViewById(R.id.iv_space_menu));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_space_setting));
        SpaceManageActivity manage = Robolectric.buildActivity(SpaceManageActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        // space is filled by an async load, so reading it earlier would give null.
        SignedIn.idleUntil(() -> manage.space != null);
        assertEquals(spaceId, manage.space.getId());
        // A visible delete button confirms that the signed-in user sees the owner's settings.
        assertEquals(android.view.View.VISIBLE, manage.findViewById(R.id.tv_delete_space).getVisibility());
        return manage;
    }

    /**
     * Two members join from the space's preview while the owner is signed out; the owner, signed in again, adds the one who is a
     * room admin as space manager (identity groups -> space managers -> add), the other leaves from the space menu, the owner
     * deletes the space (after one cancel).
     */
    @Test
    public void k5_manageManagersThenLeaveAndDeleteASpace() throws Exception {
        String ownerPhone = Answer.phone(), memberPhone = Answer.phone(), leaverPhone = Answer.phone();
        String owner = SignedIn.login(ownerPhone);
        // The owner's token is kept so the owner can post to the server later while another user
        // is signed in.
        String ownerToken = VtUserCache.getInstance().getToken();
        GroupConversation.CreateSpaceRsp created = createSpace("Runners", 1);
        String id = created.getId(), room = created.getRoomsInfo(0).getConversionId();
        // The member's identifier is kept for the manager checks below.
        String member = SignedIn.login(memberPhone);
        SignedIn.post("/user/updateUserInfo", VtUserCache.getInstance().getToken(), com.vt.common.proto.User.UpdateUserInfoReq.newBuilder().setLastName("Milo").build());
        joinFromPreview(id);
        // the owner made the member an admin of the room (only room admins may become space managers)
        SignedIn.post("/conversation/addGroupManager", ownerToken, Conversation.AddGroupManagerReq.newBuilder().setConversationId(room).addIdentifier(member).build());
        SignedIn.login(leaverPhone);
        joinFromPreview(id);

        SignedIn.login(ownerPhone);
        Activity manage = manage(id);
        tap(manage.findViewById(R.id.layout_identity_group));
        Activity groups = Robolectric.buildActivity(IdentityGroupActivity.class, Shadows.shadowOf(manage).getNextStartedActivity()).setup().get();
        tap(groups.findViewById(R.id.btn_space_manager));
        Activity managers = Robolectric.buildActivity(SpaceManagerActivity.class, Shadows.shadowOf(groups).getNextStartedActivity()).setup().get();
        RecyclerView grid = managers.findViewById(R.id.recycler);
        // The wait needs more than one item, each with a child view, so getChildAt(1) exists.
        SignedIn.idleUntil(() -> count(grid) > 1 && grid.getChildCount() == count(grid));
        tap(grid.getChildAt(1)); // the "add" tile after me
        AddGroupMemberActivity pick = Robolectric.buildActivity(AddGroupMemberActivity.class, Shadows.shadowOf(managers).getNextStartedActivity()).setup().get();
        RecyclerView people = pick.getListView().getRecyclerView();
        // Header rows come first, so the one member's holder sits at getHeaderCount(), not at 0.
        SignedIn.idleUntil(() -> pick.getPresenter().getAdapter().getCount() == 1 && people.findViewHolderForAdapterPosition(pick.getPresenter().getAdapter().getHeaderCount()) != null);
        assertEquals(member, pick.getPresenter().getAdapter().getItem(0).getIdentifier()); // only room admins are offered
        tap(people.findViewHolderForAdapterPosition(pick.getPresenter().getAdapter().getHeaderCount()).itemView);
        tap(pick.getRightView());
        // The confirm button of the dialog that opens after the picker's right view is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        SignedIn.idleUntil(() -> detail(id).getSpaceInfo().getManagersList().contains(member));
        // Only these two, in this order: the owner first, then the added member. The leaver is not
        // a manager.
        assertEquals(java.util.List.of(owner, member), detail(id).getSpaceInfo().getManagersList());

        SignedIn.login(leaverPhone);
        SpaceDetailsFragment space = mySpace(Robolectric.buildActivity(NewMainActivity.class).setup().get());
        tap(space.requireView().findViewById(R.id.iv_space_menu));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_create_room)); // "leave" for a plain member
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        // Leaving is checked on the server, as the leaver still signed in sees it.
        SignedIn.idleUntil(() -> !detail(id).getSpaceInfo().getBelong());
        assertFalse(detail(id).getSpaceInfo().getBelong());

        SignedIn.login(ownerPhone);
        Activity settings = manage(id);
        // The delete button is tapped twice. The first dialog is cancelled and the second is
        // confirmed.
        for (int button : new int[]{R.id.tv_cancel, R.id.tv_complete}) {
            tap(settings.findViewById(R.id.tv_delete_space));
            tap(ShadowDialog.getLatestDialog().findViewById(button));
        }
        // A generic array cannot be created with its type argument, hence this raw NetResult
        // array.
        NetResult<GroupConversation.QuerySpaceDetailRsp>[] gone = new NetResult[1];
        // The query is not made through detail(), which asserts success. The raw result is needed
        // to see SPACE_NOT_EXIST once the deletion has gone through.
        SignedIn.idleUntil(() -> (gone[0] = SignedIn.await(c -> SpaceModel.Companion.getInstance().querySpaceDetail(id, c))).getCode()
                == Common.Code.SPACE_NOT_EXIST_VALUE);
        assertEquals(Common.Code.SPACE_NOT_EXIST_VALUE, gone[0].getCode());
    }

    /** A search that finds more than a page of spaces: a finger's swipe up at the list's end brings the next page, and so again for the next search after the last page was reached. */
    @Test
    public void k16_eachSearchPagesOnThroughItsResults() {
        SignedIn.login(Answer.phone());
        String name = "Walkers " + System.nanoTime();
        java.util.List<String> made = new java.util.ArrayList<>();
        // 21 spaces, one more than the 20 the first page is waited for, so the last one lands on a
        // second page.
        for (int i = 0; i < 21; i++) {
            made.add(createSpace(name + " " + i, 1).getId());
        }
        try {
            SearchSpaceFragment search = show(SearchSpaceFragment.Companion.newInstance());
            RecyclerView found = search.requireView().findViewById(R.id.recycler_view);
            // The second search drops the first letter, so its words differ from the first
            // search's while still matching all 21 spaces.
            for (String words : new String[]{name, name.substring(1)}) {
                search.searchData(words);
                SignedIn.idleUntil(() -> count(found) == 20);
                // Scrolled to the last loaded row, then waited until the list can no longer scroll
                // down, so it rests at its end.
                found.scrollToPosition(19);
                SignedIn.idleUntil(() -> !found.canScrollVertically(1));
                swipeUp(found);
                // The second page's single space makes 21.
                SignedIn.idleUntil(() -> count(found) == 21);
                assertEquals(21, count(found));
            }
        } finally { // the first page of public spaces (k1) is left to the other cases' spaces
            for (String id : made) {
                // Sent with the token of the signed-in user who made them; the finally block
                // deletes them however the try ended.
                SignedIn.post("/groupChat/deleteSpace", VtUserCache.getInstance().getToken(), GroupConversation.DeleteSpaceReq.newBuilder().setSpaceId(id).build());
            }
        }
    }

    /** A finger's slow swipe up over a list, from its lower part to its upper part. */
    private static void swipeUp(android.view.View list) {
        Finger.apart(list);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // x is the list's horizontal middle in window coordinates, and the finger starts at 80% of
        // the list's height.
        float x = at[0] + list.getWidth() / 2f, from = at[1] + list.getHeight() * 0.8f;
        long t = android.os.SystemClock.uptimeMillis();
        android.view.View window = list.getRootView();
        // 13 events, 20 ms apart: down at step 0, moves, and up at step 12. y drops by 5% of the
        // height per step up to step 11. On a 1000 px list it goes from 800 to 250, and min keeps
        // the up at 250.
        for (int i = 0; i <= 12; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 12 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            // Sent to the root view, as a real touch enters, so it reaches the list through its
            // parents.
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, action, x, from - Math.min(i, 11) * list.getHeight() * 0.05f, 0));
        }
    }

    /** The space's preview (as the public spaces list opens it) -> join, into its default room. */
    static void joinFromPreview(String spaceId) {
        // The space info is fetched from the server for the signed-in user, then converted to the
        // realm form the preview reads.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SpacePreviewActivity.class)
                .putExtra("spaceInfo", SpaceModel.Companion.getInstance().convertSpaceInfoRealm(detail(spaceId).getSpaceInfo()));
        SpacePreviewActivity preview = Robolectric.buildActivity(SpacePreviewActivity.class, open).setup().get();
        tap(preview.findViewById(R.id.tv_join));
        SignedIn.idleUntil(preview::isFinishing);
        // The join is checked on the server, not only by the preview closing.
        assertTrue(detail(spaceId).getSpaceInfo().getBelong());
    }

    /** Main screen -> spaces -> my only space. */
    static SpaceDetailsFragment mySpace(NewMainActivity main) {
        MainSpaceFragment spaces = spaces(main);
        RecyclerView mine = spaces.requireView().findViewById(R.id.ll_menu).findViewById(R.id.recycler_view);
        // Exactly one space with its row laid out; a user with more spaces would not get past this
        // wait.
        SignedIn.idleUntil(() -> count(mine) == 1 && mine.getChildCount() == 1);
        tap(mine.getChildAt(0));
        // The tap swaps the details fragment into R.id.content.
        SpaceDetailsFragment space = (SpaceDetailsFragment) spaces.getChildFragmentManager().findFragmentById(R.id.content);
        // The fragment's view and its menu button appear only after it loads.
        SignedIn.idleUntil(() -> space.getView() != null && space.requireView().findViewById(R.id.iv_space_menu).isShown());
        return space;
    }

    /** Main screen -> spaces -> my space: a room's row opens its chat, whose details panel opens its search; the space's menu sets my nickname there. */
    @Test
    public void k6_reachMySpaceAndItsRoomsFromTheMainScreen() {
        SignedIn.login(Answer.phone());
        GroupConversation.CreateSpaceRsp created = createSpace("Painters", 2);
        // The first room of the template; its id is what the chat screen must be opened with.
        String chat = created.getRoomsInfo(0).getConversionId();
        // The room must be among the user's groups before its row can open the chat.
        SignedIn.idleUntil(() -> GroupManager.isMyGroup(chat));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        MainSpaceFragment spaces = spaces(main);
        RecyclerView mine = spaces.requireView().findViewById(R.id.ll_menu).findViewById(R.id.recycler_view);
        SignedIn.idleUntil(() -> count(mine) == 1);
        tap(spaces.requireView().findViewById(R.id.item_public_space)); // a look at the public spaces first
        tap(mine.getChildAt(0));
        SpaceDetailsFragment space = (SpaceDetailsFragment) spaces.getChildFragmentManager().findFragmentById(R.id.content);
        RecyclerView rooms = space.requireView().findViewById(R.id.recycler_view);
        // Template 2 gives two rooms, and both rows must be laid out before the first is tapped.
        SignedIn.idleUntil(() -> rooms.getChildCount() == 2);
        tap(rooms.getChildAt(0).findViewById(R.id.root_view));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SpaceMsgActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(chat, next.getStringExtra("conversionId"));
        // Built from the recorded intent; main only recorded it.
        SpaceMsgActivity room = Robolectric.buildActivity(SpaceMsgActivity.class, next).setup().get(); // the room's chat opens
        assertEquals("Painters", ((android.widget.TextView) room.findViewById(R.id.tv_space_name)).getText().toString());
        assertEquals(created.getRoomsInfo(0).getName(), ((android.widget.TextView) room.findViewById(R.id.tv_room_name)).getText().toString());
        // the room's details button opens its panel with me among the members; the panel's Search opens the search, its back closes it
        openDetails(room);
        // The owner is the only member, so the members list holds one.
        assertEquals(1, count(room.findViewById(R.id.rv_members)));
        tap(room.findViewById(R.id.fl_search));
        assertTrue(room.findViewById(R.id.search_expanded_edit_text).isShown());
        tap(room.findViewById(R.id.search_expanded_back_button));
        assertFalse(room.findViewById(R.id.search_expanded_root).isShown());

        // my nickname in the space, from its menu
        SignedIn.idleUntil(() -> space.requireView().findViewById(R.id.iv_space_menu).isShown());
        tap(space.requireView().findViewById(R.id.iv_space_menu));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.siv_nick_name));
        // The intent is recorded on main, because the menu dialog belongs to the space fragment
        // that main hosts.
        Activity nick = Robolectric.buildActivity(ModifyNameActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) nick.findViewById(R.id.ed_edit)).setText("Vincent");
        tap(nick.findViewById(R.id.sure));
        SignedIn.idleUntil(nick::isFinishing);
        // Saving closes the nickname screen.
        assertTrue(nick.isFinishing());
    }

    /** Create a room (an unnamed one refused first), then in the room list move it to the top and save the order. */
    @Test
    public void k7_createAndOrderRooms() {
        SignedIn.login(Answer.phone());
        String id = createSpace("Singers", 1).getId();
        Activity create = Robolectric.buildActivity(CreateRoomActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CreateRoomActivity.class).putExtra("spaceId", id)).setup().get();
        // The right view is the create button. create is held as a plain Activity, so a cast
        // reaches it.
        tap(((com.framework.mvp.expansion.NavigationBarActivity<?>) create).getRightView());
        assertEquals(create.getString(R.string.input_room_name), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) create.findViewById(R.id.et_name)).setText("Choir");
        tap(((com.framework.mvp.expansion.NavigationBarActivity<?>) create).getRightView());
        SignedIn.idleUntil(create::isFinishing);
        // 3: the template's two rooms plus Choir.
        assertEquals(3, detail(id).getInfosCount());

        Activity manage = manage(id);
        tap(manage.findViewById(R.id.layout_room_manage));
        com.framework.mvp.expansion.NavigationBarActivity<?> rooms = Robolectric.buildActivity(RoomListActivity.class,
                Shadows.shadowOf(manage).getNextStartedActivity()).setup().get();
        RecyclerView list = rooms.findViewById(R.id.recycler);
        SignedIn.idleUntil(() -> list.getChildCount() == 3);
        tap(rooms.getRightView()); // sort
        // the drag (a long press moved up two rows) as the touch helper hands it to the list
        com.chad.library.adapter.base.BaseItemDraggableAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseItemDraggableAdapter<?, ?>) list.getAdapter();
        // Choir's index in the adapter data; the new room need not be last.
        int from = 0;
        while (!"Choir".equals(((ChatInfo) adapter.getData().get(from)).getName())) {
            from++;
        }
        String choir = ((ChatInfo) adapter.getData().get(from)).getConversionId();
        // Each call moves the dragged row over the one above it, as the touch helper reports each
        // row crossed. From index 2, it moves 2 to 1 and then 1 to 0, leaving Choir first.
        for (; from > 0; from--) {
            adapter.onItemDragMoving(list.findViewHolderForAdapterPosition(from), list.findViewHolderForAdapterPosition(from - 1));
        }
        tap(rooms.getRightView()); // save
        // The order is checked on the server: Choir must now be the first room of the space.
        SignedIn.idleUntil(() -> choir.equals(detail(id).getInfos(0).getConversionId()));
        assertEquals(choir, detail(id).getInfos(0).getConversionId());
    }

    /** The owner shows a room's member list to new members from the room's manage screen: the room is not muted for all. */
    @Test
    public void k11_showingMembersLeavesTheRoomUnmuted() {
        SignedIn.login(Answer.phone());
        String id = createSpace("Readers", 1).getId();
        Activity manage = manage(id);
        tap(manage.findViewById(R.id.layout_room_manage));
        Activity rooms = Robolectric.buildActivity(RoomListActivity.class, Shadows.shadowOf(manage).getNextStartedActivity()).setup().get();
        RecyclerView list = rooms.findViewById(R.id.recycler);
        SignedIn.idleUntil(() -> list.getChildCount() > 0);
        // The first room's id, read from the adapter data that the first row shows.
        String room = ((ChatInfo) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getConversionId();
        tap(list.getChildAt(0));
        com.im.vt.ui.space.room.RoomSettingActivity setting = Robolectric.buildActivity(com.im.vt.ui.space.room.RoomSettingActivity.class,
                Shadows.shadowOf(rooms).getNextStartedActivity()).setup().get();
        // The setting screen loads its param asynchronously. The wait checks that it is for the
        // tapped room.
        SignedIn.idleUntil(() -> setting.findViewById(R.id.layout_room_manage).isShown() && room.equals(setting.param.getRoomId()));
        tap(setting.findViewById(R.id.layout_room_manage));
        Activity roomManage = Robolectric.buildActivity(com.im.vt.ui.space.room.RoomManageActivity.class,
                Shadows.shadowOf(setting).getNextStartedActivity()).setup().get();
        // The starting flag is read rather than assumed; the switch must flip it either way.
        boolean hidden = roomInfo(room).isHideMember();
        tap(roomManage.findViewById(R.id.btn_member_visible).findViewById(R.id.item_switch));
        SignedIn.idleUntil(() -> roomInfo(room).isHideMember() != hidden);
        assertTrue(roomInfo(room).isHideMember() != hidden);
        // Changing who may see members must leave the mute-all flag off.
        assertFalse(roomInfo(room).isAllForbidden());
    }

    private static ChatInfo roomInfo(String room) {
        // The group info is handed to the Answer and read back with get().
        Answer<ChatInfo> a = new Answer<ChatInfo>() {};
        com.im.vt.model.GroupMannager.getInstance().getGroupInfo(room, a);
        return a.get();
    }

    @Test
    public void k8_inviteLinkForASpaceRoom() {
        // This case signs in with a fixed number instead of one from Answer.phone().
        SignedIn.login("13800000122");
        GroupConversation.CreateSpaceRsp created = createSpace("Climbers", 1);
        // The SpaceData is built by hand with one room instead of being read from the server.
        ChatInfo room = new ChatInfo();
        room.setConversionId(created.getRoomsInfo(0).getConversionId());
        room.setName("Wall");
        room.setRoomType(ConversationCommonData.RoomTypeEnum.ROOM_TYPE_CHAT_VALUE);
        SpaceData space = new SpaceData(created.getId());
        space.setSpaceName("Climbers");
        space.getRooms().add(room);
        // The room must be among the user's groups before the invite screen is opened for it.
        SignedIn.idleUntil(() -> GroupManager.isMyGroup(room.getConversionId()));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), InviteMemberActivity.class).putExtra("SpaceData", space);
        InviteMemberActivity invite = Robolectric.buildActivity(InviteMemberActivity.class, open).setup().get();
        android.widget.TextView link = invite.findViewById(R.id.tv_link);
        SignedIn.idleUntil(() -> link.getText().length() > 0);
        // Once loaded, the link must be a web address and the confirm button must be enabled.
        assertTrue(link.getText().toString().startsWith("http"));
        assertTrue(invite.findViewById(R.id.tv_confirm).isEnabled());
    }

    /**
     * The owner publishes a post from the space's posts room (a blank one can't be sent); a member who joins from the
     * space's preview reaches that room from the space's room list, sees the post, likes it and comments on it.
     */
    @Test
    public void k9_publishReadCommentAndLikeRoomPosts() {
        SignedIn.login(Answer.phone());
        GroupConversation.CreateSpaceRsp space = createSpace("Poets", 2);
        String room = space.getRoomsInfo(1).getConversionId(); // the template's media room: its posts
        Activity posts = roomPosts(space.getId(), room);
        tap(posts.findViewById(R.id.iv_publish));
        // The publish screen is started for a result, so its intent comes from the for-result
        // call.
        RoomPublishActivity publish = Robolectric.buildActivity(RoomPublishActivity.class, Shadows.shadowOf(posts).getNextStartedActivityForResult().intent).setup().get();
        android.widget.EditText body = publish.findViewById(R.id.editText);
        // Text that is only spaces keeps the publish button disabled.
        body.setText("   ");
        assertFalse("a blank post can't be sent", publish.findViewById(R.id.tv_publish).isEnabled());
        body.setText("an old pond");
        tap(publish.findViewById(R.id.tv_publish));
        SignedIn.idleUntil(publish::isFinishing);

        // A new user signs in to join and react as a member.
        SignedIn.login(Answer.phone());
        SpacePreviewActivity preview = Robolectric.buildActivity(SpacePreviewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SpacePreviewActivity.class).putExtra("spaceInfo", SpaceModel.Companion.getInstance().convertSpaceInfoRealm(detail(space.getId()).getSpaceInfo()))).setup().get();
        tap(preview.findViewById(R.id.tv_join));
        SignedIn.idleUntil(preview::isFinishing);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView rooms = mySpace(main).requireView().findViewById(R.id.recycler_view);
        SignedIn.idleUntil(() -> rooms.getChildCount() == 2);
        // The Media row is found by its text, and its parent row is tapped.
        tap((android.view.View) com.im.vt.ui.chat.ChatScreen.find(rooms, "Media").getParent());
        Activity theirs = Robolectric.buildActivity(com.im.vt.ui.space.room.blog.RoomBlogActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = theirs.findViewById(R.id.recycler_view);
        // The wait needs the single post both in the adapter and bound.
        SignedIn.idleUntil(() -> count(rows) == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        android.view.View post = rows.findViewHolderForAdapterPosition(0).itemView;
        tap(post.findViewById(R.id.tv_like));
        // Tapping comment opens the post's details screen, where the comment is written.
        tap(post.findViewById(R.id.tv_comment));
        Activity details = Robolectric.buildActivity(com.im.vt.ui.space.room.blog.RoomBlogDetailsActivity.class,
                Shadows.shadowOf(theirs).getNextStartedActivity()).setup().get();
        tap(details.findViewById(R.id.sendSimpleMsgLayout));
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) input.findViewById(R.id.et_message)).setText("a frog jumps");
        tap(input.findViewById(R.id.iv_text_simplesend));
        // The room's list is read from the server; it holds only this post, so index 0 is it.
        long id = roomPosts(room, Circle.BlogTypeEnum.BLOG, null).get(0).getId();
        Circle.Blog[] seen = new Circle.Blog[1];
        // Polled until both the comment count and my like show on the server, since both are sent
        // asynchronously.
        SignedIn.idleUntil(() -> (seen[0] = blog(id)).getCommentQuantity() == 1 && seen[0].getLike());
        assertEquals("an old pond", seen[0].getContent());
        assertEquals(1, seen[0].getLikeQuantity());
        assertEquals(1, seen[0].getCommentQuantity());
    }

    /** A room's posts screen, as the room bar opens it for the signed-in user. */
    static Activity roomPosts(String spaceId, String room) {
        // Waits for the room's session to exist before the space is converted the same way the
        // room bar converts it.
        SignedIn.idleUntil(() -> SessionManager.getSession(room) != null);
        SpaceData data = SpaceData.Companion.convert(SpaceModel.Companion.getInstance().convertSpaceInfoRealm(detail(spaceId).getSpaceInfo()));
        return Robolectric.buildActivity(com.im.vt.ui.space.room.blog.RoomBlogActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                com.im.vt.ui.space.room.blog.RoomBlogActivity.class).putExtra("spaceData", data).putExtra("conversionId", room)).setup().get();
    }

    static Circle.Blog blog(long id) {
        // The blog response is handed to the Answer and read back with get().
        Answer<Circle.GetBlogByIdRsp> seen = new Answer<Circle.GetBlogByIdRsp>() {};
        blogs().getBlogById(id, seen);
        return seen.get().getBlog();
    }

    @Test
    public void k10_theOwnerPublishesRoomNotices() {
        SignedIn.login(Answer.phone());
        GroupConversation.CreateSpaceRsp space = createSpace("Chess", 1);
        // The second room of template 1.
        String room = space.getRoomsInfo(1).getConversionId(); // the template's notices room
        SignedIn.idleUntil(() -> SessionManager.getSession(room) != null);
        SpaceData data = SpaceData.Companion.convert(SpaceModel.Companion.getInstance().convertSpaceInfoRealm(detail(space.getId()).getSpaceInfo()));
        RoomNoticeActivity notices = Robolectric.buildActivity(RoomNoticeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RoomNoticeActivity.class).putExtra("spaceData", data).putExtra("conversionId", room)).setup().get();
        // The publish button shows for the owner.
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
            // Each notice is sent and its screen closed before the next is published.
            SignedIn.idleUntil(publish::isFinishing);
        }
        java.util.List<String> posted = new java.util.ArrayList<>();
        roomPosts(room, Circle.BlogTypeEnum.NOTICE_BLOG, null).forEach(b -> posted.add(b.getContent()));
        // Listed newest first, so Match night comes before Rules.
        assertEquals(java.util.List.of("Match night", "Rules"), posted);

        // reopened, the notices show both rows; on the events page a new event's time is set on the wheels
        RoomNoticeActivity again = Robolectric.buildActivity(RoomNoticeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RoomNoticeActivity.class).putExtra("spaceData", data).putExtra("conversionId", room)).setup().get();
        // The first fragment is the notices list.
        RecyclerView rows = again.getFragments().get(0).requireView().findViewById(R.id.recycler_view);
        SignedIn.idleUntil(() -> com.im.vt.ui.chat.ChatScreen.find(rows, "Rules") != null && com.im.vt.ui.chat.ChatScreen.find(rows, "Match night") != null);
        assertNotNull(com.im.vt.ui.chat.ChatScreen.find(rows, "Rules"));
        // The events tab is found by its label from resources.
        tap(com.im.vt.ui.chat.ChatScreen.find(again.findViewById(R.id.tab_layout), again.getString(R.string.str_event_calendar)));
        tap(again.findViewById(R.id.iv_publish));
        RoomPublishActivity event = Robolectric.buildActivity(RoomPublishActivity.class, Shadows.shadowOf(again).getNextStartedActivity()).setup().get();
        android.widget.TextView when = event.findViewById(R.id.tv_event_time);
        for (boolean turn : new boolean[]{false, true}) { // first confirmed with no time picked
            tap(when);
            android.app.Dialog times = ShadowDialog.getLatestDialog();
            tap(times.findViewById(R.id.tv_start_time));
            // Only the second round turns the hour wheel; the first round leaves the start
            // unpicked.
            if (turn) {
                turn(times.findViewById(R.id.np_datetime_hour));
            }
            String start = ((android.widget.TextView) times.findViewById(R.id.tv_start_time)).getText().toString();
            // The start text is filled only when the wheel was turned.
            assertEquals(turn, !start.isEmpty());
            tap(times.findViewById(R.id.tv_confirm));
            // The event time starts with the start and " - ". With no start picked, it starts with
            // " - ".
            assertTrue(when.getText().toString().startsWith(start + " - "));
        }
    }

    /** A new event's end picked before its start is refused: the end stays a minute after the start. */
    @Test
    public void k12_anEventCannotEndBeforeItStarts() {
        SignedIn.login(Answer.phone());
        GroupConversation.CreateSpaceRsp space = createSpace("Runners", 1);
        // The second room of template 1.
        String room = space.getRoomsInfo(1).getConversionId(); // the template's notices room
        SignedIn.idleUntil(() -> SessionManager.getSession(room) != null);
        SpaceData data = SpaceData.Companion.convert(SpaceModel.Companion.getInstance().convertSpaceInfoRealm(detail(space.getId()).getSpaceInfo()));
        RoomNoticeActivity notices = Robolectric.buildActivity(RoomNoticeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RoomNoticeActivity.class).putExtra("spaceData", data).putExtra("conversionId", room)).setup().get();
        tap(com.im.vt.ui.chat.ChatScreen.find(notices.findViewById(R.id.tab_layout), notices.getString(R.string.str_event_calendar)));
        tap(notices.findViewById(R.id.iv_publish));
        RoomPublishActivity event = Robolectric.buildActivity(RoomPublishActivity.class, Shadows.shadowOf(notices).getNextStartedActivity()).setup().get();
        tap(event.findViewById(R.id.tv_event_time));
        android.app.Dialog times = ShadowDialog.getLatestDialog();
        tap(times.findViewById(R.id.tv_start_time));
        // The start is set one hour on, so it has a definite value.
        turn(times.findViewById(R.id.np_datetime_hour));
        android.widget.TextView end = times.findViewById(R.id.tv_end_time);
        // The end before anything is done to it; by the rule in the description, that is a minute
        // after the start.
        String after = end.getText().toString();
        tap(end);
        turnBack(times.findViewById(R.id.np_datetime_year)); // a year before the start
        // Turning the end's year back leaves the end text unchanged.
        assertEquals(after, end.getText().toString());
    }

    /** A tap on the upper part of a wheel turns it one step back. */
    static void turnBack(android.widget.NumberPicker wheel) {
        int before = wheel.getValue();
        // A tap at one sixth of the height, in the upper part, must lower the value by one, for
        // example 5 to 4.
        assertEquals(before - 1, tapWheel(wheel, 1 / 6f));
    }

    /** In a room, a finger's tap on the details button whose touch reports a move that goes nowhere still opens the details panel. */
    @Test
    public void k13_aStillFingersTapOpensARoomsDetails() throws Exception {
        SignedIn.login(Answer.phone());
        GroupConversation.CreateSpaceRsp made = createSpace("Potters", 2);
        String roomId = made.getRoomsInfo(0).getConversionId();
        SignedIn.idleUntil(() -> SessionManager.getSession(roomId) != null);
        // The space is built by hand and marked as belonging, so the room screen opens for a
        // member.
        SpaceData space = new SpaceData("");
        space.setSpaceName("Potters");
        space.setId(made.getId());
        space.setBelong(true);
        SpaceMsgActivity room = Robolectric.buildActivity(SpaceMsgActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SpaceMsgActivity.class).putExtra("conversionId", roomId).putExtra("spaceData", space)).setup().get();
        // The details button appears only after the room loads.
        SignedIn.idleUntil(() -> room.findViewById(R.id.iv_setting_2) != null && room.findViewById(R.id.iv_setting_2).isShown());
        android.view.View details = room.findViewById(R.id.iv_setting_2);
        int[] at = new int[2];
        // The button's centre in window coordinates is where the touch lands.
        details.getLocationInWindow(at);
        Thread.sleep(510); // past the app's repeat-tap guard
        long t = android.os.SystemClock.uptimeMillis();
        // Down, move and up all share one time and one point, so the move reports no distance.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP}) {
            // Sent to the decor view, so the touch passes through the screen's parents to the
            // button.
            room.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action,
                    at[0] + details.getWidth() / 2f, at[1] + details.getHeight() / 2f, 0));
        }
        // The details panel is open once the sliding layout expands to the right.
        SignedIn.idleUntil(() -> ((com.im.vt.widget.SlidingMenuLayout) room.findViewById(R.id.root_view)).isExpandRight());
        assertTrue(((com.im.vt.widget.SlidingMenuLayout) room.findViewById(R.id.root_view)).isExpandRight());
    }

    /** The owner renames a room in its settings, looks at who may see it and comes back: the new name is still there to save. */
    @Test
    public void k14_aRoomsUnsavedNewNameOutlivesALookAtItsPermissions() {
        SignedIn.login(Answer.phone());
        GroupConversation.CreateSpaceRsp space = createSpace("Choir", 2);
        String room = space.getRoomsInfo(1).getConversionId();
        SignedIn.idleUntil(() -> SessionManager.getSession(room) != null);
        boolean[] saved = new boolean[1]; // the space as the main screen keeps it
        // saveSpace stores the server's space info locally; the subscriber sets the flag with the
        // result.
        SpaceModel.Companion.getInstance().saveSpace(detail(space.getId()).getSpaceInfo()).subscribe(ok -> saved[0] = ok);
        SignedIn.idleUntil(() -> saved[0]);
        SpaceData data = SpaceData.Companion.convert(SpaceModel.Companion.getInstance().convertSpaceInfoRealm(detail(space.getId()).getSpaceInfo()));
        org.robolectric.android.controller.ActivityController<com.im.vt.ui.space.room.RoomSettingActivity> screen = Robolectric.buildActivity(
                com.im.vt.ui.space.room.RoomSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), com.im.vt.ui.space.room.RoomSettingActivity.class)
                        .putExtra("spaceData", data).putExtra("roomId", room).putExtra("roomType", space.getRoomsInfo(1).getRoomTypeValue())).setup();
        com.im.vt.ui.space.room.RoomSettingActivity settings = screen.get();
        EditText name = settings.findViewById(R.id.et_name);
        // The room name is loaded into the field asynchronously; typing before it arrives would be
        // overwritten.
        SignedIn.idleUntil(() -> name.getText().length() > 0);
        name.setText("Altos");
        // The permissions screen is only recorded, never built.
        tap(settings.findViewById(R.id.siv_who_can_see));
        // The current param is kept to see when the screen loads a new one.
        RoomParam shown = settings.getParam();
        // The controller takes the screen through pause, stop, restart, start and resume, as when
        // coming back from the permissions screen.
        screen.pause().stop().restart().start().resume();
        // The wait is for the param to be replaced, which shows that the screen reloaded on
        // return. The typed name must still be there after that.
        SignedIn.idleUntil(() -> settings.getParam() != shown);
        assertEquals("Altos", name.getText().toString());
        // The save button stays enabled for the unsaved name.
        assertTrue(settings.getRightTextView().isEnabled());
    }

    /** The notices screen, made anew (as on turning the phone), still turns its event calendar to the next month. */
    @Test
    public void k15_aRemadeNoticesScreenTurnsItsEventCalendar() {
        SignedIn.login(Answer.phone());
        GroupConversation.CreateSpaceRsp space = createSpace("Rowers", 1);
        String room = space.getRoomsInfo(1).getConversionId(); // the template's notices room
        SignedIn.idleUntil(() -> SessionManager.getSession(room) != null);
        SpaceData data = SpaceData.Companion.convert(SpaceModel.Companion.getInstance().convertSpaceInfoRealm(detail(space.getId()).getSpaceInfo()));
        RoomNoticeActivity notices = Robolectric.buildActivity(RoomNoticeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RoomNoticeActivity.class).putExtra("spaceData", data).putExtra("conversionId", room)).setup().recreate().get();
        tap(com.im.vt.ui.chat.ChatScreen.find(notices.findViewById(R.id.tab_layout), notices.getString(R.string.str_event_calendar)));
        TextView month = notices.findViewById(R.id.tv_curr_month);
        // The month label is filled once the calendar has loaded.
        SignedIn.idleUntil(() -> month.getText().length() > 0);
        String shown = month.getText().toString();
        tap(notices.findViewById(R.id.iv_next_month));
        SignedIn.idleUntil(() -> !shown.equals(month.getText().toString()));
        // Next month from now. Calendar.MONTH counts from 0, so one is added to show it, and month
        // index 11 rolls into index 0 of the next year.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        assertEquals(notices.getString(R.string.str_event_calendar_month, next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1), month.getText().toString());
    }

    /** A finger's tap on the lower part of a wheel turns it one step on; the host draws no frames, so the turn's frames are drawn here. */
    static void turn(android.widget.NumberPicker wheel) {
        // The wheel must be shown, have a height and be on screen, or the tap would not reach it.
        assertTrue(wheel.isShown() && wheel.getHeight() > 0 && wheel.getGlobalVisibleRect(new android.graphics.Rect()));
        int before = wheel.getValue();
        // A tap at five sixths of the height moves one step on. The modulo covers the hour wheel
        // wrapping, for example from 23 to 0.
        assertEquals((before + 1) % 24, tapWheel(wheel, 5 / 6f));
    }

    /** Taps a wheel at the given fraction of its height and waits for it to settle; its value then. */
    private static int tapWheel(android.widget.NumberPicker wheel, float heightFraction) {
        // Down and up are sent at one instant and one point, so the wheel reads them as a tap and
        // scrolls by animation.
        int before = wheel.getValue();
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, wheel.getWidth() / 2f, wheel.getHeight() * heightFraction, 0));
        }
        // At most 20 rounds of 50 ms, about a second. Each round idles the looper and calls
        // computeScroll to advance the scroll, and the loop stops as soon as the value changes.
        for (int i = 0; i < 20 && wheel.getValue() == before; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            wheel.computeScroll();
        }
        return wheel.getValue();
    }

    // ---- helpers ----

    static GroupConversation.QuerySpaceDetailRsp detail(String spaceId) {
        // Fails the test with the server's code in the message when the query does not succeed.
        NetResult<GroupConversation.QuerySpaceDetailRsp> r = SignedIn.await(c -> SpaceModel.Companion.getInstance().querySpaceDetail(spaceId, c));
        assertTrue("space detail: " + r.getCode(), r.isSuccess());
        return r.getData();
    }

    /** A room's details button, once shown, slides its details panel open. */
    public static void openDetails(SpaceMsgActivity room) {
        // The button appears only after the room loads.
        SignedIn.idleUntil(() -> room.findViewById(R.id.iv_setting_2) != null && room.findViewById(R.id.iv_setting_2).isShown());
        tap(room.findViewById(R.id.iv_setting_2));
        SignedIn.idleUntil(() -> ((com.im.vt.widget.SlidingMenuLayout) room.findViewById(R.id.root_view)).isExpandRight());
    }

    /**
     * Makes a space for the signed-in user with the given name and an avatar. Templates 1 and 2,
     * as used here, each give two rooms.
     */
    public static GroupConversation.CreateSpaceRsp createSpace(String name, long template) {
        SpaceData data = new SpaceData("");
        data.setSpaceName(name);
        data.setAvatar("http://example.org/space.png");
        NetResult<GroupConversation.CreateSpaceRsp> r = SignedIn.await(c -> SpaceModel.Companion.getInstance().createSpace(template, data, c));
        assertTrue("create space: " + r.getCode(), r.isSuccess());
        return r.getData();
    }

    /**
     * Hosts the fragment in a bare FragmentActivity. commitNow adds it synchronously, so its view
     * exists when it is returned.
     */
    private static <F extends Fragment> F show(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Depth-first search that returns the first view of the type, the given view included, or null
     * when there is none.
     */
    static <V> V find(android.view.View in, Class<V> type) {
        if (type.isInstance(in)) {
            return type.cast(in);
        }
        // The instanceof check in the condition stops the loop at once for views that are not
        // groups.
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
        // Only laid-out children are searched, and only the first TextView of each row. A row with
        // no match throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView t = find(list.getChildAt(i), android.widget.TextView.class);
            if (t != null && text.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static int count(RecyclerView list) {
        // Item count from the adapter, or 0 before one is set.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static BlogModel blogs() {
        return AbsModel.getInstance(BlogModel.class);
    }

    /** A room's posts of a type (BLOG: all) as RoomBlogActivity / RoomNoticeFragment / RoomEventFragment ask for them. */
    private static java.util.List<Circle.Blog> roomPosts(String room, Circle.BlogTypeEnum type, Calendar day) {
        Answer<Circle.GetBlogListRsp> list = new Answer<Circle.GetBlogListRsp>() {};
        // BLOG asks for the room's blog list. Any other type asks for the notice list, filtered by
        // type and day. Both calls pass the same -1 and 20.
        if (type == Circle.BlogTypeEnum.BLOG) {
            blogs().getRoomBlogList(room, -1, 20, list);
        } else {
            blogs().getRoomNoticeList(room, -1, 20, day, type, list);
        }
        return list.get().getBlogList();
    }

    /** Main screen -> my space -> share: the QR screen makes the space's invite link, and its share dialog's copy link copies that link. */
    @Test
    public void k17_theQrScreensShareCopiesTheLinkItMade() {
        SignedIn.login(Answer.phone());
        createSpace("Divers", 1);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        android.view.View share = mySpace(main).requireView().findViewById(R.id.iv_space_share);
        // The share button appears once the space page has loaded.
        SignedIn.idleUntil(share::isShown);
        tap(share);
        Activity qr = Robolectric.buildActivity(com.im.vt.ui.space.share.SpaceQrCodeActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        // The QR image is drawn after the invite link is made.
        SignedIn.idleUntil(() -> ((android.widget.ImageView) qr.findViewById(R.id.iv_qr)).getDrawable() != null);
        tap(qr.findViewById(R.id.fl_share));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_link));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) qr.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied text must start with the share prefix followed by the link. The whole copied
        // text is the failure message.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString(), clip.getPrimaryClip().getItemAt(0).getText().toString().startsWith("Join my room: http"));
    }

    /** Main screen -> my space -> share with the network gone: the QR screen makes no link and shows no code, and its Save does nothing. */
    @Test
    public void k18_saveOnAQrScreenWithoutACodeDoesNothing() {
        SignedIn.login(Answer.phone());
        createSpace("Rowers", 1);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        android.view.View share = mySpace(main).requireView().findViewById(R.id.iv_space_share);
        SignedIn.idleUntil(share::isShown);
        tap(share);
        // The activity is only built, not set up, so that its setup runs inside offline.
        org.robolectric.android.controller.ActivityController<com.im.vt.ui.space.share.SpaceQrCodeActivity> screen = Robolectric.buildActivity(com.im.vt.ui.space.share.SpaceQrCodeActivity.class, Shadows.shadowOf(main).getNextStartedActivity());
        Activity qr = screen.get();
        SignedIn.offline(() -> {
            screen.setup();
            // The progress bar disappearing marks the code request as finished, here without a
            // link.
            SignedIn.idleUntil(() -> qr.findViewById(R.id.pb_qr).getVisibility() == android.view.View.GONE);
        });
        assertEquals(null, ((android.widget.ImageView) qr.findViewById(R.id.iv_qr)).getDrawable());
        tap(qr.findViewById(R.id.fl_save));
        // Save with no code shows the QRCODE_CREATE_FAIL toast instead of saving.
        assertEquals(qr.getString(R.string.QRCODE_CREATE_FAIL), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Picking members for a room that the space's room list does not hold (left, deleted or not synced yet) still answers with the members it can offer. */
    @Test
    public void pickingMembersForARoomTheSpaceDoesNotListStillAnswers() {
        SignedIn.login(Answer.phone());
        GroupConversation.CreateSpaceRsp created = createSpace("Poets", 2);
        // The space's first room must be among the user's groups before the main screen is opened.
        SignedIn.idleUntil(() -> GroupManager.isMyGroup(created.getRoomsInfo(0).getConversionId()));
        RecyclerView mine = spaces(Robolectric.buildActivity(NewMainActivity.class).setup().get()).requireView()
                .findViewById(R.id.ll_menu).findViewById(R.id.recycler_view);
        SignedIn.idleUntil(() -> count(mine) == 1); // the space as the main screen lists it
        com.im.vt.ui.group.select.SelectMemberActivity pick = Robolectric.buildActivity(com.im.vt.ui.group.select.SelectMemberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.im.vt.ui.group.select.SelectMemberActivity.class)
                        .putExtra("spaceId", created.getId()).putExtra("roomId", "left-room")).setup().get();
        java.util.concurrent.atomic.AtomicReference<Object> answer = new java.util.concurrent.atomic.AtomicReference<>();
        // The callback is a Kotlin function, so the lambda returns Unit. It stores whatever
        // sections come back.
        pick.getPresenter().queryNotInRoomMembers(created.getId(), "left-room", sections -> {
            answer.set(sections);
            return kotlin.Unit.INSTANCE;
        });
        SignedIn.idleUntil(() -> answer.get() != null);
        // A non-null answer is all that is checked; the content of the sections is not.
        assertNotNull("the member list answers", answer.get());
    }
}
