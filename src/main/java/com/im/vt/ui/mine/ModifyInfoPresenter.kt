/*
 * Edits the signed-in user's profile for ModifyInfoActivity through UserModel. Company, school and
 * speciality searches pass their results to a function supplied by the caller. Each experience
 * edit rebuilds the view's userInfo and then calls updateToServerUserInfo, which sends the whole
 * profile. On success the server's reply refreshes the screen, the in-memory user, the stored user
 * and the UserObservable listeners. updateUserInfo uploads a new avatar first when a path is
 * given, and sends the profile only after that.
 */
package com.im.vt.ui.mine

import android.text.TextUtils
import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.model.OssUpload
import com.im.vt.model.UserModel
import com.im.vt.model.observe.ObservableManager
import com.im.vt.model.observe.UserObservable
import com.im.vt.network.BaseCallback
import com.im.vt.utils.AppUtil
import com.im.vt.ui.mine.personalexp.SearchPersonalExpAdapter
import com.im.vt.utils.UploadloadUtils
import com.vt.common.proto.User.AttQueryRsp
import com.vt.common.proto.User.CareerExp
import com.vt.common.proto.User.EduExp
import com.vt.common.proto.User.PersonalExp
import com.vt.common.proto.User.UserInfoRsp

class ModifyInfoPresenter : BasePresenter<ModifyInfoActivity>() {
    /**
     * Loads the profile for the cached identifier; only a successful reply reaches the view,
     * through fillUserInfo.
     */
    fun getUserInfo() {
        AbsModel.getInstance(UserModel::class.java).getUserInfoById(VtUserCache.getInstance().identifier,
            object : BaseCallback<UserInfoRsp>() {
                override fun onSucc(rsp: UserInfoRsp) {
                    getView()?.fillUserInfo(rsp)
                }
            })
    }

    /**
     * The function runs once per request, with expList on success or an empty list on failure, so
     * callers can clear old results the same way in both cases.
     */
    fun queryCompany(name: String, searchResult: (List<PersonalExp>) -> Unit) {
        AbsModel.getInstance(UserModel::class.java).queryCompany(name, object : BaseCallback<AttQueryRsp>() {
            override fun onSucc(rsp: AttQueryRsp) {
                searchResult(rsp.expList)
            }

            override fun onFaild(msg: String?) {
                super.onFaild(msg)
                searchResult(listOf())
            }
        })
    }

    fun querySchool(name: String, searchResult: (List<PersonalExp>) -> Unit) {
        AbsModel.getInstance(UserModel::class.java).querySchool(name, object : BaseCallback<AttQueryRsp>() {
            override fun onSucc(rsp: AttQueryRsp) {
                searchResult(rsp.expList)
            }

            override fun onFaild(msg: String?) {
                super.onFaild(msg)
                searchResult(listOf())
            }
        })
    }

    fun querySpeciality(name: String, searchResult: (List<PersonalExp>) -> Unit) {
        AbsModel.getInstance(UserModel::class.java).querySpecialty(name, object : BaseCallback<AttQueryRsp>() {
            override fun onSucc(rsp: AttQueryRsp) {
                searchResult(rsp.expList)
            }

            override fun onFaild(msg: String?) {
                super.onFaild(msg)
                searchResult(listOf())
            }
        })
    }

    /**
     * Each search helper wraps the SearchPersonalExpAdapter in a result callback object and passes
     * it to the matching query method.
     */
    fun searchSchool(name: String, adapter: SearchPersonalExpAdapter) = querySchool(name, SchoolSearchResultCallback(adapter))

    fun searchSpeciality(name: String, adapter: SearchPersonalExpAdapter) = querySpeciality(name, SpecialityResultCallback(adapter))

    fun searchCompany(name: String, adapter: SearchPersonalExpAdapter) = queryCompany(name, CompanyListSetter(adapter))

    /**
     * The experience edits replace the screen's working userInfo, then send the whole profile.
     */
    fun addEduExp(exp: EduExp) {
        val v = view ?: return
        v.userInfo = v.userInfo.toBuilder().addEdu(exp).build()
        updateToServerUserInfo(v.userInfo)
    }

