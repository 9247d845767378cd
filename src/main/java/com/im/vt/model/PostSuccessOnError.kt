/*
 * Error handler for the conversation save chain: ignores the throwable, posts the
 * create_ai_conversation event and reports the chat info as success.
 */
package com.im.vt.model

import com.common.util.CommonCallback
import com.common.util.event.EventBusUtil
import com.im.vt.model.entity.ChatInfo

internal class PostSuccessOnError(
    private val chatInfo: ChatInfo,
    private val callback: CommonCallback<ChatInfo?>
) :
    ((Throwable) -> Unit) {
    override fun invoke(t1: Throwable) {
        EventBusUtil.post("create_ai_conversation", chatInfo)
        callback.onSuccess(chatInfo)
    }
}
