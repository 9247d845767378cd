/*
 * Runs the phone-verification login flow: it requests an SMS code, logs in with the code, then
 * fetches the user's initial data and stores it before choosing the next screen. A successful
 * userLogin calls getUserInit, which writes tokens and ids into VtUserCache and finds the newest
 * contact and conversation timestamps. It then starts one or two tasks: the Realm write in
 * updateinitUser, plus a prekey bundle upload when no prekey exists. A nextDo counter joins these
 * tasks: each success calls next and navigation happens at zero, while any failure calls faild,
 * which clears the user cache and resets the counter.
 */
package com.im.vt.ui.login

import android.text.TextUtils
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.app.AppSettings
import com.im.vt.app.config.AppConfig
import com.im.vt.crypt.SignalHelper
import com.im.vt.db.VtUserCache
import com.im.vt.db.rxRealm.RealmObservable
import com.im.vt.model.ContactModel
import com.im.vt.model.SessionModel
import com.im.vt.model.UserDeviceModel
import com.im.vt.model.UserModel
import com.im.vt.model.emoticon.EmoticonManager
import com.im.vt.model.entity.ContactEntity
import com.im.vt.model.entity.VTUser
import com.im.vt.model.helper.UserHelper
import com.im.vt.network.BaseCallback
import com.im.vt.network.MarsHelper
import com.im.vt.ui.NavigatorUtil
import com.im.vt.utils.FileUtils
import com.im.vt.utils.GateWayUtils
import com.im.vt.utils.VTLog
import com.vt.common.proto.BaseAccount
import com.vt.common.proto.Contact
import com.vt.common.proto.ConversationCommonData
import com.vt.common.proto.User
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import com.framework.mvp.model.AbsModel

/**
 * Presenter for VerificationActivity; the view can be null when any network or Rx callback fires,
 * so every view access is guarded.
 */
class VerificationActivityPresenter : BasePresenter<VerificationActivity>() {

    /***
     * 同步联系人
     * @param realm
     * @param rsp
     * @return
     */
    private fun initSynContact(
        realm: Realm?, rsp: Contact.ContactListRsp,
        isFirst: Boolean
    ): Boolean {
        // Each contact gives both its identifier, used for the device-status update, and an entity
        // for storage, kept in response order.
        val infos: List<Contact.ContactInfo> = rsp.getListList()
        val identityList: MutableList<String> = ArrayList()
        val entityList: MutableList<ContactEntity> = ArrayList()
        for (info in infos) {
            val identifier: String = info.getIdentifier()
            identityList.add(identifier)
            val contactEntity: ContactEntity = ContactEntity.toContactEntityBy(info)
            entityList.add(contactEntity)
        }
        // Only on a first sync is the device status of every returned identifier updated; the
        // Observable is subscribed without handlers, so this method does not wait for it.
        if (isFirst) {
            VTLog.login(" 需要更新的 联系人 ：$identityList")
            AbsModel.getInstance(UserDeviceModel::class.java).updateUserDeviceStatus(
                identityList,
                true
            )
                .subscribe()
        }
        // Contacts are written through the caller's Realm, so they belong to the same write block
        // as the rest of updateinitUser.
        AbsModel.getInstance(ContactModel::class.java).addSynOrUpdateContacts(realm, entityList)
        return true
    }

    /***
     * 同步会话
     * @param realm
     * @param rsp
     * @param isFirst
     * @note 去除了所有群会话
     * @return
     */
    private fun initSynConversation(
        realm: Realm?, rsp: ConversationCommonData.ListRsp,
        isFirst: Boolean
    ): Boolean {
        val infos = rsp.listList
        val filterInfos: MutableList<ConversationCommonData.Info> = ArrayList()
        for (info in infos) {
            // Group chats are dropped; for example, a list of three with one group passes two on,
            // and an all-group list skips SessionModel entirely.
            if (info.getType() != ConversationCommonData.ChatType.CHAT_TYPE_GROUP) {
                filterInfos.add(info)
            }
        }
        if (!filterInfos.isEmpty()) {
            AbsModel.getInstance(SessionModel::class.java)
                .addSynOrUpdateConversionByInfos(realm, filterInfos, isFirst)
        }
        return true
    }

