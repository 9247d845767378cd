/*
 * Loads one page of notices through AiChatModel, starting at cursor, and passes them to the
 * NotificationActivity view, newest first. Success and failure both stop the view's refresh and
 * load-more indicators. On success, the request cursor, the returned offset and the hasRemain flag
 * go to the view along with the list.
 */
package com.im.vt.ui.notification

import com.framework.mvp.expansion.BasePresenter
import com.im.vt.model.AiChatModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBodyOuterClass

class NotificationActivityPresenter : BasePresenter<NotificationActivity>() {
    fun getNotifications(cursor: Long) {
        AiChatModel.getInstance().listNotices(cursor, object : BaseCallback<AiBodyOuterClass.ListNoticesRsp>() {
            override fun onSucc(callback: AiBodyOuterClass.ListNoticesRsp) {
                // Any exception thrown while updating the view is printed here and not rethrown.
                try {
                    view.recyclerView.swipeToRefresh.finishRefresh()
                    view.recyclerView.swipeToRefresh.finishLoadMore()
                    view.setNotificationList(
                        cursor,
                        callback.offset,
                        callback.noticesList.sortedByDescending { it.created },
                        callback.hasRemain
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFaild(msg: String?) {
                super.onFaild(msg)
                // runCatching discards any exception from reaching the view, so the failure path
                // never throws.
                runCatching {
                    view.recyclerView.swipeToRefresh.finishRefresh()
                    view.recyclerView.swipeToRefresh.finishLoadMore()
                }
            }
        })
    }
}
