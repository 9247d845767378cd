/*
 * Drives the organization features end to end through real screens under Robolectric. Each test
 * signs in one or more users with SignedIn.login, seeds companies, departments and members through
 * OrganizationModel calls that answer into an Answer, then builds activities, taps views with
 * Finger and waits with SignedIn.idleUntil before checking both the screens and what the model
 * reports back. A screen that starts another is followed by reading its next started intent
 * (started) and building the target from that intent; back then hands the finished screen's result
 * code and intent to the screen that started it. The static query helpers run as whoever signed in
 * last, so the order of login calls decides whose view each query sees. leave runs after every
 * test.
 */
package com.im.vt.ui.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.mvp.model.AbsModel;
import com.im.vt.Finger;
import com.im.vt.R;
import com.im.vt.Answer;
import com.im.vt.SignedIn;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.OrganizationModel;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Organization;

import org.junit.After;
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

    /**
     * Runs after every test, whether it passed or failed, and hands the screens that test opened
     * to SignedIn.endScreens.
     */
    @After
    public void leave() {
        SignedIn.endScreens();
    }

    /**
     * Fetched through AbsModel.getInstance on every call rather than kept in a field, so each
     * helper uses whatever instance AbsModel hands out at that moment.
     */
    static OrganizationModel model() {
        return AbsModel.getInstance(OrganizationModel.class);
    }

    /**
     * Lists the companies of the user signed in right now: the identifier is read from VtUserCache
     * at call time, so after a SignedIn.login switch the same call returns the new user's list.
     */
    static List<Organization.OrganizationDetail> companies() {
        // The trailing {} makes each Answer an anonymous subclass of Answer<T>, so the response
        // type argument stays recorded in that subclass; the same pattern recurs throughout.
        Answer<Organization.GetAllRsp> g = new Answer<Organization.GetAllRsp>() {};
        model().getAllCompany(VtUserCache.getInstance().getIdentifier(), g);
        return g.get().getListList();
    }

    /**
     * Creates an organization as the signed-in user and returns the server's record of it. The
     * tests pass parent 0 for a top-level company and a company or department id to nest a
     * department under it, e.g. create("Inner", desk.getId()) puts Inner one level below Desk.
     */
    static Organization.OrganizationDetail create(String name, int parent) {
        Answer<Organization.CreateOrganizationRsp> g = new Answer<Organization.CreateOrganizationRsp>() {};
        model().createOrganizationReq(name, null, parent, null, false, g);
        // get() is called first and its return is ignored; the response is then read from g.value,
        // which the calls in this class read only after get() or after done is set.
        g.get();
        return g.value.getOrganization();
    }

    /**
     * Creation through the screen: a name in ed_remark and a tap on btn_btn must lead on to
     * AddOrganizationContactActivity, close the creation screen and leave exactly one company,
     * owned by the creator with full rights.
     */
    @Test
    public void h1_createAnOrganization() {
        SignedIn.login(Answer.phone());
        CreateOrganizationActivity a = Robolectric.buildActivity(CreateOrganizationActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.ed_remark)).setText("Acme Works");
        Finger.tap(a.findViewById(R.id.btn_btn));
        // A one-element array, because a lambda can only capture effectively final locals; the
        // condition stores each intent it reads so the test can inspect the one that ended the
        // wait.
        Intent[] next = new Intent[1];
        SignedIn.idleUntil(() -> (next[0] = Shadows.shadowOf(a).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(AddOrganizationContactActivity.class.getName(), next[0].getComponent().getClassName());
        // The creation screen finishes once it has moved on, so pressing back would not return to
        // it.
        assertTrue(a.isFinishing());
        List<Organization.OrganizationDetail> mine = companies();
        assertEquals(1, mine.size());
        assertEquals("Acme Works", mine.get(0).getName());
        // The creator's own rights in the new company report all rights.
        assertTrue(mine.get(0).getMyAuth().getAllAuth());
    }

    /**
     * Two companies are created; the main screen opens on the first, then the company list
     * switches to the second, and the server must then mark the second as current.
     */
    @Test
    public void h2_browseMyCompaniesAndSwitchTheCurrentOne() {
        SignedIn.login(Answer.phone());
        Organization.OrganizationDetail first = create("First Co", 0);
        Organization.OrganizationDetail second = create("Second Co", 0);
        OrganizationMainActivity main = Robolectric.buildActivity(OrganizationMainActivity.class).setup().get();
        // organizationDetail stays null until the main screen has loaded the current company, so
        // it is waited on before it is compared.
        SignedIn.idleUntil(() -> main.organizationDetail != null);
        assertEquals(first.getId(), main.organizationDetail.getId());

        CompanyListActivity.startCompanyListActivity(main);
        // The list screen is started by main, so it is built from the exact intent main sent,
        // which carries whatever extras the start call put in.
        Intent pick = Shadows.shadowOf(main).getNextStartedActivity();
        CompanyListActivity list = Robolectric.buildActivity(CompanyListActivity.class, pick).setup().get();
        SignedIn.idleUntil(() -> list.getPresenter().getAdapter().getCount() == 2);
        // Adapter positions count the header rows first. If second sits at item 1 and the list has
        // one header, its row is at adapter position 2.
        int at = list.getPresenter().getPosition(second.getId()) + list.getPresenter().getAdapter().getHeaderCount();
        androidx.recyclerview.widget.RecyclerView rows = list.getListView().getRecyclerView();
        // A view holder exists only once the RecyclerView has laid that row out, so the tap waits
        // for it.
        SignedIn.idleUntil(() -> rows.findViewHolderForAdapterPosition(at) != null);
        Finger.tap(rows.findViewHolderForAdapterPosition(at).itemView);
        // Tapping the row opens a confirm dialog; tv_complete is its confirm button.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        assertTrue(list.isFinishing());
        // The two activities are built separately, so the list's result is given to main by hand
        // with receiveResult; main then changes its current company from that result.
        Shadows.shadowOf(main).receiveResult(pick, Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());
        assertEquals(second.getId(), main.organizationDetail.getId());
        List<Organization.OrganizationDetail> after = new ArrayList<>();
        // The list is cleared before each refill so only the latest fetch is kept, and the wait
        // lasts until the server reports second as current.
        SignedIn.idleUntil(() -> { after.clear(); after.addAll(companies()); return after.stream().anyMatch(o -> o.getId() == second.getId() && o.getCurrent()); });
        assertTrue(after.stream().anyMatch(o -> o.getId() == second.getId() && o.getCurrent()));
    }

    /**
     * Bea signs in first so her account exists and beaId holds her identifier; the next login
     * makes a fresh user the inviter.
     */
    @Test
    public void h3_inviteSomeoneByPhone() {
        String bea = Answer.phone();
        String beaId = SignedIn.login(bea);
        SignedIn.login(Answer.phone());
        Organization.OrganizationDetail co = create("Invite Co", 0);
        // open builds the screen with the company id under the "organizationId" extra.
        InvitePhoneBmIDActivity a = open(InvitePhoneBmIDActivity.class, new Intent().putExtra("organizationId", co.getId()));
        ((EditText) a.findViewById(R.id.ed_id)).setText(bea);
        ((EditText) a.findViewById(R.id.ed_name)).setText("Bea");
        Finger.tap(a.findViewById(R.id.btn_btn));
        SignedIn.idleUntil(a::isFinishing);
        assertTrue(a.isFinishing());
        // employee queries run as the inviter, who is still signed in, and must find Bea under the
        // name typed in ed_name.
        assertEquals("Bea", employee(co.getId(), beaId).getName());
        // An unknown phone is refused and the screen stays.
        InvitePhoneBmIDActivity again = open(InvitePhoneBmIDActivity.class, new Intent().putExtra("organizationId", co.getId()));
        ((EditText) again.findViewById(R.id.ed_id)).setText("19999999999");
        ((EditText) again.findViewById(R.id.ed_name)).setText("Nobody");
        Finger.tap(again.findViewById(R.id.btn_btn));
        // The latest dialog is taken right after the tap. When the unknown phone is refused, that
        // dialog closes while the invite screen stays open.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        SignedIn.idleUntil(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        assertFalse(again.isFinishing());
    }

    /**
     * Two users apply with the company's invite code, then the owner accepts both from the new
     * members list.
     */
    @Test
    public void h4_applyToJoinAndTheAdminAgrees() {
        // The owner's phone is kept so the owner can be signed back in after the applicants.
        String ownerPhone = Answer.phone();
        SignedIn.login(ownerPhone);
        Organization.OrganizationDetail co = create("Apply Co", 0);
        List<String> applicants = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            applicants.add(SignedIn.login(Answer.phone()));
            JoinOrganizationActivity join = open(JoinOrganizationActivity.class, new Intent().putExtra(JoinOrganizationActivity.EXTRA_COMPANY_CODE, co.getInviteCode()));
            // The title shows the company's name only after the invite code has been resolved, so
            // the join button is tapped only after that.
            SignedIn.idleUntil(() -> "Apply Co".contentEquals(join.getTitleView().getText()));
            assertEquals("Apply Co", join.getTitleView().getText().toString());
            Finger.tap(join.findViewById(R.id.btn_btn));
            SignedIn.idleUntil(join::isFinishing);
            assertTrue(join.isFinishing());
        }

        // the admin opens the new members from the organizations screen and agrees to each row
        SignedIn.login(ownerPhone);
        OrganizationMainActivity main = Robolectric.buildActivity(OrganizationMainActivity.class).setup().get();
        // newMemberLayout is only shown once there are applications waiting, so it is waited on
        // before the tap.
        SignedIn.idleUntil(() -> main.newMemberLayout != null && main.newMemberLayout.isShown());
        Finger.tap(main.newMemberLayout);
        ApplyListActivity list = started(main, ApplyListActivity.class, new Intent[1]);
        androidx.recyclerview.widget.RecyclerView rows = list.getListView().getRecyclerView();
        // Each pass accepts the first data row, at adapter position equal to the header count, and
        // waits for the count to drop by one. With left 2 it waits for 2 rows, taps, and waits for
        // 1; with left 1 it waits for 1, taps, and waits for 0.
        for (int left = 2; left > 0; left--) {
            // A copy of left that the lambdas can capture, since the loop variable changes.
            int count = left;
            SignedIn.idleUntil(() -> list.getPresenter().getAdapter().getCount() == count && rows.findViewHolderForAdapterPosition(list.getPresenter().getAdapter().getHeaderCount()) != null);
            Finger.tap(rows.findViewHolderForAdapterPosition(list.getPresenter().getAdapter().getHeaderCount()).itemView.findViewById(R.id.btn_add));
            SignedIn.idleUntil(() -> list.getPresenter().getAdapter().getCount() == count - 1);
        }
        assertEquals(0, list.getPresenter().getAdapter().getCount());
        // Every applicant must now be a member, under their own identifier.
        for (String applicant : applicants) {
            assertEquals(applicant, employee(co.getId(), applicant).getIdentifier());
        }
    }

    /**
     * A department is made, renamed and deleted through CreateSubActivity's presenter, checking
     * the server's department list after each step.
     */
    @Test
    public void h5_createRenameAndDeleteADepartment() {
        SignedIn.login(Answer.phone());
        Organization.OrganizationDetail co = create("Dept Co", 0);
        // isCreate true puts the screen in create mode; the company is passed both as its id and
        // as the entity form made by toOrganizationDetail.
        CreateSubActivity make = open(CreateSubActivity.class, new Intent().putExtra("companyID", co.getId()).putExtra("isCreate", true)
                .putExtra("organization", com.im.vt.model.entity.OrganizationDetail.toOrganizationDetail(co)));
        // The presenter is called directly instead of through the form: name, parent company, no
        // members, and a false flag.
        make.getPresenter().createOrganization("Sales", co.getId(), new ArrayList<>(), false);
        SignedIn.idleUntil(make::isFinishing);
        // The new department comes back in the finishing screen's result intent under
        // EXTRA_RESULT_CREARTE_SUB, as the entity type.
        com.im.vt.model.entity.OrganizationDetail sales = (com.im.vt.model.entity.OrganizationDetail)
                Shadows.shadowOf(make).getResultIntent().getSerializableExtra(CreateSubActivity.EXTRA_RESULT_CREARTE_SUB);
        assertEquals("Sales", sales.getName());
        assertEquals(co.getId(), sales.getParentId());
        assertEquals(List.of("Sales"), departments(co.getId()));

        // isCreate false puts the screen in edit mode for the sales department returned above.
        CreateSubActivity edit = open(CreateSubActivity.class, new Intent().putExtra("companyID", co.getId()).putExtra("isCreate", false).putExtra("organization", sales));
        edit.getPresenter().updateOrganization("Sales East", co.getId(), sales.getId(), new ArrayList<>(), false, false);
        SignedIn.idleUntil(edit::isFinishing);
        assertEquals(List.of("Sales East"), departments(co.getId()));

        // This deletion is made from the edit screen; the wait below is on the screen moving on,
        // not on the delete call.
        edit.getPresenter().deleteOrganization(sales.getId());
        // the screen moves on when the app has the answer (the server's list is empty before that)
        Intent[] back = {null};
        SignedIn.idleUntil(() -> (back[0] = Shadows.shadowOf(edit).getNextStartedActivity()) != null);
        assertEquals(OrganizationMainActivity.class.getName(), back[0].getComponent().getClassName());
        assertTrue(departments(co.getId()).isEmpty());
    }

    /**
     * Bea and Cal are added to a company with a Desk department. The test then edits Bea's card,
     * removes Cal, adds Bea to Desk and moves her from Desk to a new Front department, checking
     * the server after each step.
     */
    @Test
    public void h6_editAndRemoveAMember() throws InterruptedException {
        String beaPhone = Answer.phone();
        String bea = SignedIn.login(beaPhone);
        String calPhone = Answer.phone();
        // Bea and Cal sign in first so their accounts exist; the third login below becomes the
        // owner who runs the rest.
        String cal = SignedIn.login(calPhone);
        SignedIn.login(Answer.phone());
        Organization.OrganizationDetail co = create("Staff Co", 0);
        for (String phone : List.of(beaPhone, calPhone)) {
            Answer<Organization.AddUserToOrganizationRsp> added = new Answer<Organization.AddUserToOrganizationRsp>() {};
            // The name given here is what each member's card shows later ("Bea" or "Cal").
            model().addUserToOrganization(phone, co.getId(), phone.equals(beaPhone) ? "Bea" : "Cal", added);
            added.get();
        }
        Organization.OrganizationDetail desk = create("Desk", co.getId());
        // the organizations screen's Manage departments on the organization row opens the management view
        OrganizationMainActivity main = Robolectric.buildActivity(OrganizationMainActivity.class).setup().get();
        // subOrganizationDesc only shows once the company is loaded, so both are awaited before
        // the tap.
        SignedIn.idleUntil(() -> main.organizationDetail != null && main.subOrganizationDesc != null && main.subOrganizationDesc.isShown());
        // Shared by the started calls below; each call overwrites asked[0], so back must run
        // before the next started call reuses it.
        Intent[] asked = new Intent[1];
        Finger.tap(main.subOrganizationDesc);
        SubOrganizationMainActivity staff = started(main, SubOrganizationMainActivity.class, asked);

        // Opens Bea's card through the edit button on her row, and waits until her name has loaded
        // into ed_name.
        OrganizationContactInfoActivity card = cardOf(staff, bea);
        SignedIn.idleUntil(() -> "Bea".contentEquals(((EditText) card.findViewById(R.id.ed_name)).getText()));
        // The phone is shown as text, not as an editable field.
        assertEquals(beaPhone, ((TextView) card.findViewById(R.id.tv_phoneInfo)).getText().toString());
        // each field with its label's word just above or beside it, on the screen as scrolled to the field
        for (int[] pair : new int[][] {{R.id.tv_name, R.id.ed_name}, {R.id.tv_phone, R.id.tv_phoneInfo}, {R.id.tv_position, R.id.ed_position},
                {R.id.tv_email, R.id.ed_email}, {R.id.tv_jobnumber, R.id.ed_jobnumber}, {R.id.tv_remarks, R.id.ed_remarks}}) {
            // pair[0] is the label and pair[1] is its field.
            TextView label = card.findViewById(pair[0]);
            android.view.View field = card.findViewById(pair[1]);
            // The true argument asks for an immediate scroll, so the field is on screen before the
            // positions are read.
            field.requestRectangleOnScreen(new android.graphics.Rect(0, 0, field.getWidth(), field.getHeight()), true);
            // The condition never holds, so this waits the full 100 units for the scroll to
            // settle.
            SignedIn.idleUntil(() -> false, 100);
            Finger.apart(label, field);
            // The two rectangles used below, as Finger.shownAt reports them for the label and the
            // field.
            android.graphics.Rect l = Finger.shownAt(label), f = Finger.shownAt(field);
            // Passes when the label has text and is either above the field, its bottom at or over
            // the field's top with a gap under one label height and the two overlapping across, or
            // left of it with vertical overlap. For example, label (0,0,100,20) and field
            // (0,25,200,60) pass as above: 20 <= 25, the gap 5 is under 20, and they overlap
            // across.
            assertTrue("'" + label.getText() + "' at " + l + ", its field at " + f, label.length() > 0 && (l.bottom <= f.top && f.top - l.bottom < l.height()
                    && l.left < f.right && f.left < l.right || l.right <= f.left && l.top < f.bottom && f.top < l.bottom));
        }
        ((EditText) card.findViewById(R.id.ed_position)).setText("Engineer");
        // The right title view saves the card, and the card then closes.
        Finger.tap(card.getRightView());
        SignedIn.idleUntil(card::isFinishing);
        assertEquals("Engineer", employee(co.getId(), bea).getPosition());

        OrganizationContactInfoActivity other = cardOf(staff, cal);
        SignedIn.idleUntil(() -> "Cal".contentEquals(((EditText) other.findViewById(R.id.ed_name)).getText()));
        // The first tap on delete is cancelled and must leave the card open; the second is
        // confirmed.
        Finger.tap(other.findViewById(R.id.btn_del));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel)); // not yet
        assertFalse(other.isFinishing());
        Finger.tap(other.findViewById(R.id.btn_del));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        SignedIn.idleUntil(other::isFinishing);
        assertTrue(other.isFinishing());
        // employee gives null once Cal is no longer a member, while Bea is left unchanged.
        assertEquals(null, employee(co.getId(), cal));
        assertEquals("Bea", employee(co.getId(), bea).getName());

        // Bea joins the Desk department too: its row, then add member, the picker's row and Confirm
        Finger.tap(department(staff, "Desk"));
        // Tapping Desk switches the screen's current organization to Desk, which has no members
        // yet, so the count is 0.
        SignedIn.idleUntil(() -> staff.currentOrganization.getId() == desk.getId() && staff.getPresenter().getAdapter().getCount() == 0);
        Finger.tap(staff.findViewById(R.id.tv_add_contact));
        OrganizationContactActivity pick = started(staff, OrganizationContactActivity.class, asked);
        // Picks Bea's row in the member picker; tv_btn then confirms the choice.
        Finger.tap(rowOf(pick, bea));
        Finger.tap(pick.findViewById(R.id.tv_btn));
        SignedIn.idleUntil(() -> false, 600); // past the add's repeat-tap guard
        // asked[0] still holds the intent that started the picker, since no started call has run
        // since then.
        back(staff, asked[0], pick);
        // rowOf fails through its own assertion if Bea's row never appears in Desk.
        rowOf(staff, bea); // her row shows in the department
        Answer<Organization.GetOrganizationDetailRsp> inDesk = new Answer<Organization.GetOrganizationDetailRsp>() {};
        model().getDetail(desk.getId(), false, inDesk);
        // The server must also list her as Desk's only contact.
        assertEquals(1, inDesk.get().getContactCount());
        assertEquals(bea, inDesk.value.getContact(0).getIdentifier());

        // her card's Department row names Desk; its picker (which loads the departments anew) moves her to a new one, Front
        // (Desk off, Front on, Confirm), and saving moves her on the server
        Organization.OrganizationDetail front = create("Front", co.getId());
        SignedIn.idleUntil(() -> false, 600); // past the repeat-tap guard that the add (on the member picker's result) set
        // A fresh card is opened for Bea; its Department row must name Desk before the picker is
        // used.
        OrganizationContactInfoActivity moved = cardOf(staff, bea);
        com.im.vt.ui.view.CommonOptionLayout row = moved.findViewById(R.id.item_organization_office);
        SignedIn.idleUntil(() -> row.getSecondDescTv().isShown());
        assertEquals("Desk", row.getSecondDescTv().getText().toString());
        Finger.tap(row);
        // The Department row starts SelectOrganizationActivity; its intent is kept in asked[0] so
        // the result can be handed back.
        SignedIn.idleUntil(() -> (asked[0] = Shadows.shadowOf(moved).getNextStartedActivity()) != null);
        assertEquals(SelectOrganizationActivity.class.getName(), asked[0].getComponent().getClassName());
        // the picker opens from the intent as a device hands it over, parcelled: Robolectric would pass the card's own list
        // of departments, which the picker then edits in place (so the card would see no change)
        android.os.Parcel sent = android.os.Parcel.obtain();
        // The intent is written and the read position is reset to 0 before createFromParcel, so
        // the picker gets separate copies of the extras; the parcel is recycled once read.
        asked[0].writeToParcel(sent, 0);
        sent.setDataPosition(0);
        SelectOrganizationActivity picker = Robolectric.buildActivity(SelectOrganizationActivity.class, Intent.CREATOR.createFromParcel(sent)).setup().get();
        sent.recycle();
        // Desk is tapped first to turn it off and Front to turn it on, leaving Front as the one
        // choice that tv_btn confirms.
        Finger.tap(department(picker, "Desk"));
        Finger.tap(department(picker, "Front"));
        Finger.tap(picker.findViewById(R.id.tv_btn));
        back(moved, asked[0], picker);
        // The card's Department row shows the picker's result before anything is saved.
        assertEquals("Front", row.getSecondDescTv().getText().toString());
        Finger.tap(moved.getRightView());
        SignedIn.idleUntil(moved::isFinishing);
        assertTrue(moved.isFinishing());
        for (Organization.OrganizationDetail d : List.of(desk, front)) {
            Answer<Organization.GetOrganizationDetailRsp> in = new Answer<Organization.GetOrganizationDetailRsp>() {};
            model().getDetail(d.getId(), false, in);
            // The department's name is the failure message. Front must hold one contact and Desk
            // none.
            assertEquals(d.getName(), d == front ? 1 : 0, in.get().getContactCount());
        }
        Organization.EmployeeInfo now = employee(co.getId(), bea);
        // The server's card must list exactly one organization for Bea, namely Front.
        assertEquals(1, now.getOrganizationInfoCount());
        assertEquals("Front", now.getOrganizationInfo(0).getName());
    }

    /**
     * With a limit of one, a second pick one level down is refused with the given toast, and only
     * the first pick comes back.
     */
    @Test
    public void h6_pickDepartmentsUpToTheLimitAcrossLevels() {
        SignedIn.login(Answer.phone());
        Organization.OrganizationDetail co = create("Pick Co", 0);
        Organization.OrganizationDetail desk = create("Desk", co.getId());
        // Desk and Front sit under the company, and Inner sits under Desk.
        create("Front", co.getId());
        create("Inner", desk.getId());
        OrganizationMainActivity main = Robolectric.buildActivity(OrganizationMainActivity.class).setup().get();
        SignedIn.idleUntil(() -> main.organizationDetail != null);
        // The picker is started from main with the company, a title, a limit of 1 and the toast
        // text "One at most" for picks beyond the limit.
        SelectOrganizationActivity.startSelectOrganizationActivity(main, com.im.vt.model.entity.OrganizationDetail.toOrganizationDetail(co),
                co.getId(), "Departments", 1, "One at most", null, null, null);
        SelectOrganizationActivity picker = started(main, SelectOrganizationActivity.class, new Intent[1]);
        Finger.tap(department(picker, "Front"));
        // item_next inside Desk's row opens Desk's own departments instead of picking Desk.
        Finger.tap(department(picker, "Desk").findViewById(R.id.item_next)); // Desk's own departments
        Finger.tap(department(picker, "Inner")); // a second pick, one level down: past the limit of one
        assertEquals("One at most", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Finger.tap(picker.findViewById(R.id.tv_btn));
        // The result list comes back under EXTRA_RESULT_ORGANIZATION_SELECT as entity
        // OrganizationInfo items; only Front may be in it.
        List<?> picked = (List<?>) Shadows.shadowOf(picker).getResultIntent().getSerializableExtra(SelectOrganizationActivity.EXTRA_RESULT_ORGANIZATION_SELECT);
        assertEquals(1, picked.size());
        assertEquals("Front", ((com.im.vt.model.entity.OrganizationInfo) picked.get(0)).getName());
    }

    /** The member's row in a list screen, once it is laid out. */
    static android.view.View rowOf(com.framework.mvp.expansion.list.NavigationListActivity<?, ?> screen, String who) {
        // Each item is cast to ContactEntity, so this only works on screens whose adapter holds
        // ContactEntity items.
        com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter<?> members = screen.getPresenter().getAdapter();
        androidx.recyclerview.widget.RecyclerView rows = screen.getListView().getRecyclerView();
        android.view.View[] row = new android.view.View[1];
        SignedIn.idleUntil(() -> {
            for (int i = 0; i < members.getCount(); i++) {
                // Scans every item on each try. If the identifier appears twice, the last match
                // wins, and a match whose row is not laid out yet sets row[0] to null so the wait
                // goes on.
                if (who.equals(((com.im.vt.model.entity.ContactEntity) members.getItem(i)).getIdentifier())) {
                    // Item i sits at adapter position i plus the header count.
                    androidx.recyclerview.widget.RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i + members.getHeaderCount());
                    row[0] = h == null ? null : h.itemView;
                }
            }
            return row[0] != null;
        });
        // With no match the slot stays null and this assertion fails with the member's name in its
        // message.
        assertNotNull(who + "'s row", row[0]);
        return row[0];
    }

    /** The department's row in the screen's header, once it shows. */
    static android.view.View department(com.framework.mvp.expansion.list.NavigationListActivity<?, ?> screen, String name) {
        androidx.recyclerview.widget.RecyclerView rows = screen.getListView().getRecyclerView();
        // Waits until ChatScreen.find locates a view for the name in the rows.
        SignedIn.idleUntil(() -> com.im.vt.ui.chat.ChatScreen.find(rows, name) != null);
        android.view.View row = com.im.vt.ui.chat.ChatScreen.find(rows, name);
        // The matched view may be a text inside the row, so this climbs from it to the nearest
        // ancestor that has a click listener, the view that a tap acts on. A matched view that has
        // a listener itself is returned as it is.
        while (!row.hasOnClickListeners()) {
            row = (android.view.View) row.getParent();
        }
        return row;
    }

    /** Taps the edit button on the member's row of the management view and returns the card it opens. */
    static OrganizationContactInfoActivity cardOf(SubOrganizationMainActivity staff, String who) {
        // The editcontact button in the member's row opens the card, which started then builds.
        Finger.tap(rowOf(staff, who).findViewById(R.id.editcontact));
        return started(staff, OrganizationContactInfoActivity.class, new Intent[1]);
    }

    /**
     * The owner opens a private chat with a colleague; the colleague leaves the company; the
     * owner's own attempt to leave is refused.
     */
    @Test
    public void h12_leaveTheCompanyOrMessageAColleague() {
        String ownerPhone = Answer.phone();
        // owner is the owner's identifier, used to find the owner's own row and check ownership at
        // the end.
        String owner = SignedIn.login(ownerPhone);
        Organization.OrganizationDetail co = create("Leave Co", 0);
        String memberPhone = Answer.phone();
        // The member signs in once so the account exists; the owner then signs back in to add them
        // as Max.
        String member = SignedIn.login(memberPhone);
        SignedIn.login(ownerPhone);
        Answer<Organization.AddUserToOrganizationRsp> added = new Answer<Organization.AddUserToOrganizationRsp>() {};
        model().addUserToOrganization(memberPhone, co.getId(), "Max", added);
        added.get();
        // The owner opens the company's people, taps their own row (nothing opens), then the colleague's (named Max, as invited): a private chat is made and opened.
        OrganizationMainActivity main = Robolectric.buildActivity(OrganizationMainActivity.class).setup().get();
        SignedIn.idleUntil(() -> main.organizationDetail != null && main.organizationLayout != null);
        Intent[] asked = new Intent[1];
        Finger.tap(main.organizationLayout);
        SubOrganizationMainActivity people = started(main, SubOrganizationMainActivity.class, asked);
        // Tapping one's own row must start nothing, and the 500-unit wait gives anything that
        // would start time to do so.
        Finger.tap(rowOf(people, owner));
        SignedIn.idleUntil(() -> false, 500);
        assertEquals(null, Shadows.shadowOf(people).getNextStartedActivity());
        // The colleague's row shows Max, the name given when they were added, found with
        // ChatScreen.find.
        assertNotNull("named as at the invite", com.im.vt.ui.chat.ChatScreen.find(rowOf(people, member), "Max"));
        Finger.tap(rowOf(people, member));
        Intent[] chat = new Intent[1];
        SignedIn.idleUntil(() -> (chat[0] = Shadows.shadowOf(people).getNextStartedActivity()) != null);
        assertNotNull(chat[0]);
        // The started chat intent is identified by its "MessageActivity" action, not by a
        // component class.
        assertEquals("MessageActivity", chat[0].getAction());

        // The colleague leaves; the company no longer lists them.
        SignedIn.login(memberPhone);
        // As the member, exactly one company is listed before leaving.
        assertEquals(1, companies().size());
        // The people screen takes the company both as companyDetail and as the current
        // organization.
        SubOrganizationMainActivity sub = Robolectric.buildActivity(SubOrganizationMainActivity.class, new Intent()
                .putExtra("companyDetail", com.im.vt.model.entity.OrganizationDetail.toOrganizationDetail(co))
                .putExtra("organization", com.im.vt.model.entity.OrganizationDetail.toOrganizationDetail(co))).setup().get();
        // Leaving goes through the presenter's quit directly.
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
        // A toast is the only sign of the refusal, so the test waits for one before checking that
        // the screen stayed.
        SignedIn.idleUntil(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > 0);
        assertFalse(mine.isFinishing());
        // The company is still listed and still held by the owner.
        assertEquals(owner, companies().get(0).getOwner());
    }

    static <A extends android.app.Activity> A open(Class<A> type, Intent extras) {
        // An explicit intent for the given class; putExtras copies only the given intent's extras
        // into it, so callers pass a bare Intent used as an extras bag.
        return Robolectric.buildActivity(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type).putExtras(extras)).setup().get();
    }

    /** A member's card in the company, or null when they are not in it. */
    static Organization.EmployeeInfo employee(int company, String who) {
        // Returns the member's record in the company, queried as the user signed in now.
        Answer<Organization.GetEmployeeInfoRsp> g = new Answer<Organization.GetEmployeeInfoRsp>() {};
        model().getEmployeeInfo(company, who, g);
        // Waits on done instead of calling get(); once done, a null value is mapped to null, which
        // h6 and h12 use as the sign that someone is not a member.
        SignedIn.idleUntil(() -> g.done);
        // Fails with "no answer" when done was still unset after the wait.
        assertTrue("no answer", g.done);
        return g.value == null ? null : g.value.getEmployeeInfo();
    }

    static List<String> departments(int company) {
        // Names of the organization's direct departments in the order the server sends them. After
        // h5's move the company lists only Ops, and Ops lists Sales.
        Answer<Organization.GetOrganizationDetailRsp> g = new Answer<Organization.GetOrganizationDetailRsp>() {};
        model().getDetail(company, false, g);
        List<String> names = new ArrayList<>();
        g.get().getOrganizationList().forEach(o -> names.add(o.getName()));
        return names;
    }

    /** The screen the given one started (for a result), set up. */
    static <A extends android.app.Activity> A started(android.app.Activity from, Class<A> type, Intent[] asked) {
        // Waits for the next intent that from started, keeping it in asked[0] for a later back
        // call.
        SignedIn.idleUntil(() -> (asked[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("nothing started", asked[0]);
        // Fails when the started screen is of another class than the one expected.
        assertEquals(type.getName(), asked[0].getComponent().getClassName());
        // The screen is built from the exact intent that was sent, so its extras arrive as the
        // starter set them.
        return Robolectric.buildActivity(type, asked[0]).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void back(android.app.Activity to, Intent asked, android.app.Activity from) {
        // The finished screen must already be finishing, or it has not set its final result.
        assertTrue(from.isFinishing());
        // Hands the result code and intent to the starter with the request intent it used; the
        // starter then reacts as it would to a returned result.
        Shadows.shadowOf(to).receiveResult(asked, Shadows.shadowOf(from).getResultCode(), Shadows.shadowOf(from).getResultIntent());
    }

    /**
     * Ada becomes the only sub-admin, with personnel rights over the whole company, through the
     * manager, admins, sub-admins and add screens.
     */
    @Test
    public void h7_addASubAdminThroughThePicker() throws InterruptedException {
        String adaPhone = Answer.phone();
        String ada = SignedIn.login(adaPhone);
        String benPhone = Answer.phone();
        SignedIn.login(benPhone);
        // Ada and Ben sign in first so both accounts exist; the third login becomes the owner.
        SignedIn.login(Answer.phone());
        Organization.OrganizationDetail co = create("Admin Co", 0);
        for (String phone : List.of(adaPhone, benPhone)) {
            Answer<Organization.AddUserToOrganizationRsp> added = new Answer<Organization.AddUserToOrganizationRsp>() {};
            model().addUserToOrganization(phone, co.getId(), "", added);
            added.get();
        }
        // from the organizations screen: the header's manager button, the admins row, the sub-admins row, add
        OrganizationMainActivity main = Robolectric.buildActivity(OrganizationMainActivity.class).setup().get();
        // The header's manager icon only shows once the company and header are loaded.
        SignedIn.idleUntil(() -> main.organizationDetail != null && main.companyHeader != null && main.companyHeader.findViewById(R.id.iv_org_manager).isShown());
        Intent[] asked = new Intent[1];
        Finger.tap(main.companyHeader.findViewById(R.id.iv_org_manager));
        // Each started call below reuses asked, overwriting the previous intent.
        com.im.vt.ui.organization.companyManager.CompanyManagerActivity manager = started(main, com.im.vt.ui.organization.companyManager.CompanyManagerActivity.class, asked);
        Finger.tap(manager.findViewById(R.id.tl_company_permission));
        com.im.vt.ui.organization.companyManager.CompanyPermissionManagerActivity admins = started(manager, com.im.vt.ui.organization.companyManager.CompanyPermissionManagerActivity.class, asked);
        Finger.tap(admins.findViewById(R.id.tl_company_subManager));
        com.im.vt.ui.organization.companyManager.SubManangerListActivity subs = started(admins, com.im.vt.ui.organization.companyManager.SubManangerListActivity.class, asked);
        Finger.tap(subs.findViewById(R.id.bt_add));
        // A separate slot for the add screen's intent, so the starts made from that screen, which
        // overwrite asked[0], cannot lose it; back uses it at the end.
        Intent[] added = new Intent[1];
        com.im.vt.ui.organization.companyManager.AddSubManagerActivity screen = started(subs, com.im.vt.ui.organization.companyManager.AddSubManagerActivity.class, added);
        // Saving with no member chosen must leave the screen open.
        Finger.tap(screen.getRightView()); // saving with nothing chosen yet does nothing
        assertFalse(screen.isFinishing());

        Finger.tap(screen.findViewById(R.id.tl_submanager_member));
        OrganizationContactSelectActivity pick = started(screen, OrganizationContactSelectActivity.class, asked);
        com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter<com.im.vt.model.entity.ContactEntity> rows = pick.getPresenter().getAdapter();
        // getPosition gives a negative value until Ada is in the picker's data, so the test waits
        // for a position of 0 or more.
        SignedIn.idleUntil(() -> pick.getPresenter().getPosition(ada) >= 0);
        // As elsewhere, the adapter position is the item position plus the header count.
        int at = pick.getPresenter().getPosition(ada) + rows.getHeaderCount();
        androidx.recyclerview.widget.RecyclerView list = pick.getListView().getRecyclerView();
        SignedIn.idleUntil(() -> list.findViewHolderForAdapterPosition(at) != null);
        Finger.tap(list.findViewHolderForAdapterPosition(at).itemView);
        Finger.tap(pick.findViewById(R.id.tv_btn));
        SignedIn.idleUntil(pick::isFinishing);
        back(screen, asked[0], pick);

        Finger.tap(screen.findViewById(R.id.tl_submanager_permission));
        com.im.vt.ui.organization.companyManager.AssignPermissionActivity rights = started(screen, com.im.vt.ui.organization.companyManager.AssignPermissionActivity.class, asked);
        // The switch handler is called directly with the personnel switch's view; the server's
        // list must later hold AUTH_PERSONNEL alone.
        rights.onCheckedChanged(rights.findViewById(R.id.tl_human_manager), true);
        // Going back is what closes the rights screen and sets its result.
        rights.onBackPressed();
        back(screen, asked[0], rights);

        Finger.tap(screen.findViewById(R.id.tl_submanager_scope));
        com.im.vt.ui.organization.companyManager.PermissionScopeActivity scope = started(screen, com.im.vt.ui.organization.companyManager.PermissionScopeActivity.class, asked);
        // tl_all chooses the whole company as the scope.
        Finger.tap(scope.findViewById(R.id.tl_all));
        back(screen, asked[0], scope);

        Finger.tap(screen.getRightView());
        SignedIn.idleUntil(screen::isFinishing);
        // added[0] still holds the intent that started the add screen.
        back(subs, added[0], screen);
        // The sub-admin list refreshes after the returned result and must show one entry.
        SignedIn.idleUntil(() -> subs.getPresenter().getAdapter().getCount() == 1); // the list shows the new sub-admin
        assertEquals(1, subs.getPresenter().getAdapter().getCount());
        Answer<Organization.GetAdminListRsp> got = new Answer<Organization.GetAdminListRsp>() {};
        model().getAdminList(co.getId(), got);
        assertEquals(1, got.get().getAdminInfoCount());
        assertEquals(1, got.value.getAdminInfo(0).getContactInfoCount());
        // One admin group holding one contact, Ada.
        assertEquals(ada, got.value.getAdminInfo(0).getContactInfo(0).getIdentifier());
        assertEquals(List.of(Organization.Auth.AUTH_PERSONNEL), got.value.getAdminInfo(0).getAuthList());
    }

    /**
     * Dismissing a company from its edit screen needs a confirm and an SMS code, starts a
     * countdown on the server, and clears the main screen once the company is reported gone.
     */
    @Test
    public void h8_dismissTheCompanyFromItsScreen() throws InterruptedException {
        String phone = Answer.phone();
        SignedIn.login(phone);
        Organization.OrganizationDetail co = create("Dismiss Co", 0);
        OrganizationMainActivity main = Robolectric.buildActivity(OrganizationMainActivity.class).setup().get();
        SignedIn.idleUntil(() -> main.organizationDetail != null); // my rights in it are known
        com.im.vt.ui.organization.companyManager.EditCompanyInfoActivity screen = open(com.im.vt.ui.organization.companyManager.EditCompanyInfoActivity.class,
                new Intent().putExtra("organization", com.im.vt.model.entity.OrganizationDetail.toOrganizationDetail(co)));
        // bt_add on this screen is the dismiss button; it is only clickable once the screen has
        // loaded.
        TextView quit = screen.findViewById(R.id.bt_add);
        SignedIn.idleUntil(() -> quit.isClickable());
        Finger.tap(quit);
        // The first confirm is cancelled, so the second tap on dismiss must open the dialog again.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel)); // not yet
        Finger.tap(quit);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        Intent[] asked = new Intent[1];
        com.im.vt.ui.mine.VerifyCodeActivity check = started(screen, com.im.vt.ui.mine.VerifyCodeActivity.class, asked);
        // The code is sent first, and the 1000-unit wait lets that request finish before the code
        // is typed in.
        Finger.tap(check.findViewById(R.id.btn_send));
        SignedIn.idleUntil(() -> false, 1000);
        ((EditText) check.findViewById(R.id.ed_sms_code)).setText(SignedIn.smsCode(phone, "86"));
        Finger.tap(check.getRightView());
        SignedIn.idleUntil(check::isFinishing);
        // The verification result goes back to the edit screen, which then asks the server to
        // dismiss.
        back(screen, asked[0], check);

        // bt_cancel becomes visible once the countdown is running.
        SignedIn.idleUntil(() -> screen.findViewById(R.id.bt_cancel).getVisibility() == android.view.View.VISIBLE);
        // Two thousand units pass, and the screen must still be open, since the company stays
        // until the countdown ends.
        SignedIn.idleUntil(() -> false, 2000);
        assertFalse("the countdown runs: the company is not gone at once", screen.isFinishing());
        assertTrue(dismissing(co.getId()));
        Answer<Organization.GetDismissCompanyStatusRsp> status = new Answer<Organization.GetDismissCompanyStatusRsp>() {};
        model().getDismissCompanyStatus(co.getId(), status);
        // Seven days is 7 * 24 * 3600 = 604800 seconds, and the server's countdown may differ from
        // it by under 60 seconds.
        assertTrue("about seven days, in seconds", Math.abs(status.get().getCountdown() - 7 * 24 * 3600) < 60);

        // the end of the countdown, as the screen's timer tells it: the main screen, its only company gone, clears
        assertTrue(main.getPresenter().getAdapter().getHeaderCount() > 0);
        // The delete notice is sent straight to the observable instead of waiting out the
        // countdown; main, which observes it, drops its header rows for the company.
        com.im.vt.model.observe.OrganizationObservable.getOrganizationObservable().notifyDelCompanyToObserver(co.getId());
        SignedIn.idleUntil(() -> main.getPresenter().getAdapter().getHeaderCount() == 0);
        assertEquals(0, main.getPresenter().getAdapter().getHeaderCount());
    }

    static boolean dismissing(int company) {
        // True while the server has a dismissal pending for the company.
        Answer<Organization.GetDismissCompanyStatusRsp> g = new Answer<Organization.GetDismissCompanyStatusRsp>() {};
        model().getDismissCompanyStatus(company, g);
        return g.get().getDismiss();
    }

    /**
     * Two security switches are turned on from the screen; the server must report both as on and
     * strong encryption still off.
     */
    @Test
    public void h9_setCompanySecurity() {
        SignedIn.login(Answer.phone());
        Organization.OrganizationDetail co = create("Secure Co", 0);
        com.im.vt.ui.organization.companyManager.CompanySecurityActivity a = open(com.im.vt.ui.organization.companyManager.CompanySecurityActivity.class,
                new Intent().putExtra("organization", com.im.vt.model.entity.OrganizationDetail.toOrganizationDetail(co)));
        // securitySetting is null until the screen has loaded the current settings, so the
        // switches are only toggled after that.
        SignedIn.idleUntil(() -> a.securitySetting != null);
        // The switch handler is called directly with the switch's view, and the test then polls
        // the server until it agrees.
        a.onCheckedChanged(a.findViewById(R.id.tl_contact_add_watermark), true);
        SignedIn.idleUntil(() -> security(co.getId()).getAddressListWaterMark());
        a.onCheckedChanged(a.findViewById(R.id.tl_contact_screenShot_notify), true);
        SignedIn.idleUntil(() -> security(co.getId()).getScreenshotNotification());
        assertTrue(security(co.getId()).getAddressListWaterMark());
        assertTrue(security(co.getId()).getScreenshotNotification());
        assertFalse(security(co.getId()).getStrongEncrypted());
    }

    static Organization.SecuritySetting security(int company) {
        // Reads the company's security settings as the user signed in now.
        Answer<Organization.GetSecuritySettingRsp> got = new Answer<Organization.GetSecuritySettingRsp>() {};
        model().getSecuritySetting(company, got);
        return got.get().getSecuritySetting();
    }

    /** Taps the list screen's "add" row (its footer) and enters the name in the dialog it opens. */
    static void addOption(com.framework.mvp.expansion.list.NavigationListActivity<?, ?> screen, String name) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView list = screen.getListView().getRecyclerView();
        // The number of data rows before the tap.
        int rows = screen.getPresenter().getAdapter().getCount();
        // Waits until the RecyclerView has more child views than data rows, so that the footer is
        // laid out. With one option present, it waits for two children and taps the second.
        SignedIn.idleUntil(() -> list.getChildCount() > rows);
        // The last child is the footer, the add row.
        Finger.tap(list.getChildAt(list.getChildCount() - 1));
        // The dialog that the footer opens is the latest one; its ed_msg takes the name and
        // tv_complete confirms it.
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.ed_msg)).setText(name);
        Finger.tap(input.findViewById(R.id.tv_complete));
        // Gives the add request 500 units to complete before the next call counts rows again.
        SignedIn.idleUntil(() -> false, 500);
    }

    /** Taps the entry at this place in the list dialog that shows. */
    static void pickFromList(int at) {
        android.widget.ListView entries = ShadowDialog.getLatestDialog().findViewById(R.id.list_item);
        // A row view is made from the adapter for the given place, so the click works even when
        // the dialog's list has not been laid out; the place also serves as the item id.
        entries.performItemClick(entries.getAdapter().getView(at, null, entries), at, at);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // what the entry opens is drawn
    }

    static List<String> names(com.im.vt.ui.organization.companyManager.AddOptionActivity screen) {
        // Names of every option in the screen's adapter, in list order; each item is cast to
        // ItemOption.
        List<String> names = new ArrayList<>();
        for (Object o : screen.getPresenter().getAdapter().getAllData()) {
            names.add(((com.im.vt.model.entity.ItemOption) o).getName());
        }
        return names;
    }

    /**
     * Post groups refuse a duplicate name, and office locations can be added and renamed, with
     * both checked on the server as well.
     */
    @Test
    public void h10_maintainPostGroupsAndOfficeLocations() throws InterruptedException {
        SignedIn.login(Answer.phone());
        Organization.OrganizationDetail co = create("Post Co", 0);
        // Both option screens get the company under the "data" extra; new Intent(company) copies
        // it, so each screen adds its own optionType.
        Intent company = new Intent().putExtra("data", com.im.vt.model.entity.OrganizationDetail.toOrganizationDetail(co));
        com.im.vt.ui.organization.companyManager.AddOptionActivity posts = open(com.im.vt.ui.organization.companyManager.AddOptionActivity.class,
                new Intent(company).putExtra("optionType", com.im.vt.ui.organization.companyManager.AddOptionActivity.OPTION_TYPE_JOB));
        addOption(posts, "Drivers");
        // The second "Drivers" is refused, so two names remain, in the order they were added.
        addOption(posts, "Drivers"); // a name is taken once: refused
        addOption(posts, "Cooks");
        SignedIn.idleUntil(() -> names(posts).size() == 2);
        assertEquals(List.of("Drivers", "Cooks"), names(posts));

        com.im.vt.ui.organization.companyManager.AddOptionActivity offices = open(com.im.vt.ui.organization.companyManager.AddOptionActivity.class,
                new Intent(company).putExtra("optionType", com.im.vt.ui.organization.companyManager.AddOptionActivity.OPTION_TYPE_ADDRESS));
        addOption(offices, "North Gate");
        SignedIn.idleUntil(() -> names(offices).size() == 1);
        androidx.recyclerview.widget.RecyclerView rows = offices.getListView().getRecyclerView();
        // The first data row is at adapter position equal to the header count.
        SignedIn.idleUntil(() -> rows.findViewHolderForAdapterPosition(offices.getPresenter().getAdapter().getHeaderCount()) != null);
        // tv_status on the row opens a list dialog of actions; entry 0 is rename.
        Finger.tap(rows.findViewHolderForAdapterPosition(offices.getPresenter().getAdapter().getHeaderCount()).itemView.findViewById(R.id.tv_status));
        pickFromList(0); // rename
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.ed_msg)).setText("South Gate");
        Finger.tap(input.findViewById(R.id.tv_complete));
        SignedIn.idleUntil(() -> names(offices).equals(List.of("South Gate")));
        assertEquals(List.of("South Gate"), names(offices));
        // The server's first office location must also carry the new name.
        SignedIn.idleUntil(() -> offices(co.getId()).equals("South Gate"));
        assertEquals("South Gate", offices(co.getId()));
        Answer<Organization.GetPostGroupListRsp> groups = new Answer<Organization.GetPostGroupListRsp>() {};
        model().getPostGroupList(co.getId(), groups);
        // Both post groups from the first screen are stored on the server.
        assertEquals(2, groups.get().getPostGroupCount());
    }

    static String offices(int company) {
        // Reads entry 0 of the company's office locations, so it needs at least one location to
        // exist.
        Answer<Organization.GetOfficeLocationListRsp> list = new Answer<Organization.GetOfficeLocationListRsp>() {};
        model().getOfficeLocationList(company, list);
        return list.get().getOfficeLocation(0).getName();
    }

    /**
     * An external contact is added by hand; the form demands a tag, so a VIP tag is made and
     * chosen first. The contact must then show on the server and in the list screen's first
     * fragment.
     */
    @Test
    public void h11_addAndListExternalContacts() throws InterruptedException {
        SignedIn.login(Answer.phone());
        Organization.OrganizationDetail co = create("Client Co", 0);
        com.im.vt.ui.contact.ExternalContactsListActivity list = open(com.im.vt.ui.contact.ExternalContactsListActivity.class,
                new Intent().putExtra(com.im.vt.ui.contact.ExternalContactsListActivity.COMAPNY_ID, co.getId()));
        // The right title view opens a list dialog, and entry 2 is adding a contact by hand.
        Finger.tap(list.getRightView());
        pickFromList(2); // add one by hand
        Intent[] asked = new Intent[3];
        com.im.vt.ui.contact.AddExternalContactActivity add = started(list, com.im.vt.ui.contact.AddExternalContactActivity.class, asked);
        SignedIn.idleUntil(() -> add.findViewById(R.id.commonEditText_name) != null);
        ((com.im.vt.ui.view.CommonEditTextLayout) add.findViewById(R.id.commonEditText_name)).getEditName().setText("Carla Client");
        ((com.im.vt.ui.view.CommonEditTextLayout) add.findViewById(R.id.commonEditText_phone)).getEditName().setText("13000000009");
        // With no tag chosen, saving shows the add_external_contact_tag toast and the form stays.
        Finger.tap(add.findViewById(R.id.btn_add));
        assertEquals(add.getString(R.string.add_external_contact_tag), org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); // a tag first
        Intent[] tagsAsked = new Intent[1];
        Finger.tap(add.findViewById(R.id.commonOption_tag));
        com.im.vt.ui.contact.ExternalContactTagsActivity tags = started(add, com.im.vt.ui.contact.ExternalContactTagsActivity.class, tagsAsked);
        Intent[] manageAsked = new Intent[1];
        Finger.tap(tags.getRightView());
        // The tags screen's right view opens the option screen, where a tag is added with
        // addOption.
        com.im.vt.ui.organization.companyManager.AddOptionActivity manage = started(tags, com.im.vt.ui.organization.companyManager.AddOptionActivity.class, manageAsked);
        addOption(manage, "VIP");
        SignedIn.idleUntil(() -> names(manage).size() == 1);
        manage.onBackPressed();
        // The tag option screen is closed by going back, and its result is handed to the tags
        // screen, which then shows the new tag.
        back(tags, manageAsked[0], manage);
        android.view.ViewGroup flow = tags.findViewById(R.id.flowTagLayout);
        // The tag view must have a width before it is tapped, so the tap lands on a laid-out view.
        SignedIn.idleUntil(() -> flow.getChildCount() == 1 && flow.getChildAt(0).getWidth() > 0);
        Finger.tap(flow.getChildAt(0));
        Finger.tap(tags.findViewById(R.id.btn_confirm));
        back(add, tagsAsked[0], tags);
        // With the tag chosen, saving succeeds and the form closes.
        Finger.tap(add.findViewById(R.id.btn_add));
        SignedIn.idleUntil(add::isFinishing);
        back(list, asked[0], add);
        Answer<Organization.GetExternalContactListRsp> mine = new Answer<Organization.GetExternalContactListRsp>() {};
        // The server's list must hold the new contact as its first entry.
        model().getExternalContactList(co.getId(), 1, mine);
        assertEquals("Carla Client", mine.get().getExternalContactInfo(0).getName());
        com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter<?> rows =
                ((com.im.vt.ui.contact.ExternalContactsListFragment) list.fragments.get(0)).getPresenter().getAdapter();
        SignedIn.idleUntil(() -> rows.getCount() == 1);
        assertEquals("Carla Client", ((com.im.vt.model.entity.ExternalContact) rows.getItem(0)).getName());
    }

    /**
     * The user marks the second company as main from a long-press menu, then searches its members
     * by name, and only Bea may match.
     */
    @Test
    public void h2_setAMainCompanyThenSearchAColleagueByName() throws InterruptedException {
        String beaPhone = Answer.phone();
        String bea = SignedIn.login(beaPhone);
        SignedIn.login(Answer.phone());
        // The first company exists only so that there are two to choose from; Bea joins the second
        // alone.
        create("First Co", 0);
        Organization.OrganizationDetail second = create("Second Co", 0);
        Answer<Organization.AddUserToOrganizationRsp> added = new Answer<Organization.AddUserToOrganizationRsp>() {};
        model().addUserToOrganization(beaPhone, second.getId(), "Bea", added);
        added.get();

        com.im.vt.ui.mine.SetMainCompanyActivity mine = open(com.im.vt.ui.mine.SetMainCompanyActivity.class, new Intent());
        androidx.recyclerview.widget.RecyclerView rows = mine.getListView().getRecyclerView();
        SignedIn.idleUntil(() -> com.im.vt.ui.chat.ChatScreen.find(rows, "Second Co") != null);
        android.view.View row = com.im.vt.ui.chat.ChatScreen.find(rows, "Second Co");
        // Climbs from the company's name text to its ll_user_info row, the view that takes the
        // long click.
        while (row.getId() != R.id.ll_user_info) {
            row = (android.view.View) row.getParent();
        }
        row.performLongClick();
        // The menu opens in a popup window; find searches its content view for the list.
        android.widget.ListView menu = find(Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0); // the main company
        // The wait lasts until the server marks the second company as main, and the screen's
        // mainDetails must then start with it.
        SignedIn.idleUntil(() -> companies().stream().anyMatch(o -> o.getId() == second.getId() && o.getMain()));
        assertTrue(companies().stream().anyMatch(o -> o.getId() == second.getId() && o.getMain()));
        assertEquals("Second Co", mine.getPresenter().mainDetails.get(0).getName());

        SubOrganizationMainActivity sub = open(SubOrganizationMainActivity.class, new Intent()
                .putExtra("companyDetail", com.im.vt.model.entity.OrganizationDetail.toOrganizationDetail(second))
                .putExtra("organization", com.im.vt.model.entity.OrganizationDetail.toOrganizationDetail(second)));
        com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter<com.im.vt.model.entity.ContactEntity> colleagues = sub.getPresenter().getAdapter();
        // Two colleagues are listed, the owner and Bea, before any search.
        SignedIn.idleUntil(() -> colleagues.getCount() == 2);
        String shown = null;
        for (com.im.vt.model.entity.ContactEntity c : colleagues.getAllData()) {
            // Keeps Bea's name as the list shows it, built by getNickName from the remark and last
            // name, to compare with the search result.
            shown = bea.equals(c.getIdentifier()) ? com.im.vt.utils.AppUtil.getNickName(c.getRemark(), c.getLastName()) : shown;
        }
        EditText search = sub.findViewById(R.id.et_content);
        // The 600 ms sleep comes before the first search, spacing it from the screen's load.
        Thread.sleep(600);
        search.setText("Zed"); // nobody by that name
        SignedIn.idleUntil(() -> colleagues.getCount() == 0);
        assertEquals(0, colleagues.getCount());
        Thread.sleep(600); // past the repeat-search guard
        // The lowercase query must still find Bea, and only her.
        search.setText("bea");
        SignedIn.idleUntil(() -> colleagues.getCount() == 1);
        assertEquals(1, colleagues.getCount());
        assertEquals(bea, colleagues.getItem(0).getIdentifier());
        rowOf(sub, bea); // and her row shows
        // shown stays null if Bea was not found in the loop; here it must also be non-empty and
        // match the name shown after the search.
        assertFalse(shown.isEmpty());
        assertEquals("named as the company's list names them", shown, com.im.vt.utils.AppUtil.getNickName(colleagues.getItem(0).getRemark(), colleagues.getItem(0).getLastName()));
    }

    static android.widget.ListView find(android.view.View root) {
        // A depth-first search: the root itself is checked first, then each child in order, and
        // the first ListView found is returned.
        if (root instanceof android.widget.ListView) {
            return (android.widget.ListView) root;
        }
        // A view that is neither a ListView nor a ViewGroup ends the loop at once and yields null.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            android.widget.ListView hit = find(((android.view.ViewGroup) root).getChildAt(i));
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /**
     * Sales is moved under Ops through the parent picker; the server must then nest it there, and
     * the browse screen must show it only under Ops.
     */
    @Test
    public void h5_moveADepartmentUnderAnother() throws InterruptedException {
        SignedIn.login(Answer.phone());
        Organization.OrganizationDetail co = create("Move Co", 0);
        Organization.OrganizationDetail sales = create("Sales", co.getId());
        Organization.OrganizationDetail ops = create("Ops", co.getId());
        CreateSubActivity edit = open(CreateSubActivity.class, new Intent().putExtra("companyID", co.getId()).putExtra("isCreate", false)
                .putExtra("organization", com.im.vt.model.entity.OrganizationDetail.toOrganizationDetail(sales)));
        // With nothing changed yet, the complete button must leave the screen open.
        Finger.tap(edit.getRightView()); // nothing changed yet: complete does nothing
        assertFalse(edit.isFinishing());
        // item_or opens the parent picker, SetUpperOrganizationActivity.
        Finger.tap(edit.findViewById(R.id.item_or));
        Intent[] asked = new Intent[1];
        SetUpperOrganizationActivity upper = started(edit, SetUpperOrganizationActivity.class, asked);
        androidx.recyclerview.widget.RecyclerView parents = upper.getListView().getRecyclerView();
        SignedIn.idleUntil(() -> com.im.vt.ui.chat.ChatScreen.find(parents, "Ops") != null);
        Finger.tap(com.im.vt.ui.chat.ChatScreen.find(parents, "Ops"));
        back(edit, asked[0], upper);
        // The edit screen's parent row shows Ops before anything is saved.
        assertTrue("the new parent shows", com.im.vt.ui.chat.ChatScreen.find(edit.findViewById(R.id.item_or), "Ops") != null);
        Finger.tap(edit.getRightView());
        SignedIn.idleUntil(edit::isFinishing);
        assertTrue(edit.isFinishing());
        assertEquals(List.of("Ops"), departments(co.getId()));
        assertEquals(List.of("Sales"), departments(ops.getId()));

        // the company's departments screen shows Ops alone; its row leads to Sales
        SubOrganizationMainActivity browse = open(SubOrganizationMainActivity.class, new Intent()
                .putExtra("companyDetail", com.im.vt.model.entity.OrganizationDetail.toOrganizationDetail(co))
                .putExtra("organization", com.im.vt.model.entity.OrganizationDetail.toOrganizationDetail(co)));
        androidx.recyclerview.widget.RecyclerView rows = browse.getListView().getRecyclerView();
        android.view.View opsRow = department(browse, "Ops");
        // Sales must not appear in the company's top-level list.
        assertEquals("Sales is not at the top", null, com.im.vt.ui.chat.ChatScreen.find(rows, "Sales"));
        Finger.tap(opsRow);
        SignedIn.idleUntil(() -> com.im.vt.ui.chat.ChatScreen.find(rows, "Sales") != null);
        // Tapping Ops makes it the screen's current organization, and its list then shows Sales.
        assertEquals(ops.getId(), browse.currentOrganization.getId());
        assertNotNull(com.im.vt.ui.chat.ChatScreen.find(rows, "Sales"));
    }
}
