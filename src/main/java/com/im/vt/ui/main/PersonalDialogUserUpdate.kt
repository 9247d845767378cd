/*
 * Updates the personal dialog from a user info response by setting the pretty-number tag, the id
 * label and the avatar pendant.
 */
package com.im.vt.ui.main

import android.view.View
import com.im.vt.R
import com.im.vt.databinding.DialogPersonalInfoBinding
import com.im.vt.utils.TextStyleUtil
import com.vt.common.proto.User

class PersonalDialogUserUpdate(private val dialogBinding: DialogPersonalInfoBinding, private val fragment: MainFragment) :
    Function1<User.UserInfoRsp, Unit> {
    override fun invoke(userInfo: User.UserInfoRsp) {
        dialogBinding.ivPrettyNumTag.visibility = if (userInfo.prettyNum) View.VISIBLE else View.GONE
        val vtIdLabelText = "${fragment.getString(R.string.str_vt_id)}:${userInfo.vtId}"
        // Pretty numbers pass the label, the yellow color and the id itself to getColorText, and
        // other users keep the plain label text.
        dialogBinding.tvVtId.text = if (userInfo.prettyNum) TextStyleUtil.getColorText(R.color.colorYellow, vtIdLabelText, userInfo.vtId) else vtIdLabelText
        dialogBinding.ivAvatar.setPendantUrl(userInfo.pendant)
    }
}
