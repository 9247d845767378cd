/*
 * Requests profile data for PersonalActivity through the UserModel instance from AbsModel and
 * hands each response to a caller-supplied lambda. getBlockAuth opens a progress dialog before its
 * request and closes it on success or on a reported failure, while queryUserInfo runs without a
 * dialog and overrides only success. Both deliver a response only while the presenter still has a
 * view.
 */
package com.im.vt.ui.personal

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.UserModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.User

class PersonalPresenter : BasePresenter<PersonalActivity>() {
    fun getBlockAuth(identifier: String, callback: (User.BlockAuthInfoRsp) -> Unit) {
        view.expansion.showProgressDialog("")
        AbsModel.getInstance(UserModel::class.java).getBlockAuth(
            identifier,
            object : BaseCallback<User.BlockAuthInfoRsp>() {
                override fun onCodeFailed(code: Int, msg: String?) {
                    // Code 20001 is not reported and leaves the progress dialog as it is
                    if (code == 20001) return
                    // Other failure codes go to the base handling first; only after that is the
                    // dialog closed.
                    super.onCodeFailed(code, msg)
                    view?.expansion?.dismissProgressDialog()
                }

                override fun onSucc(rsp: User.BlockAuthInfoRsp) {
                    // The dialog is closed through safe calls before the view check, so a detached
                    // view skips both steps without throwing.
                    view?.expansion?.dismissProgressDialog()
                    view?.let {
                        callback.invoke(rsp)
                    }
                }
            })
    }

    fun queryUserInfo(identifier: String, callback: (User.UserInfoRsp) -> Unit) {
        AbsModel.getInstance(UserModel::class.java).getUserInfoById(
            identifier, object : BaseCallback<User.UserInfoRsp>() {
                override fun onSucc(rsp: User.UserInfoRsp) {
                    // Without an attached view the response is dropped and the callback never
                    // runs.
                    view?.let {
                        callback.invoke(rsp)
                    }
                }
            })
    }
}
