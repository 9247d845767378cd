/*
 * Drives the login screen: userLogin or walletLogin gets a token from the server and updates the
 * gateway addresses, then getUserInit fetches the user's initial state using stored incremental
 * sync times. getUserInit caches identity and tokens in VtUserCache, then starts one or two tasks
 * tracked by a NextDo counter. One task is the Realm write of conversations, contacts and settings
 * through updateinitUser; the other, a prekey bundle upload, runs only when no local prekey
 * exists. Each success goes through turnPage and each failure through NextDo.faild, and NextDo
 * picks the next screen only after every task succeeds. getLoginUserInfo separately serves past
 * login accounts, newest first.
 */
package com.im.vt.ui.login;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.AppSettings;
import com.im.vt.app.config.AppConfig;
import com.im.vt.crypt.SignalHelper;
import com.im.vt.db.VtUserCache;
import com.im.vt.db.rxRealm.RealmObservable;
import com.im.vt.model.ContactModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.UserDeviceModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.emoticon.EmoticonManager;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.LoginUserInfo;
import com.im.vt.model.helper.UserHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.network.MarsHelper;
import com.im.vt.utils.FileUtils;
import com.im.vt.utils.GateWayUtils;
import com.im.vt.utils.VTLog;
import com.vt.common.proto.BaseAccount;
import com.vt.common.proto.Contact;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.User;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LoginActivityPresenter extends BasePresenter<LoginActivityFallback> {

    private static final String TAG = "LoginActivityPresenter";

    /**
     * Static access to the private updateinitUser; it only delegates, so the threading and the
     * result are the same.
     */
    public static Observable<Boolean> startUpdateInitUser(LoginActivityPresenter loginActivityPresenter, User.InitRsp data, boolean toSynAddinfo) {
        return loginActivityPresenter.updateinitUser(data,toSynAddinfo);
    }

    /**
     * Past login accounts read from AppSettings; null until onCreateView or the first
     * getLoginUserInfo call loads it, and getLoginUserInfo may reorder it in place.
     */
    private List<LoginUserInfo> loginUserInfoList;

    /**
     * Writes the contact list into the given Realm through ContactModel. When toSynAddinfo is set,
     * it first marks every listed identifier's device status as true in a fire-and-forget
     * subscription whose result is not awaited. Always returns true, so no failure is reported
     * from here.
     */
    private boolean initSynContact(Realm realm, @NonNull Contact.ContactListRsp listRsp,boolean toSynAddinfo) {
        List<Contact.ContactInfo> infoList = listRsp.getListList();
        List<String> identifiers = new ArrayList<>();
        List<ContactEntity> entities = new ArrayList<>();
        for(Contact.ContactInfo info :infoList){
            identifiers.add(info.getIdentifier());
            entities.add(ContactEntity.toContactEntityBy(info));
        }
        if(toSynAddinfo){
            VTLog.login( " 需要更新的 联系人 ：" + identifiers.toString());
            //修改 联系人账户的 状态
            AbsModel.getInstance(UserDeviceModel.class).updateUserDeviceStatus(identifiers,true).subscribe();
        }
        AbsModel.getInstance(ContactModel.class).addSynOrUpdateContacts(realm,entities);
        return  true;
    }

    /**
     * Saves the whole conversation list, group entries included, but only if at least one entry is
     * not a group chat. Example: one private chat plus two groups saves all three; three groups
     * alone save nothing.
     */
    private boolean initSynConversation(Realm realm, @NonNull ConversationCommonData.ListRsp listRsp,boolean toSynAddinfo) {
        List<ConversationCommonData.Info> infoList = listRsp.getListList();
        List<ConversationCommonData.Info> messageIdentifiers = new ArrayList<>();
        for(ConversationCommonData.Info info :infoList){
            if(!(info.getType() == ConversationCommonData.ChatType.CHAT_TYPE_GROUP)){
                messageIdentifiers.add(info);
            }
        }
        // 只要有非群聊会话，就保存全部会话
        if(!messageIdentifiers.isEmpty()){
            AbsModel.getInstance(SessionModel.class).addSynOrUpdateConversionByInfos(realm, listRsp.getListList() , toSynAddinfo);
        }
        return  true;
    }

    /**
     * The lambda receives a Realm, runs on a new thread and delivers its result on the main
     * thread. Each section is written only when present and non-empty, in this order:
     * conversations, private-letter conversations, contacts, user info, then user settings, with
     * emoticon setup in between. The lambda always yields true, so a failure can only surface as
     * an error from the Observable, which getUserInit routes to NextDo.faild.
     */
    private Observable<Boolean> updateinitUser(@NonNull User.InitRsp initRsp,boolean toSynAddinfo) {
        return RealmObservable.createObservable(realm -> {
                    if (initRsp.getConversationList() != null && initRsp.getConversationList().getListCount() > 0) {
                        initSynConversation(realm, initRsp.getConversationList() , toSynAddinfo);
                    }
                    if (initRsp.getCirclePrivateConversationList() != null && initRsp.getCirclePrivateConversationList().getListCount() > 0) {
                        AbsModel.getInstance(SessionModel.class).addSynOrUpdatePrivateLetterConversionByInfos(realm, initRsp.getCirclePrivateConversationList().getListList() , toSynAddinfo);
                    }

            EmoticonManager.getInstance().initEmotion();

            if (initRsp.getContactList() != null && initRsp.getContactList().getListCount() > 0) {
                initSynContact(realm, initRsp.getContactList(), toSynAddinfo);
            }
            if (initRsp.getUserInfo() != null) {
                VtUserCache.getInstance().createSynOrUpdateUser(realm, initRsp.getUserInfo());
            }
            if (initRsp.getUserSetting() != null) {
                VtUserCache.getInstance().updateSynVTUserSettings(realm, initRsp.getUserSetting());
            }

            return true;
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * An empty or null countryCode returns the cached list itself, sorted in place, so later calls
     * see the new order. Otherwise a new list holds only the entries whose country code matches
     * exactly, and it may be empty. If the cached list is null, or it is empty while a country
     * code is given, the result is null rather than an empty list.
     */
    public List<LoginUserInfo> getLoginUserInfo(String countryCode) {
        // The lazy load covers calls made before onCreateView has filled the field.
        if (loginUserInfoList == null) {
            loginUserInfoList = AppSettings.getInstance(getView()).getLoginUser();        //从 AppSetting中 获取当前登陆使用的  用户id列表
        }
        List<LoginUserInfo> data = null;
        //根据国家区号 返回之间使用的是 那个id
        if (TextUtils.isEmpty(countryCode)) {
            data = loginUserInfoList;
        } else {
            if (loginUserInfoList != null && loginUserInfoList.size() > 0) {
                data = new ArrayList<>();
                for (LoginUserInfo info : loginUserInfoList) {
                    if (countryCode.equals(info.getCountryCode())) {
                        data.add(info);
                    }
                }
            }
        }
        if (data != null && data.size() > 1) {
            Collections.sort(data, new SortByTime());         //有多个用户，按照 使用时间进行排序
        }
        return data;
    }

    /**
     * Orders accounts newest first: times 100, 300, 200 sort to 300, 200, 100. Branching on the
     * comparison, instead of subtracting, keeps the sign correct whatever the size of the times.
     */
    public static class SortByTime implements Comparator<LoginUserInfo> {
        @Override
        public int compare(LoginUserInfo o1, LoginUserInfo o2) {
            int res = 0;
            if (o1.getTime() == o2.getTime()) {
                res = 0;
            } else if (o1.getTime() > o2.getTime()) {
                res = -1;
            } else {
                res = 1;
            }
            return res;
        }
    }

    /**
     * Requests an SMS code. The progress dialog is closed by whichever comes first: the response
     * callbacks or a 3-second timer. A slow request therefore shows no dialog after about three
     * seconds. On success, the verification screen opens.
     */
    public void getSmsCode(String countryyCode, String phone) {
        VTLog.login(  "正在发送验证码");
        getView().getExpansion().showProgressDialog(getView().getString(R.string.sending_sms));

        Observable.timer(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {

                        // The timer fires whatever the request's outcome, so the view may already
                        // be gone.
                        if(getView() != null && getView().getExpansion() != null) {
                            getView().getExpansion().dismissProgressDialog();
                        }

                    }
                });


        AbsModel.getInstance(UserModel.class).getTokenSmsCodeCall(phone,
                countryyCode,
                new BaseCallback<BaseAccount.GetSmsRsp>() {
                    @Override
                    public void onFaild(String message) {
                        VTLog.login(  "获取短信验证码失败 " + message);
                        super.onFaild(message);
                        if (getView() != null) {
                            if (getView().getExpansion() != null) {

                                getView().getExpansion().dismissProgressDialog();
                            }
                            // The generic error toast appears only when the message is empty; the
                            // message is always passed to the base callback's onFaild first.
                            if (TextUtils.isEmpty(message)) {
                                Utils.toast(getView().getString(R.string.get_sms_err));
                            }
                        }
                    }

                    @Override
                    public void onSucc(BaseAccount.GetSmsRsp data) {
                        if (getView() != null) {
                            if (getView().getExpansion() != null) {
                                getView().getExpansion().dismissProgressDialog();
                            }
                            Utils.toast(getView().getString(R.string.sms_send_ok));
                            VTLog.login(  "发送验证码成功");
                            getView().startVerificationActivity();
                        }
                    }
                });
    }

    /**
     * phone is the key under which contact and conversation times are stored and then sent as the
     * incremental sync times. userLogin passes the vtid here and walletLogin passes the phone.
     */
    public void getUserInit(String token, String phone) {
        VTLog.login(  "获取用户信息 ");
        // The device id is kept in a file: it is generated on the first run and reused afterwards,
        // so every login sends the same value.
        String deviceid = (String) FileUtils.readInfo(AppConfig.getDevicePath());
        if (TextUtils.isEmpty(deviceid)) {
            deviceid = Utils.getDeviceId();
            FileUtils.saveInfo(deviceid, AppConfig.getDevicePath());           //获取application设备id
        }
        long contactTime = VtUserCache.getInstance().getContactTime(phone);
        long conversationTime = VtUserCache.getInstance().getConversationTime(phone);

        AbsModel.getInstance(UserModel.class).initUser(conversationTime, contactTime, deviceid, token, "", new BaseCallback<User.InitRsp>() {
            @Override
            public void onFaild(String message) {
                VTLog.login(  "获取用户信息失败 ");
                super.onFaild(message);
                if (getView() != null) {
                    if (getView().getExpansion() != null)
                        getView().getExpansion().dismissProgressDialog();
                    if (TextUtils.isEmpty(message)) {
                        Utils.toast(getView().getString(R.string.getuser_info_fail));
                    }
                }
            }

            @Override
            public void onSucc(User.InitRsp data) {
                LogUtil.d("getUserInit --> initToken received");

                // NextDo.next later reads the user cached here to choose the next screen, and
                // NextDo.faild clears this cache again if any task fails.
                VtUserCache.getInstance().refreshDeviceId(data.getDeviceId());   //获取 user  id 开始缓存到本地

                VtUserCache.getInstance().refreshVtId(data.getUserInfo().getVtId());
                VtUserCache.getInstance().setWcAddressList(data.getUserInfo().getWalletAddressList());
                String identifier = data.getUserInfo().getIdentifier();

                VtUserCache.getInstance().refreshIdentifier(identifier);           //保存 identifier

                VtUserCache.getInstance().refreshToken(data.getToken());           //保存 token
                VtUserCache.getInstance().setAppletToken(data.getAppletToken());   //保存 AppletToken
                if (data.getUserInfo() != null) {
                    VtUserCache.getInstance().initVTUser(data.getUserInfo());      //保存 userInfor
                }

                LogUtil.i("getUserInit --> identifier:" + identifier + "  deviceId:" +
                        data.getDeviceId() + "  联系人增量更新时间:" + contactTime  +
                        "  会话增量更新时间:" + conversationTime + "  所有会话的id数量:" + data.getConversationList().getListList().size());
                // Finds the newest update time across the returned conversations and contacts,
                // starting from the stored value so it never moves backwards. Example: stored 1000
                // with conversations at 900 and 1500 gives 1500; an empty list keeps 1000. Group
                // conversation ids are collected in the same pass.
                long maxConversationTime = conversationTime;
                List<String> group = new ArrayList<>();
                for (ConversationCommonData.Info info : data.getConversationList().getListList()) {
                    maxConversationTime = Math.max(maxConversationTime, info.getLastUpdateTimestamp());
                    if (info.getType() == ConversationCommonData.ChatType.CHAT_TYPE_GROUP) {
                        group.add(info.getConversionId());
                    }
                }
                long maxContactTime = contactTime;
                for (Contact.ContactInfo info : data.getContactList().getListList()) {                   //同步保存 最大更新时间
                    maxContactTime = Math.max(maxContactTime, info.getLastUpdateTimestamp());
                }
                VtUserCache.getInstance().appendSyncConversationList(identifier, group);                 //保存群聊的  id列表
                LogUtil.i("getUserInit --> 联系人最大时间:" + maxContactTime + "  会话最大时间:" + maxConversationTime + "  同步会话的id数量:" + group.size());


                SignalHelper.init();
                final NextDo nd = new NextDo(LoginActivityPresenter.this);
                // True only when no local prekey exists; it also makes the Realm write mark the
                // contacts' device status and is passed to the session saves.
                boolean toSynAddinfo = !SignalHelper.getInstance().checkPrekeyExists();  //本地没有 prekey 时需要初始化并同步

                // One count is for the Realm write, plus one more when a prekey bundle must be
                // created. Both increments happen before either task starts, so the counter cannot
                // reach zero while a task is still pending.
                nd.taskCount.incrementAndGet();   //计数递增               计数1
                if (toSynAddinfo) {                 //初始化 prekey  信息
                    nd.taskCount.incrementAndGet();   //计数递增2
                    UserHelper.getInstance().initOrUpdatePreKeyBundle( true, data.getToken(),new UserHelper.InitOrUpdatePreKeyListener() {
                        @Override
                        public void onFaild() {
                            VTLog.login("initOrUpdatePreKeyBundle faild");
                            nd.faild();
                        }

                        @Override
                        public void onSuccess() {
                            VTLog.login("initOrUpdatePreKeyBundle success");
                            turnPage(nd);                         //执行 完成任务1
                        }
                    });
                }

                // Final copies for the lambda. The times are stored only after the Realm write
                // succeeds, so a failed save keeps the old times and the next login asks for the
                // same range again.
                final long _maxContactTime = maxContactTime;
                final long _maxConversationTime = maxConversationTime;
                startUpdateInitUser(LoginActivityPresenter.this,data,toSynAddinfo).subscribe(result -> {
                      VTLog.login("保存用户信息成功");

                    VtUserCache.getInstance().setContactTime(phone, _maxContactTime);
                    VtUserCache.getInstance().setConversationTime(phone, _maxConversationTime);

                    MarsHelper.getInstance().registerPush(true);

                    turnPage(nd);
                    //成功 计数1
                }, ee -> {
                    VTLog.login("保存用户信息失败");
                    LogUtil.e(ee);
                    nd.faild();                                         //失败 计数为0 清空缓存
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * A completion is counted only while the view exists and is not paused; one that arrives
     * otherwise leaves the counter unchanged.
     */
    public void turnPage(NextDo nd) {
        if (getView() != null && !getView().isPaused()) {
            nd.next();
        }
    }

    /**
     * Sends vtid, countryCode, cid and rcode. phone is not sent, but it is saved with vtid and
     * countryCode into the login history that getLoginUserInfo reads. On success the gateway
     * addresses are updated before getUserInit is called.
     */
    public void userLogin(String phone, String countryCode, String vtid, String cid, String rcode) {
        getView().getExpansion().showProgressDialog(getView().getString(R.string.loging));
        VTLog.login( "用户开始登录 ");
        AbsModel.getInstance(UserModel.class).userTokenLogin(vtid, countryCode, cid, rcode,new BaseCallback<BaseAccount.LoginRsp>() {
            @Override
            public void onFaild(String message) {
                VTLog.login( "用户登录失败 ");
                super.onFaild(message);
                if (getView() != null) {
                    if (getView().getExpansion() != null) {
                        getView().getExpansion().dismissProgressDialog();
                    }
                    if (TextUtils.isEmpty(message)) {
                        Utils.toast(getView().getString(R.string.login_fail));
                    }
                }
            }

            @Override
            public void onSucc(BaseAccount.LoginRsp loginRsp) {
                LogUtil.e("loginToken----------- received");
                LogUtil.e(loginRsp.getServerHost().toString());
                GateWayUtils.getInstance().initAppNetUrl(loginRsp.getServerHost());         //通过 网关 更新服务信息
                AppSettings.getInstance(getView()).saveLogineUser(phone, vtid, countryCode);   //保存当前使用的登录用户
                // On this path the vtid, not the phone, keys the sync times.
                getUserInit(loginRsp.getToken(), vtid);

            }
        });
    }

    /**
     * Wallet variant of userLogin: it saves no login-history entry, and phone itself keys the sync
     * times in getUserInit.
     */
    public void walletLogin(String phone) {
        getView().getExpansion().showProgressDialog(getView().getString(R.string.loging));
        VTLog.login( "用户开始登录 ");
        AbsModel.getInstance(UserModel.class).walletLogin(phone,new BaseCallback<BaseAccount.LoginRsp>() {
            @Override
            public void onFaild(String message) {
                VTLog.login( "用户登录失败 ");
                super.onFaild(message);
                if (getView() != null) {
                    if (getView().getExpansion() != null) {
                        getView().getExpansion().dismissProgressDialog();
                    }
                    if (TextUtils.isEmpty(message)) {
                        Utils.toast(getView().getString(R.string.login_fail));
                    }
                }
            }

            @Override
            public void onSucc(BaseAccount.LoginRsp loginRsp) {
                LogUtil.e("loginToken----------- received");
                LogUtil.e(loginRsp.getServerHost().toString());
                GateWayUtils.getInstance().initAppNetUrl(loginRsp.getServerHost());         //通过 网关 更新服务信息
                getUserInit(loginRsp.getToken(), phone);

            }
        });
    }

    @Override
    public void onCreateView(@NonNull LoginActivityFallback view) {
        super.onCreateView(view);
        // Reloads the login history each time the view is created, replacing any list cached
        // earlier.
        loginUserInfoList = AppSettings.getInstance(getView()).getLoginUser();           //从 AppSetting中 获取当前登陆使用的  用户id列表
    }
}
