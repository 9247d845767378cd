/*
 * Turns the fragment's follow and list requests into calls on ContactRepository and CircleHelper,
 * showing a progress dialog at the start of each request and dismissing it in every callback.
 */
package com.im.vt.ui.fans

import com.common.util.CommonCallback
import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.model.entity.CircleUserInfo
import com.im.vt.model.helper.CircleHelper
import com.im.vt.model.repository.ContactRepository

class FanListPresenter : BasePresenter<FanListFragment>() {

    /**
     * isFollow is the wanted new state; callback runs only on success, before the dialog is
     * dismissed, while on error a toast is shown and callback is skipped.
     */
    fun follow(identifier: String, isFollow: Boolean, callback: () -> Unit) {
        view.expansion.showProgressDialog(view.getString(R.string.modifying_info))
        ContactRepository.instance.follow(identifier, isFollow, object : CommonCallback<Boolean> {
            override fun onSuccess(t: Boolean) {
                callback()
                view?.expansion?.dismissProgressDialog()
            }

            override fun onError(code: Int, desc: String?) {
                Utils.toast(view?.getString(R.string.modify_err))
                view?.expansion?.dismissProgressDialog()
            }
        })
    }

    fun queryUserList(id: String, tag: Int, page: Int, pageSize: Int, isRefresh: Boolean) {
        // view is used without ?. here, so this must be called while the fragment is attached.
        view.expansion.showProgressDialog("")
        // Callbacks use view?. so a reply that arrives after the view has gone does nothing. On
        // failure only the fragment's refresh or load-more spinner is stopped, so the page number
        // stays unchanged.
        CircleHelper.getInstance().getCircleFollowList(id, tag, page, pageSize, object : CircleHelper.CircleUserInfoListener {
            override fun onFail() {
                view?.expansion?.dismissProgressDialog()
                view?.binding?.refreshLayout?.apply { if (isRefresh) finishRefresh(false) else finishLoadMore(false) }
                Utils.toast(view?.getString(R.string.modify_err))
            }

            // Success hands the total and items to the fragment, which uses isRefresh to decide
            // whether to replace or append.
            override fun onSuccess(total: Int, result: List<CircleUserInfo>) {
                view?.expansion?.dismissProgressDialog()
                view?.onQuerySuccess(isRefresh, total, result)
            }
        })
    }
}
