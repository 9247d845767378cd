/*
 * Loads AI body lists from the server through AiChatModel, stores them with saveOrUpdate, converts
 * them to ChatInfo and passes the results to the attached NewMainActivity. It also sets the
 * notification badge, the followed and chat counts, and the push device token. Most callbacks
 * reach the view through view?, so a result that arrives after the view is gone is dropped.
 * refreshAi requests the first page with an empty id, and loadMore pages from a given id; both go
 * through queryAi.
 */
package com.im.vt.ui.newmain

import android.net.Uri
import android.os.Build

import cn.jpush.android.api.JPushInterface

import com.common.util.SimpleCallback
import com.common.util.log.LogUtil
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.JPushMessageService
import com.im.vt.app.App
import com.im.vt.db.AiBodyRealm
import com.im.vt.db.VtUserCache
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.ext.toAiBodyRealm
import com.im.vt.model.AiChatModel
import com.im.vt.model.SessionModel
import com.im.vt.model.UserModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.network.BaseCallback
import com.im.vt.ui.splash.PreloadUtils
import com.im.vt.utils.SPUtil
import com.vt.common.proto.AiBodyOuterClass
import com.vt.common.proto.User

class NewMainPresenter : BasePresenter<NewMainActivity>() {

    /**
     * Shows the loading indicator only when isLoading is set, and hides it again on either
     * outcome. The failed handler runs only on error, and callback runs only after the bodies have
     * been saved.
     */
    private fun queryAi(
        aiId: String,
        isLoading: Boolean = true,
        callback: (List<ChatInfo>, Boolean) -> Unit,
        failed: (() -> Unit)? = null,
    ) {
        if (isLoading) view.showLoading()
        LogUtil.d("onRefreshAi:$aiId")
        AiChatModel.getInstance().getPublicAiBodies(aiId, object : BaseCallback<AiBodyOuterClass.GetPublicAiBodiesRsp>() {
            override fun onFaild(msg: String?) {
                super.onFaild(msg)
                if (isLoading) view?.let { it.hideLoading() }
                failed?.invoke()
            }

            override fun onSucc(rsp: AiBodyOuterClass.GetPublicAiBodiesRsp) {
                val list: ArrayList<AiBodyRealm> = rsp.aiBodyDetailsList.mapTo(arrayListOf()) {
                    it.toAiBodyRealm()
                }
                // The result of saveOrUpdate is ignored; the same list is converted. For example,
                // paging from "a7" and getting [a8, a9] gives hasMore true because a9 is not a7,
                // while an empty page gives false.
                AiChatModel.getInstance().saveOrUpdate(list).map {
                    list.map { realm -> ChatInfo.toChatInfo(realm) }
                }.subscribe { chats ->
                    if (isLoading) view?.let { it.hideLoading() }
                    // more pages exist while the last returned item is not the one we paged from
                    callback(chats, chats.isNotEmpty() && chats.last().aiBodyId != aiId)
                }
            }
        })
    }

    fun checkNotifications() {
        // Uses the same BaseCallback pattern as the other requests, but overrides no failure
        // handler, so a failed request leaves the badge unchanged.
        AiChatModel.getInstance().listNotices(Long.MAX_VALUE, object : BaseCallback<AiBodyOuterClass.ListNoticesRsp>() {
            override fun onSucc(rsp: AiBodyOuterClass.ListNoticesRsp) {
                // runCatching swallows any exception thrown while reading the response or updating
                // the view, so the badge then keeps its previous state.
                runCatching {
                    val list = rsp.noticesList
                    if (list == null || list.isEmpty()) {
                        view?.updateNotificationTag(false)
                    } else {
                        // With a stored time of 1000 and a last notice created at 1500, the tag is
                        // shown. If nothing is stored, the default is 0, so any positive created
                        // value shows it.
                        val tag = SPUtil.getLong("last_notification_time", 0) < list.last().created
                        view?.updateNotificationTag(tag)
                    }
                }
            }
        })
    }

