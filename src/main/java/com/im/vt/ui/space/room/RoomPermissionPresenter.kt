/*
 * Sends a room setting change from RoomPermissionActivity and settles the activity's optimistic
 * update. On success it broadcasts the change, and on failure it restores the activity's earlier
 * choice.
 */
package com.im.vt.ui.space.room

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.ChatModel
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.network.BaseCallback
import com.vt.common.proto.Conversation

class RoomPermissionPresenter : BasePresenter<RoomPermissionActivity>() {


    /**
     * The activity has already shown a progress dialog and set onlyManger to value before calling
     * this. Both callback paths dismiss that dialog.
     */
    fun updateSetting(
        conversionId: String,
        groupChatSetting: Conversation.GroupChatSetting,
        value: Boolean
    ) {

        AbsModel.getInstance(ChatModel::class.java)
            .groupChatSetting(conversionId,
                groupChatSetting, value,
                object : BaseCallback<Conversation.GroupChatSettingRsp>() {

                    override fun onFaild(msg: String) {
                        super.onFaild(msg)
                        view?.expansion?.dismissProgressDialog()
                        // The activity sends only when the choice changes, so !value is the
                        // previous state. For example, tapping managers-only sends true, and a
                        // failure sets the flag back to false and redraws.
                        view?.onlyManger = !value
                        view?.doViewChecked()
                    }

                    override fun onSucc(rsp: Conversation.GroupChatSettingRsp) {
                        view?.expansion?.dismissProgressDialog()
                        VTUIHelper.getInstance()
                            .notifyGroupChatSettingChange(
                                conversionId, groupChatSetting, value
                            )
                    }
                })

    }
}
