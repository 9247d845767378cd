package com.im.vt.ui.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.Answer;
import com.im.vt.SignedIn;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.OrganizationModel;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Area H: organizations and companies, run through the app's screens and presenters against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class OrgJobsTest {

    static OrganizationModel model() {
        return AbsModel.getInstance(OrganizationModel.class);
    }

    static List<Organization.OrganizationDetail> companies() {
        Answer<Organization.GetAllRsp> g = new Answer<Organization.GetAllRsp>() {};
        model().getAllCompany(VtUserCache.getInstance().getIdentifier(), g);
        return g.get().getListList();
    }

    static Organization.OrganizationDetail create(String name, int parent) {
        Answer<Organization.CreateOrganizationRsp> g = new Answer<Organization.CreateOrganizationRsp>() {};
        model().createOrganizationReq(name, null, parent, null, false, g);
        g.get();
        return g.value.getOrganization();
    }

    @Test
    public void h1_createAnOrganization() {
        SignedIn.login(Answer.phone());
        CreateOrganizationActivity a = Robolectric.buildActivity(CreateOrganizationActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.ed_remark)).setText("Acme Works");
        a.findViewById(R.id.btn_btn).performClick();
        Intent[] next = new Intent[1];
        SignedIn.idleUntil(() -> (next[0] = Shadows.shadowOf(a).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(AddOrganizationContactActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(a.isFinishing());
        List<Organization.OrganizationDetail> mine = companies();
        assertEquals(1, mine.size());
        assertEquals("Acme Works", mine.get(0).getName());
        assertTrue(mine.get(0).getMyAuth().getAllAuth());
    }

    @Test
    public void h2_browseMyCompaniesAndSwitchTheCurrentOne() {
        SignedIn.login(Answer.phone());
        Organization.OrganizationDetail first = create("First Co", 0);
        Organization.OrganizationDetail second = create("Second Co", 0);
        OrganizationMainActivity main = Robolectric.buildActivity(OrganizationMainActivity.class).setup().get();
        SignedIn.idleUntil(() -> main.organizationDetail != null);
        assertEquals(first.getId(), main.organizationDetail.getId());

        CompanyListActivity.startCompanyListActivity(main);
        Intent pick = Shadows.shadowOf(main).getNextStartedActivity();
        CompanyListActivity list = Robolectric.buildActivity(CompanyListActivity.class, pick).setup().get();
        SignedIn.idleUntil(() -> list.getPresenter().getAdapter().getCount() == 2);
        list.clickItem(list.getPresenter().getAdapter().getItem(list.getPresenter().getPosition(second.getId())));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete).performClick();
        assertTrue(list.isFinishing());
        Shadows.shadowOf(main).receiveResult(pick, Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());
        assertEquals(second.getId(), main.organizationDetail.getId());
        List<Organization.OrganizationDetail> after = new ArrayList<>();
        SignedIn.idleUntil(() -> { after.clear(); after.addAll(companies()); return after.stream().anyMatch(o -> o.getId() == second.getId() && o.getCurrent()); });
        assertTrue(after.stream().anyMatch(o -> o.getId() == second.getId() && o.getCurrent()));
    }

    @Test
    public void h3_inviteSomeoneByPhone() {
        String bea = Answer.phone();
        String beaId = SignedIn.login(bea);
        SignedIn.login(Answer.phone());
        Organization.OrganizationDetail co = create("Invite Co", 0);
        InvitePhoneBmIDActivity a = open(InvitePhoneBmIDActivity.class, new Intent().putExtra("organizationId", co.getId()));
        ((EditText) a.findViewById(R.id.ed_id)).setText(bea);
        ((EditText) a.findViewById(R.id.ed_name)).setText("Bea");
        a.findViewById(R.id.btn_btn).performClick();
        SignedIn.idleUntil(a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals("Bea", employee(co.getId(), beaId).getName());
        // An unknown phone is refused and the screen stays.
        InvitePhoneBmIDActivity again = open(InvitePhoneBmIDActivity.class, new Intent().putExtra("organizationId", co.getId()));
        ((EditText) again.findViewById(R.id.ed_id)).setText("19999999999");
        ((EditText) again.findViewById(R.id.ed_name)).setText("Nobody");
        again.findViewById(R.id.btn_btn).performClick();
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        SignedIn.idleUntil(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        assertFalse(again.isFinishing());
    }

    @Test
    public void h4_applyToJoinAndTheAdminAgrees() {
        String ownerPhone = Answer.phone();
        SignedIn.login(ownerPhone);
        Organization.OrganizationDetail co = create("Apply Co", 0);
        String applicant = SignedIn.login(Answer.phone());
        JoinOrganizationActivity join = open(JoinOrganizationActivity.class, new Intent().putExtra(JoinOrganizationActivity.EXTRA_COMPANY_CODE, co.getInviteCode()));
        SignedIn.idleUntil(() -> "Apply Co".contentEquals(join.getTitleView().getText()));
        assertEquals("Apply Co", join.getTitleView().getText().toString());
        join.findViewById(R.id.btn_btn).performClick();
        SignedIn.idleUntil(join::isFinishing);
        assertTrue(join.isFinishing());

        SignedIn.login(ownerPhone);
        ApplyListActivity list = open(ApplyListActivity.class, new Intent().putExtra("organizationId", co.getId()));
        SignedIn.idleUntil(() -> list.getPresenter().getAdapter().getCount() == 1);
        assertEquals(1, list.getPresenter().getAdapter().getCount());
        list.getPresenter().operaOrganizationApply(list.getPresenter().getAdapter().getItem(0).getId(), true);
        SignedIn.idleUntil(() -> list.getPresenter().getAdapter().getCount() == 0);
        assertEquals(0, list.getPresenter().getAdapter().getCount());
        assertEquals(applicant, employee(co.getId(), applicant).getIdentifier());
    }

    @Test
    public void h5_createRenameAndDeleteADepartment() {
        SignedIn.login(Answer.phone());
        Organization.OrganizationDetail co = create("Dept Co", 0);
        CreateSubActivity make = open(CreateSubActivity.class, new Intent().putExtra("companyID", co.getId()).putExtra("isCreate", true)
                .putExtra("organization", com.im.vt.model.entity.OrganizationDetail.toOrganizationDetail(co)));
        make.getPresenter().createOrganization("Sales", co.getId(), new ArrayList<>(), false);
        SignedIn.idleUntil(make::isFinishing);
        com.im.vt.model.entity.OrganizationDetail sales = (com.im.vt.model.entity.OrganizationDetail)
                Shadows.shadowOf(make).getResultIntent().getSerializableExtra(CreateSubActivity.EXTRA_RESULT_CREARTE_SUB);
        assertEquals("Sales", sales.getName());
        assertEquals(co.getId(), sales.getParentId());
        assertEquals(List.of("Sales"), departments(co.getId()));

        CreateSubActivity edit = open(CreateSubActivity.class, new Intent().putExtra("companyID", co.getId()).putExtra("isCreate", false).putExtra("organization", sales));
        edit.getPresenter().updateOrganization("Sales East", co.getId(), sales.getId(), new ArrayList<>(), false, false);
        SignedIn.idleUntil(edit::isFinishing);
        assertEquals(List.of("Sales East"), departments(co.getId()));

        edit.getPresenter().deleteOrganization(sales.getId());
        SignedIn.idleUntil(() -> departments(co.getId()).isEmpty());
        assertTrue(departments(co.getId()).isEmpty());
        assertEquals(OrganizationMainActivity.class.getName(), Shadows.shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void h6_editAndRemoveAMember() {
        String beaPhone = Answer.phone();
        String bea = SignedIn.login(beaPhone);
        SignedIn.login(Answer.phone());
        Organization.OrganizationDetail co = create("Staff Co", 0);
        Answer<Organization.AddUserToOrganizationRsp> added = new Answer<Organization.AddUserToOrganizationRsp>() {};
        model().addUserToOrganization(beaPhone, co.getId(), "Bea", added);
        added.get();
        OrganizationContactInfoActivity card = openCard(co, bea);
        SignedIn.idleUntil(() -> "Bea".contentEquals(((EditText) card.findViewById(R.id.ed_name)).getText()));
        assertEquals(beaPhone, ((TextView) card.findViewById(R.id.tv_phoneInfo)).getText().toString());
        ((EditText) card.findViewById(R.id.ed_position)).setText("Engineer");
        card.onRightClick();
        SignedIn.idleUntil(card::isFinishing);
        assertEquals("Engineer", employee(co.getId(), bea).getPosition());

        OrganizationContactInfoActivity again = openCard(co, bea);
        again.getPresenter().delete(co.getId(), bea);
        SignedIn.idleUntil(again::isFinishing);
        assertEquals(null, employee(co.getId(), bea));
    }

    @Test
    public void h12_leaveTheCompanyOrMessageAColleague() {
        String ownerPhone = Answer.phone();
        String owner = SignedIn.login(ownerPhone);
        Organization.OrganizationDetail co = create("Leave Co", 0);
        String memberPhone = Answer.phone();
        String member = SignedIn.login(memberPhone);
        SignedIn.login(ownerPhone);
        Answer<Organization.AddUserToOrganizationRsp> added = new Answer<Organization.AddUserToOrganizationRsp>() {};
        model().addUserToOrganization(memberPhone, co.getId(), "Max", added);
        added.get();
        // The owner messages the colleague: a private chat is made on the server and opened.
        OrganizationMainActivity main = Robolectric.buildActivity(OrganizationMainActivity.class).setup().get();
        OrganizationContactToMessageUtils.toSingleChat(main, member);
        Intent[] chat = new Intent[1];
        SignedIn.idleUntil(() -> (chat[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
        assertNotNull(chat[0]);

        // The colleague leaves; the company no longer lists them.
        SignedIn.login(memberPhone);
        assertEquals(1, companies().size());
        SubOrganizationMainActivity sub = Robolectric.buildActivity(SubOrganizationMainActivity.class, new Intent()
                .putExtra("companyDetail", com.im.vt.model.entity.OrganizationDetail.toOrganizationDetail(co))
                .putExtra("organization", com.im.vt.model.entity.OrganizationDetail.toOrganizationDetail(co))).setup().get();
        sub.getPresenter().quit(co.getId());
        SignedIn.idleUntil(sub::isFinishing);
        assertTrue(sub.isFinishing());
        assertTrue(companies().isEmpty());

        // The owner cannot leave the company they hold: the screen stays and the company too.
        SignedIn.login(ownerPhone);
        SubOrganizationMainActivity mine = Robolectric.buildActivity(SubOrganizationMainActivity.class, new Intent()
                .putExtra("companyDetail", com.im.vt.model.entity.OrganizationDetail.toOrganizationDetail(co))
                .putExtra("organization", com.im.vt.model.entity.OrganizationDetail.toOrganizationDetail(co))).setup().get();
        mine.getPresenter().quit(co.getId());
        SignedIn.idleUntil(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > 0);
        assertFalse(mine.isFinishing());
        assertEquals(owner, companies().get(0).getOwner());
    }

    static <A extends android.app.Activity> A open(Class<A> type, Intent extras) {
        return Robolectric.buildActivity(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type).putExtras(extras)).setup().get();
    }

    static OrganizationContactInfoActivity openCard(Organization.OrganizationDetail co, String who) {
        return open(OrganizationContactInfoActivity.class, new Intent().putExtra("identifier", who).putExtra("organizationId", co.getId())
                .putExtra("companyInfo", com.im.vt.model.entity.OrganizationDetail.toOrganizationDetail(co)));
    }

    /** A member's card in the company, or null when they are not in it. */
    static Organization.EmployeeInfo employee(int company, String who) {
        Answer<Organization.GetEmployeeInfoRsp> g = new Answer<Organization.GetEmployeeInfoRsp>() {};
        model().getEmployeeInfo(company, who, g);
        SignedIn.idleUntil(() -> g.done);
        assertTrue("no answer", g.done);
        return g.value == null ? null : g.value.getEmployeeInfo();
    }

    static List<String> departments(int company) {
        Answer<Organization.GetOrganizationDetailRsp> g = new Answer<Organization.GetOrganizationDetailRsp>() {};
        model().getDetail(company, false, g);
        List<String> names = new ArrayList<>();
        g.get().getOrganizationList().forEach(o -> names.add(o.getName()));
        return names;
    }

    @Test
    public void h7_addAnAdministratorWithRights() {
        String adaPhone = Answer.phone();
        String ada = SignedIn.login(adaPhone);
        SignedIn.login(Answer.phone());
        Organization.OrganizationDetail co = create("Admin Co", 0);
        Answer<Organization.AddUserToOrganizationRsp> added = new Answer<Organization.AddUserToOrganizationRsp>() {};
        model().addUserToOrganization(adaPhone, co.getId(), "Ada", added);
        added.get();
        com.im.vt.model.entity.SubAdmin admin = new com.im.vt.model.entity.SubAdmin();
        com.im.vt.model.entity.ContactEntity who = new com.im.vt.model.entity.ContactEntity();
        who.setIdentifier(ada);
        admin.setContactEntities(List.of(who));
        admin.setAuthList(List.of(Organization.Auth.AUTH_PERSONNEL_VALUE));
        admin.setScope(1);
        Answer<Organization.AddAdminRsp> g = new Answer<Organization.AddAdminRsp>() {};
        model().addAdmin(co.getId(), admin, g);
        g.get();
        Answer<Organization.GetAdminListRsp> list = new Answer<Organization.GetAdminListRsp>() {};
        model().getAdminList(co.getId(), list);
        assertEquals(ada, list.get().getAdminInfo(0).getContactInfo(0).getIdentifier());
        // The new admin's rights reach the app's permission cache when Ada opens her companies.
        SignedIn.login(adaPhone);
        OrganizationMainActivity main = Robolectric.buildActivity(OrganizationMainActivity.class).setup().get();
        SignedIn.idleUntil(() -> main.organizationDetail != null);
        assertTrue(com.im.vt.ui.organization.power.PowerUtil.getInstance().isHaveMangerCompany(co.getId()));
    }

    @Test
    public void h8_dismissTheCompanyOnlyAfterAnSmsCheckAndCancel() {
        SignedIn.login(Answer.phone());
        Organization.OrganizationDetail co = create("Dismiss Co", 0);
        Answer<Organization.DismissCompanyRsp> noCheck = new Answer<Organization.DismissCompanyRsp>() {};
        model().dismissCompany(co.getId(), "", noCheck);
        noCheck.failure();
        Answer<Organization.DismissCompanyRsp> checked = new Answer<Organization.DismissCompanyRsp>() {};
        model().dismissCompany(co.getId(), "sms-token", checked);
        checked.get();
        assertTrue(dismissing(co.getId()));
        Answer<Organization.CancelDismissCompanyRsp> cancel = new Answer<Organization.CancelDismissCompanyRsp>() {};
        model().cancelDismissCompany(co.getId(), cancel);
        cancel.get();
        assertFalse(dismissing(co.getId()));
    }

    static boolean dismissing(int company) {
        Answer<Organization.GetDismissCompanyStatusRsp> g = new Answer<Organization.GetDismissCompanyStatusRsp>() {};
        model().getDismissCompanyStatus(company, g);
        return g.get().getDismiss();
    }

    @Test
    public void h9_setCompanySecurity() {
        SignedIn.login(Answer.phone());
        Organization.OrganizationDetail co = create("Secure Co", 0);
        com.im.vt.ui.organization.companyManager.CompanySecurityActivity a = open(com.im.vt.ui.organization.companyManager.CompanySecurityActivity.class,
                new Intent().putExtra("organization", com.im.vt.model.entity.OrganizationDetail.toOrganizationDetail(co)));
        SignedIn.idleUntil(() -> a.securitySetting != null);
        a.onCheckedChanged(a.findViewById(R.id.tl_contact_add_watermark), true);
        SignedIn.idleUntil(() -> security(co.getId()).getAddressListWaterMark());
        a.onCheckedChanged(a.findViewById(R.id.tl_contact_screenShot_notify), true);
        SignedIn.idleUntil(() -> security(co.getId()).getScreenshotNotification());
        assertTrue(security(co.getId()).getAddressListWaterMark());
        assertTrue(security(co.getId()).getScreenshotNotification());
        assertFalse(security(co.getId()).getStrongEncrypted());
    }

    static Organization.SecuritySetting security(int company) {
        Answer<Organization.GetSecuritySettingRsp> got = new Answer<Organization.GetSecuritySettingRsp>() {};
        model().getSecuritySetting(company, got);
        return got.get().getSecuritySetting();
    }

    @Test
    public void h10_maintainPostGroupsAndOfficeLocations() {
        SignedIn.login(Answer.phone());
        Organization.OrganizationDetail co = create("Post Co", 0);
        Answer<Organization.AddPostGroupRsp> post = new Answer<Organization.AddPostGroupRsp>() {};
        model().addPostGroup(co.getId(), "Drivers", post);
        assertEquals("Drivers", post.get().getPostGroup().getName());
        Answer<Organization.AddPostGroupRsp> twice = new Answer<Organization.AddPostGroupRsp>() {};
        model().addPostGroup(co.getId(), "Drivers", twice);
        twice.failure(); // "a post group name is taken once"
        Answer<Organization.AddOfficeLocationRsp> office = new Answer<Organization.AddOfficeLocationRsp>() {};
        model().addOfficeLocation(co.getId(), "North Gate", office);
        int loc = office.get().getOfficeLocation().getId();
        Answer<Organization.UpdateOfficeLocationRsp> rename = new Answer<Organization.UpdateOfficeLocationRsp>() {};
        model().updateOfficeLocation(co.getId(), loc, "South Gate", rename);
        rename.get();
        Answer<Organization.GetOfficeLocationListRsp> list = new Answer<Organization.GetOfficeLocationListRsp>() {};
        model().getOfficeLocationList(co.getId(), list);
        assertEquals("South Gate", list.get().getOfficeLocation(0).getName());
    }

    @Test
    public void h11_addAndListExternalContacts() {
        SignedIn.login(Answer.phone());
        Organization.OrganizationDetail co = create("Client Co", 0);
        com.im.vt.model.entity.ExternalContact ext = new com.im.vt.model.entity.ExternalContact();
        ext.setName("Carla Client");
        ext.setPhone("13000000009");
        Answer<Organization.AddExternalContactRsp> add = new Answer<Organization.AddExternalContactRsp>() {};
        model().addExternalContact(co.getId(), List.of(ext), add);
        add.get();
        Answer<Organization.GetExternalContactListRsp> mine = new Answer<Organization.GetExternalContactListRsp>() {};
        model().getExternalContactList(co.getId(), 1, mine);
        assertEquals("Carla Client", mine.get().getExternalContactInfo(0).getName());
        Answer<Organization.DeleteExternalContactRsp> del = new Answer<Organization.DeleteExternalContactRsp>() {};
        model().deleteExternalContact(mine.value.getExternalContactInfo(0).getId(), del);
        del.get();
    }
}
