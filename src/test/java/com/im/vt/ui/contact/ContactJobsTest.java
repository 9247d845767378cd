/*
 * Robolectric tests of contact jobs. Other people are Person objects that call the stub server's
 * endpoints directly, while the signed-in user acts by tapping real screens with Finger or by
 * calling UserModel. Each test gets fresh phone numbers for the other, the third and me. befriend
 * makes both sides apply and then waits until the local contact row shows status 1. Reads through
 * UserModel go via Answer objects whose get() gives the response. Screens are built with
 * Robolectric.buildActivity, SignedIn.idleUntil waits out their loading, and every test ends by
 * closing its screens.
 */
package com.im.vt.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.framework.mvp.model.AbsModel;
import com.google.android.material.tabs.TabLayout;
import com.im.vt.R;
import com.im.vt.Answer;
import com.im.vt.Answer.Person;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.allcontact.AllContactDialog;
import com.im.vt.ui.chat.ChatScreen;
import com.im.vt.ui.morefriend.MoreFriendActivity;
import com.im.vt.ui.newcontact.NewContactActivity;
import com.im.vt.ui.newmain.NewMainActivity;
import com.im.vt.ui.profile.ProfileActivity;
import com.im.vt.ui.profile.ProfileFragment;
import com.vt.common.proto.Common;
import com.vt.common.proto.Contact;

import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowToast;

import com.im.vt.Finger;
import com.im.vt.SignedIn;

