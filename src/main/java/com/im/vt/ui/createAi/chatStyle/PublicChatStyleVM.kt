/*
 * Fetches sample message template tags through a callback-based model call and returns them as a
 * suspending result. The callback is bridged into a coroutine on the IO dispatcher; any failure
 * yields null, while coroutine cancellation is rethrown.
 */
package com.im.vt.ui.createAi.chatStyle

import androidx.lifecycle.ViewModel
import com.im.vt.model.AiChatModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBodyOuterClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PublicChatStyleVM : ViewModel() {

    suspend fun getTagList(): List<ChatStyleTagItem>? {
        return try {
            withContext(Dispatchers.IO) {
                // Suspends until a callback resumes it; resuming the continuation twice would
                // throw.
                suspendCoroutine { cancellable ->
                    AiChatModel.getInstance()
                        .listSampleMessageTemplateTags(object : BaseCallback<AiBodyOuterClass.ListSampleMessageTemplateTagsRsp>() {
                            override fun onCodeFailed(code: Int, msg: String?) {
                                super.onCodeFailed(code, msg)
                                // A failure code ends the wait with null rather than an exception.
                                cancellable.resume(null)
                            }

                            override fun onSucc(rsp: AiBodyOuterClass.ListSampleMessageTemplateTagsRsp?) {
                                cancellable.resume(
                                    rsp?.tagsList?.map {
                                        // Each tag string fills both constructor arguments.
                                        ChatStyleTagItem(
                                            it,
                                            it
                                        )
                                    }
                                )
                            }

                        })
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates instead of becoming null in the catch below.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }
}
