/*
 * Coroutine context element that handles uncaught errors while joining the live room. It reports
 * the error to the caller and leaves the given meeting.
 */
package com.im.vt.ui.meeting.api

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

// 加入房间出错时回调失败并退出会议
class JoinLiveRoomExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val onFailed: ((Int, String?) -> Unit)?,
    val impl: MeetingLiveImpl,
    val meeting: Meeting
): CoroutineExceptionHandler, AbstractCoroutineContextElement(key){

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("CoroutineExceptionHandler:$exception")
        // Code 0 marks a local exception, not a server code. The message may be null.
        onFailed?.invoke(0, exception.message)
        impl.quit(meeting.id)
    }
}
