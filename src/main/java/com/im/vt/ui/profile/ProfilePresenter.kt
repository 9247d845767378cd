/*
 * Drives the profile screen. Each public method starts a remote call through a model or repository
 * singleton, and its callback sends results back to the attached ProfileFragment through the
 * nullable view, so a callback that arrives after the view is gone skips the screen but can still
 * update caches and notify observers. Rx subscriptions go through addDisposable so the base
 * presenter can release them. Several flows are chained: deleteFriend hands off to delContact for
 * local cleanup, conferMedal reloads through getUserInfo, and updateUserCover uploads an image,
 * then updateUserInfo and updateToServerUserInfo save the whole user record and refresh the local
 * user cache.
 */
package com.im.vt.ui.profile

import android.text.TextUtils
import com.common.util.CommonCallback
import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.db.VtUserCache
import com.im.vt.model.BlogModel
import com.im.vt.model.ContactModel
import com.im.vt.model.MomentCacheModel
import com.im.vt.model.OssUpload
import com.im.vt.model.UserModel
import com.im.vt.model.entity.ContactChangeMsg
import com.im.vt.model.entity.ContactEntity
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.model.helper.WCHelper
import com.im.vt.model.observe.ObservableManager
import com.im.vt.model.observe.UserObservable
import com.im.vt.model.repository.ContactRepository
import com.im.vt.network.BaseCallback
import com.im.vt.permission.DialogManager
import com.im.vt.utils.AppUtil
import com.im.vt.utils.Reflect
import com.im.vt.utils.UploadloadUtils
import com.vt.common.proto.Circle
import com.vt.common.proto.Common
import com.vt.common.proto.Contact
import com.vt.common.proto.User
import java.util.EnumMap

class ProfilePresenter : BasePresenter<ProfileFragment>() {

    /**
     * 删除通讯录中联系人
     */
    private fun delContact(identifier: String, isColleague: Boolean) {
        // Deleting a colleague keeps both the messages and the session, while any other contact
        // loses both. The stash type is 4 for colleagues and 2 otherwise; for example,
        // isColleague=false gives delMessage=true, delSession=true, stashType=2.
        val delMessage: Boolean = !isColleague
        val delSession: Boolean = !isColleague
        val stashType: Int = if (isColleague) 4 else 2
        // The observable emits the old remark, which is passed to delContactNotify together with
        // the same identifier and flags.
        addDisposable(VTUIHelper.getInstance().delContactObservable(identifier, delMessage, delSession, stashType)
                .subscribe({ oldRemark ->
                    view?.contactInfo?.status = 2
                    view?.contactInfo?.setContactStatus(listOf(2))
                    view?.contactInfoRes(view?.contactInfo)
                    VTUIHelper.getInstance().delContactNotify(oldRemark, identifier, delMessage, delSession)
                    // Posts the identifier on the event bus under the "delete_friend" key so
                    // subscribers elsewhere can react.
                    EventBusUtil.post("delete_friend", identifier)
                    Utils.toast(R.string.contact_delete_success)
                }, { Utils.toast(R.string.contact_delete_faild) }))
    }

    /**
     * Only success is handled here; a failure falls through to BaseCallback's default behaviour.
     */
    fun queryContact(identifier: String) {
        AbsModel.getInstance(UserModel::class.java).getContactInfo(identifier, object : BaseCallback<ContactEntity>() {
            override fun onSucc(rsp: ContactEntity) {
                view?.contactInfoRes(rsp)
            }
        })
    }

    /**
     * 修改头像/个人补充信息(更新整个用户信息接口)
     */
    private fun updateToServerUserInfo(userInfo: User.UserInfoRsp, result: (() -> Unit)? = null) {
        // Sends every field of userInfo, not only the changed one, and derives the nickname from
        // lastName through AppUtil.getNickName. The career and education lists are sent only when
        // non-empty; for example, caCount 0 sends null.
        AbsModel.getInstance(UserModel::class.java).updateUserInfo(userInfo.birthday,
                userInfo.autograph, userInfo.avatar, userInfo.bgWall,
                userInfo.countryCode, userInfo.firstName, userInfo.lastName,
                AppUtil.getNickName(null, userInfo.lastName), userInfo.phone,
                userInfo.sex, userInfo.area, userInfo.newArea,
                if (userInfo.caCount > 0) userInfo.caList else null,
                if (userInfo.eduCount > 0) userInfo.eduList else null,
                object : BaseCallback<User.UserInfoRsp>() {
                    override fun onSucc(rsp: User.UserInfoRsp) {
                        // The caller's hook runs before the local cache refresh below.
                        result?.invoke()
                        //update local db user info
                        VtUserCache.getInstance().initVTUser(rsp)
                        // createOrUpdateUser returns an observable; the user it emits is pushed to
                        // UserObservable subscribers, and the subscription is tracked with
                        // addDisposable.
                        val user = VtUserCache.getInstance().createOrUpdateUser(rsp)
                        addDisposable(user.subscribe {
                            (ObservableManager.getObservable(UserObservable::class.java)).notifyUserInfoChange(it)
                        })
                    }
                })
    }

