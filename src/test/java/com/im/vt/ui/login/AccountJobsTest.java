/*
 * Drives the app's real login, sign-up, session, account-deletion, phone-change, wallet, device,
 * gesture-lock and share screens under Robolectric, against the server that SignedIn points the
 * app at, and checks both the screens and what the server then reports. Tests move from screen to
 * screen by catching the intent each activity started (nextStarted) and building the next activity
 * with it. smsCheck is the shared path for every screen that sits behind an SMS check. Server
 * switches turned on through SignedIn.admin are turned back off in finally blocks, and the @After
 * method closes screens and resets SignedIn so the next test starts signed out.
 */
package com.im.vt.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.im.vt.Finger;
import com.im.vt.R;

import com.framework.mvp.model.AbsModel;
import com.im.vt.Answer;
import com.im.vt.SignedIn;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.ChatModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.RoomParam;
import com.im.vt.ui.aichat.AiChatFragment;
import com.im.vt.ui.chat.ChatJobsTest;
import com.im.vt.ui.mine.AccountSecurityActivity;
import com.im.vt.ui.mine.BmShareActivity;
import com.im.vt.ui.mine.ChangePhoneActivity;
import com.im.vt.ui.mine.LogoutActivity;
import com.im.vt.ui.mine.MultiDeviceManagerActivity;
import com.im.vt.ui.mine.SettingActivity;
import com.im.vt.ui.mine.CreateGestureActivity;
import com.im.vt.ui.mine.GestureLockRulesTest;
import com.im.vt.ui.mine.LockScreenSettingActivity;
import com.im.vt.ui.mine.VerifyCodeActivity;
import com.im.vt.ui.newmain.NewMainActivity;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.DownloadUtils;
import com.im.vt.widget.SettingItemView;
import com.vt.common.proto.Common;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Arrays;
import java.net.URL;

