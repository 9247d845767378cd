/*
 * Next handler for the conversation save chain: ignores the Boolean, posts the
 * create_ai_conversation event, then passes the chat info to onSuccess.
 */
package com.im.vt.model

import com.common.util.CommonCallback
import com.common.util.event.EventBusUtil
import com.im.vt.model.entity.ChatInfo

internal class PostSuccessOnNext(
    private val chatInfo: ChatInfo,
    private val callback: CommonCallback<ChatInfo?>
) :
    ((Boolean) -> Unit) {
    override fun invoke(t1: Boolean) {
        EventBusUtil.post("create_ai_conversation", chatInfo)
        callback.onSuccess(chatInfo)
    }
}
