package com.im.vt.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.ByteString;
import com.im.vt.R;

import com.framework.mvp.model.AbsModel;
import com.im.vt.Answer;
import com.im.vt.SignedIn;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.UserModel;
import com.im.vt.ui.mine.AccountSecurityPresenter;
import com.im.vt.ui.mine.SettingActivity;
import com.im.vt.ui.mine.SettingActivityPresenter;
import com.im.vt.ui.newmain.NewMainActivity;
import com.im.vt.utils.AppUtil;
import com.vt.common.proto.Common;
import com.vt.common.proto.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.URL;

/** Launch, login and account jobs (JOBS 2.A) through the app's login view model, presenters and UserModel. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static UserModel users() {
        return AbsModel.getInstance(UserModel.class);
    }

    private static User.GetDeviceListRsp devices() {
        Answer<User.GetDeviceListRsp> a = new Answer<User.GetDeviceListRsp>() {};
        users().getDeviceList(a);
        return a.get();
    }

    private static Intent nextStarted(SettingActivity screen) {
        Intent[] next = new Intent[1];
        SignedIn.idleUntil(() -> (next[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    @After
    public void signOut() {
        SignedIn.reset();
    }

    @Test
    public void a3_logInWithSmsCode() {
        String id = SignedIn.login("13800000001");
        assertFalse(id.isEmpty());
        assertTrue(VtUserCache.isLogin());
        assertEquals("13800000001", VtUserCache.getInstance().getUser().getPhone());
        assertEquals(1, devices().getDeviceInfoCount());
    }

    @Test
    public void a3_wrongSmsCodeIsRefused() {
        SignedIn.login("13800000002");
        VtUserCache.clear();
        LoginViewModel vm = new LoginViewModel();
        vm.getPhoneNumber().setValue("13800000002");
        assertTrue(SignedIn.<Boolean>await(vm::sendSms));
        String code = SignedIn.smsCode("13800000002", "86");
        String wrong = code.equals("000000") ? "111111" : "000000";
        LoginResult result = SignedIn.await(c -> vm.doLogin(wrong, "", c));
        assertEquals(Common.Code.SMS_CODE_ERROR_VALUE, ((LoginResult.Fail) result).getCode());
        assertFalse(VtUserCache.isLogin());
    }

    @Test
    public void a4_inviteCodeIsChecked() {
        SignedIn.login("13800000003");
        Answer<User.GetRegisterCodeListRsp> codes = new Answer<User.GetRegisterCodeListRsp>() {};
        users().getRegisterCodeList(codes);
        String mine = codes.get().getRegisterCode(0).getCode();
        LoginViewModel vm = new LoginViewModel();
        assertFalse(SignedIn.<Boolean>await(vm::isForeInviteCode));
        assertTrue(SignedIn.<Boolean>await(c -> vm.verifyInviteCode(mine, c)));
        assertFalse(SignedIn.<Boolean>await(c -> vm.verifyInviteCode(mine + "x", c)));
    }

    @Test
    public void a6_walletLoginWaitsForTheWallet() {
        SignedIn.start();
        LoginActivityFallback screen = Robolectric.buildActivity(LoginActivityFallback.class).setup().get();
        screen.findViewById(R.id.btn_connect).performClick();
        Intent[] next = new Intent[1];
        SignedIn.idleUntil(() -> (next[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        // the wallet app is asked to approve the connection; no login happens until it does
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        assertEquals("wc", next[0].getData().getScheme());
        SignedIn.idleUntil(() -> false, 500);
        assertFalse(VtUserCache.isLogin());
    }

    @Test
    public void a7_expiredTokenIsRefreshedAndTheRequestResent() throws Exception {
        SignedIn.login("13800000004");
        String token = VtUserCache.getInstance().getToken();
        try (InputStream in = new URL(SignedIn.server().getBaseUrl() + "/admin/expireToken?token=" + token).openStream()) {
            in.readAllBytes();
        }
        Answer<User.GetDeviceListRsp> a = new Answer<User.GetDeviceListRsp>() {};
        users().getDeviceList(a);
        assertEquals(Common.Code.TOKEN_EXPIRE_VALUE, a.failure());
        a.code = null;
        a.done = false;
        assertEquals(1, a.get().getDeviceInfoCount());
        assertNotEquals(token, VtUserCache.getInstance().getToken());
    }

    @Test
    public void a7_invalidTokenSignsOut() {
        SignedIn.login("13800000005");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        VtUserCache.getInstance().refreshToken("no-such-token");
        Answer<User.GetDeviceListRsp> a = new Answer<User.GetDeviceListRsp>() {};
        users().getDeviceList(a);
        assertEquals(Common.Code.TOKEN_INVALID_VALUE, a.failure());
        Intent next = nextStarted(screen);
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("intent_token_invalid", next.getAction());
        assertFalse(VtUserCache.isLogin());
    }

    @Test
    public void a8_logOut() {
        SignedIn.login("13800000006");
        String token = VtUserCache.getInstance().getToken();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        new SettingActivityPresenter().logout();
        SignedIn.idleUntil(() -> false, 500);
        AppUtil.logOut(screen, true);
        Intent next = nextStarted(screen);
        assertEquals("intent_logout_action", next.getAction());
        assertFalse(VtUserCache.isLogin());
        // the server has ended the session: the old token is refused
        VtUserCache.getInstance().refreshToken(token);
        Answer<User.GetDeviceListRsp> a = new Answer<User.GetDeviceListRsp>() {};
        users().getDeviceList(a);
        assertEquals(Common.Code.TOKEN_INVALID_VALUE, a.failure());
    }

    /** The SMS check the account screens open first (VerifyCodeActivity: /user/getSms, /user/verifySms); returns the sms token. */
    private static String smsCheck() {
        String cc = VtUserCache.getInstance().getVTUser().getCountryCode();
        String phone = VtUserCache.getInstance().getVTUser().getPhone();
        Answer<Common.Rsp> sent = new Answer<Common.Rsp>() {};
        users().getSmsCodeCall(cc, phone, 2, sent);
        sent.get();
        Answer<ByteString> token = new Answer<ByteString>() {};
        users().verifySmsCode(phone, SignedIn.smsCode(phone, cc), cc, token);
        return token.get().toStringUtf8();
    }

    @Test
    public void a5_completeMyProfileAfterSignUp() {
        SignedIn.login("13800000015");
        LoginUserInfoActivity screen = Robolectric.buildActivity(LoginUserInfoActivity.class).setup().get();
        EditText nick = screen.findViewById(R.id.alu_et_nick);
        screen.findViewById(R.id.change_one_ll).performClick();
        SignedIn.idleUntil(() -> nick.getText().length() > 0);
        screen.getPresenter().queryHeadPortraits();
        RecyclerView heads = screen.findViewById(R.id.recycler);
        SignedIn.idleUntil(() -> heads.getAdapter().getItemCount() > 1);
        SignedIn.idleUntil(() -> false, 600);
        String name = nick.getText().toString();
        screen.findViewById(R.id.btn_login).performClick();
        Intent[] next = new Intent[1];
        SignedIn.idleUntil(() -> (next[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(NewMainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(name, VtUserCache.getInstance().getVTUser().getLastName());
        assertTrue(VtUserCache.getInstance().getVTUser().getAvatar().startsWith("http"));
    }

    @Test
    public void a9_deleteMyAccount() {
        String id = SignedIn.login("13800000009");
        Answer<User.DeleteRsp> deleted = new Answer<User.DeleteRsp>() {};
        users().userLogout("no longer needed", smsCheck(), deleted);
        deleted.get();
        AppUtil.logOut(null, false, false);
        assertFalse(VtUserCache.isLogin());
        assertNotEquals(id, SignedIn.login("13800000009"));
    }

    @Test
    public void a9_deleteNeedsTheSmsCheck() {
        SignedIn.login("13800000019");
        Answer<User.DeleteRsp> deleted = new Answer<User.DeleteRsp>() {};
        users().userLogout("no longer needed", "", deleted);
        assertEquals(Common.Code.SMS_TOKEN_INVALID_VALUE, deleted.failure());
    }

    @Test
    public void a10_changeMyPhoneNumber() {
        String id = SignedIn.login("13800000010");
        String smsToken = smsCheck();
        Answer<Common.Rsp> sent = new Answer<Common.Rsp>() {};
        users().getSmsCodeCall("86", "13900000010", 2, sent);
        sent.get();
        Answer<User.ChangePhoneNumberRsp> changed = new Answer<User.ChangePhoneNumberRsp>() {};
        users().changePhone("86", "13900000010", smsToken, SignedIn.smsCode("13900000010", "86"), changed);
        changed.get();
        VtUserCache.clear();
        assertEquals(id, SignedIn.login("13900000010"));
    }

    @Test
    public void a11_bindAndUnbindAWallet() {
        SignedIn.login("13800000011");
        String wallet = "0x5a0b54d5dc17e0aadc383d2db43b0a0d3e029c4c";
        AccountSecurityPresenter screen = new AccountSecurityPresenter();
        screen.phoneBindWallet(wallet);
        SignedIn.idleUntil(() -> VtUserCache.getInstance().hasWcAddress());
        assertEquals(wallet, VtUserCache.getInstance().getWcAddress());
        screen.unBindWallet(wallet);
        SignedIn.idleUntil(() -> !VtUserCache.getInstance().hasWcAddress());
        assertFalse(VtUserCache.getInstance().hasWcAddress());
        // the server dropped it too
        Answer<User.UserInfoRsp> info = new Answer<User.UserInfoRsp>() {};
        users().getUserInfo(VtUserCache.getInstance().getToken(), info);
        assertEquals(0, info.get().getWalletAddressCount());
    }

    @Test
    public void a12_seeAndSignOutMyOtherDevices() {
        SignedIn.login("13800000012");
        String other = SignedIn.otherDevice("13800000012", "old-tablet");
        User.GetDeviceListRsp list = devices();
        assertEquals(2, list.getDeviceInfoCount());
        int mine = VtUserCache.getInstance().getDeviceId();
        User.DeviceInfo tablet = list.getDeviceInfo(0).getDeviceId() == mine ? list.getDeviceInfo(1) : list.getDeviceInfo(0);
        Answer<User.QuitDeviceRsp> quit = new Answer<User.QuitDeviceRsp>() {};
        users().quitDevice(tablet.getDeviceId(), smsCheck(), quit);
        quit.get();
        assertEquals(1, devices().getDeviceInfoCount());
        assertEquals(mine, devices().getDeviceInfo(0).getDeviceId());
        try {
            SignedIn.post("/user/getDeviceList", other, User.GetDeviceListReq.getDefaultInstance());
            throw new IllegalStateException("the signed-out device still works");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains(String.valueOf(Common.Code.TOKEN_INVALID_VALUE)));
        }
    }

    @Test
    public void a14_myRegistrationCodes() {
        SignedIn.login("13800000014");
        Answer<User.GetRegisterCodeListRsp> codes = new Answer<User.GetRegisterCodeListRsp>() {};
        users().getRegisterCodeList(codes);
        assertEquals(User.RegisterCodeStatus.UN_USE, codes.get().getRegisterCode(0).getStatus());
    }
}
