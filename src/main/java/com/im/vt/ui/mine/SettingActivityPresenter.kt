/*
 * Presenter for SettingActivity; its only method asks the UserModel instance to log out.
 */
package com.im.vt.ui.mine

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.UserModel

class SettingActivityPresenter : BasePresenter<SettingActivity>() {

    fun logout() {
        AbsModel.getInstance(UserModel::class.java).userLogout()
    }

}
