/*
 * Keeps the signed-in user's state in three places and keeps them in step: key-value preferences
 * reached through AppSettings, the single UserInfoRealm and UserSettingsRealm rows in Realm, and
 * the static in-memory VTUser and VTUserSettings objects. Plain getters and setters read and write
 * preferences directly, while the red-dot and profile updaters return Observables that run a Realm
 * callback on a new thread, change the stored row and the cached VTUser together, and deliver the
 * result on the Android main thread. The cached VTUser is built lazily from preferences by
 * getVTUser, and the settings object is built lazily from Realm by getVTUserSettings. All state is
 * static and shared, so getInstance must run once before the static getAppSettings or clear are
 * used, because the constructor is what assigns appSettings.
 */
package com.im.vt.db;

import android.text.TextUtils;

import com.common.util.GsonUtil;
import com.common.util.log.LogUtil;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.app.AppSettings;
import com.im.vt.db.rxRealm.RealmObservable;
import com.im.vt.lib.util.Pair;
import com.im.vt.model.entity.AiSession;
import com.im.vt.model.entity.ApplyHandleType;
import com.im.vt.model.entity.ContactChangeMsg;
import com.im.vt.model.entity.CurrencyModel;
import com.im.vt.model.entity.PrivacySetting;
import com.im.vt.model.entity.UserBanRecord;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.model.observe.UserObservable;
import com.im.vt.ui.aiidentity.AiIdentity;
import com.vt.common.proto.User;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 详细说明：用户偏好
 */
public class VtUserCache {

    /**
     * Singleton reference; clear sets it back to null so the next getInstance builds a new one and
     * re-reads AppSettings.
     */
    private static VtUserCache instance;
    /**
     * Assigned only by the constructor, so it stays null until getInstance has been called at
     * least once; clear does not null it.
     */
    private static AppSettings appSettings;
    /**
     * In-memory copy of the signed-in user, filled from preferences by getVTUser; several methods
     * read this field directly and do nothing when it has not been loaded yet.
     */
    private static VTUser vtUser;
    /**
     * Lazily loaded from the first UserSettingsRealm row by getVTUserSettings and refreshed in
     * place by updateSynVTUserSettingsByUserSettingsRealm.
     */
    private static VTUserSettings vtUserSettings;

    private VtUserCache() {
        appSettings = AppSettings.getInstance(App.getContext());
    }

    /**
     * Creates the instance on the first call, or after clear, and returns the existing one
     * afterwards.
     */
    public static VtUserCache getInstance() {
        if (null == instance) {
            synchronized (VtUserCache.class) {
                instance = new VtUserCache();
            }
        }
        return instance;
    }

    /**
     * Appends the address to the stored list and rewrites it through a HashSet, so duplicates
     * collapse (adding "a" to ["a"] still stores one "a") and the stored order may change, which
     * can change what getWcAddress returns as the first entry.
     */
    public void addWcAddress(String number) {
        List<String> addressList = getWcAddressList();
        addressList.add(number);
        Set<String> set = new HashSet<>(addressList);
        appSettings.WC_ADDRESS_LIST.setValue(GsonUtil.toJson(set));
    }

    /**
     * Overwrites the single stored version value; getIgnoreVersion returns whatever was written
     * last.
     */
    public void refreshIgnoreVersion(String version) {
        appSettings.IGNORE_VESION.setValue(version);

    }

    public String getIgnoreVersion() {
        return appSettings.IGNORE_VESION.getValue();
    }

    /**
     * 刷新分享地址
     *
     * @param url 分享地址
     */
    public void refreshShareUrl(String url) {
        appSettings.SHARE_URL.setValue(url);
    }

    /**
     * @return 分享地址
     */
    public String getShareUrl() {
        // When nothing has been stored, or an empty string was stored, a built-in default address
        // is returned instead, so callers never get null or "".
        String url = appSettings.SHARE_URL.getValue();
        if (TextUtils.isEmpty(url)) {
            url = "http://share.example";
        }
        return url;
    }

    /**
     * 刷新短信密钥
     *
     */
    public void refreshSmsToken(String smsToken) {
        appSettings.SMS_TOKEN.setValue(smsToken);
    }

    /**
     * @return token 密钥
     */
    public String getLastSmsToken() {
        // Delegates to getToken, so it returns the COOKIE_TOKEN preference.
        return getToken();
    }

    /**
     * @return token 密钥
     */
    public String getToken() {
        return appSettings.COOKIE_TOKEN.getValue();
    }

    /**
     * 刷新密钥
     */
    public void refreshToken(String cookie) {
        // The preference is written first so that, if getVTUser has to build the cached user now,
        // it already reads the new token; the explicit setToken then covers a user that was cached
        // before this call.
        appSettings.COOKIE_TOKEN.setValue(cookie);
        if (getVTUser() != null) {
            getVTUser().setToken(cookie);
        }
    }

    /**
     * @return deviceId 设备id
     */
    public int getDeviceId() {
        return appSettings.COOKIE_DEVICE_ID.getValue();
    }

    /**
     * 刷新设备id
     */
    public void refreshDeviceId(int deviceId) {
        appSettings.COOKIE_DEVICE_ID.setValue(deviceId);
    }

    /**
     * @return 上次获取验证码的时间
     */
    public long getLastVerityCodeTime() {
        return appSettings.VERITY_CODE_TIME.getValue();
    }

    /**
     * 刷新获取验证码的时间
     *
     * @param time 时间
     */
    public void refreshVerityCodeTime(long time) {
        appSettings.VERITY_CODE_TIME.setValue(time);
    }

    /**
     * Reads the static field without the lazy load, so it returns "" until getVTUser or isLogin
     * has built the cached user; a non-empty phone wins, otherwise the first wallet address, which
     * may itself be "".
     */
    public String getAccount() {
        if (vtUser == null) {
            return "";
        } else {
            String phone = vtUser.getPhone();
            if (!TextUtils.isEmpty(phone)) return phone;
            return getWcAddress();
        }
    }

    /**
     * Never returns null: when no row exists a new, empty UserInfoRealm is returned.
     */
    public UserInfoRealm getUser() {
        Realm realm = DbManager.getInstance().getRealm();
        UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
        UserInfoRealm tem;
        if (userInfoRealm != null) {
            // Takes an unmanaged copy because a managed Realm object can no longer be read once
            // its Realm is closed just below.
            tem = realm.copyFromRealm(userInfoRealm);
        } else {
            tem = new UserInfoRealm();
        }
        realm.close();
        return tem;
    }

