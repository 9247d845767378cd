/*
 * Sends the profile with the edited nickname to the server. On success it refreshes the user
 * caches, announces the new name and closes the screen.
 */
package com.im.vt.ui.mine

import android.text.TextUtils
import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.common.util.log.LogUtil
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.db.UserInfoRealm
import com.im.vt.db.VtUserCache
import com.im.vt.model.UserModel
import com.im.vt.model.observe.ObservableManager
import com.im.vt.model.observe.UserObservable
import com.im.vt.network.BaseCallback
import com.im.vt.utils.AppUtil
import com.vt.common.proto.User.UserInfoRsp

class ModifyNickNamePresenter : BasePresenter<ModifyNickNameActivity>() {

    override fun onCreateView(view: ModifyNickNameActivity) {
        super.onCreateView(view)
    }

    fun updateToServerUserInfo(
        userInfo: UserInfoRealm
    ) {
        // region fills the slot that ModifyInfoPresenter fills with newArea, and null is passed
        // for both the career and education lists.
        AbsModel.getInstance(UserModel::class.java).updateUserInfo(
            userInfo.birthday, userInfo.autograph, userInfo.avatar, userInfo.bgWall, userInfo.countryCode,
            userInfo.firstName, userInfo.lastName, AppUtil.getNickName(null, userInfo.lastName),
            userInfo.phone, userInfo.sex, userInfo.area, userInfo.region, null, null,
            object : BaseCallback<UserInfoRsp>() {
                override fun onFaild(msg: String) {
                    super.onFaild(msg)
                    // The generic failure toast appears only when msg is empty, and the screen
                    // stays open so the user can try again.
                    view?.expansion?.dismissProgressDialog()
                    if (TextUtils.isEmpty(msg)) Utils.toast(App.getContext().getString(R.string.modifying_fail))
                }

                override fun onSucc(rsp: UserInfoRsp?) {
                    LogUtil.d("UserModel", rsp?.toString())
                    view?.expansion?.dismissProgressDialog()
                    // The server reply updates the in-memory and stored user, and the stored
                    // write's subscription is not kept. The event bus and UserObservable instead
                    // receive the local userInfo, whose lastName was set before sending.
                    VtUserCache.getInstance().initVTUser(rsp)
                    VtUserCache.getInstance().createOrUpdateUser(rsp).subscribe()
                    EventBusUtil.post("update_nickname", userInfo.lastName)
                    ObservableManager.getObservable(UserObservable::class.java)
                        .notifyUserInfoChange(userInfo)
                    // The activity closes only after a successful save.
                    view?.finish()
                }
            })
    }
}