    fun getMyAiBodies(isLoading: Boolean = true) {
        if (isLoading) view.showLoading()
        AiChatModel.getInstance().getMyAiBodies(object : BaseCallback<AiBodyOuterClass.GetMyAiBodiesRsp>() {
            override fun onFaild(msg: String?) {
                super.onFaild(msg)
                if (isLoading) view?.let { it.hideLoading() }
            }

            override fun onSucc(rsp: AiBodyOuterClass.GetMyAiBodiesRsp) {
                val aiList = rsp.aiBodyDetailList.mapTo(arrayListOf()) {
                    it.toAiBodyRealm()
                }
                AiChatModel.getInstance().saveOrUpdate(aiList).map {
                    aiList.map { realm -> ChatInfo.toChatInfo(realm) }
                }.subscribe { chats ->
                    if (isLoading) view?.let { it.hideLoading() }
                    // The view receives the server's maxCreateAiBodyCount together with the
                    // converted chats.
                    view?.setAiBodyList(rsp.maxCreateAiBodyCount, chats)
                    // Each body whose conversionId is null or blank gets a conversation requested.
                    // The results are discarded through SimpleCallback, and the list already given
                    // to the view is not refreshed.
                    chats.filter {
                        it.conversionId.isNullOrBlank()
                    }.forEach {
                        AiChatModel.getInstance().createOrGetAiConversation(it, false, SimpleCallback())
                    }
                }
            }
        })
    }

    fun getMyFollowedAiBodies(isLoading: Boolean = true) {
        if (isLoading) view.showLoading()
        AiChatModel.getInstance().getFollowBot(object : BaseCallback<AiBodyOuterClass.GetFollowBotRsp>() {
            override fun onFaild(msg: String?) {
                super.onFaild(msg)
                if (isLoading) view?.let { it.hideLoading() }
            }

            override fun onSucc(rsp: AiBodyOuterClass.GetFollowBotRsp) {
                // Only the count from the response is used; the bodies themselves are not stored
                // or shown.
                view?.setFollowedCount(rsp.aiBodyDetailCount)
                if (isLoading) view?.let { it.hideLoading() }
            }
        })
    }

    fun getSessionCount() {
        // Reports the size of each list that aiChats emits.
        AbsModel.getInstance(SessionModel::class.java).aiChats.subscribe { list ->
            view?.setChatCount(list.size)
        }
    }

    fun loadMore(aiId: String) {
        // This call passes no failure handler, so a failed page leaves the view waiting with no
        // callback.
        queryAi(aiId, false, { chats, hasMore ->
            view?.onLoadMore(chats, hasMore)
        })
    }

    fun localAi() {
        // The preloaded list is used at most once. It is cleared after delivery, so later calls
        // refresh from the network without a loading indicator.
        val list = PreloadUtils.preloadedAiList
        if (list != null) {
            view.onRefreshAi(list)
            PreloadUtils.preloadedAiList = null
        } else {
            refreshAi(false)
        }
    }

    fun refreshAi(isLoading: Boolean = true) {
        // An empty id requests the first page, and the hasMore flag is ignored here.
        queryAi("", isLoading, { list, _ ->
            view?.onRefreshAi(list)
        }, {
            view?.onRefreshFailed()
        })
    }

    fun setNotificationMeta() {
        // Sets the push alias to the user identifier, incrementing the shared
        // JPushMessageService.sequence on each call.
        JPushInterface.setAlias(view, JPushMessageService.sequence++, VtUserCache.getInstance().identifier)
        // fallback when no VPush id is available: register the JPush id instead
        val build = {
            val jiguang = User.NewSetDeviceTokenReq.JiGuang.newBuilder()
                .setRegId(JPushInterface.getRegistrationID(App.getContext()))
                .setAlias(VtUserCache.getInstance().identifier)
                .setPhoneType(Build.BRAND + " " + Build.MODEL)
                .build()
            AbsModel.getInstance(UserModel::class.java).newSetDeviceToken(jiguang, null)
        }
        // Reads the VPush id from a content provider. A missing provider, an empty result or a
        // missing vpushId column each fall back to build().
        val cursor = view.contentResolver.query(
            Uri.parse("content://com.bririvan.vpush.metadata/vpush_id"), null, null, null, null
        )

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex("vpushId")
                if (columnIndex >= 0) {
                    val vpush = cursor.getString(columnIndex)
                    // Registers the VPush device id instead of the JPush id when one is found.
                    val vPush = User.NewSetDeviceTokenReq.VPush.newBuilder().setDeviceId(vpush).build()
                    AbsModel.getInstance(UserModel::class.java).newSetDeviceToken(vPush, null)
                } else {
                    build()
                }
            } else {
                build()
            }
            // The cursor is closed only on the branch where the query returned one.
            cursor.close()
        } else {
            build()
        }
    }
}
