/*
 * Presenter for the space message screen that hands space, room, user and blog data back to
 * callers through callbacks. Local space lookups are subscriptions registered with addDisposable,
 * while remote sync and room refresh run as coroutines in the attached view's lifecycleScope. User
 * and blog info go through model singletons whose callbacks fire only from onSucc. refreshSpace
 * combines the local and remote paths, so its callback may run more than once for one call.
 */
package com.im.vt.ui.chat

import androidx.lifecycle.lifecycleScope
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.db.SpaceInfoRealm
import com.im.vt.manager.SessionManager
import com.im.vt.model.BlogModel
import com.im.vt.model.SpaceModel
import com.im.vt.model.UserModel
import com.im.vt.model.entity.SpaceData
import com.im.vt.network.BaseCallback
import com.vt.common.proto.Circle
import com.vt.common.proto.User
import java.util.EnumMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SpaceMsgPresenter : BasePresenter<SpaceMsgActivity>() {
    private fun queryLocalSpace(
        spaceId: String,
        callback: (space: SpaceInfoRealm) -> Unit
    ) {
        addDisposable(SpaceModel.getInstance().querySpace(spaceId).subscribe {
            callback.invoke(it)
        })
    }

    fun getSpaceRooms(spaceId: String, callback: (data: SpaceData) -> Unit) {
        addDisposable(SpaceModel.getInstance().querySpaceAndAllRoom(spaceId).subscribe {
            callback.invoke(it)
        })
    }

    fun queryRemoteSpace(
        spaceId: String,
        callback: (space: SpaceInfoRealm) -> Unit
    ): Job? {
        // With no view attached, null is returned and no sync starts; otherwise the job runs in
        // the view's lifecycleScope and is cancelled with it.
        val lifecycleOwner = view ?: return null
        return lifecycleOwner.lifecycleScope.launch {
            SpaceModel.getInstance().syncRemoteSpaceAndRooms(spaceId) { callback(it!!) }
        }
    }

    fun queryUser(identifier: String, callback: (rsp: User.UserInfoRsp) -> Unit) {
        val userModel = AbsModel.getInstance(UserModel::class.java)
        // Only onSucc is overridden, so the caller's callback runs on success alone and never
        // hears of a failure.
        userModel.getUserInfoById(identifier, object : BaseCallback<User.UserInfoRsp>() {
            override fun onSucc(rsp: User.UserInfoRsp) {
                callback.invoke(rsp)
            }
        })
    }

    fun queryUserBlogInfo(identifier: String, callback: (
        circleUserInfo: Circle.CircleUserInfo,
        privacy: Map<User.PrivacyKey, User.PrivacyValue>
    ) -> Unit) {
        val model = AbsModel.getInstance(BlogModel::class.java)
        model.getUserInfo(identifier, object : BaseCallback<Circle.GetCircleUserInfoRsp>() {
            override fun onSucc(rsp: Circle.GetCircleUserInfoRsp) {
                // If privacyList repeats a key, the later entry overwrites the earlier one, so
                // each key maps to one value.
                val pmap = EnumMap<User.PrivacyKey, User.PrivacyValue>(User.PrivacyKey::class.java)
                rsp.privacyList.forEach {
                    pmap[it.key] = it.value
                }
                callback.invoke(rsp.circleUserInfo, pmap)
            }
        })
    }

    /**
     * Returns null when no view is attached; a room with no session leaves the view untouched.
     */
    fun refreshRoom(roomId: String?): Job? = view?.lifecycleScope?.launch {
        val session = SessionManager.getSession(roomId)
        if (session != null) {
            view?.onRefreshRoom(session)
        }
    }

    fun refreshSpace(
        spaceId: String,
        callback: ((space: SpaceInfoRealm) -> Unit)? = null
    ) {
        // The local result usually arrives before the remote sync, so the callback can fire twice,
        // and the id checks drop results for any other space.
        queryLocalSpace(spaceId) {
            if (it.id == spaceId) {
                callback?.invoke(it)
            }
        }
        queryRemoteSpace(spaceId) {
            if (it.id == spaceId) {
                callback?.invoke(it)
            }
        }
    }
}
