/*
 * Tests group chat work by driving the signed-in app's models and screens under Robolectric, while
 * the other users act directly on the stub server through Person.call. Before each test, four
 * users are made and a group of me and other is created through ChatModel. Its id is kept in the
 * shared field group, which info() and members() read; g1, g2 and the QR test point it at a newly
 * made group. Helpers find and tap list rows, follow the activity a screen started, and wait for
 * screens to settle after the server's answer rebuilds them.
 */
package com.im.vt.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.framework.mvp.model.AbsModel;
import com.im.vt.Answer;
import com.im.vt.Answer.Person;
import com.im.vt.Finger;
import com.im.vt.R;
import com.im.vt.SignedIn;
import com.im.vt.model.ChatModel;
import com.im.vt.model.GroupMannager;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.RoomParam;
import com.vt.common.proto.Common;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Group chats (jobs G1-G10): I act through the app's models and screens, the others on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    @After
    public void leave() {
        SignedIn.endScreens();
    }

    /**
     * Other users who act only on the stub server; they never touch the app.
     */
    private Person other;
    private Person third;
    private Person fourth;
    /**
     * The signed-in user, whose actions go through the app's models and screens.
     */
    private Person me;
    /**
     * The app's ChatModel instance, used both for creating the group in setup and for direct model
     * calls in tests.
     */
    private ChatModel chats;
    /**
     * Conversation id read by info() and members(); a test that reassigns it makes every later
     * helper call in that test look at the new group.
     */
    private String group;

    /**
     * Runs before each test; me is made after the other three, and the group is created only once
     * chats is set, because create() calls through it.
     */
    @Before
    public void aGroupOfMeAndOther() {
        other = new Person(Answer.phone());
        third = new Person(Answer.phone());
        fourth = new Person(Answer.phone());
        me = new Person(Answer.phone()); // the app is signed in as me
        chats = AbsModel.getInstance(ChatModel.class);
        group = create("Tea club", other.id);
    }

    /** Creates a group as CreateGroupPresenter does. */
    private String create(String name, String... members) {
        ChatInfo info = new ChatInfo();
        // Marks the chat with type 2 before sending, the same value each group created here uses.
        info.setType(2);
        info.setName(name);
        Answer<ConversationCommonData.CreateRsp> a = new Answer<ConversationCommonData.CreateRsp>() {};
        // Only the listed members are passed; the creator is not in the list, yet g1 shows the
        // owner is me and members() later includes me.
        chats.createConversation(new RoomParam(info, Arrays.asList(members)), a);
        // The id of the new conversation, taken from the create response that a.get() returns.
        return a.get().getInfo().getConversionId();
    }

    /**
     * Fetches the group's info through GroupMannager on each call, so an idleUntil condition that
     * calls info() keeps polling for fresh state rather than reusing an old value.
     */
    private ChatInfo info() {
        Answer<ChatInfo> a = new Answer<ChatInfo>() {};
        GroupMannager.getInstance().getGroupInfo(group, a);
        return a.get();
    }

    /**
     * Member identifiers sorted, so tests can compare against sorted(...) whatever order the
     * server lists them in; for the setup group this gives the two ids of me and other in sorted
     * order.
     */
    private List<String> members() {
        List<String> ids = new ArrayList<>();
        for (GroupMember m : info().getGroupUserList()) {
            ids.add(m.getIdentifier());
        }
        Collections.sort(ids);
        return ids;
    }

    /**
     * Copies the ids into a new list before sorting, so the caller's varargs array is left in its
     * given order.
     */
    private static List<String> sorted(String... ids) {
        List<String> l = new ArrayList<>(Arrays.asList(ids));
        Collections.sort(l);
        return l;
    }

    /**
     * other invites a user straight through the server, bypassing the app; the raw response is
     * returned so tests can read its code, such as GROUP_ONLY_MANAGER_CAN_ADD_VALUE while the
     * admin-only rule is on.
     */
    private Common.Rsp otherAdds(String id) {
        return other.call("/conversation/addGroupConversationMember", Conversation.AddGroupConversationMemberReq.newBuilder()
                .setConversationId(group).setInviter(other.id).addIdentifier(id).build());
    }

    @Test
    public void g1_createAGroupChat() throws InterruptedException {
        for (Person p : List.of(other, third)) {
            p.call("/contact/apply", com.vt.common.proto.Contact.ContactApplyReq.newBuilder().setIdentifier(me.id).build());
            me.call("/contact/apply", com.vt.common.proto.Contact.ContactApplyReq.newBuilder().setIdentifier(p.id).build());
        }
        com.im.vt.model.ContactModel mine = AbsModel.getInstance(com.im.vt.model.ContactModel.class);
        // Polls the app's own contact store, not the server, until both users are present with
        // status 1; the picker is built only after this.
        SignedIn.idleUntil(() -> List.of(other.id, third.id).stream().allMatch(id -> mine.getContactWithDel(id) != null && mine.getContactWithDel(id).getStatus() == 1)); // my friends, on this phone
        CreateGroupActivity pick = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        tapRow(pick, other.id);
        // With a single pick the Done button stays disabled; it is enabled only from the second
        // pick on.
        assertFalse("one friend is not yet a group", pick.getRightView().isEnabled());
        tapRow(pick, third.id);
        assertTrue(pick.getRightView().isEnabled());
        Finger.tap(pick.getRightView());
        // Done starts the main screen with the new chat's id as an extra, picked up below.
        Intent chat = nextIntent(pick);
        assertEquals(com.im.vt.ui.newmain.NewMainActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("createGroup", chat.getAction()); // the main screen opens the new chat
        // From here on, info() and members() read the group created by this picker rather than the
        // setup group.
        group = chat.getStringExtra("conversionId");
        assertTrue(pick.isFinishing());
        ChatInfo info = info();
        assertEquals(me.id, info.getOwnerIdentifier());
        assertEquals(sorted(me.id, other.id, third.id), members());
    }

    /** G1: in the create-group picker, a search narrowed and then widened again lists every friend the wider text matches. */
    @Test
    public void g1_widenASearchInTheGroupPicker() throws InterruptedException {
        // Both nicknames start with Quinn, so the search text Quinn V matches only other, and
        // Quinn matches both.
        other.call("/user/updateUserInfo", com.vt.common.proto.User.UpdateUserInfoReq.newBuilder().setNickname("Quinn Vale").build());
        third.call("/user/updateUserInfo", com.vt.common.proto.User.UpdateUserInfoReq.newBuilder().setNickname("Quinn Moss").build());
        for (Person p : List.of(other, third)) {
            p.call("/contact/apply", com.vt.common.proto.Contact.ContactApplyReq.newBuilder().setIdentifier(me.id).build());
            me.call("/contact/apply", com.vt.common.proto.Contact.ContactApplyReq.newBuilder().setIdentifier(p.id).build());
        }
        com.im.vt.model.ContactModel mine = AbsModel.getInstance(com.im.vt.model.ContactModel.class);
        SignedIn.idleUntil(() -> List.of(other.id, third.id).stream().allMatch(id -> mine.getContactWithDel(id) != null && mine.getContactWithDel(id).getStatus() == 1));
        CreateGroupActivity pick = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        RecyclerArrayAdapter<?> rows = pick.getPresenter().getAdapter();
        // Both rows must be listed before typing, or the filter could run on a half-loaded list.
        SignedIn.idleUntil(() -> indexOf(rows, other.id) >= 0 && indexOf(rows, third.id) >= 0);
        EditText search = pick.findViewById(R.id.et_search);
        search.setText("Quinn V");
        SignedIn.idleUntil(() -> rows.getCount() == 1);
        assertEquals(0, indexOf(rows, other.id));
        search.setText("Quinn"); // a letter deleted
        // Widening the text must bring third back within the 2000 timeout.
        SignedIn.idleUntil(() -> rows.getCount() == 2, 2000);
        assertTrue("both Quinns listed again", indexOf(rows, other.id) >= 0 && indexOf(rows, third.id) >= 0);
    }

    /**
     * G2 on its screen (reached only through its starter): with the wallet condition switched on, Done before a wallet is
     * connected is refused; the wallet app approves the connection, and the group of two friends is created with it.
     */
    @Test
    public void g2_createAWalletConditionGroup() {
        // Friends carry only their identifiers, which is all the starter is given here.
        List<ContactEntity> friends = new ArrayList<>();
        for (Person p : List.of(other, third)) {
            ContactEntity c = new ContactEntity();
            c.setIdentifier(p.id);
            friends.add(c);
        }
        // A bare host activity only exists so the starter has something to start from; the
        // condition screen is then built from the intent it started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.im.vt.ui.group.condition.GroupConditionActivity.Companion.startActivity(host, friends);
        Activity screen = Robolectric.buildActivity(com.im.vt.ui.group.condition.GroupConditionActivity.class, nextIntent(host)).setup().get();
        // Switches the wallet condition on, so Done now requires a connected wallet.
        Finger.tap(screen.findViewById(R.id.switch_item));
        // With no wallet connected yet, Done is refused with the verify_bind_wallet toast and
        // nothing is created.
        Finger.tap(screen.findViewById(R.id.right_tv));
        assertEquals(screen.getString(R.string.verify_bind_wallet), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Finger.tap(screen.findViewById(R.id.btn_connect));
        String wallet = "0x7c1e2a9b0d3f4e5a6b7c8d9e0f1a2b3c4d5e6f70";
        // The connect tap started the wallet app; approving that intent with this address
        // completes the connection.
        com.im.vt.ui.login.AccountJobsTest.approve(nextIntent(screen), wallet);
        TextView address = screen.findViewById(R.id.address_tv);
        // The address row appears only after the approval is handled, so the test waits for it
        // before reading it.
        SignedIn.idleUntil(address::isShown);
        assertEquals(wallet, address.getText().toString());
        // Done with a connected wallet now creates the group and starts the main screen.
        Finger.tap(screen.findViewById(R.id.right_tv));
        Intent chat = nextIntent(screen);
        assertEquals("createGroup", chat.getAction());
        group = chat.getStringExtra("conversionId");
        // The created group keeps the wallet condition on the server side.
        assertTrue(info().isWalletVerify());
        assertEquals(sorted(me.id, other.id, third.id), members());
        com.im.vt.ui.chat.ChatScreen.idle(500); // the new group's redraws of earlier tests' chat lists land in this test, not in the next one's start
    }

    @Test
    public void g3_saveTheGroupToMyContacts() {
        Answer<List<ChatInfo>> before = new Answer<List<ChatInfo>>() {};
        // Before saving, the list GroupMannager returns for these arguments holds no groups.
        GroupMannager.getInstance().getGroupInfoList(0, -1, before);
        assertTrue(before.get().isEmpty());
        Answer<Conversation.SaveToAddressListRsp> saved = new Answer<Conversation.SaveToAddressListRsp>() {};
        // Saves the group to my contacts; saved.get() waits for the answer before the list is read
        // again.
        chats.addGroupToContact(group, true, saved);
        saved.get();
        Answer<List<ChatInfo>> after = new Answer<List<ChatInfo>>() {};
        GroupMannager.getInstance().getGroupInfoList(0, -1, after);
        // After saving, the group is the first entry of the same list.
        assertEquals(group, after.get().get(0).getConversionId());
    }

    /** Taps the row of a list screen that shows the member with this identifier. */
    static void tapRow(NavigationListActivity<?, ?> screen, String id) throws InterruptedException {
        RecyclerArrayAdapter<?> rows = screen.getPresenter().getAdapter();
        RecyclerView list = screen.getListView().getRecyclerView();
        // A one-element array, so the lambda can hand the found holder out to the code after the
        // wait.
        RecyclerView.ViewHolder[] row = {null};
        // The index is looked up again on every poll because a late answer can rebuild the list.
        // When the adapter has one header and the member is item 2, its adapter position is 3. If
        // no holder exists at that position yet, the list is scrolled there and the next poll
        // looks again; the wait ends only on a holder whose view is shown.
        SignedIn.idleUntil(() -> { // where the row is now (a late answer can rebuild the list); scrolled to, as a user looks for it
            int index = indexOf(rows, id), at = index + rows.getHeaderCount();
            row[0] = index < 0 ? null : list.findViewHolderForAdapterPosition(at);
            if (row[0] == null && index >= 0) {
                list.scrollToPosition(at);
            }
            return row[0] != null && row[0].itemView.isShown();
        });
        assertNotNull("no shown row for " + id, row[0]);
        Finger.tap(row[0].itemView);
    }

    /**
     * Position of the row with this identifier, or -1 if absent. Rows are read as GroupMember or
     * ContactEntity, the two row kinds these screens use; any other row type throws
     * ClassCastException.
     */
    static int indexOf(RecyclerArrayAdapter<?> rows, String id) {
        for (int i = 0; i < rows.getCount(); i++) {
            Object row = rows.getItem(i);
            if (id.equals(row instanceof GroupMember ? ((GroupMember) row).getIdentifier() : ((ContactEntity) row).getIdentifier())) {
                return i;
            }
        }
        return -1;
    }

    /** The screen the tapped screen started, set up. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent next = nextIntent(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call waits for a start not yet
     * taken. The assignment inside the lambda keeps the found intent.
     */
    static Intent nextIntent(Activity from) {
        Intent[] next = new Intent[1];
        SignedIn.idleUntil(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("nothing started", next[0]);
        return next[0];
    }

    /** The group's screen scrolled down to its settings rows. */
    private GroupDetailActivity detail() {
        // Loads the group through the app first, so the detail screen opens on a stored copy of
        // the chat.
        info(); // the chat as the app keeps it
        GroupDetailActivity d = Robolectric.buildActivity(GroupDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GroupDetailActivity.class).putExtra("conversionId", group)).setup().get();
        // The settings rows are rebuilt once the server answers; waiting for that keeps taps from
        // landing on views about to be replaced.
        settled(d);
        // Waits up to 1000 for the quit row to be shown, so the tests that tap it find it visible.
        SignedIn.idleUntil(() -> d.quitItem.isShown(), 1000);
        return d;
    }

    /** The rows of the kept chat show first; the server's answer builds them again: a user waits for it. */
    private static void settled(GroupDetailActivity d) {
        SignedIn.idleUntil(() -> d.quitItem != null);
        View kept = d.quitItem;
        SignedIn.idleUntil(() -> d.quitItem != kept, 3000);
    }

    /** The group's settings screen, as the detail screen's "manage group" row opens it. */
    private GroupSettingActivity settings() throws InterruptedException {
        GroupDetailActivity d = detail();
        // The manage-group row opens the settings screen through an intent, which next() then sets
        // up.
        Finger.tap(d.groupManage);
        GroupSettingActivity s = next(d, GroupSettingActivity.class);
        // The settings screen is ready once its admin-only-invite row exists.
        SignedIn.idleUntil(() -> s.findViewById(R.id.tl_only_mng_add) != null);
        return s;
    }

    /**
     * Taps the switch inside the given option row. The condition never holds, so the 300 wait just
     * idles, giving the change time to reach the server before the next step.
     */
    private static void flip(Activity screen, int option) throws InterruptedException {
        Finger.tap(screen.findViewById(option).findViewById(R.id.item_switch));
        SignedIn.idleUntil(() -> false, 300);
    }

    @Test
    public void g4_removeAMemberAsTheOwner() throws InterruptedException {
        Answer<Conversation.AddGroupConversationMemberRsp> added = new Answer<Conversation.AddGroupConversationMemberRsp>() {};
        // Adds third first, so after one removal the group still has two members.
        chats.addMembers(group, me.id, Collections.singletonList(third.id), added);
        added.get();
        GroupDetailActivity detail = detail();
        // Only the owner's member grid has the delete cell, so reaching it shows the owner's view.
        tapRow(detail, "delete"); // the owner's grid has the delete cell
        AddGroupMemberActivity pick = next(detail, AddGroupMemberActivity.class);
        // third is ticked, then other, then third again to untick it, so other alone is removed.
        tapRow(pick, third.id); // the wrong one first
        tapRow(pick, other.id);
        tapRow(pick, third.id);
        Finger.tap(pick.getRightView());
        // Confirms the removal in the dialog the Done tap opened.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        SignedIn.idleUntil(pick::isFinishing);
        assertTrue(pick.isFinishing());
        // other is gone from the server's member list; me and third remain.
        assertEquals(sorted(me.id, third.id), members());
    }

    @Test
    public void g5_editNameNoticeAndMyNickname() throws InterruptedException {
        GroupDetailActivity d = detail();
        Finger.tap(d.groupName);
        ModifyNameActivity name = next(d, ModifyNameActivity.class);
        EditText field = name.findViewById(R.id.ed_edit);
        // Spaces alone count as blank, so the save button stays disabled.
        field.setText("   "); // a blank name can't be saved
        assertFalse(name.findViewById(R.id.sure).isEnabled());
        field.setText("Green tea");
        Finger.tap(name.findViewById(R.id.sure));
        // The name is saved before the notice screen opens, and the wait lets the modify screen
        // finish first.
        SignedIn.idleUntil(name::isFinishing);
        Finger.tap(d.groupNotice);
        EditGroupNoticeActivity notice = next(d, EditGroupNoticeActivity.class);
        ((EditText) notice.findViewById(R.id.et_content)).setText("Fridays at five");
        Finger.tap(notice.getRightView());
        Finger.tap(d.nicknameInGroup);
        ModifyNameActivity nick = next(d, ModifyNameActivity.class);
        ((EditText) nick.findViewById(R.id.ed_edit)).setText("Host");
        Finger.tap(nick.findViewById(R.id.sure));
        // The notice and nickname saves complete asynchronously, so the test waits for both on the
        // server before reading the group once.
        SignedIn.idleUntil(() -> "Host".equals(info().getGroupNickname()) && "Fridays at five".equals(info().getNotice()));
        ChatInfo info = info();
        assertEquals("Green tea", info.getName());
        assertEquals("Fridays at five", info.getNotice());
        assertEquals("Host", info.getGroupNickname());
        // The detail screen's own subtitles also update, which the test waits for separately from
        // the server state.
        SignedIn.idleUntil(() -> "Host".equals(d.nicknameInGroup.getSubTitle()));
        assertEquals("Green tea", d.groupName.getSubTitle());
        assertEquals("Host", d.nicknameInGroup.getSubTitle());
    }

    @Test
    public void g6_appointAnAdmin() throws InterruptedException {
        Answer<Conversation.AddGroupConversationMemberRsp> added = new Answer<Conversation.AddGroupConversationMemberRsp>() {};
        chats.addMembers(group, me.id, Collections.singletonList(third.id), added);
        added.get();
        info(); // the chat as the app keeps it
        SettingGroupManagerActivity admins = Robolectric.buildActivity(SettingGroupManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SettingGroupManagerActivity.class).putExtra("conversionId", group).putExtra("uiType", SettingGroupManagerActivity.UI_TYPE_SETTING_GROUP_MANAGER)).setup().get();
        // Taps the parent of the Add manager text, which is the whole add row.
        Finger.tap((View) com.im.vt.ui.chat.ChatScreen.find(admins.findViewById(android.R.id.content), "Add manager").getParent()); // the add row, by its word
        // The started intent is kept rather than consumed through next(), because its request is
        // needed again to return the picker's result.
        Intent[] asked = new Intent[1];
        SignedIn.idleUntil(() -> (asked[0] = Shadows.shadowOf(admins).getNextStartedActivity()) != null);
        GroupMemberListActivity pick = Robolectric.buildActivity(GroupMemberListActivity.class, asked[0]).setup().get();
        // third is ticked and then unticked, so only other is chosen.
        tapRow(pick, third.id); // the wrong one, taken back
        tapRow(pick, third.id);
        tapRow(pick, other.id);
        Finger.tap(pick.getRightView());
        // Hands the picker's result code and intent back to the admins screen, as onActivityResult
        // would deliver them.
        Shadows.shadowOf(admins).receiveResult(asked[0], Shadows.shadowOf(pick).getResultCode(), Shadows.shadowOf(pick).getResultIntent());
        SignedIn.idleUntil(() -> info().getManagerSet().contains(other.id));
        // The manager set is exactly other, so the unticked third was not sent.
        assertEquals(Collections.singleton(other.id), info().getManagerSet());
        // The admins screen lists the new admin once its own list has reloaded.
        SignedIn.idleUntil(() -> indexOf(admins.getPresenter().getAdapter(), other.id) >= 0);
        assertTrue("the new admin is listed", indexOf(admins.getPresenter().getAdapter(), other.id) >= 0);
    }

    /** G6 with a search: an admin already named stays ticked (and locked) in the filtered picker. */
    @Test
    public void g6_aSearchKeepsTheAdminTicked() throws InterruptedException {
        // Makes other an admin through the model before the screen opens.
        Answer<Conversation.AddGroupManagerRsp> made = new Answer<Conversation.AddGroupManagerRsp>() {};
        chats.addGroupManager(group, Collections.singletonList(other.id), made);
        made.get();
        SignedIn.idleUntil(() -> info().getManagerSet().contains(other.id)); // the chat as the app keeps it
        SettingGroupManagerActivity admins = Robolectric.buildActivity(SettingGroupManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SettingGroupManagerActivity.class).putExtra("conversionId", group).putExtra("uiType", SettingGroupManagerActivity.UI_TYPE_SETTING_GROUP_MANAGER)).setup().get();
        // Add manager reads the stored session, so the admin must show there too before the picker
        // opens.
        SignedIn.idleUntil(() -> com.im.vt.manager.SessionManager.getSession(group).getManagerSet().contains(other.id)); // the stored chat that Add manager reads
        Finger.tap((View) com.im.vt.ui.chat.ChatScreen.find(admins.findViewById(android.R.id.content), "Add manager").getParent());
        GroupMemberListActivity pick = Robolectric.buildActivity(GroupMemberListActivity.class, nextIntent(admins)).setup().get();
        RecyclerArrayAdapter<?> rows = pick.getPresenter().getAdapter();
        // other's row, used for the name the search types.
        GroupMember admin = (GroupMember) rows.getItem(indexOf(rows, other.id));
        // The unfiltered row count; the search must bring it lower.
        int all = rows.getCount();
        ((EditText) pick.findViewById(R.id.et_content)).setText(com.im.vt.utils.AppUtil.getNickName(admin.getRemarkName(), admin.getLastName()));
        RecyclerView.ViewHolder[] row = {null};
        // Waits until the list is filtered, other is still in it, and other's row is shown,
        // keeping the holder for the tick check.
        SignedIn.idleUntil(() -> rows.getCount() < all && indexOf(rows, other.id) >= 0 && (row[0] = pick.getListView().getRecyclerView()
                .findViewHolderForAdapterPosition(indexOf(rows, other.id) + rows.getHeaderCount())) != null && row[0].itemView.isShown());
        android.widget.ImageView tick = row[0].itemView.findViewById(R.id.checkbox_item_file_list);
        // The row's checkbox shows the ticked drawable even after the list was filtered.
        assertEquals(R.drawable.ic_tick_check, Shadows.shadowOf(tick.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void g7_onlyAdminsMayInviteWhenTheRuleIsOn() throws InterruptedException {
        // Records the QR-join rule before the flips, so the test can show it ends unchanged.
        boolean byQr = info().isAddGroupByQrCode();
        GroupSettingActivity screen = settings();
        // The QR rule is flipped twice, landing back where it started, before the admin-only rule
        // is switched on.
        flip(screen, R.id.tl_qr_add); // the wrong rule, and back
        flip(screen, R.id.tl_qr_add);
        flip(screen, R.id.tl_only_mng_add);
        SignedIn.idleUntil(() -> info().isOnlyManagerCanAdd());
        assertTrue(info().isOnlyManagerCanAdd());
        assertEquals(byQr, info().isAddGroupByQrCode());
        // With the rule on, other, who is not an admin, is refused when inviting third.
        assertEquals(Common.Code.GROUP_ONLY_MANAGER_CAN_ADD_VALUE, otherAdds(third.id).getCodeValue());

        // the owner still invites: the member grid offers the add cell, and two friends join
        for (Person p : List.of(third, fourth)) {
            p.call("/contact/apply", com.vt.common.proto.Contact.ContactApplyReq.newBuilder().setIdentifier(me.id).build());
            me.call("/contact/apply", com.vt.common.proto.Contact.ContactApplyReq.newBuilder().setIdentifier(p.id).build());
        }
        com.im.vt.model.ContactModel mine = AbsModel.getInstance(com.im.vt.model.ContactModel.class);
        SignedIn.idleUntil(() -> List.of(third.id, fourth.id).stream().allMatch(id -> mine.getContactWithDel(id) != null && mine.getContactWithDel(id).getStatus() == 1));
        GroupDetailActivity grid = detail();
        // The owner's grid still offers the add cell while the rule is on.
        tapRow(grid, "add");
        AddGroupMemberActivity pick = next(grid, AddGroupMemberActivity.class);
        tapRow(pick, third.id);
        tapRow(pick, fourth.id);
        Finger.tap(pick.getRightView());
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        SignedIn.idleUntil(pick::isFinishing);
        assertTrue(pick.isFinishing());
        // Both invites land, bringing the group to four members.
        SignedIn.idleUntil(() -> members().size() == 4);
        assertEquals(sorted(me.id, other.id, third.id, fourth.id), members());
        // The settings screen opened earlier is still live, so the same switch turns the rule off.
        flip(screen, R.id.tl_only_mng_add);
        SignedIn.idleUntil(() -> !info().isOnlyManagerCanAdd());
        // With the rule off, other's invite of third now succeeds.
        assertEquals(Common.Code.SUCCESS_VALUE, otherAdds(third.id).getCodeValue());
    }

    @Test
    public void g8_joinAGroupFromItsQrCode() {
        String theirs;
        Common.Rsp made = other.call("/conversation/create", ConversationCommonData.CreateReq.newBuilder()
                .setType(ConversationCommonData.ChatType.CHAT_TYPE_GROUP).setName("Chess").addIdentifier(third.id).build());
        try {
            theirs = ConversationCommonData.CreateRsp.parseFrom(made.getData()).getInfo().getConversionId();
        } catch (Exception e) {
            // A response that cannot be parsed fails the test as an assertion rather than a
            // checked exception.
            throw new AssertionError(e);
        }
        // The join screen opens as a scan would: the group id, the inviter and join type 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupJoinFromQRActivity.class)
                .putExtra("conversionId", theirs).putExtra("invitedIdentifier", other.id).putExtra("joinGroupType", 1);
        GroupJoinFromQRActivity screen = Robolectric.buildActivity(GroupJoinFromQRActivity.class, intent).setup().get();
        TextView name = screen.findViewById(R.id.tv_groupName);
        SignedIn.idleUntil(() -> name.getText().length() > 0);
        // The shown name carries the member count, here the two members other and third.
        assertEquals("Chess(2)", name.getText().toString());
        // Connecting a wallet is done before joining.
        View connect = screen.findViewById(R.id.btn_connect); // the wallet row: the wallet app approves, the wallet is bound and the row goes
        Finger.tap(connect);
        String wallet = "0x3d4e5f60718293a4b5c6d7e8f90a1b2c3d4e5f61";
        com.im.vt.ui.login.AccountJobsTest.approve(nextIntent(screen), wallet);
        SignedIn.idleUntil(() -> !connect.isShown());
        // The approved wallet is stored in the app's user cache.
        assertEquals(wallet, com.im.vt.db.VtUserCache.getInstance().getWcAddress());
        Finger.tap(screen.findViewById(R.id.btn_group_join));
        // Joining finishes the screen once the server accepts.
        SignedIn.idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // Points the helpers at the scanned group, so members() checks that group.
        group = theirs;
        assertEquals(sorted(me.id, other.id, third.id), members());
    }

    @Test
    public void g8_approveAJoinRequestInMyNoticeChat() throws InterruptedException {
        // Turns on join approval through the settings screen, then waits until the server shows
        // the rule.
        flip(settings(), R.id.tl_join_ap); // joining needs an admin's approval
        SignedIn.idleUntil(() -> info().isAddGroupNeedApply());
        Common.Rsp asked = third.call("/conversation/joinGroupConversation", Conversation.JoinGroupConversationReq.newBuilder()
                .setConversationId(group).setInvitedIdentifier(third.id).build());
        // third's join request is held for approval rather than joining at once.
        assertEquals(Common.Code.GROUP_ADD_APPLY_VALUE, asked.getCodeValue());
        assertFalse(members().contains(third.id));
        // The request reaches me as a session with the joinGroupNotice id.
        SignedIn.idleUntil(() -> com.im.vt.manager.SessionManager.getSession("joinGroupNotice") != null);
        // the request's notice row in the main screen's All chat list opens my join-request chat
        com.im.vt.ui.aichat.AiChatFragment list = com.im.vt.ui.chat.ChatJobsTest.chatList(0);
        View row = com.im.vt.ui.chat.ChatJobsTest.listRow(list, com.im.vt.manager.SessionManager.getSession("joinGroupNotice").getConversionId()).findViewById(R.id.item_root);
        // A row with no size or not shown could not take a real tap.
        assertTrue("the row can be tapped", row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        com.im.vt.ui.chat.ChatScreen.idle(600); // past the chat start's repeat-tap guard
        Finger.tap(row);
        // The tap started the notice chat, which is wrapped for finding its views.
        com.im.vt.ui.chat.ChatScreen notices = new com.im.vt.ui.chat.ChatScreen(Shadows.shadowOf(list.requireActivity()).getNextStartedActivity());
        View[] agree = new View[1];
        // The confirm button is present once the request's message is listed.
        SignedIn.idleUntil(() -> (agree[0] = notices.fragment.getListView().findViewById(R.id.tv_confirm)) != null);
        assertNotNull("the request shows", agree[0]);
        Finger.tap(agree[0]);
        // Approving makes third a member.
        SignedIn.idleUntil(() -> members().contains(third.id));
        assertEquals(sorted(me.id, other.id, third.id), members());
    }

    @Test
    public void g9_leaveAGroup() throws InterruptedException {
        GroupDetailActivity d = detail();
        // The first confirmation is cancelled, so the second quit tap must open the dialog again.
        Finger.tap(d.quitItem);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel)); // not yet
        Finger.tap(d.quitItem);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        // Leaving goes back to the main screen and finishes the detail screen.
        assertEquals(com.im.vt.ui.newmain.NewMainActivity.class.getName(), nextIntent(d).getComponent().getClassName());
        assertTrue(d.isFinishing());
        Conversation.GroupConversationDetailRsp seen;
        try {
            seen = Conversation.GroupConversationDetailRsp.parseFrom(other.call("/conversation/getGroupConversationDetail",
                    Conversation.GroupConversationDetailReq.newBuilder().setConversationId(group).build()).getData());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // With me gone, ownership has passed to other, who is the only user left in the group.
        assertEquals(other.id, seen.getInfo().getGroupSetting().getOwnerIdentifier()); // the group passes on
        assertEquals(1, seen.getInfo().getUserInfoCount());
    }

    @Test
    public void g10_disbandAGroupAsItsOwnerOnly() throws InterruptedException {
        // A member who is not the owner is refused when disbanding, with
        // GROUP_ONLY_OWNER_CAN_VALUE.
        Common.Rsp refused = other.call("/conversation/clearGroup", Conversation.ClearGroupReq.newBuilder().setConversationId(group).build());
        assertEquals(Common.Code.GROUP_ONLY_OWNER_CAN_VALUE, refused.getCodeValue());
        GroupSettingActivity screen = settings();
        Finger.tap(screen.findViewById(R.id.tv_dismis_group));
        // The first disband is cancelled, so the group still exists until the second confirmation.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel)); // not yet
        Finger.tap(screen.findViewById(R.id.tv_dismis_group));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        // Disbanding returns to the main screen and finishes the settings screen.
        assertEquals(com.im.vt.ui.newmain.NewMainActivity.class.getName(), nextIntent(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        Answer<ChatInfo> after = new Answer<ChatInfo>() {};
        GroupMannager.getInstance().getGroupInfo(group, after);
        // Once the group is disbanded, the app's request for its info has to end in failure, as
        // after.failure() checks.
        after.failure();
    }
}
