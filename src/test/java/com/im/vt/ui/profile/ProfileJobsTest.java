package com.im.vt.ui.profile;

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
import com.im.vt.model.UserModel;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.mine.ModifyNickNameActivity;
import com.im.vt.ui.mine.ModifyUserStatusActivity;
import com.im.vt.ui.mine.UserStatusActivity;
import com.vt.common.proto.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Area J: profile, status, badges and membership, run through the app's screens and presenters against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    static UserModel users() {
        return AbsModel.getInstance(UserModel.class);
    }

    static User.UserInfoRsp userInfo(String id) {
        Answer<User.UserInfoRsp> g = new Answer<User.UserInfoRsp>() {};
        users().getUserInfoById(id, g);
        g.get();
        return g.value;
    }

    static List<String> statuses() {
        Answer<User.GetUserStatusListRsp> g = new Answer<User.GetUserStatusListRsp>() {};
        users().getUserStatusList(g);
        List<String> names = new ArrayList<>();
        g.get().getUserStatusList().forEach(s -> names.add(s.getName()));
        return names;
    }

    @Test
    public void j1_viewAnotherUsersProfile() {
        String bea = SignedIn.login(Answer.phone());
        Answer<User.UserInfoRsp> set = new Answer<User.UserInfoRsp>() {};
        users().updateUserInfo(0, "Likes maps", null, null, null, null, "Bea", "Bea", null, 0, null, null, null, null,
                set);
        set.get();
        SignedIn.login(Answer.phone());
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("identifier", bea)).setup().get();
        SignedIn.idleUntil(() -> p.findViewById(R.id.tv_signature) != null && "Likes maps".contentEquals(((TextView) p.findViewById(R.id.tv_signature)).getText()));
        assertEquals("Likes maps", ((TextView) p.findViewById(R.id.tv_signature)).getText().toString());
    }

    @Test
    public void j2_editMyNickname() {
        String me = SignedIn.login(Answer.phone());
        ModifyNickNameActivity a = Robolectric.buildActivity(ModifyNickNameActivity.class).setup().get();
        assertFalse(a.getRightTextView().isEnabled());
        ((EditText) a.findViewById(R.id.et_nick_name)).setText("   ");
        assertFalse("a blank name is no change", a.getRightTextView().isEnabled());
        ((EditText) a.findViewById(R.id.et_nick_name)).setText("Nova");
        assertTrue(a.getRightTextView().isEnabled());
        a.onRightClick();
        SignedIn.idleUntil(a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals("Nova", userInfo(me).getLastName());
        assertEquals("Nova", VtUserCache.getInstance().getUser().getLastName());
    }

    @Test
    public void j3_setMyCurrentStatus() {
        SignedIn.login(Answer.phone());
        ModifyUserStatusActivity add = Robolectric.buildActivity(ModifyUserStatusActivity.class, new Intent(RuntimeEnvironment.getApplication(), ModifyUserStatusActivity.class)
                .putExtra("tag", "").putExtra("tagID", 0L).putStringArrayListExtra("tags", new ArrayList<>())).setup().get();
        ((EditText) add.findViewById(R.id.ed_remark)).setText("  In a meeting ");
        add.onRightClick();
        SignedIn.idleUntil(add::isFinishing);
        assertEquals(List.of("In a meeting"), statuses());

        UserStatusActivity list = Robolectric.buildActivity(UserStatusActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserStatusActivity.class)
                .putExtra("tag", "").putExtra("tagID", 0L)).setup().get();
        SignedIn.idleUntil(() -> list.findViewById(R.id.flowlayout) != null && ((android.view.ViewGroup) list.findViewById(R.id.flowlayout)).getChildCount() == 1);
        assertEquals(1, ((android.view.ViewGroup) list.findViewById(R.id.flowlayout)).getChildCount());
    }

    @Test
    public void j4_badgesCanOnlyBeWornOnceHeld() {
        String other = SignedIn.login(Answer.phone());
        String me = SignedIn.login(Answer.phone());
        Answer<User.GetUserBadgeListRsp> list = new Answer<User.GetUserBadgeListRsp>() {};
        users().getUserBadgeList(me, list);
        list.get();
        assertEquals(0, list.value.getSkillBadgeCount() + list.value.getKilBadgeCount());
        Answer<User.SetBadgeRsp> wear = new Answer<User.SetBadgeRsp>() {};
        users().setUserBadge(7, false, wear);
        wear.failure();
        Answer<User.ConferBadgeRsp> confer = new Answer<User.ConferBadgeRsp>() {};
        users().conferBadge(other, 7, confer);
        confer.failure();
    }

    @Test
    public void j5_vpassMintIsRefusedWhileUnpaid() {
        SignedIn.login(Answer.phone());
        Answer<User.GetVPassStatusRsp> status = new Answer<User.GetVPassStatusRsp>() {};
        users().getVPassStatus(status);
        status.get();
        assertFalse(status.value.getHasVPass());
        Answer<User.MintRsp> mint = new Answer<User.MintRsp>() {};
        users().mintVPass("0xabc0000000000000000000000000000000000001", mint);
        mint.failure();
    }

    @Test
    public void workExperienceListShowsTheEmptyViewThenRowsBelowItsHeader() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        com.im.vt.ui.mine.personalexp.WorkExpAdapter adapter = new com.im.vt.ui.mine.personalexp.WorkExpAdapter();
        adapter.bindToRecyclerView(list);
        adapter.addHeaderView(new TextView(host));
        adapter.setEmptyView(new TextView(host));
        assertEquals(1, adapter.getItemCount());
        assertEquals(com.chad.library.adapter.base.BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));

        adapter.setNewData(new ArrayList<>(List.of(
                User.CareerExp.newBuilder().setCompany(User.PersonalExp.newBuilder().setName("Acme")).setPosition("Pilot").setStart(1_500_000_000_000L).build(),
                User.CareerExp.newBuilder().setCompany(User.PersonalExp.newBuilder().setName("Globex")).setPosition("Cook").setStart(1_400_000_000_000L).setEnd(1_450_000_000_000L).build())));
        assertEquals(3, adapter.getItemCount());
        assertEquals(com.chad.library.adapter.base.BaseQuickAdapter.HEADER_VIEW, adapter.getItemViewType(0));
        com.chad.library.adapter.base.BaseViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        com.im.vt.databinding.ItemJobExpBinding b = com.im.vt.databinding.ItemJobExpBinding.bind(row.itemView);
        assertEquals("Acme", b.tvCompanyName.getText().toString());
        assertEquals("Pilot", b.tvJobTitle.getText().toString());
        assertTrue("a current job runs to date", b.tvJobTime.getText().toString().endsWith(host.getString(R.string.str_to_date)));
        adapter.bindViewHolder(row, 2);
        assertEquals("Globex", b.tvCompanyName.getText().toString());
        assertFalse(b.tvJobTime.getText().toString().endsWith(host.getString(R.string.str_to_date)));
    }
}