    /**
     * Writes the uploaded URL into the message's bgWall_ field by reflection, changing user in
     * place so the full-record update sends it as the new background wall. The callback runs only
     * if a view is still attached.
     */
    private fun updateUserInfo(user: User.UserInfoRsp, imgUrl: String, callback: (String) -> Unit) {
        Reflect.on(user).set("bgWall_", imgUrl)
        updateToServerUserInfo(user) {
            view?.let {
                callback(imgUrl)
            }
        }
    }

    fun addContact(identifier: String) {
        // The dialog opened here is dismissed on both failure and success.
        view?.expansion?.showProgressDialog("")
        AbsModel.getInstance(UserModel::class.java).addContact(identifier, 2, object : BaseCallback<Common.Rsp>() {
            override fun onFaild(msg: String) {
                view?.expansion?.dismissProgressDialog()
                super.onFaild(msg)
            }

            override fun onSucc(rsp: Common.Rsp) {
                Utils.toast(App.mContext.getString(R.string.send_add_contact))
                view?.expansion?.dismissProgressDialog()
            }
        })
    }

    fun conferMedal(identifier: String, badgeId: Long) {
        view?.expansion?.shouldDelay(0)?.showProgressDialog("")
        AbsModel.getInstance(UserModel::class.java).conferBadge(identifier, badgeId, object : BaseCallback<User.ConferBadgeRsp>() {

            override fun onCodeFailed(code: Int, msg: String?) {
                view?.expansion?.dismissProgressDialog()
                // Code 19001 shows a confirmation dialog with the str_confier_wc_tip text instead
                // of the default failure handling; every other code goes to super.
                if (code == 19001) {
                    view?.let {
                        DialogManager.showCenterConfirmOkDialog(it.requireActivity(),
                                it.getString(R.string.str_confier_wc_tip),
                                it.getString(R.string.str_got_it)) { }
                    }
                } else {
                    super.onCodeFailed(code, msg)
                }
            }

            override fun onSucc(rsp: User.ConferBadgeRsp?) {
                // Reloads the whole profile so the screen reflects the newly conferred badge.
                getUserInfo(identifier)
                view?.expansion?.dismissProgressDialog()
                Utils.toast(R.string.str_confer_success)
            }
        })
    }

    fun consultKol(kolIdentifier: String, type: User.ConsultType, callback: () -> Unit) {
        AbsModel.getInstance(UserModel::class.java)
                .consultKol(kolIdentifier, type, object : BaseCallback<User.ConsultKolRsp>() {
                    override fun onSucc(rsp: User.ConsultKolRsp) {
                        // The caller's callback fires only while a view is attached; failures use
                        // BaseCallback's defaults.
                        view?.let { callback() }
                    }
                })
    }

    fun deleteFriend(identifier: String) {
        view.expansion.showProgressDialog("")
        // The server deletion must succeed before any local state is changed; that happens in
        // onSucc through delContact.
        AbsModel.getInstance(UserModel::class.java).deleteContact(identifier, object : BaseCallback<Contact.ContactDeleteRsp>() {
            override fun onFaild(msg: String) {
                super.onFaild(msg)
                view?.expansion?.dismissProgressDialog()
                // The generic failure toast appears only when msg is empty; a non-empty message is
                // left to super.onFaild.
                if (TextUtils.isEmpty(msg)) {
                    Utils.toast(R.string.contact_delete_faild)
                }
            }

            override fun onSucc(rsp: Contact.ContactDeleteRsp) {
                //删除成功，移除好友关系
                delContact(identifier, rsp.isColleague)
                AbsModel.getInstance(MomentCacheModel::class.java)
                        .updateMomentsFriendStatusByIdentify(identifier, false).subscribe()
                view?.expansion?.dismissProgressDialog()
            }
        })
    }