    /***
     * 保存用户初始化数据
     * @param rsp
     * @param isFirst Prekey是否不存在
     * @return
     */
    private fun updateinitUser(rsp: User.InitRsp, isFirst: Boolean): Observable<Boolean> {
        // All writes run in one RealmObservable block on a new thread, in this order:
        // conversations, private-letter conversations, emoticon setup, contacts, user info,
        // settings. Each section is skipped when its data is null or its list is empty, and the
        // result is delivered on the main thread.
        return RealmObservable.createObservable { realm: Realm ->
            //会话
            if (rsp.conversationList != null && rsp.conversationList.getListCount() > 0) initSynConversation(
                realm, rsp.conversationList, isFirst
            )
            //隐私乐园消息
            if (rsp.circlePrivateConversationList != null && rsp.circlePrivateConversationList.getListCount() > 0) AbsModel.getInstance(
                com.im.vt.model.SessionModel::class.java
            ).addSynOrUpdatePrivateLetterConversionByInfos(
                realm, rsp.circlePrivateConversationList.getListList(), isFirst
            )
            //初始化表情匹配
            EmoticonManager.getInstance().initEmotion()
            //联系人
            if (rsp.contactList != null && rsp.contactList.getListCount() > 0) initSynContact(
                realm, rsp.contactList, isFirst
            )
            //保存用户信息
            if (rsp.userInfo != null) {
                // Stores the user row inside the same Realm transaction as the lists above.
                VtUserCache.getInstance().createSynOrUpdateUser(realm, rsp.userInfo)
            }
            //用户设置
            if (rsp.userSetting != null) {
                // Settings are written last, after the user row exists.
                VtUserCache.getInstance().updateSynVTUserSettings(realm, rsp.userSetting)
            }
            // The emitted value is always true; a failure in the block reaches subscribers as an
            // error instead.
            true
        }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /***
     * 获取验证码
     */
    fun getSmsCode(countryCode: String?, phone: String?) {
        VTLog.login("正在发送验证码")
        // The dialog is shown with zero delay.
        view?.expansion?.shouldDelay(0)?.showProgressDialog(view?.getString(R.string.sending_sms))
        // The timer dismisses the dialog after three seconds whatever the request does, so a slow
        // reply cannot leave it on screen longer.
        Observable.timer(3, TimeUnit.SECONDS).subscribe {
            if (view != null && view.expansion != null)
                view.expansion.dismissProgressDialog()
        }
        AbsModel.getInstance(UserModel::class.java).getTokenSmsCodeCall(
            phone,
            countryCode,
            object : BaseCallback<BaseAccount.GetSmsRsp>() {
                override fun onFaild(msg: String) {
                    VTLog.login("获取短信验证码失败 $msg")
                    super.onFaild(msg)
                    if (view != null && view.expansion != null) view.expansion.dismissProgressDialog()
                    // A generic error toast appears only when the failure message is empty.
                    if (TextUtils.isEmpty(msg)) Utils.toast(view?.getString(R.string.get_sms_err))
                }

                override fun onSucc(rsp: BaseAccount.GetSmsRsp) {
                    if (view != null && view.expansion != null) view.expansion.dismissProgressDialog()
                    if (rsp.needRegisterCode) {
                        Utils.toast(getView()?.getString(R.string.sms_send_ok))
                        VTLog.login("发送验证码成功")
                    } else {
                        Utils.toast(
                            getView()?.getString(R.string.sms_send_ok)
                        )
                        VTLog.login("发送验证码成功")
                    }
                    // The resend countdown starts only after a successful send.
                    view?.startDownTime()
                }
            })
    }

    /***
     * 获取用户初始化数据
     */
    fun getUserInit(token: String?, account: String) {
        VTLog.login("获取用户信息 ")
        //优先使用本地缓存的deviceId
        var deviceId: String? = (FileUtils.readInfo(AppConfig.getDevicePath()) as String?)
        // A stored device id is reused; when none is stored, one is generated and saved so later
        // logins send the same id.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Utils.getDeviceId()
            FileUtils.saveInfo(deviceId, AppConfig.getDevicePath())
        }
        // These per-account timestamps are the incremental-sync baselines passed to initUser.
        val contactTime: Long =
            VtUserCache.getInstance().getContactTime(account)
        val conversationTime: Long =
            VtUserCache.getInstance().getConversationTime(account)
        AbsModel.getInstance(UserModel::class.java).initUser(conversationTime,
            contactTime,
            deviceId,
            token,
            "",
            object : BaseCallback<User.InitRsp>() {
                override fun onFaild(msg: String) {
                    VTLog.login("获取用户信息失败 ")
                    super.onFaild(msg)
                    if (view != null && view.expansion != null) view.expansion.dismissProgressDialog()
                    if (TextUtils.isEmpty(msg)) Utils.toast(view?.getString(R.string.getuser_info_fail))
                }

                override fun onSucc(rsp: User.InitRsp) {
                    view?.showSuccess()
                    LogUtil.d("getUserInit --> initToken received");

                    // Starting from the stored baselines keeps the saved time from going
                    // backwards: with a baseline of 1000 and items at 900 and 1500 the result is
                    // 1500, and with no newer item it stays 1000.
                    var lastConTime: Long = conversationTime;
                    var lastContactTime: Long = contactTime;

                    // Cache values are refreshed before the Realm write starts, so they are set
                    // even if that write later fails.
                    VtUserCache.getInstance().refreshDeviceId(rsp.deviceId)
                    VtUserCache.getInstance().refreshVtId(rsp.getUserInfo().vtId)
                    VtUserCache.getInstance().setUserBanRecord(rsp.getUserInfo().ban)
                    VtUserCache.getInstance().setWcAddressList(rsp.getUserInfo().walletAddressList)
                    val identifier = rsp.userInfo.identifier
                    VtUserCache.getInstance().refreshIdentifier(identifier)
                    VtUserCache.getInstance().refreshToken(rsp.token)
                    VtUserCache.getInstance().setAppletToken(rsp.appletToken)
                    if (rsp.userInfo != null) {
                        VtUserCache.getInstance().initVTUser(rsp.userInfo)
                    }
                    LogUtil.i(
                        "getUserInit --> identifier:" + identifier
                                + "  deviceId:" + rsp.deviceId
                                + "  联系人增量更新时间:" + contactTime
                                + "   会话增量更新时间:" + conversationTime
                                + "  所有会话的id数量:" + rsp.conversationList.listList.size
                    );

                    val list: MutableList<String> = mutableListOf();
                    for (info: ConversationCommonData.Info in rsp.conversationList.listList) {
                        if (info.lastUpdateTimestamp > lastConTime) {
                            lastConTime = info.lastUpdateTimestamp
                        }

                        // Group conversations are not stored by initSynConversation; their ids are
                        // collected here and appended to the sync list for this identifier
                        // instead.
                        if (info.type == ConversationCommonData.ChatType.CHAT_TYPE_GROUP) {
                            val conversionId: String = info.conversionId;
                            list.add(conversionId);
                        }
                    }

                    for (info: Contact.ContactInfo in rsp.contactList.listList) {
                        if (info.lastUpdateTimestamp > lastContactTime) {
                            lastContactTime = info.lastUpdateTimestamp
                        }
                    }

                    VtUserCache.getInstance().appendSyncConversationList(identifier, list);

                    LogUtil.i("getUserInit --> 联系人最大时间：" + lastContactTime + "  会话最大时间：" + lastConTime + "   同步会话的id数量:" + list.size);

                    //更新prekeyBundle
                    SignalHelper.init()
                    // One task is counted for the Realm save and one more when prekeys are
                    // missing. For example, with isFirst true the count is 2, the prekey success
                    // brings it to 1, and the save success brings it to 0, which triggers
                    // navigation.
                    val nd = nextDo(this@VerificationActivityPresenter)
                    // isFirst is also passed to updateinitUser, where it turns on the
                    // device-status update and the first-sync flags.
                    val isFirst = !SignalHelper.getInstance().checkPrekeyExists()
                    nd.taskCount.incrementAndGet()
                    if (isFirst) {
                        // Both increments happen before any task starts, so an early callback
                        // cannot reach zero while another task is still pending.
                        nd.taskCount.incrementAndGet()
                        UserHelper.getInstance().initOrUpdatePreKeyBundle(
                            true, rsp.token,
                            object : UserHelper.InitOrUpdatePreKeyListener {
                                override fun onSuccess() {
                                    VTLog.login("initOrUpdatePreKeyBundle success")
                                    nd.next()
                                }

                                override fun onFaild() {
                                    VTLog.login("initOrUpdatePreKeyBundle faild")
                                    nd.faild()
                                }
                            })
                    }
                    // The sync times are saved only after the write succeeds; a failed write keeps
                    // the old baselines, so the next login asks for the same range again.
                    updateinitUser(rsp, isFirst).subscribe(
                        { aBoolean: Boolean ->
                            VTLog.login("保存用户信息成功")
                            //更新时间
                            VtUserCache.getInstance().setContactTime(account, lastContactTime)
                            VtUserCache.getInstance().setConversationTime(account, lastConTime)

                            //重新注册推送
                            MarsHelper.getInstance().registerPush(true)

                            //完成当前任务
                            nd.next()
                        }) { throwable: Throwable? ->
                        VTLog.login("保存用户信息失败")
                        // The error is logged before faild clears the cache and stops navigation.
                        LogUtil.e(throwable)
                        nd.faild()
                    }
                }
            })
    }

