/*
 * Loads data for the forward sheet in two chained steps: the current user's private conversations
 * are cached in chatList, then contacts are fetched and handed to the view, with both
 * subscriptions registered through addDisposable.
 */
package com.im.vt.ui.discoverynew

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.db.VtUserCache
import com.im.vt.model.ContactModel
import com.im.vt.model.SessionModel
import com.im.vt.model.entity.ChatInfo

class FriendFragmentDialogPresenter : BasePresenter<FriendFragmentDialog>() {
    var chatList: List<ChatInfo> = emptyList()

    fun loadData() {
        var disposable = AbsModel.getInstance(SessionModel::class.java)
            .getAllPrivateConversation(VtUserCache.getInstance().vtUser.identifier)
            .subscribe {
                chatList = it
                queryFriends()
            }
        addDisposable(disposable)

    }

    /**
     * In this code it is called only from loadData's subscriber, so chatList is set before
     * contacts reach the view.
     */
    fun queryFriends() {
        addDisposable(AbsModel.getInstance(ContactModel::class.java)
            .contactInfo
            .subscribe {
                view?.onQueryFriends(it)
            })

    }
}
