/*
 * Loads one tag's chat-style list page by page and keeps it in LiveData. obtainData calls getList,
 * which turns the callback request into a suspending call and, on success, moves the lastItemId
 * cursor and the hasMore flag before obtainData appends the new items. update replaces one changed
 * item in place.
 */
package com.im.vt.ui.createAi.chatStyle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.im.vt.model.AiChatModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBodyOuterClass
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatStyleListPagerVM(private val tag: String) : ViewModel() {
    val list = MutableLiveData<List<ChatStyleItem>>()
    var lastItemId = ""
    var hasMore = true
    /**
     * Returns true only when a page loaded and more remain; false means stop, because paging
     * already ended or the request failed.
     */
    suspend fun obtainData(): Boolean = withContext(Dispatchers.IO) {
        if (!hasMore) return@withContext false
        getList()?.let { newList ->
            list.postValue(
                list.value?.toMutableList()?.apply {
                    addAll(newList)
                } ?: newList
            )
            // By now onSucc has set hasMore for this page, so a last page is added and still
            // returns false.
            return@withContext hasMore
        } ?: return@withContext false
    }

    fun update(chatStyleItem: ChatStyleItem) {
        // Matches by id; with no list yet the index is -1 and nothing changes.
        val index = list.value?.indexOfFirst { it.id == chatStyleItem.id } ?: -1
        // Replaces only when the item is unequal, avoiding a needless emission; setting value
        // directly requires the main thread.
        if (index != -1 && list.value!![index] != chatStyleItem) {
            list.value = list.value!!.toMutableList().apply {
                set(index, chatStyleItem)
            }
        }
    }

    private suspend fun getList(): List<ChatStyleItem>? {
        return try {
            withContext(Dispatchers.IO) {
                // Suspends until a callback resumes; each callback path resumes exactly once.
                suspendCoroutine { continuation ->
                    AiChatModel.getInstance().listSampleMessageTemplate(
                        lastItemId,
                        tag,
                        object : BaseCallback<AiBodyOuterClass.ListSampleMessageTemplateRsp>() {
                            override fun onCodeFailed(code: Int, msg: String?) {
                                super.onCodeFailed(code, msg)
                                // Failure resumes with null, which obtainData reports as false
                                // without touching the list.
                                continuation.resume(null)
                            }

                            override fun onSucc(rsp: AiBodyOuterClass.ListSampleMessageTemplateRsp?) {
                                // A null response empties the cursor and ends paging.
                                lastItemId = rsp?.lastId ?: ""
                                hasMore = rsp?.hasRemain ?: false
                                continuation.resume(
                                    ChatStyleItem.mapTemplate2Item(
                                        rsp?.sampleMessageTemplatesList,
                                        tag
                                    )
                                )
                            }
                        }
                    )
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }
}