/** Contacts (jobs F1-F8): other people act on the stub server, I act through the app's screens and models. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {

    /**
     * Runs after every test and ends the screens that test built.
     */
    @After
    public void leave() {
        SignedIn.endScreens();
    }

    /**
     * Phone numbers are kept because statusOf searches by phone, not by id.
     */
    private String otherPhone;
    private String thirdPhone;
    private Person other;
    private Person third;
    /**
     * A Person for the signed-in account. Its calls act on the server as me without going through
     * any screen.
     */
    private Person me;
    private UserModel users;

    /**
     * Fresh numbers for each test, so requests and friendships from one test do not carry into the
     * next.
     */
    @Before
    public void twoPeople() {
        otherPhone = Answer.phone();
        other = new Person(otherPhone);
        third = new Person(thirdPhone = Answer.phone());
        me = new Person(Answer.phone()); // the app is signed in as me
        users = AbsModel.getInstance(UserModel.class);
    }

    /**
     * Befriends the other person, the one most tests use.
     */
    private void befriend() {
        befriend(other);
    }

    /**
     * Each side applies to the other on the server. The wait then holds until the app's
     * ContactModel has the row with status 1.
     */
    private void befriend(Person p) {
        p.call("/contact/apply", Contact.ContactApplyReq.newBuilder().setIdentifier(me.id).build());
        me.call("/contact/apply", Contact.ContactApplyReq.newBuilder().setIdentifier(p.id).build());
        com.im.vt.model.ContactModel mine = AbsModel.getInstance(com.im.vt.model.ContactModel.class);
        // getContactWithDel is checked for null before its status is read.
        SignedIn.idleUntil(() -> mine.getContactWithDel(p.id) != null && mine.getContactWithDel(p.id).getStatus() == 1); // a friend on this phone too: a profile reads it
    }

    /** The view that shows the text, or its nearest clickable parent: the one a finger taps. */
    static View shown(View root, String text) {
        // findViewsWithText matches text that contains the given string, ignoring case. The first
        // match found is the one used.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no view shows " + text, found.isEmpty());
        View v = found.get(0);
        // Climbs to the nearest ancestor that has a click listener, and stops at the top view if
        // none has one.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Returns the identifiers on page 0 of my blacklist.
     */
    private List<String> blocked() {
        Answer<Contact.BlacklistRsp> a = new Answer<Contact.BlacklistRsp>() {};
        users.getBlackList(0, a);
        List<String> ids = new ArrayList<>();
        a.get().getListList().forEach(c -> ids.add(c.getIdentifier()));
        return ids;
    }

    /**
     * Searches by phone keyword and returns the status number. In these tests 1 follows
     * befriending and 2 follows deleting.
     */
    private int statusOf(String keyword) {
        Answer<Contact.SearchContactRsp> a = new Answer<Contact.SearchContactRsp>() {};
        users.searchContacts(keyword, a);
        return a.get().getStatusValue();
    }

    /**
     * Returns the apply list UserModel gives for the argument 1L. f3 looks up the third's entry in
     * it by identifier.
     */
    private List<Contact.ContactApplyInfo> myRequests() {
        Answer<Contact.ContactApplyListRsp> a = new Answer<Contact.ContactApplyListRsp>() {};
        users.applyContactList(1L, a);
        return a.get().getListList();
    }

    /**
     * The contact details for the id, which f5 reads to check the saved remark.
     */
    private ContactEntity detail(String id) {
        Answer<ContactEntity> a = new Answer<ContactEntity>() {};
        users.getContactInfo(id, a);
        return a.get();
    }

    @Test
    public void f1_browseMyContacts() throws InterruptedException {
        befriend(other);
        befriend(third);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ChatScreen.idle(600); // the AI page's first-use guide shows
        ChatScreen.guideAway(main);
        Finger.tap(main.findViewById(R.id.tv_ai_chat)); // the contacts button shows on the Talked page
        Finger.tap(main.findViewById(R.id.iv_all_contact));
        SignedIn.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("AllContactDialog") != null);
        View page = ((AllContactDialog) main.getSupportFragmentManager().findFragmentByTag("AllContactDialog")).requireView();
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select(); // the groups tab, by mistake
        // The condition never holds, so this idles for the whole 300 ms before the test switches
        // back to the first tab.
        SignedIn.idleUntil(() -> false, 300);
        tabs.getTabAt(0).select();
        RecyclerView friends = page.findViewById(R.id.friend_rv);
        // Waits until both friend rows are laid out. The height check then makes sure the pager
        // really shows them.
        SignedIn.idleUntil(() -> friends.getChildCount() == 2);
        assertTrue("the pager has height", page.findViewById(R.id.view_pager).getHeight() > 0);
        assertEquals("both friends are shown", 2, friends.getChildCount());
        List<String> ids = new ArrayList<>();
        // The ids come from the adapter's data and are sorted on both sides, because the order in
        // the list is not asserted.
        for (Object c : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) friends.getAdapter()).getData()) {
            ids.add(((ContactEntity) c).getIdentifier());
        }
        Collections.sort(ids);
        // List.of is immutable, so it is copied into an ArrayList before sorting.
        List<String> expected = new ArrayList<>(List.of(other.id, third.id));
        Collections.sort(expected);
        assertEquals(expected, ids);
    }

    /** The first view of this type under the root (depth first), or null. */
    static <T extends View> T first(View root, Class<T> type) {
        // The search is depth-first, pre-order: the root itself is tested before its children.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens the profile for the identifier extra and returns only once the fragment has loaded
     * contact info.
     */
    private ProfileActivity profile(String id) {
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("identifier", id)).setup().get();
        ProfileFragment f = (ProfileFragment) p.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        SignedIn.idleUntil(() -> f.getContactInfo() != null);
        return p;
    }

    /**
     * Reads the first TextView inside the view with this id.
     */
    private static String text(android.app.Activity a, int id) {
        return first(a.findViewById(id), TextView.class).getText().toString(); // the name is a TextView in a MedalTextView
    }

    @Test
    public void f2_findAndAddAFriendByPhone() throws Exception {
        // Built with the tabIndex extra set to 1, as in f8.
        MoreFriendActivity screen = Robolectric.buildActivity(MoreFriendActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MoreFriendActivity.class).putExtra("tabIndex", 1)).setup().get();
        View search = screen.findViewById(R.id.search_view_container);
        Finger.tap(((ViewGroup) search).getChildAt(0)); // the search box opens
        EditText box = first(search, EditText.class);
        box.setText("19999999999"); // nobody has this number
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SignedIn.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        // Exactly one toast and no add button: the unknown number yields no result row.
        assertEquals(1, ShadowToast.shownToastCount()); // "not found", and no row
        assertNull(search.findViewById(R.id.btn_add));

        // The same box is reused; the search is started again with the other's phone.
        box.setText(otherPhone);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SignedIn.idleUntil(() -> search.findViewById(R.id.btn_add) != null);
        Button add = search.findViewById(R.id.btn_add);
        assertEquals(screen.getString(R.string.add), add.getText().toString()); // a stranger
        Finger.tap(add);
        SignedIn.idleUntil(() -> screen.getString(R.string.send_add_contact).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.send_add_contact), ShadowToast.getTextOfLatestToast());
        // Checks the server side as the other person: my request is first on their list and still
        // APPLYING.
        Contact.ContactApplyListRsp theirs = Contact.ContactApplyListRsp.parseFrom(other.call("/contact/contactApplyList",
                Contact.ContactApplyListReq.getDefaultInstance()).getData());
        assertEquals(me.id, theirs.getList(0).getIdentifier());
        assertEquals(Contact.ContactApplyStatus.APPLYING, theirs.getList(0).getStatus());
    }

    @Test
    public void f3_acceptAFriendRequest() throws InterruptedException {
        // Two requests come in, so there is a right row and a wrong row to tap.
        other.call("/contact/apply", Contact.ContactApplyReq.newBuilder().setIdentifier(me.id).build());
        third.call("/contact/apply", Contact.ContactApplyReq.newBuilder().setIdentifier(me.id).build());
        MoreFriendActivity screen = Robolectric.buildActivity(MoreFriendActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.friend_rv);
        SignedIn.idleUntil(() -> rows.getChildCount() == 2);
        List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        // The server's order is not fixed, so the other's row index is found from the data. For
        // example, if entry 0 is the other, theOther is 0 and the wrong tap goes to row 1.
        int theOther = other.id.equals(((Contact.ContactApplyInfo) data.get(0)).getIdentifier()) ? 0 : 1;
        Finger.tap(rows.getChildAt(1 - theOther).findViewById(R.id.operate_tv)); // the wrong request, closed again
        // Cancelling closes the dialog without accepting anything.
        ShadowDialog.getLatestDialog().cancel();
        Finger.tap(rows.getChildAt(theOther).findViewById(R.id.operate_tv));
        // Taps the pass_verify entry in the dialog that the other's button opened.
        Finger.tap(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.pass_verify)));
        SignedIn.idleUntil(() -> screen.getString(R.string.AGREED_VALUE).contentEquals(((TextView) rows.getChildAt(theOther).findViewById(R.id.operate_tv)).getText()));
        assertEquals(screen.getString(R.string.AGREED_VALUE), ((TextView) rows.getChildAt(theOther).findViewById(R.id.operate_tv)).getText().toString());
        // On the server the other is now a friend, while the third's request stays APPLYING.
        assertEquals(1, statusOf(otherPhone)); // a friend now
        assertEquals(Contact.ContactApplyStatus.APPLYING, myRequests().stream().filter(r -> r.getIdentifier().equals(third.id)).findFirst().get().getStatus());

        // A second screen accepts the third's request. Its rows use R.string.agreed, not the
        // AGREED_VALUE label of the first screen.
        ApplyContacListActivity list = Robolectric.buildActivity(ApplyContacListActivity.class).setup().get(); // "new friends" from the contacts page
        RecyclerView applies = list.getListView().getRecyclerView();
        java.util.function.Supplier<View> open = () -> { // the third's request, the one not yet agreed
            for (int i = 0; i < applies.getChildCount(); i++) {
                TextView b = applies.getChildAt(i).findViewById(R.id.btn_add);
                if (b != null && b.isShown() && !list.getString(R.string.agreed).contentEquals(b.getText())) {
                    return b;
                }
            }
            return null;
        };
        // Waits for a shown button whose label is not yet "agreed", then taps it.
        SignedIn.idleUntil(() -> open.get() != null);
        Finger.tap(open.get());
        // Success is checked on the server, by searching the third's phone.
        SignedIn.idleUntil(() -> statusOf(thirdPhone) == 1);
        assertEquals(1, statusOf(thirdPhone));
    }

    @Test
    public void f3_acceptARequestOlderThanThreeDays() throws Exception {
        other.call("/contact/apply", Contact.ContactApplyReq.newBuilder().setIdentifier(me.id).build());
        aged(other.id, 5); // sent five days ago: the screen lists it under the older requests
        ApplyContacListActivity list = Robolectric.buildActivity(ApplyContacListActivity.class).setup().get();
        // The older requests are in their own list, recyclerViewOther.
        RecyclerView older = list.recyclerViewOther.getRecyclerView();
        // Returns the first shown add button in the older list, or null while none is shown yet.
        java.util.function.Supplier<TextView> button = () -> {
            for (int i = 0; i < older.getChildCount(); i++) {
                TextView b = older.getChildAt(i).findViewById(R.id.btn_add);
                if (b != null && b.isShown()) {
                    return b;
                }
            }
            return null;
        };
        SignedIn.idleUntil(() -> button.get() != null);
        Finger.tap(button.get());
        // Waits until the tapped button's label changes to "agreed".
        SignedIn.idleUntil(() -> list.getString(R.string.agreed).contentEquals(button.get().getText()));
        assertEquals(list.getString(R.string.agreed), button.get().getText().toString());
        assertEquals(1, statusOf(otherPhone));
    }

    /** Sets the stub server's last update of the person's requests to me that many days back, as time passing would. */
    private static void aged(String from, int days) throws ReflectiveOperationException {
        // Follows private fields by reflection: StubServer.store, then its applies map, then each
        // apply's from and updated fields.
        java.lang.reflect.Field held = stubserver.StubServer.class.getDeclaredField("store");
        held.setAccessible(true);
        Object store = held.get(SignedIn.server());
        java.lang.reflect.Field applies = store.getClass().getDeclaredField("applies");
        applies.setAccessible(true);
        // Goes through every stored apply, but only those whose sender equals the given id get the
        // new time.
        for (Object a : ((java.util.Map<?, ?>) applies.get(store)).values()) {
            java.lang.reflect.Field by = a.getClass().getDeclaredField("from");
            java.lang.reflect.Field updated = a.getClass().getDeclaredField("updated");
            by.setAccessible(true);
            updated.setAccessible(true);
            if (from.equals(by.get(a))) {
                // 24L makes the product a long. Five days is 5 × 24 × 3600 × 1000 = 432,000,000
                // ms, and larger counts would overflow an int.
                updated.setLong(a, System.currentTimeMillis() - days * 24L * 3600 * 1000);
            }
        }
    }

    @Test
    public void f4_viewAStrangerThenAFriend() {
        // Only the third is a friend, so the two profiles should show different action labels.
        befriend(third);
        ProfileActivity stranger = profile(other.id);
        assertEquals(stranger.getString(R.string.str_add_friend), text(stranger, R.id.tv_action));
        ProfileActivity friend = profile(third.id);
        assertEquals(friend.getString(R.string.contact_info_more_del), text(friend, R.id.tv_action));
    }

    @Test
    public void f5_setARemarkForAFriendOnly() throws InterruptedException {
        other.call("/user/updateUserInfo", com.vt.common.proto.User.UpdateUserInfoReq.newBuilder().setLastName("Ann").build()); // named at sign-up
        third.call("/user/updateUserInfo", com.vt.common.proto.User.UpdateUserInfoReq.newBuilder().setLastName("Cy").build());
        // the stranger is another person: the stranger screen's own late loads write that person's row, not the friend's
        ProfileActivity stranger = profile(third.id);
        // Keeps the latest dialog, so assertSame can show that tapping the stranger's name opened
        // no new one.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        Finger.tap(stranger.findViewById(R.id.tv_user_name)); // a stranger's name offers no remark
        assertSame(before, ShadowDialog.getLatestDialog());

        // The remark is set only after the other has become a friend.
        befriend();
        ProfileActivity p = profile(other.id);
        ProfileFragment f = (ProfileFragment) p.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        SignedIn.idleUntil(() -> f.getContactInfo().isFriend()); // the screen learns we are friends, as a user waits for it
        Finger.tap(p.findViewById(R.id.tv_user_name));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete)); // "edit remark"
        // The remark editor is the dialog opened by the previous tap.
        android.app.Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.ed_msg)).setText("Bob");
        Finger.tap(edit.findViewById(R.id.tv_complete));
        // Waits for the server copy of the remark before checking that the screen shows it.
        SignedIn.idleUntil(() -> "Bob".equals(detail(other.id).getRemark()));
        assertEquals("Bob", detail(other.id).getRemark());
        SignedIn.idleUntil(() -> text(p, R.id.tv_user_name).equals("Bob"));
        assertEquals("Bob", text(p, R.id.tv_user_name));
    }

    @Test
    public void f6_deleteAFriend() throws InterruptedException {
        // Two friends, so that deleting one can be checked against the other staying.
        befriend(other);
        befriend(third);
        ProfileActivity p = profile(other.id);
        SignedIn.idleUntil(p.findViewById(R.id.tv_bar_action)::hasOnClickListeners); // the follow state has come
        Finger.tap(p.findViewById(R.id.tv_bar_action)); // followed first: the follow state shows on the bar's button alone
        SignedIn.idleUntil(() -> p.getString(R.string.discover_followed).equals(text(p, R.id.tv_bar_action)));
        // Before deleting, the action button offers delete.
        assertEquals(p.getString(R.string.contact_info_more_del), text(p, R.id.tv_action));
        Finger.tap(p.findViewById(R.id.tv_action)); // "delete"
        // Status 2 on the server marks the friendship as deleted.
        SignedIn.idleUntil(() -> statusOf(otherPhone) == 2);
        assertEquals(2, statusOf(otherPhone));
        assertEquals(1, statusOf(thirdPhone)); // the other friend stays
        // The same screen then offers add-friend again.
        SignedIn.idleUntil(() -> p.getString(R.string.str_add_friend).equals(text(p, R.id.tv_action)));
        assertEquals(p.getString(R.string.str_add_friend), text(p, R.id.tv_action));
    }

    @Test
    public void f7_blockAndUnblockFromAProfile() throws InterruptedException {
        befriend(other);
        befriend(third);
        // Built here rather than with profile(), because the wait also needs isFriend to be true.
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("identifier", other.id)).setup().get();
        ProfileFragment profile = (ProfileFragment) p.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        SignedIn.idleUntil(() -> profile.getContactInfo() != null && profile.getContactInfo().isFriend());
        String block = p.getString(R.string.defriend);

        // First pass: open the menu, choose block, then cancel in the confirm step; the blacklist
        // must stay empty.
        Finger.tap(p.findViewById(R.id.iv_menu));
        Finger.tap(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), block));
        Finger.tap(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), p.getString(R.string.dialog_cancel))); // a second thought
        assertTrue(blocked().isEmpty());

        Finger.tap(p.findViewById(R.id.iv_menu));
        Finger.tap(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), block));
        // Second pass confirms with tv_complete; the wait then holds until the server lists the
        // other as blocked.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        SignedIn.idleUntil(() -> blocked().contains(other.id));
        // Exactly one entry, so the third was not blocked as well.
        assertEquals(List.of(other.id), blocked());
        BlackListActivity list = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        // The blacklist screen must show the same single entry.
        SignedIn.idleUntil(() -> list.getPresenter().getAdapter().getCount() == 1);
        assertEquals(other.id, list.getPresenter().getAdapter().getItem(0).getIdentifier());

        // The profile's menu now offers remove_defriend, which empties the list again.
        Finger.tap(p.findViewById(R.id.iv_menu));
        Finger.tap(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), p.getString(R.string.remove_defriend)));
        SignedIn.idleUntil(() -> blocked().isEmpty());
        assertTrue(blocked().isEmpty());
    }

    /** The phone's address book (a device this host lacks): the contacts provider answers these rows. */
    public static final class AddressBook extends android.content.ContentProvider {
        /**
         * A static list the test fills before the provider is queried. It is shared between
         * provider instances and outlives each test.
         */
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor uses the caller's projection. Each row gives five values: i + 1, name,
            // number, null, name. MatrixCursor.addRow throws if the projection has a different
            // number of columns.
            android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
            for (int i = 0; i < rows.size(); i++) {
                c.addRow(new Object[]{i + 1, rows.get(i)[0], rows.get(i)[1], null, rows.get(i)[0]});
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as ready to load.
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        /**
         * Writes are refused: insert returns null, and delete and update report zero rows.
         */
        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void f8_findFriendsFromMyAddressBook() throws InterruptedException {
        // Cleared first, because the static rows outlive earlier tests.
        AddressBook.rows.clear();
        // Bob's number is the other's phone with a "+86 " prefix; Nobody's number, 10000, belongs
        // to no account.
        AddressBook.rows.add(new String[]{"Bob", "+86 " + otherPhone});
        AddressBook.rows.add(new String[]{"Nobody", "10000"});
        // Registered under ContactsContract.AUTHORITY, so contacts queries made through the
        // application reach AddressBook.
        Robolectric.setupContentProvider(AddressBook.class, android.provider.ContactsContract.AUTHORITY);
        // Permissions are granted before the screen opens.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.GET_ACCOUNTS);
        MoreFriendActivity more = Robolectric.buildActivity(MoreFriendActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MoreFriendActivity.class).putExtra("tabIndex", 1)).setup().get();
        Finger.tap(more.findViewById(R.id.contact_item));
        // The tap starts NewContactActivity. Its intent is taken from the shadow and used to build
        // that screen.
        Intent open = Shadows.shadowOf(more).getNextStartedActivity();
        assertEquals(NewContactActivity.class.getName(), open.getComponent().getClassName());
        NewContactActivity book = Robolectric.buildActivity(NewContactActivity.class, open).setup().get();
        RecyclerView rows = first(book.findViewById(R.id.recycler), RecyclerView.class);
        // Waits until both address book rows are laid out.
        SignedIn.idleUntil(() -> rows.getChildCount() == 2);
        assertEquals(2, rows.getChildCount());
        assertEquals(book.getString(R.string.iniv), action(rows, "Nobody").getText().toString()); // no account: an invitation
        assertEquals(book.getString(R.string.discover_follow), action(rows, "Bob").getText().toString()); // on the app
        Finger.tap(action(rows, "Bob"));
        SignedIn.idleUntil(() -> book.getString(R.string.discover_followed).contentEquals(action(rows, "Bob").getText()));
        assertEquals(book.getString(R.string.discover_followed), action(rows, "Bob").getText().toString());
    }

    /** The action button of the address book row with this name. */
    private static TextView action(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.name_tv)).getText().toString().equals(name)) {
                return rows.getChildAt(i).findViewById(R.id.operate_tv);
            }
        }
        throw new AssertionError("no row " + name);
    }
}
