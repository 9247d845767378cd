/*
 * Fetches data for MainFragment from the space, session, user and blog models and passes results
 * back through view calls or callbacks. Rx requests are registered with addDisposable and their
 * errors are dropped without a call back. The two BaseCallback queries check that a view is still
 * attached before calling their callback.
 */
package com.im.vt.ui.main

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.manager.SessionManager
import com.im.vt.model.BlogModel
import com.im.vt.model.SpaceModel
import com.im.vt.model.UserModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.Circle
import com.vt.common.proto.User
import java.util.EnumMap

class MainFragmentPresenter : BasePresenter<MainFragment>() {

    /** The spaces the user belongs to, newest and pinned first. */
    fun loadSpaces() {
        // On error nothing is called, so the current list stays as it is.
        addDisposable(SpaceModel.getInstance().getSpaceList().subscribe({ view?.fillSpaces(it) }, { }))
    }

    /** Opens the space's remembered or default room. */
    fun loadDefaultRoom(spaceId: String) {
        addDisposable(SpaceModel.getInstance().getDefaultRoom(spaceId).subscribe({ view?.openRoom(it) }, { }))
    }

    fun querySpace(spaceId: String, callback: (com.im.vt.db.SpaceInfoRealm) -> Unit) {
        addDisposable(SpaceModel.getInstance().querySpace(spaceId).subscribe({ callback(it) }, { }))
    }

    fun querySpaceData(spaceId: String, callback: (com.im.vt.model.entity.SpaceData) -> Unit) {
        addDisposable(SpaceModel.getInstance().querySpaceAndAllRoom(spaceId).subscribe({ callback(it) }, { }))
    }

    fun refreshRoom(roomId: String?) {
        // Does nothing when no session exists for this id.
        val session = SessionManager.getSession(roomId) ?: return
        view?.onRefreshRoom(session)
    }

    fun queryUser(identifier: String, callback: (User.UserInfoRsp) -> Unit) {
        AbsModel.getInstance(UserModel::class.java).getUserInfoById(identifier, object : BaseCallback<User.UserInfoRsp>() {
            override fun onSucc(rsp: User.UserInfoRsp) {
                // A reply that arrives after the view has detached is dropped.
                if (view != null) callback(rsp)
            }
        })
    }

    fun queryUserBlogInfo(
        identifier: String,
        callback: (Circle.CircleUserInfo, Map<User.PrivacyKey, User.PrivacyValue>) -> Unit
    ) {
        AbsModel.getInstance(BlogModel::class.java).getUserInfo(identifier, object : BaseCallback<Circle.GetCircleUserInfoRsp>() {
            override fun onSucc(rsp: Circle.GetCircleUserInfoRsp) {
                val privacy = EnumMap<User.PrivacyKey, User.PrivacyValue>(User.PrivacyKey::class.java)
                // If a key is repeated in the list, its last value wins.
                rsp.privacyList.forEach { privacy[it.key] = it.value }
                if (view != null) callback(rsp.circleUserInfo, privacy)
            }
        })
    }
}
