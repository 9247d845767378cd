/*
 * Loads a space's detail in the view's lifecycleScope and either shows its join type or closes the
 * screen.
 */
package com.im.vt.ui.space.manage

import androidx.lifecycle.lifecycleScope
import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.model.SpaceModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class JoinTypePresenter : BasePresenter<JoinTypeActivity>() {

    fun querySpaceDetail(spaceId: String): Job? {
        // Returns null without launching when no view is attached; the coroutine is cancelled with
        // the view's lifecycle.
        return this.view?.lifecycleScope?.launch {
            val result = SpaceModel.getInstance().querySpaceDetail(spaceId)
            if (result.isSuccess) {
                val spaceInfo = result.data!!.spaceInfo
                view?.setJoinType(spaceInfo.joinType)
            } else {
                // 16001: the space no longer exists
                if (result.code == 16001) {
                    Utils.toast(R.string.space_not_exist)
                }
                // Any failure finishes the activity; only code 16001 also shows a toast.
                view?.finish()
            }
        }
    }
}
