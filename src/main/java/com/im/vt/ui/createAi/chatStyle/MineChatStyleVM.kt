/*
 * Keeps the user's chat style templates in LiveData and lets the screen reload or delete them.
 * `refresh` launches `initData` in `viewModelScope`, which fetches the list on the IO dispatcher
 * by turning the model's callback into a suspended call. `deleteStyle` deletes on the server, then
 * drops the matching item from the cached list. Failures come back as null or false instead of
 * throwing.
 */
package com.im.vt.ui.createAi.chatStyle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.im.vt.model.AiChatModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBodyOuterClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MineChatStyleVM : ViewModel(){

    /**
     * A null value means nothing has loaded yet.
     */
    val list: MutableLiveData<List<ChatStyleItem>?> = MutableLiveData()

    private suspend fun getStyleList() : List<ChatStyleItem>? = try {
        withContext(Dispatchers.IO){
            // A failure resumes with null, so callers see a failed fetch as null rather than as an
            // exception.
            suspendCoroutine <List<ChatStyleItem>?>{ ct ->
                AiChatModel.getInstance().listMySampleMessageTemplate(object : BaseCallback<AiBodyOuterClass.ListMySampleMessageTemplateRsp>(){
                    override fun onFaild(msg: String?) {
                        super.onFaild(msg)
                        ct.resume(null)
                    }
                    override fun onSucc(rsp: AiBodyOuterClass.ListMySampleMessageTemplateRsp) {
                        ct.resume(ChatStyleItem.mapTemplate2Item(rsp.sampleMessageTemplatesList))
                    }

                })

            }
        }
    }catch (e: Throwable){
        e.printStackTrace()
        null
    }

    suspend fun deleteStyle(id: String) = try {
        withContext(Dispatchers.IO){
            val deleteRes = AiChatModel.getInstance().deleteSampleMessageTemplate(id)
            if (deleteRes.isSuccess){
                // Edits a copy, removing the first item with this id, and posts it because this
                // runs off the main thread; if no list was loaded, nothing is posted.
                val tmp = list.value?.toMutableList()
                if (tmp != null){
                    val index = tmp.indexOfFirst { it.id == id }
                    if (index >= 0) {
                        tmp.removeAt(index)
                    }
                    list.postValue(tmp)
                }
            }
            return@withContext deleteRes.isSuccess
        }
    }catch (e: Throwable){
        e.printStackTrace()
        false
    }

    suspend fun initData(){
        // A null result posts nothing, so a failed reload keeps the previous list.
        getStyleList()?.apply {
            list.postValue(this)
        }
    }

    fun refresh(){
        viewModelScope.launch {
            initData()
        }
    }

}