    fun followUser(identifier: String, follow: Boolean) {
        ContactRepository.getInstance().follow(identifier, follow, object : CommonCallback<Boolean> {
            // Success is ignored; only an error gives feedback, as a toast.
            override fun onSuccess(t: Boolean) {

            }

            override fun onError(code: Int, desc: String?) {
                Utils.toast(view?.getString(R.string.modify_err))
            }
        })
    }

    fun getConferMedalList(identifier: String, conferResult: (Int, MutableList<User.ConferBadgeInfo>) -> Unit) {
        AbsModel.getInstance(UserModel::class.java)
                .getConferBadgeList(identifier, object : BaseCallback<User.GetConferBadgeListRsp>() {

                    // On a code failure the caller receives 0 times and an empty list, so it
                    // always gets a result.
                    override fun onCodeFailed(code: Int, msg: String?) {
                        super.onCodeFailed(code, msg)
                        conferResult(0, arrayListOf())
                    }

                    override fun onSucc(rsp: User.GetConferBadgeListRsp) {
                        val times: Int = rsp.times
                        // Keeps only badges with hasConfer false; for example, entries with
                        // hasConfer true, false, false give a list of two.
                        val pendingAuditList = rsp.conferBadgeList
                                .filter { !it.hasConfer }.toMutableList()
                        conferResult(times, pendingAuditList)
                    }
                })
    }

    fun getUserBlogInfo(identifier: String) {
        AbsModel.getInstance(BlogModel::class.java).getUserInfo(identifier, object : BaseCallback<Circle.GetCircleUserInfoRsp>() {
            override fun onSucc(rsp: Circle.GetCircleUserInfoRsp) {
                // Collects the privacy settings into an EnumMap keyed by PrivacyKey; if a key
                // repeats, the later entry wins.
                val privacyType = EnumMap<User.PrivacyKey, User.PrivacyValue>(User.PrivacyKey::class.java)
                for (privacy: User.Privacy in rsp.privacyList) {
                    privacyType[privacy.key] = privacy.value;
                }
                view?.showBlogUserInfo(rsp.circleUserInfo, privacyType)
            }
        })
    }

    fun getUserInfo(identifier: String) {
        AbsModel.getInstance(UserModel::class.java).getUserInfoById(identifier, object : BaseCallback<User.UserInfoRsp>() {
            override fun onSucc(rsp: User.UserInfoRsp) {
                val myIdentifier = VtUserCache.getInstance().identifier
                // For your own profile this refreshes the cached user and ban record. For anyone
                // else it queries contact info and notifies contact observers with data built from
                // this response.
                if (TextUtils.equals(identifier, myIdentifier)) {
                    //init userinfo cache
                    VtUserCache.getInstance().initVTUser(rsp)
                    //当前展示的是自己的主页信息
                    VtUserCache.getInstance().replaceUser(rsp).subscribe()
                    VtUserCache.getInstance().setUserBanRecord(rsp.ban)
                } else {
                    // For other users, both this queryContact and the ContactModel call below end
                    // in contactInfoRes, so the view can receive contact info twice.
                    queryContact(identifier)
                    //通知用户信息改变
                    VTUIHelper.getInstance().notifyContactChangeToObserver(ContactChangeMsg.toContactChangeMsgByUserInfoRsp(rsp))
                }
                view?.showUserInfo(rsp)

                // The own-profile case always receives null contact info, and a failed
                // ContactModel lookup also sends null.
                if (VtUserCache.getInstance().identifier != identifier) {
                    addDisposable(AbsModel.getInstance(ContactModel::class.java)
                            .getContactInfo(identifier).subscribe({ view?.contactInfoRes(it) }, { view?.contactInfoRes(null) }))
                } else {
                    view?.contactInfoRes(null)
                }
            }
        })
    }

    fun getUserVPassStatus() {
        AbsModel.getInstance(UserModel::class.java).getVPassStatus(object : BaseCallback<User.GetVPassStatusRsp>() {
            // Any failure code is shown as "no VPass" so the view always gets a boolean.
            override fun onCodeFailed(code: Int, msg: String?) {
                super.onCodeFailed(code, msg)
                view?.userVPassStatus(false)
            }

            override fun onSucc(rsp: User.GetVPassStatusRsp) {
                view?.userVPassStatus(rsp.hasVPass)
            }
        })
    }