    /***
     * 登录
     */
    fun userLogin(
        countryCode: String?, account: String?, phone: String, code: String?, regCode: String?
    ) {
        // The progress dialog stays up until nextDo dismisses it or a failure callback does.
        if (view != null && view.expansion != null) view.expansion.showProgressDialog(
            getView()
                ?.getString(R.string.loging)
        )
        VTLog.login("用户开始登录 ")
        AbsModel.getInstance(UserModel::class.java).userTokenLogin(phone,
            account,
            code,
            regCode,
            object : BaseCallback<BaseAccount.LoginRsp>() {
                override fun onFaild(msg: String) {
                    VTLog.login("用户登录失败 ")
                    view?.showError()
                    super.onFaild(msg)
                    if (view != null && view.expansion != null) view.expansion.dismissProgressDialog()
                    if (TextUtils.isEmpty(msg)) Utils.toast(view
                        ?.getString(R.string.login_fail))
                }

                override fun onSucc(rsp: BaseAccount.LoginRsp) {
                    LogUtil.i("loginToken-----------received")
                    LogUtil.i(rsp.serverHost.toString())
                    // The gateway URL from the login response is set before getUserInit runs.
                    GateWayUtils.getInstance().initAppNetUrl(rsp.serverHost)
                    //保存登录用户
                    AppSettings.getInstance(view).saveLogineUser(countryCode, phone, account)
                    // The phone number is passed as the account, so the sync times in getUserInit
                    // are keyed by phone.
                    getUserInit(rsp.token, phone)
                }
            })
    }

