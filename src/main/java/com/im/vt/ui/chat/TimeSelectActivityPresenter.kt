/*
 * Sends a conversation's burn-after-read seconds and chat type to ChatModel.setReadBurn and routes
 * the result back to the activity. A success calls changeTimeSuccess and a failure calls
 * changeTimeFaild. Both calls use view?., so nothing happens if no view is attached.
 */
package com.im.vt.ui.chat

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.ChatModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.Conversation
import com.vt.common.proto.ConversationCommonData

class TimeSelectActivityPresenter : BasePresenter<TimeSelectActivity>() {
    fun setTime(conversionId:String,num:Int,chatType:ConversationCommonData.ChatType){
        AbsModel.getInstance(ChatModel::class.java).setReadBurn(conversionId,num,chatType,object : BaseCallback<Conversation.SetBurnAfterReadRsp>(){
            override fun onSucc(rsp: Conversation.SetBurnAfterReadRsp) {
               view?.changeTimeSuccess()
            }

            override fun onFaild(msg: String) {
                view?.changeTimeFaild()
            }

        })
    }
}