    /**
     * @return identifier 全网唯一id
     */
    public String getIdentifier() {
        return appSettings.COOKIE_IDENTIFIER.getValue();
    }

    /**
     * 刷新identifier
     *
     * @param identifier 全网唯一id
     */
    public void refreshIdentifier(String identifier) {
        appSettings.COOKIE_IDENTIFIER.setValue(identifier);
    }

    /**
     * @return vtId 全网唯一vtid
     */
    public String getVtId() {
        // Normalises a missing or empty vtId to "", so callers can concatenate it without a null
        // check.
        return TextUtils.isEmpty(appSettings.VT_ID.getValue()) ? "" : appSettings.VT_ID.getValue();
    }

    public boolean getKolTipShow() {
        return appSettings.USER_KOL_TIP_SHOW.getValue();
    }

    public void setKolTipShow(boolean is) {
        appSettings.USER_KOL_TIP_SHOW.setValue(is);
    }

    /**
     * 刷新vtId
     *
     * @param vtId vtId
     */
    public void refreshVtId(String vtId) {
        appSettings.VT_ID.setValue(vtId);
    }

    /**
     * Applies a fresh profile response to preferences, the cached user and the wallet list; it
     * does not touch Realm.
     */
    public void initVTUser(User.UserInfoRsp rsp) {
        // vtId, avatar, background and signature are only written when non-empty, so an empty
        // value keeps the previously stored one; names, phone, country code and identifier are
        // always overwritten.
        if (!TextUtils.isEmpty(rsp.getVtId())) {
            appSettings.VT_ID.setValue(rsp.getVtId());
        }
        appSettings.COOKIE_FIRSTNAME.setValue(rsp.getFirstName());
        appSettings.COOKIE_LASTNAME.setValue(rsp.getLastName());
        appSettings.COOKIE_PHONE.setValue(rsp.getPhone());
        appSettings.COOKIE_COUNTRYCODE.setValue(rsp.getCountryCode());
        appSettings.COOKIE_IDENTIFIER.setValue(rsp.getIdentifier());
        if (!TextUtils.isEmpty(rsp.getAvatar()))
            appSettings.COOKIE_AVATAR.setValue(rsp.getAvatar());

        if (!TextUtils.isEmpty(rsp.getBgWall()))
            appSettings.COOKIE_BG_WALL.setValue(rsp.getBgWall());

        if (!TextUtils.isEmpty(rsp.getAutograph()))
            appSettings.COOKIE_AUTOGRAPH.setValue(rsp.getAutograph());

        // The cached user, when loaded, takes every field exactly as sent, empty ones included,
        // and also receives the pendant, which this method does not store in preferences.
        if (vtUser != null) {
            vtUser.setIdentifier(rsp.getIdentifier());
            vtUser.setPhone(rsp.getPhone());
            vtUser.setFirstName(rsp.getFirstName());
            vtUser.setLastName(rsp.getLastName());
            vtUser.setCountryCode(rsp.getCountryCode());
            vtUser.setAvatar(rsp.getAvatar());
            vtUser.setPendant(rsp.getPendant());
            vtUser.setBgWall(rsp.getBgWall());
            vtUser.setAutograph(rsp.getAutograph());

        }
        // Replaces the whole stored wallet list with the response's list instead of merging it as
        // addWcAddress does.
        setWcAddressList(rsp.getWalletAddressList());
    }

