/*
 * Handles a picked gender: shows its name, stores the mapped sex in rebuilt user info and uploads
 * it.
 */
package com.im.vt.ui.mine

/**
 * 性别选择回调
 */
internal class GenderSelectedCallback constructor(
    private val activity: ModifyInfoActivity
) : (Int, String) -> Unit {

    override fun invoke(pos: Int, name: String) {
        activity.bind.tvGender.text = name
        activity.userInfo = activity.userInfo.toBuilder()
            .setSex(activity.genderArrayIndex2Sex(pos))
            .build()
        val p = activity.presenter as ModifyInfoPresenter
        p.updateToServerUserInfo(activity.userInfo)
    }
}
