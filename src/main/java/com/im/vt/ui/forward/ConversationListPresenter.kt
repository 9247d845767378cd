/*
 * Fetches chat lists from SessionModel and SpaceModel and hands each result to the fragment's
 * fillRecyclerView. Each of the three loaders registers its subscription through addDisposable.
 * Each one drops its result if no view is attached when the result arrives. Only the conversation
 * loader filters the list and moves delivery to the Android main thread itself; the other two
 * deliver on whatever thread their model source emits on.
 */
package com.im.vt.ui.forward

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.SessionModel
import com.im.vt.model.SpaceModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.utils.ConvsersationUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

class ConversationListPresenter : BasePresenter<ConversationListFragment>() {
    /**
     * 加载ai列表
     */
    fun loadAiChats() {
        addDisposable(AbsModel.getInstance(SessionModel::class.java).aiChats
            .subscribe { chatInfos: List<ChatInfo?>? ->
                val view = view ?: return@subscribe
                // The `!!` throws if the model emits a null list; otherwise the list is copied
                // into a new mutable list for the fragment.
                view.fillRecyclerView(chatInfos!!.toMutableList())
            })
    }

    /**
     * Loads the conversation list without notice, system, robot and left-group conversations.
     */
    fun loadConversationData() {
        addDisposable(AbsModel.getInstance(SessionModel::class.java).getConversationList(false).map(
            Function { chatInfos: List<ChatInfo?> ->
                val results: MutableList<ChatInfo?> =
                    ArrayList()

                for (chatInfo in chatInfos) {
                    // Every entry must be non-null because of the `!!`. An entry is skipped as
                    // soon as any conversion-ID check or the robot flag matches.
                    if (ConvsersationUtil.isNewFriendsNotice(chatInfo!!.conversionId)
                        || ConvsersationUtil.isInteractMsg(chatInfo.conversionId)
                        || ConvsersationUtil.isJoinGroupNotice(chatInfo.conversionId)
                        || ConvsersationUtil.isSpaceApplyJoinNotice(chatInfo.conversionId)
                        || ConvsersationUtil.isJobAssistant(chatInfo.conversionId)
                        || ConvsersationUtil.isSystemNotice(chatInfo.conversionId)
                        || chatInfo.isRobot
                    ) {
                        continue
                    }
                    // Group chats are kept only while the user is still in the group. Non-group
                    // chats pass this check whatever isInGroup holds.
                    if (chatInfo.isGroup && !chatInfo.isInGroup) {
                        continue
                    }
                    results.add(chatInfo)
                }
                results
            }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe { chatInfos: List<ChatInfo?>? ->
            val view = view ?: return@subscribe
            view.fillRecyclerView(chatInfos!!.toMutableList())
        })
    }

    fun loadSpaceAndRoomList() {
        addDisposable(SpaceModel.getInstance().getSpaceAndRoomList()
            .subscribe { spaces: List<ChatInfo> ->
                val view = view ?: return@subscribe
                // Spaces and rooms reach the fragment unfiltered and without a copy.
                view.fillRecyclerView(spaces)
            })
    }
}