    fun himNotSee(identifier: String, noSee: Boolean) {
        // Sets or clears the NOT_HIM_SEE limit depending on noSee and gives toast feedback either
        // way.
        ContactRepository.getInstance().updateContactsLimit(Contact.ContactLimit.NOT_HIM_SEE, identifier, noSee, object : CommonCallback<Boolean> {
            override fun onSuccess(t: Boolean?) {
                Utils.toast(view?.getString(R.string.setting_ok))
            }

            override fun onError(code: Int, desc: String?) {
                Utils.toast(view?.getString(R.string.modify_err))
            }
        })
    }

    fun noSeeHim(identifier: String, noSee: Boolean) {
        // Counterpart of himNotSee using the NOT_SEE_HIM limit.
        ContactRepository.getInstance().updateContactsLimit(Contact.ContactLimit.NOT_SEE_HIM, identifier, noSee,
                object : CommonCallback<Boolean> {
                    override fun onSuccess(t: Boolean?) {
                        Utils.toast(view?.getString(R.string.setting_ok))

                    }

                    override fun onError(code: Int, desc: String?) {
                        Utils.toast(view?.getString(R.string.modify_err))
                    }
                })
    }

    fun phoneBindWallet(address: String) {
        AbsModel.getInstance(UserModel::class.java)
                .phoneUserBindWallet(address, object : BaseCallback<User.SetWalletAddressRsp>() {

                    override fun onCodeFailed(code: Int, msg: String?) {
                        super.onCodeFailed(code, msg)
                        // On a code failure the WC session for this address is removed. On success
                        // the address is added to the user cache and my-info observers are
                        // notified with true.
                        WCHelper.removeSession(address)
                    }

                    override fun onSucc(rsp: User.SetWalletAddressRsp) {
                        Utils.toastLong(R.string.str_bind_success)
                        VtUserCache.getInstance().addWcAddress(address)
                        VTUIHelper.getInstance().myInfoChangeObservable
                                .notifyMyInfoChangeToObserver(true)
                    }
                })
    }

    fun updateBlackList(identifier: String, b: Boolean) {
        ContactRepository.getInstance().updateContactsLimit(Contact.ContactLimit.BLACKLIST, identifier, b,
                object : CommonCallback<Boolean> {
                    override fun onSuccess(t: Boolean?) {
                        // The local isBlack flag changes only after the server confirms.
                        view?.contactInfo?.isBlack = b
                        Utils.toast(view?.getString(R.string.setting_ok))
                    }

                    override fun onError(code: Int, desc: String?) {
                        Utils.toast(view?.getString(R.string.modify_err))
                    }
                })
    }

    fun updateRemark(identifier: String, remark: String) {
        view.expansion.showProgressDialog(null)
        // The dialog is dismissed on both paths.
        AbsModel.getInstance(UserModel::class.java).setRemark(identifier, remark, object : BaseCallback<Contact.SetRemarkRsp>() {
            override fun onFaild(msg: String) {
                super.onFaild(msg)
                view?.expansion?.dismissProgressDialog()
            }

            override fun onSucc(rsp: Contact.SetRemarkRsp) {
                // After a successful remark change, reloads blog info for this user and then
                // broadcasts the new remark to other observers.
                getUserBlogInfo(identifier)
                //通知其他界面刷新备注名
                VTUIHelper.getInstance().notifyContactRemarkChangeToObserver(identifier, remark)
                view?.expansion?.dismissProgressDialog()
            }
        })
    }


    fun updateUserCover(user: User.UserInfoRsp, imgPath: String, callback: (String) -> Unit) {
        // Uploads the image under "blog" and, on success, saves its URL as the background wall.
        // This method does not open a progress dialog itself, yet it dismisses one on failure.
        UploadloadUtils.getInstance().uploadload(imgPath,
                "blog", object : OssUpload.OSSCompleted {
            override fun onFailure() {
                view?.expansion?.dismissProgressDialog()
                Utils.toast(view?.getString(R.string.modifying_fail))
            }

            override fun onSuccess(url: String, digest: String?, key: String?) {
                // The label makes explicit that the presenter's private updateUserInfo is meant,
                // not a member of the anonymous callback.
                this@ProfilePresenter.updateUserInfo(user, url, callback)
            }
        })
    }

}
