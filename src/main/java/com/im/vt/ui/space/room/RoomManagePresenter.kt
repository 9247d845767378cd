/*
 * Backs the room management screen with three server-driven actions: deleting a room, checking
 * whether the current user may delete it, and changing a group chat setting. Each action calls a
 * model singleton, and the result comes back through either a BaseCallback or an Rx stream. The
 * presenter then updates the attached view. Deletion shows and dismisses a progress dialog on the
 * view, while the permission check only reports its answer through the caller's lambda.
 */
package com.im.vt.ui.space.room

import android.text.TextUtils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.db.SpaceInfoRealm
import com.im.vt.db.VtUserCache
import com.im.vt.model.ChatModel
import com.im.vt.model.GroupMannager
import com.im.vt.model.SessionModel
import com.im.vt.model.SpaceModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.network.BaseCallback
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.space.SpaceHelper
import com.vt.common.proto.Conversation
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class RoomManagePresenter : BasePresenter<RoomManageActivity>() {

    /**
     * Deletion runs in two stages: first the server clears the conversation, then local cleanup
     * runs. The progress dialog shown here is dismissed on server failure, on stream success and
     * on stream error.
     */
    fun deleteRoom(spaceId: String, conversionId: String) {
        view.expansion
            .shouldDelay(0)
            .showProgressDialog("")
        GroupMannager.getInstance()
            .clearRoomConversation(
                conversionId, object : BaseCallback<Conversation.ClearGroupRsp>() {

                    override fun onFaild(msg: String) {
                        super.onFaild(msg)
                        view?.expansion?.dismissProgressDialog()
                    }

                    // Local deletion starts only after the server confirms. flatMap starts the
                    // space lookup only after the local delete emits.
                    override fun onSucc(rsp: Conversation.ClearGroupRsp) {
                        AbsModel.getInstance(SessionModel::class.java)
                            .deleteRoomConversion(spaceId, conversionId)
                            .flatMap {
                                SpaceModel.getInstance().querySpace(spaceId)
                            }.subscribe({ it ->
                                view?.expansion?.dismissProgressDialog()
                                // An empty id from the space lookup sends the user to the main
                                // screen. Otherwise result code 112 is set before finish so the
                                // calling screen receives it.
                                if (TextUtils.isEmpty(it.id)) {
                                    NavigatorUtil.toMain(view)
                                } else {
                                    view?.setResult(112)
                                    view.finish()
                                }

                            }, {
                                view?.expansion?.dismissProgressDialog()
                            })
                    }
                }
            )

    }

    /**
     * The callback runs inside the zip function, once both lookups have emitted. If either lookup
     * errors, the empty error handler swallows it and the callback never runs.
     */
    fun queryRoomDeletable(spaceId: String, roomId: String, callback: (isOwner: Boolean) -> Unit) {
        val observable1 = SpaceModel.getInstance()
            .querySpace(spaceId)
        val observable2 = SpaceModel.getInstance()
            .getRoomOfSpace(spaceId, roomId)
        addDisposable(
            Observable.zip(
                observable1, observable2,
                BiFunction<SpaceInfoRealm, ChatInfo, Boolean> { t1, t2 ->
                    val permission: Int = SpaceHelper.permissionValue(
                        t1, t2,
                        VtUserCache.getInstance().identifier
                    )
                    // a permission level of 2 or higher may delete the room
                    callback.invoke(permission >= 2)
                    // The returned value only satisfies the BiFunction type, because the empty
                    // subscribe discards it.
                    return@BiFunction true
                }
            )
                .subscribe({ }, { })
        )
    }


    /**
     * Success only broadcasts the change through VTUIHelper. No progress dialog is touched on
     * either path, and failure gets only the base handling.
     */
    fun updateSetting(
        conversionId: String,
        groupChatSetting: Conversation.GroupChatSetting,
        value: Boolean
    ) {

        AbsModel.getInstance(ChatModel::class.java).groupChatSetting(conversionId,
            groupChatSetting, value,
            object : BaseCallback<Conversation.GroupChatSettingRsp>() {
                override fun onFaild(msg: String) {
                    super.onFaild(msg)
                }

                override fun onSucc(rsp: Conversation.GroupChatSettingRsp) {
                    VTUIHelper.getInstance()
                        .notifyGroupChatSettingChange(conversionId, groupChatSetting, value)
                }
            })


    }
}