/** Launch, login and account jobs (JOBS 2.A) through the app's login view model, presenters and UserModel. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Every model call in these tests goes through this one lookup, so they all use whatever
     * instance AbsModel hands out for UserModel.
     */
    private static UserModel users() {
        return AbsModel.getInstance(UserModel.class);
    }

    /**
     * Asks the server for the signed-in user's device list through the app's own model and returns
     * the reply that the Answer callback collects via get(). Tests use it to count devices after
     * login or sign-out.
     */
    private static User.GetDeviceListRsp devices() {
        Answer<User.GetDeviceListRsp> a = new Answer<User.GetDeviceListRsp>() {};
        users().getDeviceList(a);
        return a.get();
    }

    /**
     * The lambda stores the intent into a one-element array as it tests it, because a lambda
     * cannot assign a local variable. That way the first non-null intent seen while idling is the
     * one returned.
     */
    private static Intent nextStarted(Activity screen) {
        Intent[] next = new Intent[1];
        SignedIn.idleUntil(() -> (next[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Runs after every test: open screens are ended before SignedIn is reset, so nothing left over
     * from one test (a screen, a login) leaks into the next.
     */
    @After
    public void signOut() {
        SignedIn.endScreens();
        SignedIn.reset();
    }

    /** A3 on the login screen: the number typed into the focused field, the code sent, a mistyped code refused, the right one typed, the terms ticked, login opens the main screen. */
    @Test
    public void a3_logInWithSmsCode() {
        // Starts signed out, so the phone, code and terms must all be filled before login enables.
        SignedIn.start();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.phone_number);
        // The field gets focus before text is set so the screen sees the number typed into the
        // focused field, as a user would.
        phone.requestFocus();
        phone.setText("13800000001");
        View send = screen.findViewById(R.id.send_verify_code);
        // Send stays disabled until the screen accepts the number, so the tap waits for it.
        SignedIn.idleUntil(send::isEnabled);
        Finger.tap(send);
        SignedIn.idleUntil(() -> screen.getString(R.string.sms_send_ok).equals(ShadowToast.getTextOfLatestToast()));
        // The real code is read from the test server for this number and the "86" country code,
        // not guessed.
        String code = SignedIn.smsCode("13800000001", "86");
        EditText typed = screen.findViewById(R.id.verify_code);
        // Whatever the real code is, this types the other of two six-digit strings, so the first
        // attempt is always wrong: real "000000" gets "111111", any other code gets "000000".
        typed.setText(code.equals("000000") ? "111111" : "000000"); // mistyped first: refused, nobody signs in
        Finger.tap(screen.findViewById(R.id.group_term));
        View login = screen.findViewById(R.id.login);
        SignedIn.idleUntil(login::isEnabled);
        Finger.tap(login);
        // A refused code shows a toast whose text ends with ":" and the server's SMS_CODE_ERROR
        // value, e.g. ":<code>".
        SignedIn.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(":" + Common.Code.SMS_CODE_ERROR_VALUE));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(":" + Common.Code.SMS_CODE_ERROR_VALUE));
        assertFalse(VtUserCache.isLogin());
        // Nothing has been started, so the screen stayed on login after the refusal.
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        typed.setText(code);
        Finger.tap(login);
        assertEquals(NewMainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(VtUserCache.isLogin());
        assertEquals("13800000001", VtUserCache.getInstance().getUser().getPhone());
        // A first login leaves exactly one registered device, this one.
        assertEquals(1, devices().getDeviceInfoCount());
    }

    @Test
    public void a4_signUpWithAnInvitationCode() {
        // Logs in as an existing user only to read that user's own registration code, which the
        // new user then enters as a friend's invite.
        SignedIn.login(Answer.phone());
        Answer<User.GetRegisterCodeListRsp> codes = new Answer<User.GetRegisterCodeListRsp>() {};
        users().getRegisterCodeList(codes);
        String friends = codes.get().getRegisterCode(0).getCode();
        // Clearing the cache signs the app out locally, so the login screen that follows is for a
        // new user.
        VtUserCache.clear();
        // With this server switch on, the invite code is required, which the hint checked below
        // reflects; the finally block turns it off again.
        SignedIn.admin("forceInviteCode?on=1");
        try {
            LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
            EditText invite = screen.findViewById(R.id.invite_code);
            // Waits for the required-code hint to show, which means the screen has learned the
            // server's setting.
            SignedIn.idleUntil(() -> screen.getString(R.string.enter_invite_code).equals(String.valueOf(invite.getHint())));
            String phone = Answer.phone();
            ((EditText) screen.findViewById(R.id.phone_number)).setText(phone);
            Finger.tap(screen.findViewById(R.id.send_verify_code));
            SignedIn.idleUntil(() -> screen.getString(R.string.sms_send_ok).equals(ShadowToast.getTextOfLatestToast()));
            ((EditText) screen.findViewById(R.id.verify_code)).setText(SignedIn.smsCode(phone, "86"));
            Finger.tap(screen.findViewById(R.id.group_term));
            // a mistyped code is refused on the screen, nobody signs up
            invite.setText(friends + "x");
            Finger.tap(screen.findViewById(R.id.login));
            SignedIn.idleUntil(() -> screen.findViewById(R.id.invite_number_incorrect).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.invite_number_incorrect).getVisibility());
            assertFalse(VtUserCache.isLogin());
            invite.setText(friends);
            Finger.tap(screen.findViewById(R.id.login));
            assertEquals(NewMainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
            assertTrue(VtUserCache.isLogin());
            // The new user's phone, not the inviter's, is the one cached.
            assertEquals(phone, VtUserCache.getInstance().getVTUser().getPhone());
        } finally {
            SignedIn.admin("forceInviteCode?on=0");
        }
    }

    /** The login screen opened with no network: the invite code is offered as optional, not left unhinted. */
    @Test
    public void a4_inviteCodeHintWithoutANetwork() {
        SignedIn.start();
        // Inside the offline block the screen cannot learn whether invites are required, so it
        // must still set a hint.
        SignedIn.offline(() -> {
            LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
            EditText invite = screen.findViewById(R.id.invite_code);
            // Waits only for any hint to be set and then checks that it is the optional wording.
            SignedIn.idleUntil(() -> invite.getHint() != null);
            assertEquals(screen.getString(R.string.enter_invite_code_optional), String.valueOf(invite.getHint()));
        });
    }

    @Test
    public void a6_walletLoginWaitsForTheWallet() {
        SignedIn.start();
        // The fallback login screen is the one with the wallet connect button.
        LoginActivityFallback screen = Robolectric.buildActivity(LoginActivityFallback.class).setup().get();
        Finger.tap(screen.findViewById(R.id.btn_connect));
        Intent[] next = new Intent[1];
        // Same capture-while-idling pattern as nextStarted: the started intent is kept from inside
        // the lambda.
        SignedIn.idleUntil(() -> (next[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        // the wallet app is asked to approve the connection; no login happens until it does
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        // The started intent is a view intent whose data uses the "wc" scheme, the kind a wallet
        // app opens.
        assertEquals("wc", next[0].getData().getScheme());
        // The condition never holds, so this only lets queued work run for the bounded wait,
        // giving any early login the chance to show before the next check.
        SignedIn.idleUntil(() -> false, 500);
        assertFalse(VtUserCache.isLogin());
    }

    @Test
    public void a7_expiredTokenIsRefreshedAndTheRequestResent() throws Exception {
        // A fixed number here, so the server knows this user before its token is expired.
        SignedIn.login("13800000004");
        String token = VtUserCache.getInstance().getToken();
        // Calls the test server's admin endpoint directly over HTTP to expire this exact token.
        // Reading the whole stream makes sure the request finished before the app's next call.
        try (InputStream in = new URL(SignedIn.server().getBaseUrl() + "/admin/expireToken?token=" + token).openStream()) {
            in.readAllBytes();
        }
        Answer<User.GetDeviceListRsp> a = new Answer<User.GetDeviceListRsp>() {};
        users().getDeviceList(a);
        // The first request with the expired token reports TOKEN_EXPIRE to the callback.
        assertEquals(Common.Code.TOKEN_EXPIRE_VALUE, a.failure());
        // The same Answer is reused: clearing its code and done flag lets get() collect the answer
        // to the request the app resends after refreshing the token, instead of the failure
        // recorded above.
        a.code = null;
        a.done = false;
        assertEquals(1, a.get().getDeviceInfoCount());
        // A new token was stored, so the refresh really happened and was not just a retry with the
        // old token.
        assertNotEquals(token, VtUserCache.getInstance().getToken());
    }

    @Test
    public void a7_invalidTokenSignsOut() {
        SignedIn.login("13800000005");
        // A screen is open so there is an activity from which the sign-out can start the main
        // screen.
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Puts a token the server never issued into the cache, so the next request is refused as
        // invalid rather than expired.
        VtUserCache.getInstance().refreshToken("no-such-token");
        Answer<User.GetDeviceListRsp> a = new Answer<User.GetDeviceListRsp>() {};
        users().getDeviceList(a);
        assertEquals(Common.Code.TOKEN_INVALID_VALUE, a.failure());
        Intent next = nextStarted(screen);
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is opened with the token-invalid action and the cache is cleared, which
        // together mean a forced sign-out.
        assertEquals("intent_token_invalid", next.getAction());
        assertFalse(VtUserCache.isLogin());
    }

    /** A3: a group of mine disbanded between my login and the main screen holds up nothing: the main screen's sync ends and my chats load. */
    @Test
    public void a3_aGroupDisbandedSinceMyLoginLetsMyChatsLoad() {
        String phone = Answer.phone();
        String me = SignedIn.login(phone);
        // A second user who calls the server on its own, separate from the app's signed-in user.
        Answer.Person owner = new Answer.Person(Answer.phone());
        ChatInfo club = new ChatInfo();
        // Type 2 is the value these tests use when creating a group chat.
        club.setType(2);
        club.setName("Book club");
        Answer<ConversationCommonData.CreateRsp> made = new Answer<ConversationCommonData.CreateRsp>() {};
        AbsModel.getInstance(ChatModel.class).createConversation(new RoomParam(club, Arrays.asList(me)), made);
        // The new group's id is read from the create reply and used for the disband call below.
        String group = made.get().getInfo().getConversionId();
        // Logging in again makes the login reply list the new group, so the main screen has it to
        // sync.
        SignedIn.login(phone); // my login lists the group for the main screen to sync
        // The group is cleared after that login, so the sync meets a group that no longer exists.
        owner.call("/conversation/clearGroup", Conversation.ClearGroupReq.newBuilder().setConversationId(group).build());
        // The first chat list tab from the main screen, the one whose adapter the assertions read.
        AiChatFragment list = ChatJobsTest.chatList(0);
        // If the sync stalled on the missing group, the list would never load and this wait would
        // not end with the AI assistant's chat present.
        SignedIn.idleUntil(() -> list.getAdapter().getData().stream().anyMatch(ChatInfo::isAiAssistant));
        assertTrue("my AI assistant's chat is listed", list.getAdapter().getData().stream().anyMatch(ChatInfo::isAiAssistant));
    }

    /** Settings -> log out -> confirm: the main screen opens signed out, and the server has ended the session. */
    @Test
    public void a8_logOut() {
        SignedIn.login("13800000006");
        // The token is kept to show below that the server ended the session, not just the app.
        String token = VtUserCache.getInstance().getToken();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Finger.tap(screen.findViewById(R.id.tv_logout));
        // Logging out asks for confirmation in a dialog, and tv_complete is its confirm button.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        Intent next = nextStarted(screen);
        assertEquals("intent_logout_action", next.getAction());
        assertFalse(VtUserCache.isLogin());
        // the server has ended the session: the old token is refused
        VtUserCache.getInstance().refreshToken(token);
        Answer<User.GetDeviceListRsp> a = new Answer<User.GetDeviceListRsp>() {};
        users().getDeviceList(a);
        // The server rejects the old token as invalid after logout.
        assertEquals(Common.Code.TOKEN_INVALID_VALUE, a.failure());
    }

    /**
     * Settings -> account security -> the row -> VerifyCodeActivity: the code is sent, a mistyped one is refused and
     * the screen stays, the right one opens the screen behind the check, whose intent is returned.
     */
    private static Intent smsCheck(int row) {
        // Each call builds a fresh settings screen, so callers need only be signed in.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Finger.tap(settings.findViewById(R.id.item_account_security));
        // The account security screen is built from the intent settings started, as the app would
        // open it.
        Activity security = Robolectric.buildActivity(AccountSecurityActivity.class, nextStarted(settings)).setup().get();
        Finger.tap(security.findViewById(row));
        // The chosen row (item_logout, item_change_phone, item_multi_device, item_lock_screen)
        // opens the code check first.
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, nextStarted(security)).setup().get();
        Finger.tap(verify.findViewById(R.id.btn_send));
        SignedIn.idleUntil(() -> verify.getString(R.string.sms_send_ok).equals(ShadowToast.getTextOfLatestToast()));
        // The code is fetched for the cached user's own phone and country code, since the check is
        // for the signed-in account.
        String code = SignedIn.smsCode(VtUserCache.getInstance().getVTUser().getPhone(), VtUserCache.getInstance().getVTUser().getCountryCode());
        EditText typed = verify.findViewById(R.id.ed_sms_code);
        // Same trick as the login test: always the opposite six-digit code, so this first try is
        // always wrong.
        typed.setText(code.equals("000000") ? "111111" : "000000");
        Finger.tap(verify.getRightView());
        // Tapping submit shows a progress dialog, and its closing marks the end of the check, so
        // the wrong code is only judged once the request is done.
        Dialog progress = ShadowDialog.getLatestDialog();
        SignedIn.idleUntil(() -> !progress.isShowing());
        // A refused code leaves the check screen where it is, with nothing started.
        assertNull(Shadows.shadowOf(verify).getNextStartedActivity());
        typed.setText(code);
        Finger.tap(verify.getRightView());
        // The right code opens the guarded screen, and its intent is returned for the caller to
        // build that screen with.
        return nextStarted(verify);
    }

    /** The profile screen after sign-up: another random name asked for, the second suggested face picked; done saves both and opens the main screen. */
    @Test
    public void a5_completeMyProfileAfterSignUp() {
        // A fixed number that the test server treats as just signed up, so the profile step
        // follows.
        SignedIn.login("13800000015");
        LoginUserInfoActivity screen = Robolectric.buildActivity(LoginUserInfoActivity.class).setup().get();
        EditText nick = screen.findViewById(R.id.alu_et_nick);
        // Asks for another random name. The wait only needs the nick field to be non-empty.
        Finger.tap(screen.findViewById(R.id.change_one_ll));
        SignedIn.idleUntil(() -> nick.getText().length() > 0);
        RecyclerView heads = screen.findViewById(R.id.recycler);
        // The second face is tapped only once the list has more than two faces and position 1 has
        // a bound view holder.
        SignedIn.idleUntil(() -> heads.getAdapter().getItemCount() > 2 && heads.findViewHolderForAdapterPosition(1) != null);
        Finger.tap(heads.findViewHolderForAdapterPosition(1).itemView); // the second face suggested
        // The name is read after the tap, so the check below compares what the screen actually
        // saves.
        String name = nick.getText().toString();
        Finger.tap(screen.findViewById(R.id.btn_login));
        Intent[] next = new Intent[1];
        SignedIn.idleUntil(() -> (next[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(NewMainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(name, VtUserCache.getInstance().getVTUser().getLastName());
        // The saved avatar is an http(s) address, so a suggested image URL was stored.
        assertTrue(VtUserCache.getInstance().getVTUser().getAvatar().startsWith("http"));
    }

    @Test
    public void a9_deleteMyAccount() {
        String phone = Answer.phone();
        String id = SignedIn.login(phone);
        // The delete screen is reached only through the SMS check on the item_logout row.
        LogoutActivity screen = Robolectric.buildActivity(LogoutActivity.class, smsCheck(R.id.item_logout)).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("no longer needed");
        Finger.tap(screen.findViewById(R.id.btn_logout));
        // Confirms the deletion in the dialog.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        assertEquals("intent_logout_action", nextStarted(screen).getAction());
        assertFalse(VtUserCache.isLogin());
        // Logging in again with the same phone gives a different user id, so the old account is
        // gone, not just signed out.
        assertNotEquals(id, SignedIn.login(phone));
    }

    @Test
    public void a9_deleteNeedsTheSmsCheck() {
        SignedIn.login(Answer.phone());
        // Calls the model directly, skipping the screens and the SMS check.
        Answer<User.DeleteRsp> deleted = new Answer<User.DeleteRsp>() {};
        // the app sends its session token as the SMS token; it counts only once the session passed the SMS check
        users().userLogout("no longer needed", VtUserCache.getInstance().getToken(), deleted);
        // Without the check, the server refuses the request with SMS_TOKEN_INVALID and the account
        // stays.
        assertEquals(Common.Code.SMS_TOKEN_INVALID_VALUE, deleted.failure());
    }

    @Test
    public void a10_changeMyPhoneNumber() {
        SignedIn.login(Answer.phone());
        // The change-phone screen opens behind the SMS check on the current number.
        ChangePhoneActivity screen = Robolectric.buildActivity(ChangePhoneActivity.class, smsCheck(R.id.item_change_phone)).setup().get();
        TextView callingCode = screen.findViewById(R.id.tv_phone);
        // Waits until the calling-code label is filled, because the code fetch below derives its
        // country code from that label.
        SignedIn.idleUntil(() -> callingCode.length() > 0);
        String phone = Answer.phone();
        ((EditText) screen.findViewById(R.id.ed_mobile)).setText(phone);
        // The code is sent to the new number, not the current one.
        Finger.tap(screen.findViewById(R.id.btn_send));
        SignedIn.idleUntil(() -> screen.getString(R.string.sms_send_ok).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.ed_sms_code)).setText(SignedIn.smsCode(phone, AppUtil.getSmsCountryCode(callingCode.getText().toString())));
        Finger.tap(screen.findViewById(R.id.btn_confirm));
        // The screen finishes when the change is saved.
        SignedIn.idleUntil(screen::isFinishing);
        assertEquals(phone, VtUserCache.getInstance().getVTUser().getPhone());
        Answer<User.UserInfoRsp> info = new Answer<User.UserInfoRsp>() {};
        users().getUserInfo(VtUserCache.getInstance().getToken(), info);
        // The server's user info agrees with the cache, so the change was not only local.
        assertEquals(phone, info.get().getPhone());
    }

    /**
     * Account security -> bind: the wallet app approves and the address shows; unbind, confirmed, connects again and the
     * address goes: the app reuses the wallet session it stored (WalletV1Impl.startConnect), so no other wallet is asked.
     */
    @Test
    public void a11_bindAndUnbindAWallet() {
        SignedIn.login(Answer.phone());
        // A fixed address that the wallet side approves with and the screen must then show
        // exactly.
        String wallet = "0x5a0b54d5dc17e0aadc383d2db43b0a0d3e029c4c";
        AccountSecurityActivity screen = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        TextView address = screen.findViewById(R.id.address_tv);
        // Before binding, the address label is gone.
        assertEquals(View.GONE, address.getVisibility());
        Finger.tap(screen.findViewById(R.id.tv_bind));
        // Plays the wallet app's part with the wc: intent the screen started.
        approve(nextStarted(screen), wallet);
        SignedIn.idleUntil(() -> address.getVisibility() == View.VISIBLE);
        assertEquals(wallet, address.getText().toString());
        // Tapping the same control while bound asks to unbind, confirmed by the dialog.
        Finger.tap(screen.findViewById(R.id.tv_bind));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        SignedIn.idleUntil(() -> address.getVisibility() == View.GONE);
        assertEquals(View.GONE, address.getVisibility());
        Answer<User.UserInfoRsp> info = new Answer<User.UserInfoRsp>() {};
        users().getUserInfo(VtUserCache.getInstance().getToken(), info);
        // The server holds no wallet address for the user afterwards.
        assertEquals(0, info.get().getWalletAddressCount());
    }

    /** The wallet app (a device this host lacks), opened with the wc: link, approves the connection with its address. */
    public static void approve(Intent walletApp, String address) {
        // Builds a session from the wc: link in the intent's data, with Moshi for payloads, a file
        // store and OkHttp transport, as a wallet app would, then approves it.
        com.squareup.moshi.Moshi moshi = new com.squareup.moshi.Moshi.Builder().build();
        org.walletconnect.impls.WCSession session = new org.walletconnect.impls.WCSession(
                org.walletconnect.Session.Config.Companion.fromWCUri(walletApp.getDataString()), new org.walletconnect.impls.MoshiPayloadAdapter(moshi),
                new org.walletconnect.impls.FileWCSessionStore(new java.io.File("wallet-sessions.json"), moshi),
                new org.walletconnect.impls.OkHttpTransport.Builder(new okhttp3.OkHttpClient(), moshi), new org.walletconnect.Session.PeerMeta(null, "Wallet", null, null));
        session.init();
        // Approves with the given address as the one account in the list.
        session.approve(java.util.Collections.singletonList(address), 1);
    }

    /** Two users on one phone, one after the other (logged out from settings between): each signs out their other device after their own SMS check. */
    @Test
    public void a12_seeAndSignOutMyOtherDevices() {
        // Two fresh phones in turn, so the second run shows the first user's logout left nothing
        // behind.
        for (String phone : new String[]{Answer.phone(), Answer.phone()}) {
            SignedIn.login(phone);
            // Registers a second device for this user and keeps its token for the direct server
            // call below.
            String tablet = SignedIn.otherDevice(phone, "old-tablet");
            MultiDeviceManagerActivity screen = Robolectric.buildActivity(MultiDeviceManagerActivity.class, smsCheck(R.id.item_multi_device)).setup().get();
            RecyclerView rows = screen.getListView().getRecyclerView();
            // Waits for both rows (this device and the tablet) and for position 1's view holder to
            // be bound before tapping it.
            SignedIn.idleUntil(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
            // this device first, the tablet after it: sign the tablet out from its row
            Finger.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_device_status));
            Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
            SignedIn.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
            assertEquals(1, rows.getAdapter().getItemCount());
            // The one device left is this phone's own.
            assertEquals(VtUserCache.getInstance().getDeviceId(), devices().getDeviceInfo(0).getDeviceId());
            // Using the tablet's token directly against the server shows it was signed out, not
            // just hidden from the list.
            assertEquals(Common.Code.TOKEN_INVALID_VALUE, SignedIn.call("/user/getDeviceList", tablet, User.GetDeviceListReq.getDefaultInstance()).getCodeValue());
            // Logs out through settings at the end of each loop, so the next phone logs in from a
            // signed-out state.
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            Finger.tap(settings.findViewById(R.id.tv_logout));
            Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
            assertEquals("intent_logout_action", nextStarted(settings).getAction());
        }
    }

    /** Account security -> SMS check -> lock screen: with no gesture yet the create screen opens; drawn twice alike and confirmed, the lock is on. */
    @Test
    public void a13_lockTheAppWithAGesture() {
        SignedIn.login(Answer.phone());
        // The lock settings screen opens behind the SMS check.
        Activity settings = Robolectric.buildActivity(LockScreenSettingActivity.class, smsCheck(R.id.item_lock_screen)).setup().get();
        // With no gesture saved yet, lock settings starts the create screen on its own.
        CreateGestureActivity create = Robolectric.buildActivity(CreateGestureActivity.class, nextStarted(settings)).setup().get();
        TextView step = create.findViewById(R.id.messageTv);
        // Draws through points 0, 1, 2 and 5 of the grid.
        GestureLockRulesTest.draw(create, 0, 1, 2, 5);
        assertEquals("Draw the pattern again to confirm", step.getText().toString()); // nothing saved yet
        // The second drawing matches the first, so the pattern is accepted.
        GestureLockRulesTest.draw(create, 0, 1, 2, 5);
        assertEquals("Pattern saved", step.getText().toString());
        // Saving the pattern does not turn the lock on. Only the dialog's confirm does.
        assertFalse(VtUserCache.getInstance().isLockScreen());
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        assertTrue(VtUserCache.getInstance().isLockScreen());
        Intent next = nextStarted(create);
        // Confirming returns to lock settings through a new intent, which is built next.
        assertEquals(LockScreenSettingActivity.class.getName(), next.getComponent().getClassName());
        // there the lock's row and the pattern's row read their words, and the lock's switch shows it on
        Activity lock = Robolectric.buildActivity(LockScreenSettingActivity.class, next).setup().get();
        SettingItemView onOff = lock.findViewById(R.id.item_lock_patten), change = lock.findViewById(R.id.item_edit_lock_patten);
        Finger.apart(onOff.findViewById(R.id.tv_title), onOff.getSwitchBtn(), change.findViewById(R.id.tv_title));
        assertNotEquals(onOff.getTitle(), change.getTitle());
        assertTrue(onOff.getSwitchBtn().isChecked());
    }

    /**
     * The share screen shows my registration code; a newer release published meanwhile is offered (skipped) as the long
     * link registers again, with the share address that the screen's footer then copies.
     */
    @Test
    public void a14_myRegistrationCodes() {
        String me = SignedIn.login(Answer.phone());
        Answer<User.GetRegisterCodeListRsp> codes = new Answer<User.GetRegisterCodeListRsp>() {};
        users().getRegisterCodeList(codes);
        // The user's first registration code, which the share screen must show.
        String mine = codes.get().getRegisterCode(0).getCode();
        BmShareActivity screen = Robolectric.buildActivity(BmShareActivity.class).setup().get();
        RecyclerView rows = screen.getListView().getRecyclerView();
        TextView[] shown = new TextView[1];
        // Scans the rows on screen for the item text ending with my code. shown[0] keeps the match
        // for the assertion below.
        SignedIn.idleUntil(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                shown[0] = rows.getChildAt(i).findViewById(R.id.item_tv);
                if (shown[0] != null && shown[0].getText().toString().endsWith(mine)) {
                    return true;
                }
            }
            return false;
        });
        // The row reads a label, then ": ", then the code.
        assertTrue(shown[0].getText().toString(), shown[0].getText().toString().endsWith(": " + mine));
        // Publishes a newer release on the test server. The finally block puts the older one back.
        SignedIn.admin("release?version=1.1.0&code=110");
        try {
            // Dropping this user's long link makes the app register again, and the reply offers
            // the new release.
            SignedIn.admin("dropLink?user=" + me); // the long link registers again and answers with the release
            // Waits up to 60 seconds for the update dialog. Skipping it leaves the share screen in
            // front.
            SignedIn.idleUntil(() -> DownloadUtils.getInstance().isDialogShowing(), 60_000);
            Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_skip));
        } finally {
            SignedIn.admin("release?version=1.0.9&code=109");
        }
        // the footer copies the share address that goes with the codes: the server's, not the app's fixed one
        Finger.tap(screen.findViewById(R.id.btnt));
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied address is the server's base URL followed by "/share", taken from the server.
        assertEquals(SignedIn.server().getBaseUrl() + "/share", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