    /**
     * Inside the Realm callback it sets the phone on the stored row and the country code on the
     * cached user, then emits true on the main thread.
     */
    public Observable<Boolean> updateUserPhone(String phone, String countryCode) {
        return RealmObservable.createObservable(realm -> {
            UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
            userInfoRealm.setPhone(phone);
            getVTUser().setCountryCode(countryCode);
            return true;
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新我的 个人签名
     */
    public Observable<Boolean> updateMyStatus(String status, long statusId) {
        return RealmObservable.createObservable(realm -> {
            // If there is no settings row, nothing is written and the Observable still emits true.
            UserSettingsRealm vtUserSettings = realm.where(UserSettingsRealm.class).findFirst();
            if (vtUserSettings != null) {
                vtUserSettings.setStatus(status);
                vtUserSettings.setStatusId(statusId);
            }
            return true;
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新Vt组织 申请通讯录
     */
    public Observable<Boolean> updateContactApply(ApplyHandleType applyHandleType) {
        // Only ADD changes anything: the stored count goes up by one (for example 2 becomes 3) and
        // the same value is copied to the cached user; every other handle type leaves both as they
        // were and still emits true.
        return RealmObservable.createObservable(realm -> {
            UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
            if (applyHandleType == ApplyHandleType.ADD) {
                int count = userInfoRealm.getUN_CONTACT_APPLY() + 1;
                userInfoRealm.setUN_CONTACT_APPLY(count);
                getVTUser().setUN_CONTACT_APPLY(count);
            }
            return true;
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新Vt组织 申请
     */
    public Observable<Boolean> updateOrganizationApply(ApplyHandleType applyHandleType) {
        // Same rule as updateContactApply, applied to the organisation-apply counter: only ADD
        // adds one to the stored count and mirrors it on the cached user.
        return RealmObservable.createObservable(realm -> {
            UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
            if (applyHandleType == ApplyHandleType.ADD) {
                int count = userInfoRealm.getOrganizationApply() + 1;
                userInfoRealm.setOrganizationApply(count);
                getVTUser().setOrganizationApply(count);
            }
            return true;
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every Realm-based method in this class treats the first UserInfoRealm row as the current
     * user's row.
     */
    private UserInfoRealm getUserInfoRealm(Realm realm) {
        return realm.where(UserInfoRealm.class).findFirst();
    }

    /**
     * True as soon as the stored wallet list has at least one entry.
     */
    public boolean hasWcAddress() {
        List<String> wcAddressList = getWcAddressList();
        if (wcAddressList.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 只绑定了钱包地址、没有手机号的账号
     */
    public boolean onlyWcAccount() {
        // The phone is read from the Realm row through getUser rather than from the cached user or
        // preferences, so it reflects whatever the database holds.
        return getWcAddressList().size() > 0 && TextUtils.isEmpty(getUser().getPhone());
    }

    /**
     * Returns an empty list for a missing value or one that GsonUtil cannot turn into a list, so
     * callers never get null.
     */
    public List<String> getWcAddressList() {
        String json = appSettings.WC_ADDRESS_LIST.getValue();
        if (!TextUtils.isEmpty(json)) {
            List<String> list = GsonUtil.toList(json, String.class);
            if (list == null) list = new ArrayList<>();
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * Returns the first stored address, or "" when the list is missing, empty or unparsable.
     */
    public String getWcAddress() {
        String json = appSettings.WC_ADDRESS_LIST.getValue();
        if (!TextUtils.isEmpty(json)) {
            List<String> list = GsonUtil.toList(json, String.class);
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }
        return "";
    }

    /**
     * Replaces the stored list with the JSON of data as given, without removing duplicates.
     */
    public void setWcAddressList(List<String> data) {
        appSettings.WC_ADDRESS_LIST.setValue(GsonUtil.toJson(data));
    }

    /**
     * 用户锁屏
     */
    public boolean isLockScreen() {
        return appSettings.LOCKSCREEN.getValue();

    }

    /**
     * 设置锁屏
     */
    public void setLockScreen(boolean is) {
        appSettings.LOCKSCREEN.setValue(is);
    }

    /**
     * 设置资料
     */
    public static AppSettings getAppSettings() {
        // Static accessor for the shared AppSettings; it returns null if getInstance has never
        // run.
        return appSettings;
    }

    //==========================================================
    // =================更新用户相关信息 =========================
    //==========================================================


    /**
     * 更新我的 用户设置
     */
    public Boolean updateSynVTUserSettings(Realm realm, User.GetUserSettingRsp getUserSettingRsp) {
        // Converts the server response to a UserSettingsRealm and hands it to the method below;
        // the caller supplies the open Realm.
        UserSettingsRealm userInfoRealm = VTUserSettings.toUserSettingsRealm(getUserSettingRsp);
        return updateSynVTUserSettingsByUserSettingsRealm(realm, userInfoRealm);
    }

    public Boolean updateSynVTUserSettingsByUserSettingsRealm(Realm realm, UserSettingsRealm userInfoRealm) {
        // Stamps the row with the current vtId before saving; copyToRealmOrUpdate is a Realm
        // write, so the supplied Realm must be in a write transaction.
        userInfoRealm.setUserId(VtUserCache.getInstance().getVtId());
        realm.copyToRealmOrUpdate(userInfoRealm);
        // Updates the existing cached settings object in place so holders of that reference see
        // the change, or creates the cache when it is still empty.
        if (vtUserSettings != null) {
            vtUserSettings.upDateVTUserSettings(userInfoRealm);
        } else {
            vtUserSettings = new VTUserSettings(userInfoRealm);
        }
        return true;
    }

    /**
     * 更新我的 自己信息
     */
    public UserInfoRealm createSynOrUpdateUser(Realm realm, User.UserInfoRsp userInfoRsp) {
        // Builds a brand-new unmanaged object, so any field not set below, such as the red-dot
        // counters and flags, is written with the values of a new UserInfoRealm and earlier stored
        // values for those fields are replaced.
        UserInfoRealm userInfoRealm = new UserInfoRealm();
        // The user id and the identifier both take the response's identifier.
        userInfoRealm.setUserId(userInfoRsp.getIdentifier());
        userInfoRealm.setNickname(userInfoRsp.getNickname());
        userInfoRealm.setAvatar(userInfoRsp.getAvatar());
        userInfoRealm.setPendant(userInfoRsp.getPendant());
        userInfoRealm.setKol(userInfoRsp.getKol());
        userInfoRealm.setPhone(userInfoRsp.getPhone());
        userInfoRealm.setVtId(userInfoRsp.getVtId());
        userInfoRealm.setCountryCode(userInfoRsp.getCountryCode());
        userInfoRealm.setAutograph(userInfoRsp.getAutograph());
        userInfoRealm.setSex(userInfoRsp.getSex());
        userInfoRealm.setBirthday(userInfoRsp.getBirthday());
        userInfoRealm.setCanUpdateUserId(userInfoRsp.getCanUpdateUserId());
        userInfoRealm.setFirstName(userInfoRsp.getFirstName());
        userInfoRealm.setLastName(userInfoRsp.getLastName());
        userInfoRealm.setArea(userInfoRsp.getArea());
        userInfoRealm.setIdentifier(userInfoRsp.getIdentifier());
        userInfoRealm.setRegion(userInfoRsp.getNewArea());
        realm.copyToRealmOrUpdate(userInfoRealm);
        // Returns the unmanaged object that was built, not the managed copy Realm now holds.
        return userInfoRealm;
    }

    /**
     * Asynchronous wrapper: runs updateSynVTUserSettings in the Realm callback on a new thread and
     * emits its result on the main thread.
     */
    public Observable<Boolean> updateVTUserSettings(User.GetUserSettingRsp getUserSettingRsp) {
        return RealmObservable.createObservable(realm -> updateSynVTUserSettings(realm, getUserSettingRsp)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //==========================================================
    // =================读取用户相关信息 =========================
    //==========================================================
    public Observable<Boolean> readPrivateLetter(int tip) {
        // Sets the private-letter red-dot value on the cached user and the stored row to the same
        // number.
        return RealmObservable.createObservable(realm -> {
            UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
            getVTUser().setPrivateletterRed(tip);
            userInfoRealm.setPrivateletterRed(tip);
            return true;
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each read method below follows one pattern: clear one red-dot field on both the cached user
     * and the stored row, then emit true on the main thread.
     */
    public Observable<Boolean> readDiscoveryRed() {
        return RealmObservable.createObservable(realm -> {
            UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
            getVTUser().setDiscoveryRed(false);
            userInfoRealm.setDiscoveryRed(false);
            return true;
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> readDiscoveryTabRed() {
        return RealmObservable.createObservable(realm -> {
            UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
            getVTUser().setDiscoveryTabRed(false);
            userInfoRealm.setDiscoveryTabRed(false);
            return true;
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> readDiscoveryFragmentRed() {
        return RealmObservable.createObservable(realm -> {
            UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
            getVTUser().setDiscoveryFragmentRed(false);
            userInfoRealm.setDiscoveryFragmentRed(false);
            return true;
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> readBlogNotify() {
        return RealmObservable.createObservable(realm -> {
            UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
            getVTUser().setDiscoverNotifyRed(0);
            userInfoRealm.setDiscoverNotifyRed(0);
            return true;
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> readMemontRed() {
        return RealmObservable.createObservable(realm -> {
            UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
            getVTUser().setMomentIconNotifyRed(false);
            userInfoRealm.setMomentIconNotifyRed(false);
            return true;
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Marks all contact applications as read by resetting the counter to 0 in the cache and in
     * Realm.
     */
    public Observable<Boolean> readAllContactApply() {
        return RealmObservable.createObservable(realm -> {
            UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
            getVTUser().setUN_CONTACT_APPLY(0);
            userInfoRealm.setUN_CONTACT_APPLY(0);
            return true;
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Resets the organisation-apply counter to 0 in the cache and in Realm.
     */
    public Observable<Boolean> readAllOrganizationApply() {
        return RealmObservable.createObservable(realm -> {
            UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
            getVTUser().setOrganizationApply(0);
            userInfoRealm.setOrganizationApply(0);
            return true;
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 从数据库读取红点状态到缓存用户
     */
    public void initDiscoverNotify() {
        // Loads the blog and moment red-dot state into the cached user; both calls return at once
        // and do their Realm work in the background.
        initBlogNotify();
        initMemontNotify();
    }

    public void initBlogNotify() {
        // Does nothing unless the cached user is already loaded, because it writes straight into
        // the static field instead of calling getVTUser.
        if (vtUser != null) {
            RealmObservable.createObservable(realm -> {
                UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
                if (userInfoRealm != null) {
                    vtUser.setDiscoverNotifyRed(userInfoRealm.getDiscoverNotifyRed());
                    vtUser.setDiscoveryRed(userInfoRealm.isDiscoveryRed());
                    vtUser.setDiscoveryTabRed(userInfoRealm.isDiscoveryTabRed());
                    vtUser.setPrivateletterRed(userInfoRealm.getPrivateletterRed());
                }
                return true;
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    /**
     * Copies only the moment icon flag from Realm into the cached user, in the background and only
     * when the user is loaded.
     */
    public void initMemontNotify() {
        if (vtUser != null) {
            RealmObservable.createObservable(realm -> {
                UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
                if (userInfoRealm != null) {
                    vtUser.setMomentIconNotifyRed(userInfoRealm.isMomentIconNotifyRed());
                }
                return true;
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    /**
     * Restores the organisation-apply counter from Realm into the cached user, in the background
     * and only when the user is loaded.
     */
    public void initOrganizationApply() {
        if (vtUser != null) {
            RealmObservable.createObservable(realm -> {
                UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
                if (userInfoRealm != null) {
                    vtUser.setOrganizationApply(userInfoRealm.getOrganizationApply());
                }
                return true;
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    /**
     * Restores the unread contact-apply counter from Realm into the cached user, in the background
     * and only when the user is loaded.
     */
    public void initUnContactApply() {
        if (vtUser != null) {
            RealmObservable.createObservable(realm -> {
                UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
                if (userInfoRealm != null) {
                    vtUser.setUN_CONTACT_APPLY(userInfoRealm.getUN_CONTACT_APPLY());
                }
                return true;
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }
//==========================================================
// =================更新用户相关信息 =========================
//==========================================================


    public Observable<Boolean> updateHandPrivateLetterRcvNotify(int unread) {
        // Stores the unread count in Realm and in the cached user; a positive count also lights
        // the discovery, discovery-tab and discovery-fragment dots, while zero or a negative count
        // only stores the count and leaves those dots as they were.
        return RealmObservable.createObservable(realm -> {
            UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
            userInfoRealm.setPrivateletterRed(unread);
            getVTUser().setPrivateletterRed(unread);
            if (unread > 0) {
                userInfoRealm.setDiscoveryRed(true);
                userInfoRealm.setDiscoveryTabRed(true);
                userInfoRealm.setDiscoveryFragmentRed(true);

                getVTUser().setDiscoveryFragmentRed(true);
                getVTUser().setDiscoveryRed(true);
                getVTUser().setDiscoveryTabRed(true);
            }
            return true;
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> updateHandBlogleNotify(int unread) {
        // Stores the blog notify count in both places; a positive count also lights the discovery
        // and discovery-tab dots, and zero leaves them unchanged.
        return RealmObservable.createObservable(realm -> {
            UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
            userInfoRealm.setDiscoverNotifyRed(unread);
            getVTUser().setDiscoverNotifyRed(unread);
            if (unread > 0) {
                userInfoRealm.setDiscoveryRed(true);
                userInfoRealm.setDiscoveryTabRed(true);

                getVTUser().setDiscoveryRed(true);
                getVTUser().setDiscoveryTabRed(true);
            }
            return true;
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<Boolean> updateHandlePushMemontNotify(int red) {
        // A positive value sets the push flag, the moment icon dot and the tab dot in Realm and
        // the icon and tab dots on the cached user; zero or below only clears the stored push
        // flag.
        return RealmObservable.createObservable(realm -> {
            UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
            if (red > 0) {
                userInfoRealm.setPushMomentNotify(true);
                userInfoRealm.setMomentIconNotifyRed(true);
                userInfoRealm.setDiscoveryTabRed(true);


                getVTUser().setDiscoveryTabRed(true);
                getVTUser().setMomentIconNotifyRed(true);
            } else {
                userInfoRealm.setPushMomentNotify(false);
            }

            return true;
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Integer> updateHandMomentNotify(int unread) {
        // Emits the new stored moment count: with 3 stored and unread 2 it stores and emits 5 and
        // lights the icon and tab dots; with unread 0 or less it resets the stored count to 0,
        // clears the stored icon dot and emits 0, while the cached user's dots stay unchanged.
        return RealmObservable.createObservable(realm -> {
            UserInfoRealm userInfoRealm = getUserInfoRealm(realm);

            int newCount = 0;
            //新消息
            if (unread > 0) {
                newCount = userInfoRealm.getMomentNotifyRed() + unread;
                userInfoRealm.setMomentNotifyRed(newCount);
                userInfoRealm.setMomentIconNotifyRed(true);
                userInfoRealm.setDiscoveryTabRed(true);

                getVTUser().setDiscoveryTabRed(true);
                getVTUser().setMomentIconNotifyRed(true);
            } else {
                //  清理红点通知
                userInfoRealm.setMomentNotifyRed(0);
                userInfoRealm.setMomentIconNotifyRed(false);
            }
            return newCount;
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> replaceUser(User.UserInfoRsp userInfoRsp) {
        // Deletes every stored user row before writing the new one, so afterwards exactly one row
        // exists and it holds only the fields createSynOrUpdateUser sets.
        return RealmObservable.createObservable(realm -> {
            final RealmResults<UserInfoRealm> results = realm.where(UserInfoRealm.class).findAll();
            if (results != null) results.deleteAllFromRealm();
            createSynOrUpdateUser(realm, userInfoRsp);
            // Reads the row back through getUser, which opens its own Realm and returns a detached
            // copy, and that copy is what the listeners receive.
            return getUser();
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<UserInfoRealm, Boolean>() {
            @Override
            public Boolean apply(UserInfoRealm user) throws Exception {
                ObservableManager.getObservable(UserObservable.class).notifyUserInfoChange(user);
                return true;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfoRealm> createOrUpdateUser(User.UserInfoRsp userInfoRsp) {
        // Emits the unmanaged object built by createSynOrUpdateUser on the main thread.
        return RealmObservable.createObservable(realm -> createSynOrUpdateUser(realm, userInfoRsp)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Boolean> updateUser(ContactChangeMsg contactChangeMsg) {
        // Asynchronous form of the Realm overload below, run on a new thread and emitting on the
        // main thread.
        return RealmObservable.createObservable(realm -> updateUser(realm, contactChangeMsg)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新我的 自己信息
     */
    public Boolean updateUser(Realm realm, ContactChangeMsg userInfoRsp) {
        UserInfoRealm storedUser = getUserInfoRealm(realm);
        // Starts from a detached copy of the stored row, so fields the message does not carry keep
        // their stored values, unlike createSynOrUpdateUser, which starts from a new object.
        UserInfoRealm userInfoRealm = storedUser != null ? realm.copyFromRealm(storedUser) : new UserInfoRealm();
        // String fields are only applied when non-empty, so an empty value in the message never
        // erases stored data.
        if (!TextUtils.isEmpty(userInfoRsp.getIdentifier()))
            userInfoRealm.setUserId(userInfoRsp.getIdentifier());
        if (!TextUtils.isEmpty(userInfoRsp.getArea()))
            userInfoRealm.setArea(userInfoRsp.getArea());
        if (!TextUtils.isEmpty(userInfoRsp.getAutograph()))
            userInfoRealm.setAutograph(userInfoRsp.getAutograph());
        // Birthday and sex are always taken from the message, even when they hold their default
        // values.
        userInfoRealm.setBirthday(userInfoRsp.getBirthday());
        if (!TextUtils.isEmpty(userInfoRsp.getVtId())) userInfoRealm.setVtId(userInfoRsp.getVtId());
        if (!TextUtils.isEmpty(userInfoRsp.getCountryCode()))
            userInfoRealm.setCountryCode(userInfoRsp.getCountryCode());
        if (!TextUtils.isEmpty(userInfoRsp.getFirstName()))
            userInfoRealm.setFirstName(userInfoRsp.getFirstName());
        if (!TextUtils.isEmpty(userInfoRsp.getLastName()))
            userInfoRealm.setLastName(userInfoRsp.getLastName());
        if (!TextUtils.isEmpty(userInfoRsp.getIdentifier()))
            userInfoRealm.setIdentifier(userInfoRsp.getIdentifier());
        if (!TextUtils.isEmpty(userInfoRsp.getNickname()))
            userInfoRealm.setNickname(userInfoRsp.getNickname());
        if (!TextUtils.isEmpty(userInfoRsp.getPhone()))
            userInfoRealm.setPhone(userInfoRsp.getPhone());
        userInfoRealm.setSex(userInfoRsp.getSex());
        if (!TextUtils.isEmpty(userInfoRsp.getAvatar()))
            userInfoRealm.setAvatar(userInfoRsp.getAvatar());
        if (!TextUtils.isEmpty(userInfoRsp.getBgWall()))
            userInfoRealm.setBgWall(userInfoRsp.getBgWall());
        if (!TextUtils.isEmpty(userInfoRsp.getArea()))
            userInfoRealm.setArea(userInfoRsp.getArea());
        if (!TextUtils.isEmpty(userInfoRsp.getNewArea()))
            userInfoRealm.setRegion(userInfoRsp.getNewArea());// 现在地址
        // Writes the merged copy back as a Realm write, so the Realm passed in must be in a write
        // transaction.
        realm.copyToRealmOrUpdate(userInfoRealm);
        return true;
    }

    /**
     * Applies the same non-empty-only rule to preferences and, when loaded, to the cached user; it
     * does not touch Realm, so callers that also want the stored row changed call updateUser as
     * well.
     */
    public void upDateUser(ContactChangeMsg userInfoRsp) {
        if (!TextUtils.isEmpty(userInfoRsp.getVtId()))
            appSettings.VT_ID.setValue(userInfoRsp.getVtId());
        if (!TextUtils.isEmpty(userInfoRsp.getFirstName()))
            appSettings.COOKIE_FIRSTNAME.setValue(userInfoRsp.getFirstName());
        if (!TextUtils.isEmpty(userInfoRsp.getLastName()))
            appSettings.COOKIE_LASTNAME.setValue(userInfoRsp.getLastName());
        if (!TextUtils.isEmpty(userInfoRsp.getPhone()))
            appSettings.COOKIE_PHONE.setValue(userInfoRsp.getPhone());
        if (!TextUtils.isEmpty(userInfoRsp.getCountryCode()))
            appSettings.COOKIE_COUNTRYCODE.setValue(userInfoRsp.getCountryCode());
        if (!TextUtils.isEmpty(userInfoRsp.getIdentifier()))
            appSettings.COOKIE_IDENTIFIER.setValue(userInfoRsp.getIdentifier());
        if (!TextUtils.isEmpty(userInfoRsp.getAvatar()))
            appSettings.COOKIE_AVATAR.setValue(userInfoRsp.getAvatar());

        if (!TextUtils.isEmpty(userInfoRsp.getBgWall()))
            appSettings.COOKIE_BG_WALL.setValue(userInfoRsp.getBgWall());

        if (!TextUtils.isEmpty(userInfoRsp.getAutograph()))
            appSettings.COOKIE_AUTOGRAPH.setValue(userInfoRsp.getAutograph());

        if (vtUser != null) {
            if (!TextUtils.isEmpty(userInfoRsp.getPhone()))
                vtUser.setPhone(userInfoRsp.getPhone());
            if (!TextUtils.isEmpty(userInfoRsp.getFirstName()))
                vtUser.setFirstName(userInfoRsp.getFirstName());
            if (!TextUtils.isEmpty(userInfoRsp.getLastName()))
                vtUser.setLastName(userInfoRsp.getLastName());
            if (!TextUtils.isEmpty(userInfoRsp.getCountryCode()))
                vtUser.setCountryCode(userInfoRsp.getCountryCode());
            if (!TextUtils.isEmpty(userInfoRsp.getAvatar()))
                vtUser.setAvatar(userInfoRsp.getAvatar());
            if (!TextUtils.isEmpty(userInfoRsp.getBgWall()))
                vtUser.setBgWall(userInfoRsp.getBgWall());
            if (!TextUtils.isEmpty(userInfoRsp.getAutograph()))
                vtUser.setAutograph(userInfoRsp.getAutograph());
        }
    }

    /**
     * 用户是否允许接受新消息通知
     */
    public boolean isNotifyNewMsg() {
        // Each notification getter below reads one flag from getVTUserSettings.
        if (getVTUserSettings() == null) return false;
        return getVTUserSettings().isNotifyNewMessage();
    }

    /**
     * 是否开启声音提醒
     */
    public boolean isVoiceOn() {
        if (getVTUserSettings() == null) return false;
        return getVTUserSettings().isNewMessageRingTone();
    }

    /**
     * 是否开启音视频声音提醒
     */
    public boolean isVideoVoiceOn() {
        if (getVTUserSettings() == null) return false;
        return getVTUserSettings().isAudioAndVideoInvitationRingTone();
    }

    /**
     * 是否开启音视频震动提醒
     */
    public boolean isVideoVibrateOn() {
        if (getVTUserSettings() == null) return false;
        return getVTUserSettings().isAudioAndVideoInvitationShock();
    }

    /**
     * 音视频新消息邀请通知
     */
    public boolean isNotifyAudioAndVideoInvitation() {
        if (getVTUserSettings() == null) return false;
        return getVTUserSettings().isNotifyAudioAndVideoInvitation();
    }

    /**
     * 是否开启震动提醒
     */
    public boolean isVibrateOn() {
        if (getVTUserSettings() == null) return false;
        return getVTUserSettings().isNewMessageShock();
    }

    /**
     * The Realm is only queried when no settings are cached and both a token and a vtId exist,
     * that is, for a signed-in user.
     */
    public VTUserSettings getVTUserSettings() {
        if (vtUserSettings == null && !TextUtils.isEmpty(getToken()) && !TextUtils.isEmpty(VtUserCache.getInstance().getVtId())) {
            Realm realm = DbManager.getInstance().getRealm();
            UserSettingsRealm userInfoRsp = realm.where(UserSettingsRealm.class).findFirst();
            if (userInfoRsp != null) {
                // The VTUserSettings is constructed while the Realm is still open because the row
                // it reads from cannot be read after close.
                vtUserSettings = new VTUserSettings(userInfoRsp);
            } else {
                vtUserSettings = new VTUserSettings();
            }
            realm.close();
        }
        if (vtUserSettings != null) return vtUserSettings;
        // With no signed-in user the result is a new default object on every call and nothing is
        // cached, so later changes to it are not kept.
        return new VTUserSettings();
    }

    /**
     * Opens and closes its own Realm; false when there is no user row.
     */
    public boolean isRefreshMemont() {
        Realm realm = DbManager.getInstance().getRealm();
        UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
        boolean isNotify = false;
        if (userInfoRealm != null) {
            isNotify = userInfoRealm.isPushMomentNotify();
        }
        realm.close();
        return isNotify;
    }

    /**
     * Opens and closes its own Realm and returns the stored moment count, or 0 when there is no
     * user row.
     */
    public int getMomentNotifyRed() {
        Realm realm = DbManager.getInstance().getRealm();
        UserInfoRealm userInfoRealm = getUserInfoRealm(realm);
        int isNotify = 0;
        if (userInfoRealm != null) {
            isNotify = userInfoRealm.getMomentNotifyRed();
        }
        realm.close();
        return isNotify;
    }

    /**
     * Calls getVTUser first so a user saved only in preferences is loaded into the static field;
     * logged in means a cached user exists and its identifier is non-empty.
     */
    public static boolean isLogin() {
        //读取缓存
        VtUserCache.getInstance().getVTUser();
        if (vtUser != null && !TextUtils.isEmpty(vtUser.getIdentifier())) {
            return true;
        }
        return false;
    }


    /**
     * Returns the cached user, builds it from preferences when an identifier has been stored, or
     * returns null when none has.
     */
    public VTUser getVTUser() {
        if (vtUser != null) return vtUser;
        if (!TextUtils.isEmpty(appSettings.COOKIE_IDENTIFIER.getValue())) {
            vtUser = new VTUser();
            vtUser.setDeviceId(appSettings.COOKIE_DEVICE_ID.getValue());
            vtUser.setCountryCode(appSettings.COOKIE_COUNTRYCODE.getValue());
            vtUser.setPhone(appSettings.COOKIE_PHONE.getValue());
            vtUser.setFirstName(appSettings.COOKIE_FIRSTNAME.getValue());
            vtUser.setLastName(appSettings.COOKIE_LASTNAME.getValue());
            vtUser.setToken(appSettings.COOKIE_TOKEN.getValue());
            vtUser.setVtId(appSettings.VT_ID.getValue());
            vtUser.setIdentifier(appSettings.COOKIE_IDENTIFIER.getValue());
            vtUser.setAvatar(appSettings.COOKIE_AVATAR.getValue());
            vtUser.setBgWall(appSettings.COOKIE_BG_WALL.getValue());
            vtUser.setPendant(appSettings.COOKIE_PENDANT.getValue());
            vtUser.setAutograph(appSettings.COOKIE_AUTOGRAPH.getValue());
        }
        // Logs the full user on every call that finds a user.
        if (vtUser != null) {
            LogUtil.d("VtUserCache", vtUser.toString());
        }
        return vtUser;
    }

    /**
     * 保存 applet token
     *
     * @param appletToken applet token
     */
    public void setAppletToken(String appletToken) {
        // Stored in its own preference, separate from the cookie token returned by getToken.
        appSettings.APPLET_TOKEN.setValue(appletToken);
    }


    /**
     * @return applet token
     */
    public String getAppletToken() {
        return appSettings.APPLET_TOKEN.getValue();
    }

    /**
     * 上次离开时的编辑内容，在再次进入时显示
     *
     * @param richContent 草稿
     */
    public void saveRoomRichDraft(String richContent) {
        // Only one draft is kept: each save replaces the previous one whatever room it came from.
        appSettings.APP_ROOM_RICH_DRAFT.setValue(richContent);
    }

    /**
     * @return 读取上次离开时的编辑内容，在再次进入时显示
     */
    public String getRoomRichDraft() {
        return appSettings.APP_ROOM_RICH_DRAFT.getValue();
    }

    /**
     * 清空
     */
    public static void clear() {
        // Clears the preferences first, which needs appSettings, then drops the cached settings,
        // the instance and the cached user so the next session rebuilds them all.
        clearUserInfo();
        vtUserSettings = null;
        instance = null;
        vtUser = null;
    }

    /**
     * 清空用户设置
     */
    private static void clearUserInfo() {
        // Calls AppSettings.clear on the shared settings object.
        appSettings.clear();
    }


    public void setUserFloatingLocation(int x, int y) {
        // Stores the position as the text "x,y", for example 120 and 340 become "120,340".
        appSettings.USER_MINI_FLOATING_LOCATION.setValue(x + "," + y);
    }

    public Pair<Integer, Integer> getUserFloatingLocation() {
        String json = appSettings.USER_MINI_FLOATING_LOCATION.getValue();
        // An empty value becomes "0,0"; text that has no comma splits into one part and also gives
        // (0,0); a part that is not an integer makes parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(json)) json = "0,0";
        String[] lines = json.split(",");
        Pair<Integer, Integer> integerIntegerPair = new Pair<>(0, 0);
        if (lines.length > 1)
            integerIntegerPair = new Pair<>(Integer.parseInt(lines[0]), Integer.parseInt(lines[1]));
        return integerIntegerPair;
    }

    /**
     * 自动下载设置 wifi
     */
    public void setAutoDownFileWifi(boolean is) {
        appSettings.USER_AUTO_DOWN_FILE_WIFI.setValue(is);
    }

    /**
     * 自动下载设置 wifi
     */
    public boolean getAutoDownFileWifi() {
        return appSettings.USER_AUTO_DOWN_FILE_WIFI.getValue();
    }

    /**
     * 自动下载设置 蜂窝网络
     */
    public void setAutoDownFileCellular(boolean is) {
        appSettings.USER_AUTO_DOWN_FILE_CELLULAR.setValue(is);
    }

    /**
     * 自动下载设置 蜂窝网络
     */
    public boolean getAutoDownFileCellular() {
        return appSettings.USER_AUTO_DOWN_FILE_CELLULAR.getValue();
    }

    public void setSpaceMediaLinkTips(boolean isTips) {
        appSettings.SPACE_MEDIA_LINK_TIPS.setValue(isTips);
    }

    public boolean isSpaceMediaLinkTips() {
        return appSettings.SPACE_MEDIA_LINK_TIPS.getValue();
    }

    public void setContactTime(String identifier, long time) {
        // Creates a LongPreference for a key made from "contact_time" plus the identifier, so each
        // contact has its own value, and 0 when never set.
        appSettings.new LongPreference("contact_time" + identifier, 0L).setValue(time);
    }

    public long getContactTime(String identifier) {
        return appSettings.new LongPreference("contact_time" + identifier, 0L).getValue();
    }

    public void setAiWidgetConversationId(String conversationId) {
        // The key includes the current user's id, read from Realm through getUser on each call, so
        // each account keeps its own widget conversation id.
        appSettings.new StringPreference("ai_widget_conversation_id_" + VtUserCache.getInstance().getUser().getUserId(), "").setValue(conversationId);
    }

    public String getAiWidgetConversationId() {
        return appSettings.new StringPreference("ai_widget_conversation_id_" + VtUserCache.getInstance().getUser().getUserId(), "").getValue();
    }

    public void setAiWidgetRoleUrl(String conversationId) {
        appSettings.new StringPreference("ai_widget_conversation_role_" + VtUserCache.getInstance().getUser().getUserId(), "").setValue(conversationId);
    }

    public String getAiWidgetRoleUrl() {
        return appSettings.new StringPreference("ai_widget_conversation_role_" + VtUserCache.getInstance().getUser().getUserId(), "").getValue();
    }

    public void setIsFirstUseAiWidget(boolean isFirstUse) {
        // Keyed by the current widget conversation id, so after that id changes the flag reads as
        // its default, true, until it is set again.
        appSettings.new BooleanPreference("ai_widget_is_first_use_" + VtUserCache.getInstance().getAiWidgetConversationId(), true).setValue(isFirstUse);
    }

    public boolean getIsFirstUseAiWidget() {
        return appSettings.new BooleanPreference("ai_widget_is_first_use_" + VtUserCache.getInstance().getAiWidgetConversationId(), true).getValue();
    }

    public void setIsFirstUseFunc(String func, boolean isFirstUse) {
        // Each feature name gets its own key; a feature never recorded reads as true.
        appSettings.new BooleanPreference("func_is_first_use_" + func, true).setValue(isFirstUse);
    }

    public boolean getIsFirstUseFunc(String func) {
        return appSettings.new BooleanPreference("func_is_first_use_" + func, true).getValue();
    }

    public void setIsFirstUseSpecialService(boolean isFirstUseSpecialService) {
        // Shortcut for the feature flag named "special_service".
        setIsFirstUseFunc("special_service", isFirstUseSpecialService);
    }

    public boolean getIsFirstUseSpecialService() {
        return getIsFirstUseFunc("special_service");
    }

    public void setAiSession(String conversationId, AiSession session) {
        // Stores the session as JSON under "AiSession" plus the conversation id.
        appSettings.new StringPreference("AiSession" + conversationId, null).setValue(GsonUtil.toJson(session));
    }

    public void removeAiSession(String conversationId) {
        // Resets the per-conversation entry to its default of null, so getAiSession then returns
        // null.
        appSettings.new StringPreference("AiSession" + conversationId, null).resetToDefault();
    }

    /**
     * Returns null when nothing is stored or when GsonUtil throws while parsing.
     */
    public AiSession getAiSession(String conversationId) {
        String json = appSettings.new StringPreference("AiSession" + conversationId, null).getValue();
        if (!TextUtils.isEmpty(json)) {
            try {
                return GsonUtil.toBean(json, AiSession.class);
            } catch (Exception e) {
            }
        }
        return null;
    }

    public void setAiIdentity(AiIdentity aiIdentity) {
        // A null identity is ignored and the previously stored one is kept.
        if (aiIdentity != null) {
            appSettings.AiIdentity.setValue(GsonUtil.toJson(aiIdentity));
        }
    }

    /**
     * Never returns null from an empty value or a parse exception: in those cases a new default
     * AiIdentity is returned.
     */
    public AiIdentity getAiIdentity() {
        String json = appSettings.AiIdentity.getValue();
        if (!TextUtils.isEmpty(json)) {
            try {
                AiIdentity aiIdentity = GsonUtil.toBean(json, AiIdentity.class);
                return aiIdentity;
            } catch (Exception e) {
            }
        }
        return new AiIdentity();
    }

    /**
     * A null record is ignored and the stored record stays.
     */
    public void setUserBanRecord(UserBanRecord record) {
        if (record != null) {
            appSettings.UserBanRecord.setValue(GsonUtil.toJson(record));
        }
    }

    /**
     * Parses the JSON and stores it through the overload above; if the parse yields null, the
     * stored record is left as it was.
     */
    public void setUserBanRecord(String json) {
        UserBanRecord record = GsonUtil.toBean(json, UserBanRecord.class);
        if (record != null) {
            VtUserCache.getInstance().setUserBanRecord(record);
        }
    }

    /**
     * Returns null when nothing is stored or when parsing throws.
     */
    public UserBanRecord getUserBanRecord() {
        String json = appSettings.UserBanRecord.getValue();
        if (!TextUtils.isEmpty(json)) {
            try {
                UserBanRecord record = GsonUtil.toBean(json, UserBanRecord.class);
                return record;
            } catch (Exception e) {
            }
        }
        return null;
    }

    public void setConversationTime(String identifier, long time) {
        // The key ends in "_v2", so values written under keys without that suffix are not read
        // here; 0 when never set.
        appSettings.new LongPreference("conversation_time" + identifier + "_v2", 0L).setValue(time);
    }

    public long getConversationTime(String identifier) {
        return appSettings.new LongPreference("conversation_time" + identifier + "_v2", 0L).getValue();
    }

    public void setAiLanguage(String aiRoomId, boolean isEnglish) {
        // One flag per AI room; a room never set reads as true.
        appSettings.new BooleanPreference("AiLanguage" + aiRoomId, true).setValue(isEnglish);
    }

    public boolean getAiLanguageEnglish(String aiRoomId) {
        return appSettings.new BooleanPreference("AiLanguage" + aiRoomId, true).getValue();
    }

    public void setSupportCurrency(List<CurrencyModel> list) {
        // Replaces the whole stored list with the JSON of the given list.
        appSettings.SupportCurrency.setValue(GsonUtil.toJson(list));
    }

    /**
     * Unlike getWcAddressList, this returns null when nothing is stored.
     */
    public List<CurrencyModel> getSupportCurrency() {
        String json = appSettings.SupportCurrency.getValue();
        if (!TextUtils.isEmpty(json)) {
            return GsonUtil.toList(json, CurrencyModel.class);
        }
        return null;
    }

    /**
     * The currency from the stored privacy setting wins; without one it builds a default
     * CurrencyModel with id 0 and a label from the RMB string resource.
     */
    public CurrencyModel getCurrency() {
        PrivacySetting privacySetting = getPrivacySetting();
        if (privacySetting != null) {
            return privacySetting.getCurrency();
        }
        return new CurrencyModel(0L, "CNY", "￥", App.getContext().getString(R.string.RMB));
    }

    /**
     * Returns null when nothing is stored or when parsing throws.
     */
    public PrivacySetting getPrivacySetting() {
        String json = appSettings.PRIVACY_SETTING.getValue();
        if (!TextUtils.isEmpty(json)) {
            try {
                return GsonUtil.toBean(json, PrivacySetting.class);
            } catch (Exception e) {
            }
        }
        return null;
    }

    public void setPrivacySetting(PrivacySetting privacySetting) {
        appSettings.PRIVACY_SETTING.setValue(GsonUtil.toJson(privacySetting));
    }

    public long getContactUpdateTime() {
        return appSettings.contactUpdateTime.getValue();
    }

    public void setContactUpdateTime(long contactUpdateTime) {
        appSettings.contactUpdateTime.setValue(contactUpdateTime);
    }

    /**
     * Merges the new ids with those already stored for this vtId through a HashSet, so duplicates
     * are dropped and order is not kept: stored [a, b] plus [b, c] saves three ids; ids must not
     * be null because its size is logged first.
     */
    public void appendSyncConversationList(String vtId, List<String> ids) {
        String key = "sync_conversation_list" + vtId;
        LogUtil.i("appendSyncConversationList  --> key:" + key + "  ids:" + ids.size());
        Set<String> allIds = new HashSet<>(getSyncConversationList(vtId));
        allIds.addAll(ids);
        LogUtil.i("appendSyncConversationList  --> key:" + key + "  allIds:" + allIds.size());
        appSettings.new StringPreference(key, "{}").setValue(GsonUtil.toJson(allIds));
    }

    /**
     * Replaces the stored list for this vtId with ids as given, duplicates included.
     */
    public void setSyncConversationList(String vtId, List<String> ids) {
        String key = "sync_conversation_list" + vtId;
        LogUtil.i("setSyncConversationList  --> key:" + key + "  ids:" + ids.size());
        appSettings.new StringPreference(key, "{}").setValue(GsonUtil.toJson(ids));
    }

    public List<String> getSyncConversationList(String vtId) {
        String key = "sync_conversation_list" + vtId;
        LogUtil.i("getSyncConversationList  --> key:" + key);
        // Keys are per vtId; a key that was never written returns the default "{}".
        String json = appSettings.new StringPreference(key, "{}").getValue();
        if (!TextUtils.isEmpty(json)) {
            List<String> identifiers = GsonUtil.toList(json, String.class);
            // A value that GsonUtil cannot turn into a list gives a new empty list, so this method
            // never returns null.
            if (identifiers == null) return new ArrayList<>();
            return identifiers;
        } else {
            return new ArrayList<>();
        }
    }
}