    fun deleteEduExp(exp: EduExp) {
        val v = view ?: return
        // removeEdu takes a position, so the entry is looked up by equality in the current
        // eduList; exp is expected to be one of its items, and the first equal item is removed.
        v.userInfo = v.userInfo.toBuilder().removeEdu(v.userInfo.eduList.indexOf(exp)).build()
        updateToServerUserInfo(v.userInfo)
    }

    fun addCareerExp(exp: CareerExp) {
        val v = view ?: return
        v.userInfo = v.userInfo.toBuilder().addCa(exp).build()
        updateToServerUserInfo(v.userInfo)
    }

    fun deleteCareerExp(exp: CareerExp) {
        val v = view ?: return
        v.userInfo = v.userInfo.toBuilder().removeCa(v.userInfo.caList.indexOf(exp)).build()
        updateToServerUserInfo(v.userInfo)
    }

    fun updateToServerUserInfo(
        userInfo: UserInfoRsp, result: (() -> Unit)? = null
    ) {
        // The dialog is shown at once, before the request; both callbacks dismiss it while a view
        // is attached.
        view?.expansion?.shouldDelay(0)?.showProgressDialog(view.getString(R.string.modifying_info))
        // An empty career or education list is sent as null (caCount 0 gives null for the career
        // list), and the nickname argument is derived from lastName alone.
        AbsModel.getInstance(UserModel::class.java).updateUserInfo(
            userInfo.birthday, userInfo.autograph, userInfo.avatar, userInfo.bgWall, userInfo.countryCode,
            userInfo.firstName, userInfo.lastName, AppUtil.getNickName(null, userInfo.lastName),
            userInfo.phone, userInfo.sex, userInfo.area, userInfo.newArea,
            if (userInfo.caCount > 0) userInfo.caList else null,
            if (userInfo.eduCount > 0) userInfo.eduList else null,
            object : BaseCallback<UserInfoRsp>() {
                // result runs on failure too, so a caller waiting for completion is released
                // either way; the generic failure toast appears only when msg is empty.
                override fun onFaild(msg: String) {
                    super.onFaild(msg)
                    result?.invoke()
                    if (view != null) view.expansion.dismissProgressDialog()
                    if (TextUtils.isEmpty(msg)) Utils.toast(R.string.modifying_fail)
                }

                // The reply, not the sent userInfo, refills the screen and the in-memory user. The
                // stored user is then written asynchronously, listeners receive what
                // createOrUpdateUser emits, and addDisposable ties that subscription to the
                // presenter.
                override fun onSucc(rsp: UserInfoRsp) {
                    result?.invoke()
                    view?.fillUserInfo(rsp)
                    VtUserCache.getInstance().initVTUser(rsp)
                    this@ModifyInfoPresenter.addDisposable(
                        VtUserCache.getInstance().createOrUpdateUser(rsp)
                            .subscribe { info ->
                                ObservableManager.getObservable(UserObservable::class.java)
                                    .notifyUserInfoChange(info)
                            })
                    if (view != null) view.expansion.dismissProgressDialog()
                }
            })
    }

    fun updateUserInfo(
        userInfo: UserInfoRsp,
        iconPath: String?
    ) {
        // The dialog also covers the avatar upload; the no-avatar path goes through
        // updateToServerUserInfo, which shows it again.
        view?.expansion?.shouldDelay(0)?.showProgressDialog(view.getString(R.string.modifying_info))
        if (TextUtils.isEmpty(iconPath)) {
            updateToServerUserInfo(userInfo)
        } else {
            // Upload callbacks move to the UI thread before touching the view; after a failed
            // upload nothing is sent to the server.
            val ossCompleted = object : OssUpload.OSSCompleted {
                override fun onFailure() {
                    view?.runOnUiThread {
                        Utils.toast(R.string.modifying_fail)
                        view?.expansion?.dismissProgressDialog()
                    }
                }

                // The profile sent here is the one view.avatarUpdate builds from the uploaded url,
                // not the userInfo argument.
                override fun onSuccess(url: String, digest: String?, key: String?) {
                    view?.runOnUiThread {
                        updateToServerUserInfo(view.avatarUpdate(url))
                    }
                }
            }
            UploadloadUtils.getInstance().uploadload(
                iconPath, "avatar",
                ossCompleted
            )
        }
    }

}
