/*
 * Sends the chosen join type through SpaceModel while a progress dialog is shown. On success it
 * shows a toast, returns RESULT_OK and closes the screen. On a failure code it hides the dialog
 * and leaves the rest to the base callback.
 */
package com.im.vt.ui.space.manage

import android.app.Activity
import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.model.SpaceModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.ConversationCommonData
import com.vt.common.proto.GroupConversation

class JoinTypeSettingPresenter : BasePresenter<JoinTypeSettingActivity>() {
    fun setSpaceJoinType(spaceId: String, joinType: ConversationCommonData.SpaceJoinType) {
        // The view may be gone by the time this line or the callback runs, so every access to it
        // is null-safe.
        view?.expansion?.shouldDelay(0)?.showProgressDialog("")
        SpaceModel.getInstance().setSpaceJoinType(
            spaceId, joinType,
            object : BaseCallback<GroupConversation.ModifyJoinSettingRsp>() {
                override fun onSucc(rsp: GroupConversation.ModifyJoinSettingRsp) {
                    view?.expansion?.dismissProgressDialog()
                    Utils.toast(R.string.str_modify_success)
                    view?.setResult(Activity.RESULT_OK)
                    view?.finish()
                }

                override fun onCodeFailed(code: Int, msg: String?) {
                    view?.expansion?.dismissProgressDialog()
                    super.onCodeFailed(code, msg)
                }
            }
        )
    }
}
