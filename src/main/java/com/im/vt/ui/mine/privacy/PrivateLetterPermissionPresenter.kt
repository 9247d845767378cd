/*
 * Turns a level chosen in the activity into a PRIVATE_LETTER privacy setting and sends it through
 * UserModel.setPrivacy. ONLY_FRIEND maps to FOLLOW_AND_FRIENDS, and any value outside the three
 * constants falls back to CLOSE. Only onSucc is overridden, and it hands the original level back
 * to the view.
 */
package com.im.vt.ui.mine.privacy

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.UserModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.User

class PrivateLetterPermissionPresenter:BasePresenter<PrivateLetterPermissionActivity>() {


    fun updatePrivateLetter(permission: Int) {
        val key = User.PrivacyKey.PRIVATE_LETTER
        val value = when (permission) {
            PrivateLetterPermissionActivity.OPEN -> User.PrivacyValue.OPEN
            PrivateLetterPermissionActivity.ONLY_FRIEND -> User.PrivacyValue.FOLLOW_AND_FRIENDS
            PrivateLetterPermissionActivity.CLOSE -> User.PrivacyValue.CLOSE
            else -> User.PrivacyValue.CLOSE
        }
        AbsModel.getInstance(UserModel::class.java).setPrivacy(key, value, object : BaseCallback<User.SetPrivacyRsp>() {
            override fun onSucc(rsp: User.SetPrivacyRsp) {
                // view?. skips the call when no view is attached.
                view?.onUpdatePrivateLetter(permission)
            }
        })
    }
}
