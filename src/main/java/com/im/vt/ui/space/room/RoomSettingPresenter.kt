/*
 * Drives the room settings screen of RoomSettingActivity: it loads a room's details and sends
 * rename, delete and quit requests. Each write shows a progress dialog, calls the server through a
 * BaseCallback and, only on success, updates local storage through an observable. Once that local
 * step emits, it posts an EventBus event and refreshes or closes the screen. A server failure only
 * dismisses the dialog, so local data is left as it was.
 */
package com.im.vt.ui.space.room

import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.db.SpaceInfoRealm
import com.im.vt.manager.SessionManager
import com.im.vt.model.ChatModel
import com.im.vt.model.GroupMannager
import com.im.vt.model.SessionModel
import com.im.vt.model.SpaceModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.RoomParam
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.network.BaseCallback
import com.im.vt.ui.NavigatorUtil
import com.vt.common.proto.Conversation
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class RoomSettingPresenter : BasePresenter<RoomSettingActivity>() {

    /**
     * 查询空间房间
     */
    fun queryRoom(spaceId: String, roomId: String, callback: ((RoomParam) -> Unit)) {
        // Zip pairs the space record with the room record, so the callback runs only after both
        // queries have emitted. An error from either query goes to the empty error handler, and
        // the callback is then not called.
        addDisposable(
            Observable.zip(SpaceModel.getInstance().querySpace(spaceId),
                SpaceModel.getInstance().getRoomOfSpace(spaceId, roomId),
                object :
                    BiFunction<SpaceInfoRealm, ChatInfo, RoomParam> {
                    override fun apply(
                        spaceInfoRealm: SpaceInfoRealm,
                        chatInfo: ChatInfo
                    ): RoomParam {
                        // The room fields come from ChatInfo, while spaceId and ownerId are taken
                        // from the space record, joining the room with the space that holds it.
                        val roomParam = RoomParam(chatInfo)
                        roomParam.run {
                            this.spaceId = spaceInfoRealm.id
                            this.ownerId = spaceInfoRealm.ownerId
                            this.roomId = chatInfo.conversionId
                            this.isMediaRisk = chatInfo.isMediaRisk

                        }
                        return roomParam
                    }

                }).subscribe({
                callback.invoke(it)
            }, { })
        )
    }

    fun updateRoom(
        roomId: String,
        roomName: String,
        roomTheme: String,
        nickname: String,
        linkAddress: String,
        roomType: Int
    ) {

        // The dialog opened here is closed either after the local save in onSucc or in onFaild, so
        // each outcome of the request closes it.
        view.expansion.shouldDelay(0).showProgressDialog("")

        AbsModel.getInstance(ChatModel::class.java).updateRoom(
            roomId,
            roomName,
            roomTheme,
            nickname,
            linkAddress,
            roomType,
            object :
                BaseCallback<Conversation.GroupChatSettingRsp>() {
                override fun onSucc(rsp: Conversation.GroupChatSettingRsp) {
                    // The cached session is patched with the values that were just sent, so local
                    // state matches the server without a fresh fetch.
                    val session = SessionManager.getSession(roomId)
                    session.name = roomName
                    session.theme = roomTheme
                    session.groupNickname = nickname
                    session.linkAddress = linkAddress
                    // The UI notification, the refresh_room event and the closing of the screen's
                    // dialog all wait for the local save to emit, so listeners that read the
                    // session see the new values.
                    AbsModel.getInstance(SessionModel::class.java).addOrUpdateConversion(session)
                        .subscribe {
                            VTUIHelper.getInstance().onlyNotifyAddConversion(session)
                            EventBusUtil.post("refresh_room", session)
                            view?.expansion?.dismissProgressDialog()
                            view?.onUpdateRoom()
                        }
                }

                override fun onFaild(msg: String) {
                    // Runs the base failure handling first, then closes the dialog; the session is
                    // not touched.
                    super.onFaild(msg)
                    view?.expansion?.dismissProgressDialog()
                }
            }

        )

    }

    /**
     * 删除该会话
     */
    fun deleteRoom(spaceId: String, conversionId: String) {
        view.expansion.shouldDelay(0).showProgressDialog("")
        GroupMannager.getInstance()
            .clearRoomConversation(conversionId, object :
                BaseCallback<Conversation.ClearGroupRsp>() {
                override fun onSucc(rsp: Conversation.ClearGroupRsp) {
                    // The local conversation is removed only after the server has cleared it, and
                    // the refresh_room_sort event carries the spaceId.
                    AbsModel.getInstance(SessionModel::class.java).deleteRoomConversion(spaceId, conversionId)
                        .subscribe {
                            view?.expansion?.dismissProgressDialog()
                            EventBusUtil.post("refresh_room_sort", spaceId)
                            // Goes to the main screen and then finishes this one, since the room
                            // it showed has been deleted.
                            NavigatorUtil.toMain(view)
                            view.finish()
                        }
                }

                override fun onFaild(msg: String) {
                    super.onFaild(msg)
                    view?.expansion?.dismissProgressDialog()
                }
            })
    }

    /**
     * 退出该会话
     */
    fun quitGroup(spaceId: String, conversionId: String) {
        view.expansion.shouldDelay(0).showProgressDialog("")
        GroupMannager.getInstance()
            .quitGroupConversation(
                conversionId,
                object :
                    BaseCallback<Conversation.QuitGroupConversationRsp>() {
                    override fun onSucc(rsp: Conversation.QuitGroupConversationRsp) {
                        // The room is removed locally only after the server confirms the quit. The
                        // refresh_space_list event has no payload, and unlike deleteRoom this path
                        // finishes the screen without opening the main screen.
                        SpaceModel.getInstance().quitLocalRoom(conversionId)
                            .subscribe {
                                EventBusUtil.post("refresh_space_list")
                                view?.expansion?.dismissProgressDialog()
                                view?.finish()
                            }
                    }

                    override fun onFaild(msg: String) {
                        super.onFaild(msg)
                        view?.expansion?.dismissProgressDialog()
                    }
                })
    }

}
