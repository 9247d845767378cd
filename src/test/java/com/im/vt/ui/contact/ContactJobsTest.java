package com.im.vt.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.framework.mvp.model.AbsModel;
import com.google.android.material.tabs.TabLayout;
import com.im.vt.R;
import com.im.vt.Answer;
import com.im.vt.Answer.Person;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.allcontact.AllContactDialog;
import com.im.vt.ui.newmain.NewMainActivity;
import com.im.vt.ui.profile.ProfileActivity;
import com.im.vt.ui.profile.ProfileFragment;
import com.vt.common.proto.Common;
import com.vt.common.proto.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.im.vt.SignedIn;

/** Contacts (jobs F1-F8): other people act on the stub server, I act through the app's screens and models. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {

    private String otherPhone;
    private Person other;
    private Person third;
    private Person me;
    private UserModel users;

    @Before
    public void twoPeople() {
        otherPhone = Answer.phone();
        other = new Person(otherPhone);
        third = new Person(Answer.phone());
        me = new Person(Answer.phone()); // the app is signed in as me
        users = AbsModel.getInstance(UserModel.class);
    }

    private void befriend() {
        befriend(other);
    }

    private void befriend(Person p) {
        p.call("/contact/apply", Contact.ContactApplyReq.newBuilder().setIdentifier(me.id).build());
        me.call("/contact/apply", Contact.ContactApplyReq.newBuilder().setIdentifier(p.id).build());
    }

    /** Taps the view that shows the text (or its nearest clickable parent), after clickNoRepeat's interval. */
    static void tap(View root, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no view shows " + text, found.isEmpty());
        View v = found.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** A tap past clickNoRepeat's interval, then the screen settles. */
    static void click(View v) throws InterruptedException {
        Thread.sleep(600);
        v.performClick();
        SignedIn.idleUntil(() -> false, 300);
    }

    private List<String> blocked() {
        Answer<Contact.BlacklistRsp> a = new Answer<Contact.BlacklistRsp>() {};
        users.getBlackList(0, a);
        List<String> ids = new ArrayList<>();
        a.get().getListList().forEach(c -> ids.add(c.getIdentifier()));
        return ids;
    }

    private int statusOf(String keyword) {
        Answer<Contact.SearchContactRsp> a = new Answer<Contact.SearchContactRsp>() {};
        users.searchContacts(keyword, a);
        return a.get().getStatusValue();
    }

    private List<Contact.ContactApplyInfo> myRequests() {
        Answer<Contact.ContactApplyListRsp> a = new Answer<Contact.ContactApplyListRsp>() {};
        users.applyContactList(1L, a);
        return a.get().getListList();
    }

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
        click(main.findViewById(R.id.iv_all_contact));
        SignedIn.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("AllContactDialog") != null);
        View page = ((AllContactDialog) main.getSupportFragmentManager().findFragmentByTag("AllContactDialog")).requireView();
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select(); // the groups tab, by mistake
        SignedIn.idleUntil(() -> false, 300);
        tabs.getTabAt(0).select();
        RecyclerView friends = page.findViewById(R.id.friend_rv);
        SignedIn.idleUntil(() -> friends.getChildCount() == 2);
        assertTrue("the pager has height", page.findViewById(R.id.view_pager).getHeight() > 0);
        assertEquals("both friends are shown", 2, friends.getChildCount());
        List<String> ids = new ArrayList<>();
        for (Object c : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) friends.getAdapter()).getData()) {
            ids.add(((ContactEntity) c).getIdentifier());
        }
        Collections.sort(ids);
        List<String> expected = new ArrayList<>(List.of(other.id, third.id));
        Collections.sort(expected);
        assertEquals(expected, ids);
    }

    @Test
    public void f2_findAndAddAFriendByPhone() throws Exception {
        Answer<Contact.SearchContactRsp> found = new Answer<Contact.SearchContactRsp>() {};
        users.searchContacts(otherPhone, found);
        assertEquals(other.id, found.get().getIdentifier());
        assertEquals(2, found.get().getStatusValue()); // a stranger: the screen offers "add"

        Answer<Common.Rsp> sent = new Answer<Common.Rsp>() {};
        users.addContact(found.get().getIdentifier(), found.get().getStatusValue(), sent);
        sent.get();
        Contact.ContactApplyListRsp theirs = Contact.ContactApplyListRsp.parseFrom(other.call("/contact/contactApplyList",
                Contact.ContactApplyListReq.getDefaultInstance()).getData());
        assertEquals(me.id, theirs.getList(0).getIdentifier());
        assertEquals(Contact.ContactApplyStatus.APPLYING, theirs.getList(0).getStatus());
    }

    @Test
    public void f2_nobodyFoundForAnUnknownNumber() {
        Answer<Contact.SearchContactRsp> found = new Answer<Contact.SearchContactRsp>() {};
        users.searchContacts("19999999999", found);
        found.failure();
        assertFalse(found.msg.isEmpty());
    }

    @Test
    public void f3_acceptAFriendRequest() {
        other.call("/contact/apply", Contact.ContactApplyReq.newBuilder().setIdentifier(me.id).build());
        Contact.ContactApplyInfo request = myRequests().get(0);
        assertEquals(other.id, request.getIdentifier());

        Answer<Contact.ContactApplyOperateRsp> done = new Answer<Contact.ContactApplyOperateRsp>() {};
        users.agreeForContact(request.getContactApplyId(), Contact.ContactApplyOperateType.AGREE, done);
        done.get();
        assertEquals(1, statusOf(otherPhone));
        assertEquals(Contact.ContactApplyStatus.AGREED, myRequests().get(0).getStatus());
    }

    @Test
    public void f3_rejectAFriendRequest() {
        other.call("/contact/apply", Contact.ContactApplyReq.newBuilder().setIdentifier(me.id).build());
        Answer<Contact.ContactApplyOperateRsp> done = new Answer<Contact.ContactApplyOperateRsp>() {};
        users.agreeForContact(myRequests().get(0).getContactApplyId(), Contact.ContactApplyOperateType.REFUSE, done);
        done.get();
        assertEquals(2, statusOf(otherPhone));
        assertEquals(Contact.ContactApplyStatus.REFUSED, myRequests().get(0).getStatus());
    }

    @Test
    public void f4_viewAStrangerThenAFriend() {
        ContactEntity stranger = detail(other.id);
        assertEquals(other.id, stranger.getIdentifier());
        assertEquals("", stranger.getPhone()); // a stranger's number stays hidden
        befriend();
        assertEquals(otherPhone, detail(other.id).getPhone());
    }

    @Test
    public void f5_setARemarkForAFriendOnly() {
        Answer<Contact.SetRemarkRsp> refused = new Answer<Contact.SetRemarkRsp>() {};
        users.setRemark(other.id, "Bob", refused);
        refused.failure();

        befriend();
        Answer<Contact.SetRemarkRsp> set = new Answer<Contact.SetRemarkRsp>() {};
        users.setRemark(other.id, "Bob", set);
        set.get();
        assertEquals("Bob", detail(other.id).getRemark());
    }

    @Test
    public void f6_deleteAFriend() {
        befriend();
        assertEquals(1, statusOf(otherPhone));
        Answer<Contact.ContactDeleteRsp> gone = new Answer<Contact.ContactDeleteRsp>() {};
        users.deleteContact(other.id, gone);
        gone.get();
        assertEquals(2, statusOf(otherPhone));
    }

    @Test
    public void f7_blockAndUnblockFromAProfile() throws InterruptedException {
        befriend(other);
        befriend(third);
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("identifier", other.id)).setup().get();
        ProfileFragment profile = (ProfileFragment) p.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        SignedIn.idleUntil(() -> profile.getContactInfo() != null && profile.getContactInfo().isFriend());
        String block = p.getString(R.string.defriend);

        click(p.findViewById(R.id.iv_menu));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), block);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), p.getString(R.string.dialog_cancel)); // a second thought
        assertTrue(blocked().isEmpty());

        click(p.findViewById(R.id.iv_menu));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), block);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete).performClick();
        SignedIn.idleUntil(() -> blocked().contains(other.id));
        assertEquals(List.of(other.id), blocked());
        BlackListActivity list = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        SignedIn.idleUntil(() -> list.getPresenter().getAdapter().getCount() == 1);
        assertEquals(other.id, list.getPresenter().getAdapter().getItem(0).getIdentifier());

        click(p.findViewById(R.id.iv_menu));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), p.getString(R.string.remove_defriend));
        SignedIn.idleUntil(() -> blocked().isEmpty());
        assertTrue(blocked().isEmpty());
    }

    @Test
    public void f8_findFriendsFromMyAddressBook() {
        Answer<Contact.PhoneContactRsp> a = new Answer<Contact.PhoneContactRsp>() {};
        users.getPhoneContact(java.util.Arrays.asList("+86 " + otherPhone, "10000"), 0, a);
        assertEquals(1, a.get().getContactCount());
        assertEquals(other.id, a.get().getContact(0).getContactInfo().getIdentifier());
    }
}
