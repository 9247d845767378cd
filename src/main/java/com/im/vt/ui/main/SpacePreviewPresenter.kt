/*
 * Presenter for the space preview screen: it shows a space's rooms and lets the user join the
 * space. querySpaceDetails first shows rooms already stored locally, then always asks the server
 * for the space detail, stores the space and its conversations, and reloads the local room list.
 * joinSpace joins through the room's group, then saves the space, its conversations and the
 * invite-message update in one chained sequence, posts refresh events and closes the screen.
 */
package com.im.vt.ui.main

import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.db.SpaceInfoRealm
import com.im.vt.model.GroupMannager
import com.im.vt.model.MessageModel
import com.im.vt.model.SpaceModel
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.network.BaseCallback
import com.im.vt.utils.ErrorCodeUtils
import com.im.vt.utils.rx.subscriber.OnCompletedSubscriber
import com.vt.common.proto.Conversation.JoinGroupConversationRsp
import kotlinx.coroutines.launch

@SuppressLint("CheckResult")
class SpacePreviewPresenter : BasePresenter<SpacePreviewActivity>() {

    /**
     * 这个空间的房间列表
     */
    @SuppressLint("CheckResult")
    fun querySpaceDetails(spaceInfo: SpaceInfoRealm) {
        // The local list is only shown when it is non-empty, so an empty cache does not clear the
        // screen; the server refresh runs either way.
        addDisposable(SpaceModel.getInstance().getRoomList(spaceInfo.id, false).subscribe { roomList ->
            if (roomList.isNotEmpty()) {
                view.fillRoom(roomList.filter { it.roomType != 5 })
            }
            querySpaceRoomList(spaceInfo)
        })
    }

    /**
     * Runs in the view's lifecycleScope, so nothing runs if the view is already gone.
     */
    private fun querySpaceRoomList(item: SpaceInfoRealm) {
        //item是空间
        view?.lifecycleScope?.launch {
            val result = SpaceModel.getInstance().querySpaceDetail(item.id)
            if (result.isFailed) {
                view?.fillRoom(emptyList())
                // Code 16001 gets its own message; every other failure code is turned into text by
                // ErrorCodeUtils.
                if (result.code == 16001) {
                    Utils.toast(R.string.space_not_exist)
                } else {
                    Utils.toast(ErrorCodeUtils.getErrorMsg(result.code))
                }
                return@launch
            }
            // A result that is not failed is expected to carry data.
            val infosList = result.data!!.infosList
            if (infosList != null) {
                // The space is saved before its conversations are written, and the room list is
                // read again only after both finish, so the view shows the refreshed local data.
                SpaceModel.getInstance().saveSpace(item)
                    .flatMap {
                        VTUIHelper.getInstance().addGroupConversionToLocal(infosList)
                    }
                    .subscribe(object : OnCompletedSubscriber<Boolean>() {
                        override fun onComplete() {
                            addDisposable(
                                SpaceModel.getInstance().getRoomList(item.id, false)
                                    .subscribe {
                                        //过滤首页
                                        view.fillRoom(it.filter { it.roomType != 5 })
                                    }
                            )
                        }
                    })
            } else {
                // With no conversation list the room list is cleared.
                view?.fillRoom(emptyList())
            }
        }
    }

    @SuppressLint("CheckResult")
    fun joinSpace(spaceId: String, roomId: String) {
        // The progress dialog is dismissed on success, on an error in the save chain, or on a
        // failed join.
        view.expansion.shouldDelay(0).showProgressDialog("", false)
        GroupMannager.getInstance().joinGroup(roomId, object :
            BaseCallback<JoinGroupConversationRsp>() {
            override fun onSucc(rsp: JoinGroupConversationRsp) {
                val spaceInfo = rsp.spaceInfo
                // The joined conversation comes first, then each non-chat conversation from the
                // response.
                val infoList = mutableListOf(rsp.conversationInfo)
                infoList.addAll(rsp.notChatConversationInfoList)

                SpaceModel.getInstance().saveSpace(spaceInfo).flatMap {
                    VTUIHelper.getInstance().addGroupConversionToLocal(infoList)
                }.flatMap {
                    AbsModel.getInstance(MessageModel::class.java).updateSpaceInviteMessage(roomId, true)
                }.subscribe({ it ->
                    EventBusUtil.post("refresh_space_list")
                    // refresh_space uses the id from the response, while switch_space uses the
                    // spaceId argument.
                    EventBusUtil.post("refresh_space", rsp.spaceInfo.id)
                    EventBusUtil.post("switch_space", spaceId)
                    EventBusUtil.post("hide_main_search")
                    view?.expansion?.dismissProgressDialog()
                    view?.finish()
                }, {
                    // On error only the dialog is closed, and the screen stays open.
                    view?.expansion?.dismissProgressDialog()
                })
            }

            override fun onFaild(msg: String?) {
                super.onFaild(msg)
                view?.expansion?.dismissProgressDialog()
            }
        })
    }
}
