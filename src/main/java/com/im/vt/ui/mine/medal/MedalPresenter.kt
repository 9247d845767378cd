/*
 * Connects MedalActivity to UserModel for three badge operations: listing, setting and cancelling.
 * Each request runs through a BaseCallback, and results go back through getView(), which may
 * return null, so every call on it is null-aware. Setting and cancelling show a progress dialog
 * before the request and close it on both success and failure. On success they reload the list and
 * update the view's medal icon.
 */
package com.im.vt.ui.mine.medal

import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.model.UserModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.User

class MedalPresenter : BasePresenter<MedalActivity>() {
    /**
     * The identifier selects whose badges are fetched. The same value is then compared against the
     * cached user to decide how much to show.
     */
    fun getMedalList(identifier: String) {
        AbsModel.getInstance(UserModel::class.java)
            .getUserBadgeList(identifier, object : BaseCallback<User.GetUserBadgeListRsp>() {
                override fun onSucc(getUserBadgeListRsp: User.GetUserBadgeListRsp) {
                    // A match means viewers are looking at their own medals, so every badge is
                    // passed, and the adapter greys the unobtained ones. Otherwise each list is
                    // filtered: for example, 5 skill badges with 2 obtained pass only those 2.
                    if (identifier == VtUserCache.getInstance().identifier) {
                        getView()?.fillData(
                            getUserBadgeListRsp.skillBadgeList,
                            getUserBadgeListRsp.kilBadgeList
                        )
                    } else {
                        // Other users only show the medals they have obtained
                        getView()?.fillData(
                            getUserBadgeListRsp.skillBadgeList.filter {
                                it.badge.obtain
                            },
                            getUserBadgeListRsp.kilBadgeList.filter {
                                it.badge.obtain
                            },
                        )
                    }
                }

                override fun onCodeFailed(code: Int, msg: String?) {
                    super.onCodeFailed(code, msg)
                    // On failure both lists are replaced with empty ones, so the screen does not
                    // keep stale content after the base handling runs.
                    getView()?.fillData(listOf(), listOf())
                }
            })
    }


    /**
     * The icon is not sent with the request. It is only handed to the view once the server accepts
     * the change.
     */
    fun setUserMedal(badgeId: Long, isKol: Boolean = false, icon: String) {
        getView()?.expansion?.shouldDelay(0)?.showProgressDialog("")
        AbsModel.getInstance(UserModel::class.java)
            .setUserBadge(badgeId, isKol, object : BaseCallback<User.SetBadgeRsp?>() {
                override fun onSucc(setBadgeRsp: User.SetBadgeRsp?) {
                    getView()?.expansion?.dismissProgressDialog()
                    // The list is reloaded after a change so the badges' set state matches the
                    // server.
                    getView()?.loadData()
                    getView()?.fillMedalUrl(icon)
                    Utils.toast(R.string.setting_ok)
                }

                // The dialog is dismissed before the base failure handling, so it closes whatever
                // that handling does.
                override fun onCodeFailed(code: Int, msg: String?) {
                    getView()?.expansion?.dismissProgressDialog()
                    super.onCodeFailed(code, msg)
                }
            })
    }

    fun cancelMedal(badgeId: Long, isKol: Boolean = false) {
        getView()?.expansion?.shouldDelay(0)?.showProgressDialog("")
        AbsModel.getInstance(UserModel::class.java)
            .cancelUserBadge(badgeId, isKol, object : BaseCallback<User.CancelBadgeRsp?>() {
                override fun onSucc(cancelBadgeRsp: User.CancelBadgeRsp?) {
                    getView()?.expansion?.dismissProgressDialog()
                    getView()?.loadData()
                    getView()?.fillMedalUrl("")
                    Utils.toast(R.string.setting_ok)
                }

                override fun onCodeFailed(code: Int, msg: String?) {
                    getView()?.expansion?.dismissProgressDialog()
                    super.onCodeFailed(code, msg)
                }
            })
    }
}
