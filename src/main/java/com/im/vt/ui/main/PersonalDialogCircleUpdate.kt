/*
 * Fills the personal info dialog from a circle user profile and privacy settings, setting the
 * name, signature and the like, follow and fan counts, then deciding whether the chat entry shows.
 * For the current user the chat entry's visibility is left untouched.
 */
package com.im.vt.ui.main

import android.view.View
import com.im.vt.R
import com.im.vt.databinding.DialogPersonalInfoBinding
import com.im.vt.manager.UserManager
import com.im.vt.ui.discoverynew.VlogUtil
import com.im.vt.utils.AppUtil
import com.im.vt.utils.VlogPrivacy
import com.vt.common.proto.Circle
import com.vt.common.proto.User

class PersonalDialogCircleUpdate(
    private val dialogBinding: DialogPersonalInfoBinding,
    private val identifier: String,
    private val fragment: MainFragment
) : Function2<Circle.CircleUserInfo, Map<User.PrivacyKey, User.PrivacyValue>, Unit> {
    override fun invoke(userInfo: Circle.CircleUserInfo, privacyMap: Map<User.PrivacyKey, User.PrivacyValue>) {
        dialogBinding.tvName.text = AppUtil.getNickName(userInfo.remark, userInfo.lastName)
        // An empty signature falls back to the default signature string.
        dialogBinding.tvDesc.text = userInfo.autograph.ifEmpty { fragment.getString(R.string.contact_autograph) }
        dialogBinding.fivLike.setValue(VlogUtil.quantity2Str(userInfo.likeQuantity, "0"))
        dialogBinding.fivFollow.setValue(VlogUtil.quantity2Str(userInfo.followQuantity, "0"))
        dialogBinding.fivFans.setValue(VlogUtil.quantity2Str(userInfo.fansQuantity, "0"))
        // The chat entry depends on the other user's private letter setting
        if (!UserManager.isMyself(identifier)) {
            // A missing private letter key yields null and falls into the hidden branch.
            when (privacyMap[User.PrivacyKey.PRIVATE_LETTER]) {
                VlogPrivacy.PrivateLetterValue.PUBLIC -> {
                    dialogBinding.tvChat.visibility = View.VISIBLE
                }
                VlogPrivacy.PrivateLetterValue.FOLLOW_AND_FRIENDS -> {
                    // Both follow flags must be true, so a one-way follow, for example follow true
                    // and followed false, hides the entry.
                    dialogBinding.tvChat.visibility =
                        if (userInfo.follow && userInfo.followed) View.VISIBLE else View.GONE
                }
                else -> {
                    dialogBinding.tvChat.visibility = View.GONE
                }
            }
        }
    }
}
