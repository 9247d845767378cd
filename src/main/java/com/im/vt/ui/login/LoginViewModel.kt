/*
 * Runs the phone-number login screen's logic. The phone number and country code are held as
 * LiveData, and the view model sends the SMS code, decides whether an invite code is required, and
 * performs the login. doLogin runs three steps in order on the IO dispatcher (token, user info,
 * prekeys) and stops at the first failure with a LoginResult.Fail. Callback-based UserModel calls
 * are turned into suspend calls with suspendCoroutine. The shared isForceInviteCode cache is
 * filled by isForeInviteCode and narrowed by updateIfNeedInviteCode, so the order of these calls
 * changes the answer.
 */
package com.im.vt.ui.login

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.common.util.RegexUtil
import com.common.util.log.LogUtil
import com.framework.mvp.model.AbsModel
import com.im.vt.db.VtUserCache
import com.im.vt.db.rxRealm.RealmObservable
import com.im.vt.model.ContactModel
import com.im.vt.model.SessionModel
import com.im.vt.model.UserDeviceModel
import com.im.vt.model.UserModel
import com.im.vt.model.api.NetResult
import com.im.vt.model.emoticon.EmoticonManager
import com.im.vt.model.entity.ContactEntity
import com.im.vt.network.BaseCallback
import com.im.vt.ui.NavigatorUtil
import com.im.vt.utils.VTLog
import com.vt.common.proto.Contact
import com.vt.common.proto.ConversationCommonData
import com.vt.common.proto.User
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class LoginViewModel : ViewModel() {

    val phoneNumber = MutableLiveData<String>()

    /**
     * Starts as "+86", so only the phone number must be entered before sendSms or doLogin.
     */
    val countryCode = MutableLiveData<String>("+86")

    suspend fun sendSms(): Boolean {
        VTLog.login("正在发送验证码")
        val phone = phoneNumber.value
        val code = countryCode.value
        // A null phone or country code returns false without a request; an empty string still
        // passes this check and is sent.
        return if(phone != null && code != null){
            withContext(Dispatchers.IO) {
                sendSmsRequest(phone, code)
            }
        }else{
            LogUtil.e("验证码发送失败：手机号或国家码为空---------countryCode: $code----- phoneNumber: $phone")
            false
        }
    }

    suspend fun updateIfNeedInviteCode() {
            // Any throwable is printed and swallowed, leaving isForceInviteCode as it was.
            try {
                withContext(Dispatchers.IO) {
                    val ifPhoneNumberExist = ifPhoneNumberExist()
                    // Examples: an existing number gives false; a new number with cached true
                    // keeps true; a cached null becomes false, so a later isForeInviteCode returns
                    // that false without querying the system config. If the lookup fails,
                    // ifPhoneNumberExist yields false, which counts as a new number.
                    isForceInviteCode = !ifPhoneNumberExist && isForceInviteCode == true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
    }

    /**
     * A null phone is checked as an empty string, and the country code is ignored.
     */
    fun isPhoneNumberValid(): Boolean = RegexUtil.checkMobile(phoneNumber.value ?: "")

    /**
     * Returns the cached flag when set; otherwise asks the server's system config. A failed
     * request yields false and leaves the cache null, so the next call asks again.
     */
    suspend fun isForeInviteCode(): Boolean = try {
            withContext(Dispatchers.IO) {
                when(val force = isForceInviteCode){
                    null ->  {
                        val nonNullableForceInviteCode = suspendCoroutine<Boolean> { continuation ->
                            AbsModel.getInstance(UserModel::class.java)
                                .getSystemConfig(object : BaseCallback<User.GetSystemConfigRsp>() { override fun onSucc(it: User.GetSystemConfigRsp?) {
                                    when(val coreData = it?.coreData){
                                        is User.SysConfig -> {
                                            val forceInviteCode = coreData.forceInviteCode
                                            VTLog.login("邀请码策略 $forceInviteCode")
                                            // The policy value is compared against
                                            // FLAG_FORCE_INVITE_CODE, so 0 gives false and 1 or 2
                                            // give true.
                                            continuation.resume(forceInviteCode >= FLAG_FORCE_INVITE_CODE)
                                        }
                                        else -> {
                                            // A response without SysConfig core data resolves to
                                            // false, and that false is cached below.
                                            continuation.resume(false)
                                        }
                                    }
                                }
                                override fun onCodeFailed(code: Int, msg: String?) {
                                    super.onCodeFailed(code, msg)
                                    // The exception is rethrown at suspendCoroutine and turned
                                    // into false by the outer catch.
                                    continuation.resumeWithException(IllegalStateException("getSystemConfig -> $code $msg"))
                                }})
                        }

                        // The cache is checked again because another caller may have filled it
                        // while this one was suspended; the first stored value wins.
                        if(isForceInviteCode == null){
                            isForceInviteCode = nonNullableForceInviteCode
                        }

                        nonNullableForceInviteCode
                    }
                    else -> force
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }


    /**
     * Any exception from the request counts as an invalid code.
     */
    suspend fun verifyInviteCode(inviteCode: String): Boolean = try {
        LogUtil.d("verifyInviteCode")
        val res = withContext(Dispatchers.IO) {
            verifyInviteCodeRequest(inviteCode)
        }
        res
    } catch (e: Throwable) {
        e.printStackTrace()
        false
    }


    /**
     * 查询该手机号是否已有对应的用户，出错时返回 false
     */
    private suspend fun ifPhoneNumberExist(): Boolean = try {
        withContext(Dispatchers.IO) {
            // IfPhoneNumberExistCallback resumes this continuation, and a null phone is queried as
            // an empty string.
            suspendCoroutine<Boolean> {
                AbsModel.getInstance(UserModel::class.java)
                    .getUser(phoneNumber.value ?: "", IfPhoneNumberExistCallback(it))
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        false
    }

    /**
     * Three states: null means not yet known, and a Boolean means it was decided by the config or
     * the phone lookup.
     */
    private var isForceInviteCode: Boolean? = null

    /**
     * Each step needs the previous step's output (token, then InitRsp), so they cannot be
     * reordered. Null inputs give Fail with code 0 before any request is made.
     */
    suspend fun doLogin(code: String, inviteCode: String): LoginResult {
        VTLog.login("用户开始登录 ")
        val phone = phoneNumber.value
        val countryCode: String? = countryCode.value
        if (phone == null || countryCode == null) {
            val logMsg = "登录失败：手机号或国家码为空---------countryCode: $countryCode----- phoneNumber: $phone"
            LogUtil.e(logMsg)
            return LoginResult.Fail(0, logMsg)
        } else {
            return withContext(Dispatchers.IO) {
                // token
                val userTokenRsp = getUserToken(phone, countryCode, code)
                if (!userTokenRsp.isSuccess) {
                    return@withContext LoginResult.Fail(userTokenRsp.code, userTokenRsp.desc ?: "")
                }
                // Relies on a successful result always carrying non-null data; otherwise this
                // throws inside the coroutine.
                val token = userTokenRsp.data!!
                // 获取用户信息
                val initUserInfoRsp = initUserInfo(token, phone, inviteCode)
                if (!initUserInfoRsp.isSuccess) {
                    // Only the server code is kept, and its description is replaced with a fixed
                    // message.
                    return@withContext LoginResult.Fail(initUserInfoRsp.code, "登录错误")
                }
                val initRsp = initUserInfoRsp.data!!
                // 初始化预密钥
                val ifInitialPre = initPrekey(initRsp, phone)
                if (ifInitialPre) {
                    return@withContext LoginResult.Succeed
                } else {
                    return@withContext LoginResult.Fail(0, "initPrekey方法失败")
                }
            }
        }
    }

    private suspend fun getUserToken(phone: String, countryCode: String, code: String) = withContext(Dispatchers.IO) {
        // The fully qualified name calls the package-level function, not this private member, and
        // that function takes the country code before the phone.
        return@withContext com.im.vt.ui.login.getUserToken(countryCode, phone, code)
    }

    private suspend fun initPrekey(initRsp: User.InitRsp, account: String) = withContext(Dispatchers.IO) {
        // Both jobs run concurrently. If job 1 fails, false is returned, but withContext still
        // waits for job 2 to finish. Only a failure of job 2 clears VtUserCache.
        val coroutine1 = async {
            initPrekeyJob1(initRsp)
        }
        val coroutine2 = async {
            initPrekeyJob2(initRsp, account)
        }
        if (!coroutine1.await()) {
            return@withContext false
        }

        if(coroutine2.await()){
            return@withContext true
        }else{
            VtUserCache.clear()
            return@withContext false
        }
    }

    /**
     * Maps every contact to an entity while collecting its identifier. With preInit, those
     * identifiers get their device status updated in a fire-and-forget subscription. Always
     * returns true.
     */
    private fun initSynContact(realm: Realm, contactListRsp: Contact.ContactListRsp, preInit: Boolean): Boolean {
        val list = contactListRsp.listList
        val identifiers = ArrayList<String>()
        val entities = ArrayList<ContactEntity>()
        list.forEach {
            val identifier = it.identifier
            identifiers.add(identifier)
            val toContactEntity = ContactEntity.toContactEntityBy(it)
            entities.add(toContactEntity)
        }
        if (preInit) {
            VTLog.login(" 需要更新的 联系人 ：$identifiers")
            AbsModel.getInstance(UserDeviceModel::class.java)
                .updateUserDeviceStatus(identifiers, true)
                .subscribe()
        }
        AbsModel.getInstance(ContactModel::class.java)
            .addSynOrUpdateContacts(realm, entities)
        return true
    }

    private fun initSynConversation(realm: Realm, conversationListRsp: ConversationCommonData.ListRsp, preInit: Boolean): Boolean {
        val conversions = ArrayList<ConversationCommonData.Info>()
        conversationListRsp.listList.forEach {
            // Group chats are filtered out only to decide whether the session model is called at
            // all.
            if (it.type != ConversationCommonData.ChatType.CHAT_TYPE_GROUP) {
                conversions.add(it)
            }
        }
        if (conversions.isNotEmpty()) {
            AbsModel.getInstance(SessionModel::class.java)
                .addSynOrUpdateConversionByInfos(realm, conversationListRsp.listList, preInit)
        }
        return true
    }

    internal fun updateinitUser(initRsp: User.InitRsp, isPre: Boolean): Observable<Boolean> {
        // RealmObservable supplies the Realm used by every write below. Work runs on a new thread,
        // the single true result is delivered on the main thread, and missing or empty lists are
        // skipped.
        return RealmObservable.createObservable {
            // 会话
            if (initRsp.conversationList != null && initRsp.conversationList.listCount > 0) {
                initSynConversation(it, initRsp.conversationList, isPre)
            }
            if (initRsp.circlePrivateConversationList != null && initRsp.circlePrivateConversationList.listCount > 0) {
                AbsModel.getInstance(SessionModel::class.java).addSynOrUpdatePrivateLetterConversionByInfos(
                    it,
                    initRsp.circlePrivateConversationList.listList,
                    isPre
                )
            }
            // 表情
            EmoticonManager.getInstance().initEmotion()
            // 联系人
            if (initRsp.contactList != null && initRsp.contactList.listCount > 0) {
                initSynContact(it, initRsp.contactList, isPre)
            }
            // 自己的用户信息
            if (initRsp.userInfo != null) {
                // Creates or updates the current user's record in the same Realm pass as the
                // contacts.
                VtUserCache.getInstance().createSynOrUpdateUser(it, initRsp.userInfo)
            }
            // 自己的设置
            if (initRsp.userSetting != null) {
                VtUserCache.getInstance().updateSynVTUserSettings(it, initRsp.userSetting)
            }
            true
        }.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Thin IO wrapper around the package-level function of the same name; the result type comes
     * from that function.
     */
    suspend fun initOrUpdatePreKeyBundle(token: String) = withContext(Dispatchers.IO) {
        com.im.vt.ui.login.initOrUpdatePreKeyBundle(token)
    }

    /**
     * Only logs and moves the request to IO; a null token is passed through unchanged.
     */
    suspend fun initUserInfo(token: String?, account: String, inviteCode: String): NetResult<User.InitRsp> {
            VTLog.login("获取用户信息 ")
            return withContext(Dispatchers.IO) {
                initUserInfoRequest(account, token, inviteCode)
            }
    }

    /**
     * Delegates to the package-level request with the account first, which matches that function's
     * parameter order.
     */
    suspend fun updateInitUser(
        initRsp: User.InitRsp,
        account: String
    ) = withContext(Dispatchers.IO) {
        updateInitUserRequest(account, initRsp)
    }

    /**
     * Navigates to the main screen using the given context.
     */
    fun gotoNextPage(context: Context) {
        VtUserCache.getInstance().vtUser
        NavigatorUtil.toMain(context)
    }

    companion object {

        /**
         * Threshold for the server's forceInviteCode: values at or above it make an invite code
         * mandatory.
         */
        const val FLAG_FORCE_INVITE_CODE = 1
    }
}
