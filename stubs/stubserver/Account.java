// Stands in for the app's login server and account paths (which can't be had here).
package stubserver;

import com.google.protobuf.ByteString;
import com.vt.common.proto.AppPurchases;
import com.vt.common.proto.BaseAccount;
import com.vt.common.proto.Common;
import com.vt.common.proto.Contact;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.Push;
import com.vt.common.proto.Sms;
import com.vt.common.proto.Statistics;
import com.vt.common.proto.User;
import com.vt.common.proto.UserBan;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Accounts by phone number and SMS code (the code is logged and readable by GET
 * /admin/smsCode?phone=...), tokens and their expiry (GET /admin/expireToken?token=... for
 * tests; /admin/online?user=..., /admin/dropLink?user=... for the long link), devices and Signal prekey bundles, profile and settings, the login-server paths
 * (/getSms, /login, /loginByWallet, /app/serverHost) and the /user/* paths.
 */
final class Account {

    private static final String[] NAME_A = {"Sunny", "Quiet", "Brave", "Lucky", "Clever", "Gentle", "Swift", "Bright"};
    private static final String[] NAME_B = {"Fox", "River", "Maple", "Cloud", "Otter", "Comet", "Pine", "Harbor"};

    private final Store store;
    private final LongLink link;
    private final Http http;
    /**
     * Invite codes are forced for new users when vt.stub.forceInviteCode / VT_STUB_FORCE_INVITE_CODE is 1
     * (GET /admin/forceInviteCode?on=0|1 switches it).
     */
    private int forceInvite = StubServer.setting("vt.stub.forceInviteCode", "VT_STUB_FORCE_INVITE_CODE", 0);
    /** New users whose sign-up waits for an invite code: the app sends it with /user/init2. */
    private final Set<String> awaitingInvite = new HashSet<>();
    private final Map<String, String> smsTokens = new HashMap<>();
    /** When a user's device last passed /user/verifySms: the app then sends its session token as the SMS token. */
    private final Map<String, Long> smsChecked = new HashMap<>();
    /** How long a passed SMS check holds, as long as the app's VerifyCodeActivity skips asking again (30 minutes). */
    private static final long SMS_CHECK_MS = 30 * 60_000L;
    /** Push registration per user: "jpush:regId@alias" or "vpush:deviceId". */
    private final Map<String, String> pushTokens = new HashMap<>();
    /** The reports (/user/tipOff) each user sent, as the operator reads them. */
    private final Map<String, List<String>> reports = new HashMap<>();
    private final Random random = new Random();

