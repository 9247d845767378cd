package com.im.vt.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.framework.mvp.model.AbsModel;
import com.im.vt.Answer;
import com.im.vt.Answer.Person;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.repository.ContactRepository;
import com.vt.common.proto.Common;
import com.vt.common.proto.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.im.vt.SignedIn;

/** Contacts (jobs F1-F8): another person acts on the stub server, I act through the app's models. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {

    private String otherPhone;
    private Person other;
    private Person me;
    private UserModel users;

    @Before
    public void twoPeople() {
        otherPhone = Answer.phone();
        other = new Person(otherPhone);
        me = new Person(Answer.phone()); // the app is signed in as me
        users = AbsModel.getInstance(UserModel.class);
    }

    private void befriend() {
        other.call("/contact/apply", Contact.ContactApplyReq.newBuilder().setIdentifier(me.id).build());
        me.call("/contact/apply", Contact.ContactApplyReq.newBuilder().setIdentifier(other.id).build());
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
    public void f1_browseMyContacts() {
        befriend();
        AtomicReference<List<? extends ContactEntity>> got = new AtomicReference<>();
        ContactRepository.getInstance().queryFriendsByRemote(list -> { got.set(list); return kotlin.Unit.INSTANCE; });
        SignedIn.idleUntil(() -> got.get() != null);
        assertEquals(other.id, got.get().get(0).getIdentifier());
        List<String> stored = new ArrayList<>();
        SignedIn.idleUntil(() -> !ContactRepository.getInstance().queryContacts().isEmpty());
        for (ContactEntity c : ContactRepository.getInstance().queryContacts()) {
            stored.add(c.getIdentifier());
        }
        assertEquals(Collections.singletonList(other.id), stored);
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
    public void f7_blockAndUnblock() {
        Answer<Contact.AddToBlackListRsp> blocked = new Answer<Contact.AddToBlackListRsp>() {};
        users.addToBlackListReq(other.id, true, blocked);
        blocked.get();
        Answer<Contact.BlacklistRsp> list = new Answer<Contact.BlacklistRsp>() {};
        users.getBlackList(0, list);
        assertEquals(other.id, list.get().getList(0).getIdentifier());
        // a blocked person's friend request is refused
        Common.Rsp refused = other.call("/contact/apply", Contact.ContactApplyReq.newBuilder().setIdentifier(me.id).build());
        assertTrue(refused.getCodeValue() != Common.Code.SUCCESS_VALUE);

        Answer<Contact.AddToBlackListRsp> unblocked = new Answer<Contact.AddToBlackListRsp>() {};
        users.addToBlackListReq(other.id, false, unblocked);
        unblocked.get();
        Answer<Contact.BlacklistRsp> after = new Answer<Contact.BlacklistRsp>() {};
        users.getBlackList(0, after);
        assertEquals(0, after.get().getListCount());
    }

    @Test
    public void f8_findFriendsFromMyAddressBook() {
        Answer<Contact.PhoneContactRsp> a = new Answer<Contact.PhoneContactRsp>() {};
        users.getPhoneContact(java.util.Arrays.asList("+86 " + otherPhone, "10000"), 0, a);
        assertEquals(1, a.get().getContactCount());
        assertEquals(other.id, a.get().getContact(0).getContactInfo().getIdentifier());
    }
}
