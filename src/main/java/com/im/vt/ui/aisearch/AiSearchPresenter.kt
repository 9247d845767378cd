/*
 * Turns the AiChatModel bot search into a NetResult. On success it unwraps the detail list, and on
 * failure it keeps the response's code and desc.
 */
package com.im.vt.ui.aisearch

import android.content.Context
import com.im.vt.model.AiChatModel
import com.im.vt.model.api.NetResult
import com.vt.common.proto.AiBodyOuterClass

class AiSearchPresenter(context: Context, view: AiSearchContract.View) :
    AiSearchContract.Presenter(context, view) {

    override suspend fun searchAi(
        keyword: String,
        lastAiId: String
    ): NetResult<List<AiBodyOuterClass.AiBodyDetail>> {
        // searchBot takes the last id first and the keyword second, the reverse of this method's
        // parameter order.
        val rsp = AiChatModel.instance.searchBot(lastAiId, keyword)
        if (rsp.isSuccess) {
            return NetResult.Companion.success(rsp.data!!.aiBodyDetailList)
        }
        return NetResult.Companion.failed(rsp.code, rsp.desc)
    }

}
