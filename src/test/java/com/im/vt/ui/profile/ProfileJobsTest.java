/*
 * Robolectric tests that sign in stub-server users through SignedIn, prepare data through
 * UserModel, BlogModel or raw calls, then build the real profile, status, medal, pendant and VPass
 * screens and tap through them with Finger. Each server reply comes back through an Answer whose
 * get() is called before its result is used, and UI checks first poll with SignedIn.idleUntil
 * because replies land asynchronously. The helpers userInfo and statuses read server state again
 * after a screen has acted. The helpers fragment and pendant find nested fragments and list rows.
 * The last SignedIn.login call decides whose app state a screen is built with, so the order of
 * logins in each test matters.
 */
package com.im.vt.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.mvp.model.AbsModel;
import com.im.vt.Finger;
import com.im.vt.R;
import com.im.vt.Answer;
import com.im.vt.SignedIn;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.BlogModel;
import com.im.vt.model.UserModel;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.mine.ModifyNickNameActivity;
import com.im.vt.ui.mine.ModifyUserStatusActivity;
import com.im.vt.ui.mine.UserStatusActivity;
import com.im.vt.ui.mine.medal.MedalActivity;
import com.vt.common.proto.Circle;
import com.vt.common.proto.User;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Area J: profile, status, badges and membership, run through the app's screens and presenters against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * JUnit runs this after every test, even one that failed, so screens left open by one test are
     * ended before the next test starts.
     */
    @After
    public void leave() {
        SignedIn.endScreens();
    }

    /**
     * Every caller gets the UserModel that AbsModel's per-class lookup returns, so its calls go
     * out as whoever is signed in at that moment.
     */
    static UserModel users() {
        return AbsModel.getInstance(UserModel.class);
    }

    /**
     * Asks the server for this id's user info and returns the reply held in value, which is read
     * only after get() has returned.
     */
    static User.UserInfoRsp userInfo(String id) {
        // The empty body makes an anonymous subclass, so the reply type is kept in its generic
        // superclass signature.
        Answer<User.UserInfoRsp> g = new Answer<User.UserInfoRsp>() {};
        users().getUserInfoById(id, g);
        g.get();
        return g.value;
    }

    /**
     * Returns the names in the signed-in user's status list, in the server's order; the list is
     * empty when the user has no statuses.
     */
    static List<String> statuses() {
        Answer<User.GetUserStatusListRsp> g = new Answer<User.GetUserStatusListRsp>() {};
        users().getUserStatusList(g);
        List<String> names = new ArrayList<>();
        g.get().getUserStatusList().forEach(s -> names.add(s.getName()));
        return names;
    }

    @Test
    public void j1_viewAnotherUsersProfileAndTheVlogsTheyLiked() {
        Answer.Person poster = new Answer.Person(Answer.phone());
        long[] vlogs = new long[3];
        for (int i = 0; i < 3; i++) {
            // Each vlog is posted by a separate stub user, and its id is kept so the liked list
            // can be compared by id later.
            vlogs[i] = posted(poster.call("/circle/publish", Circle.PublishReq.newBuilder().setBlog(Circle.Blog.newBuilder()
                    .setContent("vlog " + i).setAuthType(Circle.AuthType.AUTH_PUBLIC)).build()));
        }
        // The returned identifier is what ProfileActivity later takes as its "identifier" extra;
        // the update gives Bea the signature that the profile is expected to show.
        String bea = SignedIn.login(Answer.phone());
        Answer<User.UserInfoRsp> set = new Answer<User.UserInfoRsp>() {};
        users().updateUserInfo(0, "Likes maps", null, null, null, null, "Bea", "Bea", null, 0, null, null, null, null,
                set);
        set.get();
        // In the first round like[0] is true, so the loop starts at 0 and likes all three vlogs.
        // In the second round it starts at 2 and sends like[2] = false, which undoes only the
        // third like and leaves vlogs 0 and 1 liked.
        for (boolean[] like : new boolean[][]{{true, true, true}, {false, false, false}}) {
            for (int i = like[0] ? 0 : 2; i < 3; i++) { // the third one is liked by mistake, and taken back
                Answer<Circle.LikeRsp> l = new Answer<Circle.LikeRsp>() {};
                AbsModel.getInstance(BlogModel.class).like(vlogs[i], like[i], l);
                l.get();
            }
        }
        // A new user signs in, so Bea's profile is opened as another person's.
        SignedIn.login(Answer.phone());
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("identifier", bea)).setup().get();
        // The signature view is polled until it shows Bea's text, because the profile info arrives
        // after setup.
        SignedIn.idleUntil(() -> p.findViewById(R.id.tv_signature) != null && "Likes maps".contentEquals(((TextView) p.findViewById(R.id.tv_signature)).getText()));
        assertEquals("Likes maps", ((TextView) p.findViewById(R.id.tv_signature)).getText().toString());

        VlogFragment tabs = fragment(p.getSupportFragmentManager(), VlogFragment.class, null);
        ((androidx.viewpager2.widget.ViewPager2) tabs.requireView().findViewById(R.id.view_pager)).setCurrentItem(1, false); // "liked"
        VlogListFragment[] liked = new VlogListFragment[1];
        // The fragment is stored in a one-element array because a lambda cannot assign a local
        // variable. The poll waits until the list whose "type" argument is get_like_list exists
        // and shows two rows.
        SignedIn.idleUntil(() -> (liked[0] = fragment(tabs.getChildFragmentManager(), VlogListFragment.class, "get_like_list")) != null
                && ((RecyclerView) liked[0].requireView().findViewById(R.id.recycler_view)).getChildCount() == 2);
        assertEquals("the liked vlogs show on the page", 2, ((RecyclerView) liked[0].requireView().findViewById(R.id.recycler_view)).getChildCount());
        List<Long> shown = new ArrayList<>();
        ((VlogListAdapter) ((RecyclerView) liked[0].requireView().findViewById(R.id.recycler_view)).getAdapter()).getData().forEach(b -> shown.add(b.getId()));
        // Vlog 1 is expected before vlog 0, the reverse of the order in which they were posted and
        // liked.
        assertEquals(List.of(vlogs[1], vlogs[0]), shown);
    }

    /** J1: another user's NFT tab is for the wallet their info brings, so it asks for that wallet's NFTs and can be pulled to refresh. */
    @Test
    public void j1_anotherUsersNftTabIsForTheirWallet() {
        // Ann binds a wallet so that her user info carries one; the next login makes a second user
        // the viewer.
        String ann = SignedIn.login(Answer.phone());
        Answer<User.SetWalletAddressRsp> bound = new Answer<User.SetWalletAddressRsp>() {};
        users().phoneUserBindWallet("0xabc0000000000000000000000000000000000003", bound);
        bound.get();
        SignedIn.login(Answer.phone());
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("identifier", ann)).setup().get();
        TextView wallet = p.findViewById(R.id.tv_wallet_info);
        // Opening the NFT tab waits until the wallet view shows the bind-wallet text, which
        // signals that Ann's info has loaded.
        SignedIn.idleUntil(() -> p.getString(R.string.str_bind_wallet).contentEquals(wallet.getText())); // their info has come
        ((androidx.viewpager2.widget.ViewPager2) p.findViewById(R.id.view_pager)).setCurrentItem(1, false); // "NFTs"
        NftListFragment[] nfts = new NftListFragment[1];
        // The NFT fragment must be found and also resumed before autoRefresh is called on its
        // refresh layout.
        SignedIn.idleUntil(() -> (nfts[0] = fragment(p.getSupportFragmentManager(), NftListFragment.class, null)) != null && nfts[0].isResumed());
        assertTrue("the NFT list can be pulled to refresh", nfts[0].binding.refreshLayout.autoRefresh());
    }

    /**
     * Reads the new blog's id from a publish reply. A body that does not parse as PublishRsp
     * becomes an AssertionError, so the test fails instead of throwing a checked exception.
     */
    static long posted(com.vt.common.proto.Common.Rsp rsp) {
        try {
            return Circle.PublishRsp.parseFrom(rsp.getData()).getBlog().getId();
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new AssertionError(e);
        }
    }

    /** A fragment of this type (with this list type, when given) under a fragment manager, at any depth. */
    static <F extends androidx.fragment.app.Fragment> F fragment(androidx.fragment.app.FragmentManager fm, Class<F> type, String listType) {
        // Depth-first search: each fragment is checked itself before its children. Only added
        // fragments are searched below, and when listType is given, a matching-class fragment
        // without arguments makes requireArguments throw.
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && (listType == null || listType.equals(f.requireArguments().getString("type")))) {
                return type.cast(f);
            }
            F inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type, listType) : null;
            if (inner != null) {
                return inner;
            }
        }
        // Null means nothing matched yet; callers poll on this result with idleUntil.
        return null;
    }

    /** My profile -> my avatar -> nickname: a blank name can't be saved, a new one is saved. */
    @Test
    public void j2_editMyNickname() {
        String me = SignedIn.login(Answer.phone());
        ProfileActivity mine = Robolectric.buildActivity(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("identifier", me)).setup().get();
        SignedIn.idleUntil(() -> mine.findViewById(R.id.iv_avatar) != null);
        Finger.tap(mine.findViewById(R.id.iv_avatar)); // my avatar, not the cover behind it
        // Robolectric records the started intent but does not launch it, so the test builds each
        // next screen itself from the intent it took.
        Intent edit = org.robolectric.Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(com.im.vt.ui.mine.ModifyInfoActivity.class.getName(), edit.getComponent().getClassName());
        android.app.Activity info = Robolectric.buildActivity(com.im.vt.ui.mine.ModifyInfoActivity.class, edit).setup().get();
        Finger.tap(info.findViewById(R.id.ll_nick_name));
        ModifyNickNameActivity a = Robolectric.buildActivity(ModifyNickNameActivity.class,
                org.robolectric.Shadows.shadowOf(info).getNextStartedActivity()).setup().get();
        // Save stays disabled until the name field holds a real change.
        assertFalse(a.getRightTextView().isEnabled());
        ((EditText) a.findViewById(R.id.et_nick_name)).setText("   ");
        assertFalse("a blank name is no change", a.getRightTextView().isEnabled());
        ((EditText) a.findViewById(R.id.et_nick_name)).setText("Nova");
        assertTrue(a.getRightTextView().isEnabled());
        Finger.tap(a.getRightView());
        // After save, the screen finishes once the server accepts the name. The name is then
        // checked both on the server and in the local user cache.
        SignedIn.idleUntil(a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals("Nova", userInfo(me).getLastName());
        assertEquals("Nova", VtUserCache.getInstance().getUser().getLastName());
    }

    @Test
    public void j3_setMyCurrentStatus() {
        SignedIn.login(Answer.phone());
        // Empty tag, tag id 0 and an empty tag list open the screen to add a new status instead of
        // editing one.
        ModifyUserStatusActivity add = Robolectric.buildActivity(ModifyUserStatusActivity.class, new Intent(RuntimeEnvironment.getApplication(), ModifyUserStatusActivity.class)
                .putExtra("tag", "").putExtra("tagID", 0L).putStringArrayListExtra("tags", new ArrayList<>())).setup().get();
        ((EditText) add.findViewById(R.id.ed_remark)).setText("  In a meeting ");
        Finger.tap(add.getRightView());
        SignedIn.idleUntil(add::isFinishing);
        // The status was typed with spaces around it but is stored trimmed.
        assertEquals(List.of("In a meeting"), statuses());

        UserStatusActivity list = Robolectric.buildActivity(UserStatusActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserStatusActivity.class)
                .putExtra("tag", "").putExtra("tagID", 0L)).setup().get();
        // The flow layout holds one child per status, so one child means the single status added
        // above is listed.
        SignedIn.idleUntil(() -> list.findViewById(R.id.flowlayout) != null && ((android.view.ViewGroup) list.findViewById(R.id.flowlayout)).getChildCount() == 1);
        assertEquals(1, ((android.view.ViewGroup) list.findViewById(R.id.flowlayout)).getChildCount());
    }

    @Test
    public void j4_aKolConfersBadgesThatIWear() {
        // Two phone numbers are kept so that each user can be signed in again later.
        String myPhone = Answer.phone(), kolPhone = Answer.phone();
        String me = SignedIn.login(myPhone);
        Answer<User.SetWalletAddressRsp> wallet = new Answer<User.SetWalletAddressRsp>() {};
        // Badges need a wallet, so one is bound before any can be given. The signature set next
        // gives the profile a text to wait on.
        users().phoneUserBindWallet("0xabc0000000000000000000000000000000000002", wallet); // badges go to a wallet
        wallet.get();
        Answer<User.UserInfoRsp> set = new Answer<User.UserInfoRsp>() {};
        users().updateUserInfo(0, "Collects badges", null, null, null, null, null, null, null, 0, null, null, null, null, set);
        set.get();
        // The inner login runs first, creating the KOL user and giving its identifier to the admin
        // call.
        SignedIn.admin("kol?user=" + SignedIn.login(kolPhone));
        SignedIn.login(kolPhone); // the KOL's app learns it is one

        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("identifier", me)).setup().get();
        SignedIn.idleUntil(() -> "Collects badges".contentEquals(((TextView) p.findViewById(R.id.tv_signature)).getText()));
        // Viewed by the KOL, my profile shows the send-medal button.
        assertEquals(View.VISIBLE, p.findViewById(R.id.iv_send_medal).getVisibility());
        // Round 0 expects three badges on offer and one held afterwards; round 1 expects two on
        // offer and two held.
        for (int round = 0; round < 2; round++) {
            Finger.tap(p.findViewById(R.id.iv_send_medal));
            // The dialog opened by the send-medal tap is the latest one shown.
            android.app.Dialog confer = ShadowDialog.getLatestDialog();
            RecyclerView badges = confer.findViewById(R.id.recycler_view);
            int left = 3 - round; // the badges I don't hold yet
            SignedIn.idleUntil(() -> badges.getChildCount() == left);
            Finger.tap(confer.findViewById(R.id.ll_confer)); // nothing chosen yet: nothing is sent
            assertTrue(confer.isShowing());
            // Choosing the first badge in the list and then tapping confer sends it; the poll
            // waits until the server's badge count reaches the round's total.
            Finger.tap(badges.getChildAt(0));
            Finger.tap(confer.findViewById(R.id.ll_confer));
            int held = round + 1;
            SignedIn.idleUntil(() -> userInfo(me).getUserBadgeCount() == held);
        }
        assertEquals(2, userInfo(me).getUserBadgeCount());

        // Signing in again as myself shows my own medals: three skill medals are listed. Wearing
        // the second one should make it my current badge.
        SignedIn.login(myPhone);
        MedalActivity medals = Robolectric.buildActivity(MedalActivity.class).setup().get();
        RecyclerView skills = medals.findViewById(R.id.rv_skill_medal);
        SignedIn.idleUntil(() -> skills.getChildCount() == 3);
        Finger.tap(skills.getChildAt(1));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wear_unload));
        // The test takes the badge at row 1 to be the second held badge, index 1 in my user info.
        long second = userInfo(me).getUserBadge(1).getId();
        SignedIn.idleUntil(() -> userInfo(me).getBadgeinfo().getId() == second);
        assertEquals(second, userInfo(me).getBadgeinfo().getId());
    }

    /** J5: the bind opens the wallet app, which approves nothing here, so no mint is offered; with the wallet the test binds, the free mint takes the one chance and the VPass is listed. */
    @Test
    public void j5_mintAVPassAfterBindingAWallet() {
        // With an empty wallet address there is no mint button.
        SignedIn.login(Answer.phone());
        com.im.vt.ui.mine.vpass.VPassTaskActivity tasks = Robolectric.buildActivity(com.im.vt.ui.mine.vpass.VPassTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.im.vt.ui.mine.vpass.VPassTaskActivity.class).putExtra("walletAddress", "")).setup().get();
        assertEquals(View.GONE, tasks.findViewById(R.id.tv_mint).getVisibility());
        Finger.tap(tasks.findViewById(R.id.tv_bind_wc));
        assertEquals("wc", org.robolectric.Shadows.shadowOf(tasks).getNextStartedActivity().getData().getScheme());
        // The condition never holds, so this only idles for the limit set by the second argument
        // before the mint button is checked again.
        SignedIn.idleUntil(() -> false, 500);
        assertEquals(View.GONE, tasks.findViewById(R.id.tv_mint).getVisibility());

        String wallet = "0xabc0000000000000000000000000000000000001";
        Answer<User.SetWalletAddressRsp> bound = new Answer<User.SetWalletAddressRsp>() {};
        users().phoneUserBindWallet(wallet, bound); // as the wallet app's approval would
        bound.get();
        // A fresh screen is opened with the now-bound wallet passed in its extras.
        com.im.vt.ui.mine.vpass.VPassTaskActivity again = Robolectric.buildActivity(com.im.vt.ui.mine.vpass.VPassTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.im.vt.ui.mine.vpass.VPassTaskActivity.class).putExtra("walletAddress", wallet)).setup().get();
        TextView mint = again.findViewById(R.id.tv_mint);
        TextView chances = again.findViewById(R.id.tv_remainder_count);
        // The mint button is ready once it reads FreeMint and is enabled, and the chances text
        // then ends in 1.
        SignedIn.idleUntil(() -> "FreeMint".contentEquals(mint.getText()) && mint.isEnabled());
        assertTrue(chances.getText().toString(), chances.getText().toString().endsWith("1"));
        Finger.tap(mint);
        RecyclerView passes = again.findViewById(R.id.rv_v_pass);
        // After minting, the list holds one pass, the label still reads FreeMint, the button is
        // disabled and the chances text ends in 0.
        SignedIn.idleUntil(() -> passes.getAdapter().getItemCount() == 1 && "FreeMint".contentEquals(mint.getText()));
        assertEquals(1, passes.getAdapter().getItemCount());
        assertFalse("no chance left", mint.isEnabled());
        assertTrue(chances.getText().toString().endsWith("0"));
        Answer<User.GetVPassStatusRsp> status = new Answer<User.GetVPassStatusRsp>() {};
        users().getVPassStatus(status);
        // The server agrees: the user now has a VPass.
        assertTrue(status.get().getHasVPass());
    }

    @Test
    public void workExperienceListShowsTheEmptyViewThenRowsBelowItsHeader() {
        // A plain activity hosts the list only to give it a context, so the adapter can be tested
        // without any profile screen.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        com.im.vt.ui.mine.personalexp.WorkExpAdapter adapter = new com.im.vt.ui.mine.personalexp.WorkExpAdapter();
        adapter.bindToRecyclerView(list);
        adapter.addHeaderView(new TextView(host));
        adapter.setEmptyView(new TextView(host));
        // With no data, the count is 1 and position 0 is the empty view, so the header is not
        // counted while the empty view shows.
        assertEquals(1, adapter.getItemCount());
        assertEquals(com.chad.library.adapter.base.BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));

        // The rows are given as a mutable copy because List.of cannot be changed. The first job
        // has no end date, while the second has both a start and an end.
        adapter.setNewData(new ArrayList<>(List.of(
                User.CareerExp.newBuilder().setCompany(User.PersonalExp.newBuilder().setName("Acme")).setPosition("Pilot").setStart(1_500_000_000_000L).build(),
                User.CareerExp.newBuilder().setCompany(User.PersonalExp.newBuilder().setName("Globex")).setPosition("Cook").setStart(1_400_000_000_000L).setEnd(1_450_000_000_000L).build())));
        // The header plus two rows makes 3, so data row n sits at adapter position n + 1.
        assertEquals(3, adapter.getItemCount());
        assertEquals(com.chad.library.adapter.base.BaseQuickAdapter.HEADER_VIEW, adapter.getItemViewType(0));
        // One view holder is bound twice, and the same binding object reads its views after each
        // bind.
        com.chad.library.adapter.base.BaseViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        com.im.vt.databinding.ItemJobExpBinding b = com.im.vt.databinding.ItemJobExpBinding.bind(row.itemView);
        assertEquals("Acme", b.tvCompanyName.getText().toString());
        assertEquals("Pilot", b.tvJobTitle.getText().toString());
        // The job with no end date ends its time text with the to-date string; the ended job does
        // not.
        assertTrue("a current job runs to date", b.tvJobTime.getText().toString().endsWith(host.getString(R.string.str_to_date)));
        adapter.bindViewHolder(row, 2);
        assertEquals("Globex", b.tvCompanyName.getText().toString());
        assertFalse(b.tvJobTime.getText().toString().endsWith(host.getString(R.string.str_to_date)));
    }

    /** J4, choosing a pendant: the server's pendants are listed; the VPass one, not mine yet, offers its mint; Star, then Leaf is chosen. */
    @Test
    public void j4_chooseAPendant() {
        SignedIn.login(Answer.phone());
        com.im.vt.ui.mine.pendant.PendantActivity screen = Robolectric.buildActivity(com.im.vt.ui.mine.pendant.PendantActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // The server's three pendants must be laid out before any can be tapped.
        SignedIn.idleUntil(() -> rows.getChildCount() == 3);
        Finger.tap(pendant(rows, "VPass"));
        // The VPass pendant is not owned yet, so tapping it shows the action area that offers its
        // mint.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_action).getVisibility());
        Finger.tap(pendant(rows, "Star"));
        Finger.tap(pendant(rows, "Leaf"));
        // Choosing owned pendants hides the action area again. Only the last one tapped stays
        // checked.
        assertEquals(View.GONE, screen.findViewById(R.id.fl_action).getVisibility());
        List<String> chosen = new ArrayList<>();
        ((com.im.vt.ui.mine.pendant.PendantAdapter) rows.getAdapter()).getData().forEach(p -> {
            if (p.getChecked()) {
                chosen.add(p.getName());
            }
        });
        assertEquals(List.of("Leaf"), chosen);
    }

    /** The row of the pendant with this name, scrolled to. */
    static View pendant(RecyclerView rows, String name) {
        // A linear search by name; a name not in the list ends with an IndexOutOfBoundsException
        // from get.
        List<com.im.vt.model.entity.PendantBean> all = ((com.im.vt.ui.mine.pendant.PendantAdapter) rows.getAdapter()).getData();
        int at = 0;
        while (!all.get(at).getName().equals(name)) {
            at++;
        }
        // The position is copied to a local variable that is never reassigned, so the lambda below
        // can use it.
        int row = at;
        rows.scrollToPosition(row);
        // The row may not be laid out yet after scrolling, so its view holder is polled for before
        // its view is returned.
        SignedIn.idleUntil(() -> rows.findViewHolderForAdapterPosition(row) != null);
        return rows.findViewHolderForAdapterPosition(row).itemView;
    }
}