    /**
     * Holds a presenter reference that faild sets to null, so that callbacks arriving after a
     * failure cannot navigate.
     */
    inner class nextDo(private var loginActivityPresenter: VerificationActivityPresenter?) {
        /**
         * The number of pending login tasks, incremented by getUserInit and decremented by next.
         */
        val taskCount: AtomicInteger = AtomicInteger(0)

        /**
         * The first failure dismisses the dialog unless the activity is finishing, shows a toast,
         * drops the presenter and clears the cache; later failures only clear the cache again. The
         * counter is reset to 0, so a later next goes negative and never hits zero. For example,
         * with a count of 2, a prekey failure sets it to 0, then a save success takes it to -1
         * with no navigation.
         */
        fun faild() {
            if (loginActivityPresenter != null) {
                val finishing: Boolean =
                    if ((loginActivityPresenter!!.getView() == null)) false else loginActivityPresenter!!.getView().isFinishing
                if (!finishing) {
                    loginActivityPresenter!!.getView()?.expansion?.dismissProgressDialog()
                }
                Utils.toast(loginActivityPresenter!!.getView()?.getString(R.string.login_fail))
                loginActivityPresenter = null
                VtUserCache.clear()
            } else {
                VtUserCache.clear()
            }
            taskCount.set(0)
        }

        fun next() {
            // Only the call that brings the count exactly to zero continues to navigation.
            if (taskCount.decrementAndGet() == 0) {
                if (loginActivityPresenter != null) {
                    val finishing: Boolean =
                        if ((loginActivityPresenter!!.getView() == null)) false else loginActivityPresenter!!.getView().isFinishing
                    if (!finishing) {
                        loginActivityPresenter!!.getView()?.expansion?.dismissProgressDialog()
                    }
                    val userInfo: VTUser? = VtUserCache.getInstance().vtUser
                    // With no cached user or an empty lastName, the flow goes to profile setup;
                    // otherwise it goes straight to the main screen, and in both cases this
                    // activity finishes.
                    if (userInfo == null || TextUtils.isEmpty(userInfo.lastName)) {
                        loginActivityPresenter!!.startActivity(LoginUserInfoActivity::class.java)
                        loginActivityPresenter!!.getView()?.finish()
                    } else {
                        //直接登录
                        NavigatorUtil.toMain(loginActivityPresenter!!.getView())
                        loginActivityPresenter!!.getView()?.finish()
                    }
                    // Returning here skips the cache clearing below.
                    return
                }
            }
            // Reached when tasks are still pending or a failure already happened; the cache is
            // cleared only in the failure case.
            if (loginActivityPresenter == null) {
                VtUserCache.clear()
            }
        }
    }
}
