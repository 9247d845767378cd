/*
 * Fetches and updates AI memory entries for a MemoryFragment through AiModel. It turns UI integers
 * and flags into request enums and sends the replies back to the view. queryMemory hands results
 * to onQuerySuccess, or on failure ends the refresh layout's pending refresh or load-more.
 * updateMemory shows a progress dialog for the whole request and calls the caller's callback only
 * on success.
 */
package com.im.vt.ui.aimemory

import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.model.AiModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBotOuterClass

class MemoryPresenter : BasePresenter<MemoryFragment>() {

    /**
     * type maps 0 to ALL, 1 to LIKE and any other value, negatives included, to DISLIKE, the same
     * position scheme the pager titles use.
     */
    fun queryMemory(aiId: Int, type: Int, page: Int, size: Int, isAppend: Boolean) {
        val typeStr = when (type) {
            0 -> AiBotOuterClass.GetMemoryRequest.Type.ALL
            1 -> AiBotOuterClass.GetMemoryRequest.Type.LIKE
            else -> AiBotOuterClass.GetMemoryRequest.Type.DISLIKE
        }
        AiModel.getInstance().queryMemory(
            aiId,
            typeStr,
            page,
            size,
            object : BaseCallback<AiBotOuterClass.GetMemoryReply>() {
                // A failure never reaches onQuerySuccess, so the list already shown in the view
                // stays unchanged.
                override fun onCodeFailed(code: Int, msg: String?) {
                    super.onCodeFailed(code, msg)
                    // isAppend is true for a refresh (MemoryFragment.refresh), false for a load-more.
                    view?.binding?.refreshLayout?.apply { if (isAppend) finishRefresh(false) else finishLoadMore(false) }
                }

                override fun onSucc(rsp: AiBotOuterClass.GetMemoryReply) {
                    view?.onQuerySuccess(
                        isAppend,
                        rsp.total,
                        rsp.memoriesList
                    )
                }
            })
    }

    fun updateMemory(id: Int, isAgree: Boolean, callback: () -> Unit) {
        // view is dereferenced here without a null check, so this must be called while the view is
        // attached. The dialog is dismissed in both reply paths.
        view.expansion.showProgressDialog(view.getString(R.string.modifying_info))
        val feedback = if (isAgree) {
            AiBotOuterClass.Memory.Feedback.AGREE
        } else {
            AiBotOuterClass.Memory.Feedback.REJECT
        }

        AiModel.getInstance().updateMemory(
            id,
            feedback,
            object : BaseCallback<AiBotOuterClass.UpdateMemoryReply>() {
                override fun onCodeFailed(code: Int, msg: String?) {
                    super.onCodeFailed(code, msg)
                    view?.expansion?.dismissProgressDialog()
                }

                override fun onSucc(rsp: AiBotOuterClass.UpdateMemoryReply) {
                    // When the view is gone it returns before dismissing the dialog or running
                    // callback, so callback only runs while a view exists.
                    view ?: return
                    view?.expansion?.dismissProgressDialog()
                    callback.invoke()
                }
            })
    }
}
