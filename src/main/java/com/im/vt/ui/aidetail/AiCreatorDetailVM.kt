/*
 * Loads a creator's AI list and profile for a detail screen and exposes them as LiveData. Each
 * callback-based model call is wrapped in suspendCoroutine on the IO dispatcher, and the suspend
 * function resumes with true on success and false on failure. userIdentifier must be set before
 * updateAiList or updateCreator is called; otherwise both return false and send no request. After
 * a successful follow change, favorite reloads the whole list from the server instead of editing
 * the local entry.
 */
package com.im.vt.ui.aidetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.common.util.log.LogUtil
import com.framework.mvp.model.AbsModel
import com.im.vt.ext.toAiBodyRealm
import com.im.vt.model.AiChatModel
import com.im.vt.model.UserModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBodyOuterClass
import com.vt.common.proto.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AiCreatorDetailVM :ViewModel() {


    /**
     * Holds the UI items built from the last successful getAiBodies response and is replaced as a
     * whole on each reload.
     */
    val list = MutableLiveData<List<AiItem>>()

    val creator = MutableLiveData<AiCreator>()

    /**
     * 创作者的identify
     */
    var userIdentifier = ""
    
    /**
     * Turns the success and failure lambdas of followBot into a Boolean result. The failure code
     * and message are only logged.
     */
    private suspend fun favoriteInternal(aiId: String, which: Boolean) = withContext(Dispatchers.IO) {
        suspendCoroutine {
            AiChatModel.getInstance().followBot(aiId, which, {
                it.resume(true)
            }, { code, msg ->
                LogUtil.e("followBot 调用失败，code:${code}-----msg:$msg")
                it.resume(false)
            })
        }
    }

    private suspend fun updateFavoriteStateInternal(aiId: String, which: Boolean) = withContext(Dispatchers.IO) {
        list.value?.let {oldList ->
            val tempList = oldList.toMutableList()
            val index = tempList.indexOfFirst { it.id == aiId}
            if (index != -1) {
                tempList[index].let { aiItem ->
                    tempList[index] = aiItem.copy(fansCount = if (which) aiItem.fansCount + 1 else aiItem.fansCount - 1, favourite = which)
                    list.postValue(tempList)
                }
            }
        }
    }

    /**
     * Resumes with true from onSucc and false from onFaild. The Common.Rsp body is not inspected,
     * so any successful callback counts as added.
     */
    suspend fun addContact(identifier: String) = withContext(Dispatchers.IO) {
        suspendCoroutine {
            AbsModel.getInstance(UserModel::class.java).addContact(identifier, 2, object : BaseCallback<Common.Rsp>() {
                override fun onFaild(msg: String) {
                    LogUtil.e("添加好友请求失败：$msg")
                    it.resume(false)
                }

                override fun onSucc(rsp: Common.Rsp) {
                    it.resume(true)
                }

            })
        }
    }


    /**
     * Returns true as soon as the follow call succeeds. The Boolean from updateAiList is ignored,
     * so a failed reload still yields true.
     */
    suspend fun favorite(aiId: String, which: Boolean) = withContext(Dispatchers.IO) {
        val result = favoriteInternal(aiId, which)
        if (result) {
            updateAiList()
                return@withContext true
        } else {
              return@withContext false
        }
    }


    /**
     * 更新AI列表数据
     */
    suspend fun updateAiList() :Boolean {
        // Without a creator identifier, no request is made and the current list stays as it is.
        if (userIdentifier.isNullOrBlank()) {
            LogUtil.e("首选需要传入userIdentifier")
            return  false
        }
        return withContext(Dispatchers.IO) {
            suspendCoroutine {
                AiChatModel.getInstance().getAiBodies(userIdentifier, object : BaseCallback<AiBodyOuterClass.GetAiBodiesRsp>() {
                    override fun onCodeFailed(code: Int, msg: String?) {
                        super.onCodeFailed(code, msg)
                        LogUtil.e("getAiBodies 调用失败，code:${code}-----msg:$msg")
                        it.resume(false)
                    }

                    // A null rsp makes the mapped list null, so nothing is posted and the call
                    // resumes false. An empty detail list maps to an empty list, which is posted
                    // and resumes true.
                    override fun onSucc(rsp: AiBodyOuterClass.GetAiBodiesRsp?) {
                        // 将数据映射成UI数据
                        val list = rsp?.aiBodyDetailList?.map { item ->
                            AiItem(id = item.aiBody.id, name = item.aiBody.name, avatar = item.aiBody.avatar, connectorCount = item.aiBody.connectorNumber, fansCount = item.aiBody.followNumber, slogan = item.aiBody.intro, favourite = item.followed, aiBodyRealm = item.toAiBodyRealm())
                        }
                        if (list == null) {
                            LogUtil.e("数据映射获取失败")
                        } else {
                            // postValue hands the update to the main thread, whichever thread runs
                            // this callback.
                            this@AiCreatorDetailVM.list.postValue(list)
                        }

                        it.resume(list != null)
                    }
                })

            }
        }

    }

    /**
     * 获取更新创作者信息
     */
    suspend fun updateCreator() =  withContext(Dispatchers.IO){
        // Unlike updateAiList, this guard returns false without logging.
        if (userIdentifier.isNullOrBlank()) {
            return@withContext  false
        }
        suspendCoroutine {
            AiChatModel.getInstance().getAiCreatorInfo(userIdentifier, object : BaseCallback<AiBodyOuterClass.GetAiCreatorInfoRsp>() {
                override fun onCodeFailed(code: Int, msg: String?) {
                    super.onCodeFailed(code, msg)
                    LogUtil.e("getAiCreatorInfo失败,code=$code,msg=$msg")
                    it.resume(false)
                }

                override fun onSucc(rsp: AiBodyOuterClass.GetAiCreatorInfoRsp?) {
                    if (rsp == null) {
                        it.resume(false)
                        return
                    }
                    // Builds AiCreator positionally from the stored identifier plus the response's
                    // nickname, bmId, avatar and contact.
                    creator.value =  AiCreator(userIdentifier, rsp.nickname, rsp.bmId, rsp.avatar, rsp.contact)
                    it.resume(true)
                }
            })
        }
    }
 

}
