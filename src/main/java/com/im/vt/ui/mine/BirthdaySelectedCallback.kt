/*
 * Handles a picked birthday timestamp by showing it formatted, then saving and uploading the
 * updated user info.
 */
package com.im.vt.ui.mine

import java.util.Date

/**
 * 生日选择回调
 */
internal class BirthdaySelectedCallback constructor(
    private val activity: ModifyInfoActivity) : (Long) -> Unit {
    override fun invoke(dateTime: Long) {
        activity.bind.tvBirthday.text = activity.format.format(Date(dateTime))
        // The rebuilt copy is stored back first, so the upload sends the new birthday.
        activity.userInfo = activity.userInfo.toBuilder()
            .setBirthday(dateTime)
            .build()
        val p = activity.presenter as ModifyInfoPresenter
        p.updateToServerUserInfo(activity.userInfo)
    }
}