    Account(Gateway g, Store store, LongLink link, Http http) {
        this.store = store;
        this.link = link;
        this.http = http;
        http.plain("/admin/smsCode", (m, p, q, h, b) -> {
            String code = lastCode(q.getOrDefault("phone", ""), q.get("countryCode"));
            return code == null ? null : new Object[]{"text/plain", code.getBytes(StandardCharsets.UTF_8)};
        });
        http.plain("/admin/pushToken", (m, p, q, h, b) -> { // where pushes for a user go (set by /user/newSetDeviceToken)
            String t = pushTokens.get(q.getOrDefault("user", ""));
            return t == null ? null : new Object[]{"text/plain", t.getBytes(StandardCharsets.UTF_8)};
        });
        http.plain("/admin/expireToken", (m, p, q, h, b) -> {
            Store.Tok t = store.tokens.get(q.getOrDefault("token", ""));
            if (t == null) {
                return null;
            }
            t.expires = 0;
            return new Object[]{"text/plain", "expired".getBytes(StandardCharsets.UTF_8)};
        });
        http.plain("/admin/forceInviteCode", (m, p, q, h, b) -> {
            forceInvite = "1".equals(q.get("on")) ? 1 : 0;
            return new Object[]{"text/plain", String.valueOf(forceInvite).getBytes(StandardCharsets.UTF_8)};
        });

        http.plain("/admin/reports", (m, p, q, h, b) -> // what the user reported, one report a line
                new Object[]{"text/plain", String.join("\n", reports.getOrDefault(q.getOrDefault("user", ""), new ArrayList<>())).getBytes(StandardCharsets.UTF_8)});
        http.plain("/admin/online", (m, p, q, h, b) ->
                new Object[]{"text/plain", String.valueOf(link.online(q.getOrDefault("user", ""))).getBytes(StandardCharsets.UTF_8)});
        http.plain("/admin/dropLink", (m, p, q, h, b) -> { // the server drops a user's long links (tests of reconnection)
            for (LongLink.Session s : link.sessions(q.getOrDefault("user", ""))) {
                link.kick(s.userId, s.deviceId);
            }
            return new Object[]{"text/plain", "dropped".getBytes(StandardCharsets.UTF_8)};
        });

        // login server
        g.open("/getSms", BaseAccount.GetSmsReq.parser(), (c, r) -> {
            String id = store.byPhone.get(r.getCountryCode() + ":" + r.getPhone());
            boolean exists = id != null && !awaitingInvite.contains(id);
            issueSms(r.getPhone(), r.getCountryCode());
            return BaseAccount.GetSmsRsp.newBuilder().setNeedRegisterCode(!exists && forceInvite != 0).build();
        });
        g.open("/login", BaseAccount.LoginReq.parser(), (c, r) -> {
            checkSms(r.getPhone(), r.getCountryCode(), r.getSms());
            String key = r.getCountryCode() + ":" + r.getPhone();
            Store.Acct a = store.users.get(store.byPhone.getOrDefault(key, ""));
            if (a == null || a.deleted) {
                a = store.newUser(r.getPhone(), r.getCountryCode());
                Store.log("new user " + a.id + " for " + key);
                if (forceInvite != 0) {
                    awaitingInvite.add(a.id);
                }
            }
            return BaseAccount.LoginRsp.newBuilder().setToken(newToken(a, 0)).setServerHost(serverHost()).build();
        });
        g.open("/loginByWallet", BaseAccount.LoginByWalletReq.parser(), (c, r) -> {
            if (r.getWallet().isEmpty() || Math.abs(System.currentTimeMillis() - r.getTimestamp()) > 10 * 60_000L) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "wallet login refused");
            }
            String wallet = r.getWallet().toLowerCase();
            Store.Acct a = store.users.get(store.byWallet.getOrDefault(wallet, ""));
            if (a == null || a.deleted) {
                a = store.newUser("", "");
                a.wallet = wallet;
                a.info = a.info.toBuilder().addWalletAddress(wallet).build();
                store.byWallet.put(wallet, a.id);
            }
            return BaseAccount.LoginRsp.newBuilder().setToken(newToken(a, 0)).setServerHost(serverHost()).build();
        });
        g.open("/app/serverHost", BaseAccount.ServerHostReq.parser(), (c, r) -> serverHost());

        // gateway: login chain
        g.open("/user/init2", User.InitReq.parser(), this::init);
        g.expired("/user/refreshToken", User.RefreshTokenReq.parser(), (c, r) -> {
            Store.Tok old = store.tokens.get(c.token);
            String token = newToken(c.me(), old.deviceId);
            old.expires = Math.min(old.expires, System.currentTimeMillis() + 60_000L);
            return User.RefreshTokenRsp.newBuilder().setToken(token).setAppletToken(token).build();
        });
        g.open("/user/getUser", User.GetUserReq.parser(), (c, r) -> {
            for (Store.Acct a : store.users.values()) {
                if (!a.deleted && a.phone.equals(r.getPhone()) && !awaitingInvite.contains(a.id)) {
                    return User.GetUserRsp.getDefaultInstance();
                }
            }
            throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no user with this phone");
        });
        g.open("/user/getSystemConfig", User.GetSystemConfigReq.parser(), (c, r) -> User.GetSystemConfigRsp.newBuilder()
                .setFlag(forceInvite).setCoreData(User.SysConfig.newBuilder().setForceInviteCode(forceInvite)).build());
        g.open("/user/checkInviteCode", User.CheckInviteCodeReq.parser(), (c, r) -> {
            if (!store.inviteCodes.contains(r.getCode())) {
                throw new Gateway.Fail(Common.Code.INVITE_CODE_INVALID_VALUE, "invite code invalid");
            }
            return User.CheckInviteCodeRsp.getDefaultInstance();
        });
        g.on("/user/getRegisterCodeList", User.GetRegisterCodeListReq.parser(), (c, r) -> User.GetRegisterCodeListRsp.newBuilder()
                .addRegisterCode(User.RegisterCode.newBuilder().setCode(c.me().inviteCode).setStatus(User.RegisterCodeStatus.UN_USE)).build());
        g.on("/user/initPreKeyBundle", User.InitPreKeyBundleReq.parser(), (c, r) -> {
            keys(c, r.getPkb(), true);
            return User.InitPreKeyBundleRsp.newBuilder().setTimestamp(store.now()).build();
        });
        g.on("/user/updatePreKeyBundle", User.UpdatePreKeyBundleReq.parser(), (c, r) -> {
            keys(c, r.getPkb(), false);
            return User.InitPreKeyBundleRsp.newBuilder().setTimestamp(store.now()).build();
        });
        g.on("/user/distributePreKey", User.DistributePreKeyReq.parser(), this::distribute);
        g.on("/user/getIdentityKey", User.GetIdentityKeyReq.parser(), (c, r) -> User.GetIdentityKeyRsp.newBuilder()
                .setSelf(identity(c.me())).setOther(identity(store.user(r.getIdentifier()))).build());
        g.on("/user/verifyIdentityKey", User.VerifyIdentityKeyReq.parser(), (c, r) -> User.VerifyIdentityKeyRsp.getDefaultInstance());
        g.on("/user/logOut", User.LogOutReq.parser(), (c, r) -> {
            store.tokens.get(c.token).revoked = true;
            link.kick(c.me().id, c.deviceId);
            return User.BindPhoneRsp.getDefaultInstance();
        });
        g.on("/user/delete", User.DeleteReq.parser(), (c, r) -> {
            Store.Acct me = c.me();
            checkSmsToken(c, me);
            me.deleted = true;
            store.byPhone.remove(me.countryCode + ":" + me.phone);
            for (Store.Tok t : store.tokens.values()) {
                if (t.userId.equals(me.id)) {
                    t.revoked = true;
                }
            }
            for (Store.Device d : me.devices.values()) {
                link.kick(me.id, d.id);
            }
            return User.DeleteRsp.getDefaultInstance();
        });
        g.on("/user/getDeviceList", User.GetDeviceListReq.parser(), (c, r) -> {
            User.GetDeviceListRsp.Builder b = User.GetDeviceListRsp.newBuilder();
            for (Store.Device d : c.me().devices.values()) {
                boolean online = false;
                for (LongLink.Session s : link.sessions(c.me().id)) {
                    online |= s.deviceId == d.id;
                }
                b.addDeviceInfo(User.DeviceInfo.newBuilder().setDeviceId(d.id).setName(d.name).setSystem(d.system)
                        .setLastOnlineTime(d.lastOnline).setIsOnline(online));
            }
            return b.build();
        });
        g.on("/user/quitDevice", User.QuitDeviceReq.parser(), (c, r) -> {
            Store.Acct me = c.me();
            checkSmsToken(c, me);
            Store.Device d = me.devices.remove(r.getQuitDeviceId());
            if (d == null) {
                throw new Gateway.Fail(Common.Code.DEVICE_NOT_EXIST_VALUE, "no such device");
            }
            for (Store.Tok t : store.tokens.values()) {
                if (t.userId.equals(me.id) && t.deviceId == d.id) {
                    t.revoked = true;
                }
            }
            link.kick(me.id, d.id);
            deviceChanged(me, d.id);
            return User.QuitDeviceRsp.getDefaultInstance();
        });

        // SMS checks inside the app (change phone, delete account, device list)
        g.on("/user/getSms", Sms.GetSmsReq.parser(), (c, r) -> {
            issueSms(r.getPhone(), r.getCountryCode());
            return null;
        });
        g.on("/user/verifySms", Sms.VerifySmsReq.parser(), (c, r) -> {
            checkSms(r.getPhone(), r.getCountryCode(), r.getSms());
            String token = store.token();
            smsTokens.put(token, c.me().id);
            smsChecked.put(c.me().id + "/" + c.deviceId, System.currentTimeMillis());
            return ByteString.copyFromUtf8(token);
        });
        g.on("/user/changePhoneNumber", User.ChangePhoneNumberReq.parser(), (c, r) -> {
            checkSmsToken(c, c.me());
            checkSms(r.getPhone(), r.getCountryCode(), r.getSmsCode());
            setPhone(c.me(), r.getPhone(), r.getCountryCode());
            return User.ChangePhoneNumberRsp.getDefaultInstance();
        });
        g.on("/user/bindPhone", User.BindPhoneReq.parser(), (c, r) -> {
            checkSms(r.getPhone(), r.getCountyCode(), r.getSmsCode());
            setPhone(c.me(), r.getPhone(), r.getCountyCode());
            return User.BindPhoneRsp.getDefaultInstance();
        });
        g.on("/user/bindWallet", User.SetWalletAddressReq.parser(), (c, r) -> {
            Store.Acct me = c.me();
            String w = r.getAddress().toLowerCase();
            List<String> list = new ArrayList<>(me.info.getWalletAddressList());
            list.remove(w);
            if (r.getAdd()) {
                String owner = store.byWallet.get(w);
                if (owner != null && !owner.equals(me.id)) {
                    throw new Gateway.Fail(Common.Code.WALLET_ADDRESS_BOUND_VALUE, "wallet bound to another user");
                }
                list.add(w);
                store.byWallet.put(w, me.id);
            } else {
                store.byWallet.remove(w);
            }
            me.info = me.info.toBuilder().clearWalletAddress().addAllWalletAddress(list).build();
            return User.SetWalletAddressRsp.getDefaultInstance();
        });

        // profile and settings
        g.on("/user/getUserInfo", User.GetUserInfoReq.parser(), (c, r) -> c.me().info);
        g.on("/user/getUserInfoByIdentifier", User.GetUserInfoByIdentifierReq.parser(), (c, r) -> shown(c.me(), store.user(r.getIdentifier())));
        g.on("/user/updateUserInfo", User.UpdateUserInfoReq.parser(), this::updateInfo);
        g.on("/user/getUserSetting", User.GetUserSettingReq.parser(), (c, r) -> c.me().setting);
        g.on("/user/updateUserSetting", User.UpdateUserSettingReq.parser(), (c, r) -> {
            Store.Acct me = c.me();
            me.setting = User.GetUserSettingRsp.newBuilder()
                    .setDownloadFileWifi(r.getDownloadFileWifi()).setDownloadFileCellular(r.getDownloadFileCellular())
                    .setShowPhone(r.getShowPhone()).setHidePhoneNumber(r.getHidePhoneNumber())
                    .setShowLastOnlineTime(r.getShowLastOnlineTime()).setAddFriendByPhone(r.getAddFriendByPhone())
                    .setAddFriendByVtId(r.getAddFriendByVtId()).setAddFriendByGroupChat(r.getAddFriendByGroupChat())
                    .setAddFriendByCallingCard(r.getAddFriendByCallingCard()).setAddFriendByQRCode(r.getAddFriendByQRCode())
                    .setNewMessageRingTone(r.getNewMessageRingTone()).setNewMessageShock(r.getNewMessageShock())
                    .setNotifyNewMessage(r.getNotifyNewMessage()).setNotifyAudioAndVideoInvitation(r.getNotifyAudioAndVideoInvitation())
                    .setAudioAndVideoInvitationRingTone(r.getAudioAndVideoInvitationRingTone())
                    .setAudioAndVideoInvitationShock(r.getAudioAndVideoInvitationShock()).setCanScreenShot(r.getCanScreenShot())
                    .setStatusId(r.getStatusId()).setStatus(me.statuses.getOrDefault(r.getStatusId(), "")).build();
            link.notify(me.id, 10401, me.setting);
            return me.setting;
        });
        g.on("/user/getPrivacy", User.GetPrivacyReq.parser(), (c, r) -> {
            Store.Acct me = c.me();
            User.GetPrivacyRsp.Builder b = User.GetPrivacyRsp.newBuilder();
            for (User.PrivacyKey k : User.PrivacyKey.values()) {
                if (k != User.PrivacyKey.UNRECOGNIZED) {
                    b.addPrivacy(User.Privacy.newBuilder().setKey(k).setValueValue(me.privacy.getOrDefault(k.name(), User.PrivacyValue.OPEN_VALUE)));
                }
            }
            return b.setBlackList(me.black.size())
                    .setNotSeeHim(me.limits.getOrDefault(Contact.ContactLimit.NOT_SEE_HIM.name(), java.util.Collections.emptySet()).size())
                    .setNotHimSee(me.limits.getOrDefault(Contact.ContactLimit.NOT_HIM_SEE.name(), java.util.Collections.emptySet()).size())
                    .setCurrencyInfo(Wallet.currency(me)).setSubscribeSetting(Wallet.subscribe(me)).putAllSubscribeConf(Wallet.conf(me)).build();
        });
        g.on("/user/setPrivacy", User.SetPrivacyReq.parser(), (c, r) -> {
            for (User.Privacy p : r.getPrivacyList()) {
                c.me().privacy.put(p.getKey().name(), p.getValueValue());
            }
            return User.SetPrivacyRsp.getDefaultInstance();
        });
        g.on("/user/getUserOnlineStatus", User.GetUserOnlineStatusReq.parser(), (c, r) -> {
            Store.Acct other = store.user(r.getIdentifier());
            String show = link.online(other.id) ? "online" : String.valueOf(other.lastOnline);
            return User.GetUserOnlineStatusRsp.newBuilder().setShow(show).build();
        });
        g.on("/user/randomName", User.GetRandomNicknameReq.parser(), (c, r) -> User.GetRandomNicknameRsp.newBuilder()
                .setNickname(NAME_A[random.nextInt(NAME_A.length)] + NAME_B[random.nextInt(NAME_B.length)]).build());
        g.on("/user/preparedAvatar", User.GetPreparedAvatarReq.parser(), (c, r) -> {
            User.GetPreparedAvatarRsp.Builder b = User.GetPreparedAvatarRsp.newBuilder();
            for (int i = 1; i <= Math.max(1, Math.min(r.getCount(), 12)); i++) {
                b.addAvatars(http.baseUrl() + "/files/avatar/" + i + ".png");
            }
            return b.build();
        });
        g.on("/user/getUserStatusList", User.GetUserStatusListReq.parser(), (c, r) -> {
            User.GetUserStatusListRsp.Builder b = User.GetUserStatusListRsp.newBuilder();
            for (Map.Entry<Long, String> e : c.me().statuses.entrySet()) {
                b.addUserStatus(User.UserStatus.newBuilder().setId(e.getKey()).setName(e.getValue()));
            }
            return b.build();
        });
        g.on("/user/addUserStatus", User.AddUserStatusReq.parser(), (c, r) -> {
            c.me().statuses.put(store.nextId(), r.getName());
            return User.AddUserStatusRsp.getDefaultInstance();
        });
        g.on("/user/editUserStatus", User.EditUserStatusReq.parser(), (c, r) -> {
            if (c.me().statuses.replace(r.getUserStatusId(), r.getName()) == null) {
                throw new Gateway.Fail(Common.Code.USER_STATUS_EDIT_FAIL_VALUE, "no such status");
            }
            return User.EditUserStatusRsp.getDefaultInstance();
        });
        g.on("/user/deleteUserStatus", User.DeleteUserStatusReq.parser(), (c, r) -> {
            c.me().statuses.keySet().removeAll(r.getUserStatusIdList());
            return User.DeleteUserStatusRsp.getDefaultInstance();
        });
        // account extras: no bans here (badges: Profile)
        g.open("/statistics/record", Statistics.RecordReq.parser(), (c, r) -> Statistics.RecordRsp.getDefaultInstance());
        // VPass: a user with a bound wallet is on the white list and has the free mints the server keeps
        g.on("/user/getVpassSatus", User.GetVPassStatusReq.parser(), (c, r) -> User.GetVPassStatusRsp.newBuilder()
                .setHasVPass(!c.me().vpasses.isEmpty()).setWhiteListUser(c.me().info.getWalletAddressCount() > 0).build());
        g.on("/user/getVpassInfo", User.GetVPassInfoReq.parser(), (c, r) -> User.GetVPassInfoRsp.newBuilder()
                .setWhiteListUser(c.me().info.getWalletAddressCount() > 0).addAllVPassList(c.me().vpasses).setOverMintChance(c.me().mintChances).build());
        g.on("/user/mintvpass", User.MintReq.parser(), (c, r) -> {
            Store.Acct me = c.me();
            if (!me.info.getWalletAddressList().contains(r.getWalletAddr().toLowerCase())) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "not a wallet of mine");
            }
            if (me.mintChances <= 0) {
                throw new Gateway.Fail(Common.Code.STATUS_INVALID_VALUE, "no mint chance left");
            }
            me.mintChances--;
            me.vpasses.add(User.VPassInfo.newBuilder().setName("VPass #" + store.nextId()).setContractName("VPass").setContentType("image/png")
                    .setImgUrl(http.baseUrl() + "/files/avatar/pendant-vpass.png").build());
            return User.MintRsp.getDefaultInstance();
        });
        g.on("/user/getPendants", User.GetPendantsReq.parser(), (c, r) -> {
            User.GetPendantsRsp.Builder b = User.GetPendantsRsp.newBuilder();
            for (User.Pendant p : Moments.page(store.pendants, r.getPage(), r.getPageSize())) {
                String url = http.baseUrl() + "/files/" + p.getUrl();
                b.addPenst(p.toBuilder().setUrl(url).setWearing(url.equals(c.me().info.getPendant()))
                        .setOwnIt(p.getBeType() != User.BelongType.BELONG_TYPE_VPASS || !c.me().vpasses.isEmpty()));
            }
            return b.build();
        });
        g.on("/userBan/queryUserBanRecord", UserBan.QueryUserBanRecordReq.parser(), (c, r) -> UserBan.QueryUserBanRecordRsp.getDefaultInstance());
        g.on("/user/newSetDeviceToken", User.NewSetDeviceTokenReq.parser(), (c, r) -> {
            pushTokens.put(c.me().id, r.hasVPush() ? "vpush:" + r.getVPush().getDeviceId() : "jpush:" + r.getJiGuang().getRegId() + "@" + r.getJiGuang().getAlias());
            return User.NewSetDeviceTokenRsp.getDefaultInstance();
        });
        g.on("/user/iceServerList", User.IceServerListReq.parser(), (c, r) -> User.IceServerListRsp.getDefaultInstance());
        g.on("/user/feedback", User.FeedbackReq.parser(), (c, r) -> {
            Store.log("feedback from " + c.me().id + ": " + r.getContent());
            return User.FeedbackRsp.getDefaultInstance();
        });
        g.on("/user/tipOff", User.TipOffReq.parser(), (c, r) -> {
            Store.Conv conv = store.convs.get(r.getConversationId());
            Store.AiChar ai = conv == null ? null : store.ai.get(conv.aiId);
            Store.Acct by = store.users.get(r.getIdentifier());
            String report = "about " + (ai != null ? ai.name : r.getConversationId()) + " by " + (by != null ? by.name() : r.getIdentifier())
                    + r.getSpaceId() + ": " + r.getType() + " " + r.getContent();
            Store.log("report from " + c.me().id + " " + report);
            reports.computeIfAbsent(c.me().id, k -> new ArrayList<>()).add(report);
            return User.TipOffRsp.getDefaultInstance();
        });
    }

    private void issueSms(String phone, String countryCode) {
        if (phone.isEmpty()) {
            throw new Gateway.Fail(Common.Code.SMS_PHONE_ERROR_VALUE, "phone number missing");
        }
        // Nothing is sent to the phone here, unlike a real SMS service. The code only goes into
        // store.sms, where a later request for the same country code and phone replaces it.
        // checkSms removes it once it matches, so each code works only once.
        String code = store.smsCode();
        store.sms.put(countryCode + ":" + phone, code);
        Store.log("SMS code for +" + countryCode + " " + phone + ": " + code);
    }

    private void checkSms(String phone, String countryCode, String code) {
        String key = countryCode + ":" + phone;
        String expected = store.sms.get(key);
        if (expected == null || !expected.equals(code)) {
            throw new Gateway.Fail(Common.Code.SMS_CODE_ERROR_VALUE, "wrong SMS code");
        }
        store.sms.remove(key);
    }

    private void checkSmsToken(Gateway.Call c, Store.Acct me) {
        String t = c.headers.getOrDefault("smsToken", c.headers.getOrDefault("smstoken", ""));
        boolean sessionChecked = t.equals(c.token)
                && System.currentTimeMillis() - smsChecked.getOrDefault(me.id + "/" + c.deviceId, 0L) < SMS_CHECK_MS;
        if (!sessionChecked && !me.id.equals(smsTokens.remove(t))) {
            throw new Gateway.Fail(Common.Code.SMS_TOKEN_INVALID_VALUE, "SMS check needed");
        }
    }

    private String lastCode(String phone, String countryCode) {
        if (countryCode != null) {
            return store.sms.get(countryCode + ":" + phone);
        }
        for (Map.Entry<String, String> e : store.sms.entrySet()) {
            if (e.getKey().endsWith(":" + phone)) {
                return e.getValue();
            }
        }
        return null;
    }

    private void setPhone(Store.Acct me, String phone, String countryCode) {
        String key = countryCode + ":" + phone;
        String owner = store.byPhone.get(key);
        if (owner != null && !owner.equals(me.id)) {
            throw new Gateway.Fail(Common.Code.USER_EXIST_VALUE, "phone number in use");
        }
        store.byPhone.remove(me.countryCode + ":" + me.phone);
        me.phone = phone;
        me.countryCode = countryCode;
        store.byPhone.put(key, me.id);
        me.info = me.info.toBuilder().setPhone(phone).setCountryCode(countryCode).setAreaCode(countryCode).build();
    }

    private String newToken(Store.Acct a, int deviceId) {
        Store.Tok t = new Store.Tok(store.token(), a.id, System.currentTimeMillis() + store.tokenTtlMs);
        t.deviceId = deviceId;
        store.tokens.put(t.token, t);
        return t.token;
    }

    BaseAccount.ServerHost serverHost() {
        return BaseAccount.ServerHost.newBuilder().addGatewayServer(BaseAccount.GatewayServer.newBuilder()
                .setHost(http.host).setShortPort(http.port).setLongPort(link.port)).build();
    }

    /** /user/init2: binds the token to this device and answers the user's data. */
    private User.InitRsp init(Gateway.Call c, User.InitReq r) {
        String token = r.getToken().isEmpty() ? c.token : r.getToken();
        Store.Tok tok = token == null ? null : store.tokens.get(token);
        if (tok == null || tok.revoked) {
            throw new Gateway.Fail(Common.Code.TOKEN_INVALID_VALUE, "token invalid");
        }
        if (tok.expires < System.currentTimeMillis()) {
            throw new Gateway.Fail(Common.Code.TOKEN_EXPIRE_VALUE, "token expired");
        }
        Store.Acct me = store.user(tok.userId);
        boolean needed = awaitingInvite.contains(me.id) && forceInvite != 0;
        if ((needed || !r.getInviteCode().isEmpty()) && !store.inviteCodes.contains(r.getInviteCode())) {
            throw new Gateway.Fail(Common.Code.INVITE_CODE_INVALID_VALUE, "invite code invalid");
        }
        awaitingInvite.remove(me.id);
        Store.Device d = store.device(me, r.getDeviceUuid().isEmpty() ? tok.token : r.getDeviceUuid());
        d.name = r.getDeviceName();
        d.system = r.getSystem();
        d.lastOnline = store.now(); // signed in now, before any long link (which keeps it from then on)
        tok.deviceId = d.id;
        ConversationCommonData.ListRsp.Builder convs = ConversationCommonData.ListRsp.newBuilder();
        ConversationCommonData.ListRsp.Builder letters = ConversationCommonData.ListRsp.newBuilder();
        for (Store.Conv conv : store.convsOf(me.id)) {
            if (Chat.updated(conv, me.id) > r.getConversationTimestamp()) {
                (conv.type == ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE_LETTER ? letters : convs)
                        .addList(Chat.info(store, conv, me.id));
            }
        }
        return User.InitRsp.newBuilder().setConversationList(convs).setCirclePrivateConversationList(letters)
                .setContactList(Contacts.list(store, me, r.getContactTimestamp()))
                .setUserInfo(me.info).setUserSetting(me.setting).setDeviceId(d.id)
                .setToken(tok.token).setAppletToken(tok.token).build();
    }

    private void keys(Gateway.Call c, User.UserPreKeyBundle pkb, boolean init) {
        Store.Acct me = c.me();
        Store.Device d = me.devices.get(c.deviceId);
        if (d == null) {
            throw new Gateway.Fail(Common.Code.DEVICE_NOT_EXIST_VALUE, "device not initialised");
        }
        boolean fresh = d.bundle == null || !d.bundle.getIdentityKey().equals(pkb.getIdentityKey());
        if (init || !pkb.getSignedPreKeyPublic().isEmpty()) {
            d.bundle = pkb.toBuilder().clearOnetimePreKeys().build();
        }
        if (init) {
            d.oneTime.clear();
        }
        d.oneTime.addAll(pkb.getOnetimePreKeysList());
        if (fresh) {
            deviceChanged(me, d.id);
        }
    }

    /** Tells everyone who shares a conversation with the user that its devices changed (push 2003/10900). */
    private void deviceChanged(Store.Acct me, int deviceId) {
        Map<String, List<Push.ConversationInfo>> peers = new HashMap<>();
        for (Store.Conv conv : store.convsOf(me.id)) {
            for (String m : conv.members.keySet()) {
                peers.computeIfAbsent(m, k -> new ArrayList<>()).add(Push.ConversationInfo.newBuilder()
                        .setConversationId(conv.id).setConversationType(Chat.chatMessageType(conv)).build());
            }
        }
        for (Map.Entry<String, List<Push.ConversationInfo>> e : peers.entrySet()) {
            link.notify(e.getKey(), 10900, Push.DeviceChangeNotify.newBuilder().setIdentifier(me.id)
                    .setDeviceId(deviceId).addAllConversation(e.getValue()).build());
        }
    }

    /** Hands out one prekey bundle per device of each asked user (one-time keys are used up). */
    private User.DistributePreKeyRsp distribute(Gateway.Call c, User.DistributePreKeyReq r) {
        Store.Acct me = c.me();
        User.DistributePreKeyRsp.Builder b = User.DistributePreKeyRsp.newBuilder().setOrder(store.now()).setComplete(true);
        for (String id : r.getIdentifierList()) {
            Store.Acct other = store.users.get(id);
            if (other == null || other.deleted) {
                continue;
            }
            for (Store.Device d : other.devices.values()) {
                if (d.bundle == null || (other == me && d.id == c.deviceId)) {
                    continue;
                }
                User.PreKeyBundle.Builder pb = User.PreKeyBundle.newBuilder().setIdentifier(other.id).setDeviceId(d.id)
                        .setRegistrationId(Integer.parseInt(String.valueOf(d.bundle.getRegistrationId())))
                        .setSignedPreKeyId(Integer.parseInt(String.valueOf(d.bundle.getSignedPreKeyId())))
                        .setIdentityKey(d.bundle.getIdentityKey()).setSignedPreKeyPublic(d.bundle.getSignedPreKeyPublic())
                        .setSignedPreKeySignature(d.bundle.getSignedPreKeySignature());
                User.PreKey one = d.oneTime.poll();
                if (one != null) {
                    pb.setPreKeyId(one.getPreKeyId()).setPreKeyPublic(one.getPreKeyPublic());
                }
                if (d.oneTime.size() < 5) {
                    link.notify(other.id, 10102, null);
                }
                b.addPreKeyBundle(pb);
            }
        }
        return b.build();
    }

    private User.IdentityKey identity(Store.Acct a) {
        User.IdentityKey.Builder b = User.IdentityKey.newBuilder().setIdentifier(a.id);
        for (Store.Device d : a.devices.values()) {
            if (d.bundle != null) {
                b.addIdentityKey(d.bundle.getIdentityKey());
            }
        }
        return b.build();
    }

    /** A user's profile as another user sees it (the phone only for friends, unless hidden). */
    User.UserInfoRsp shown(Store.Acct me, Store.Acct other) {
        if (me == other || (store.friends(me.id, other.id) && !other.setting.getHidePhoneNumber())) {
            return other.info;
        }
        return other.info.toBuilder().setPhone("").build();
    }

    private User.UserInfoRsp updateInfo(Gateway.Call c, User.UpdateUserInfoReq r) {
        Store.Acct me = c.me();
        User.UserInfoRsp.Builder b = me.info.toBuilder();
        if (r.getBirthday() != 0) {
            b.setBirthday(r.getBirthday());
        }
        if (!r.getAutograph().isEmpty()) {
            b.setAutograph(r.getAutograph());
        }
        if (!r.getAvatar().isEmpty()) {
            b.setAvatar(r.getAvatar());
        }
        if (!r.getBgWall().isEmpty()) {
            b.setBgWall(r.getBgWall());
        }
        if (!r.getFirstName().isEmpty()) {
            b.setFirstName(r.getFirstName());
        }
        if (!r.getLastName().isEmpty()) {
            b.setLastName(r.getLastName());
        }
        if (!r.getNickname().isEmpty()) {
            b.setNickname(r.getNickname());
        }
        if (r.getSex() != 0) {
            b.setSex(r.getSex());
        }
        if (!r.getArea().isEmpty()) {
            b.setArea(r.getArea());
        }
        if (!r.getNewArea().isEmpty()) {
            b.setNewArea(r.getNewArea());
        }
        if (r.getCaCount() > 0) {
            b.clearCa().addAllCa(r.getCaList());
        }
        if (r.getEduCount() > 0) {
            b.clearEdu().addAllEdu(r.getEduList());
        }
        me.info = b.build();
        long t = store.now();
        for (Store.Acct other : store.users.values()) {
            Store.Friend f = other.friends.get(me.id);
            if (f != null && !f.deleted) {
                f.updated = t;
                link.notify(other.id, 10205, Contacts.contactInfo(store, other, me));
            }
        }
        for (Store.Conv conv : store.convsOf(me.id)) {
            conv.updated = t;
        }
        return me.info;
    }
}
