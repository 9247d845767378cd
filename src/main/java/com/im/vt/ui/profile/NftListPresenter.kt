/*
 * Fetches one page of an address's NFTs for a contract through BlogModel. It forwards the reply to
 * NftListFragment, or calls onFailed on a failure code, and only while a view is attached.
 */
package com.im.vt.ui.profile

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.BlogModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.Circle

class NftListPresenter : BasePresenter<NftListFragment>() {

    /**
     * An empty address returns without a callback, so the fragment gets neither a result nor a
     * failure.
     */
    fun queryNftInfoList(address: String, contractAddress: String, page: Int, size: Int, isRefresh: Boolean) {
        if (address.isEmpty()) {
            return
        }
        AbsModel.getInstance(BlogModel::class.java)
            .queryNftInfoList(address, contractAddress, page, size, object : BaseCallback<Circle.QueryUserNftInfoListRsp>() {
                override fun onCodeFailed(code: Int, msg: String?) {
                    super.onCodeFailed(code, msg)
                    view?.onFailed()
                }

                override fun onSucc(rsp: Circle.QueryUserNftInfoListRsp) {
                    view?.let {
                        it.onQueryNftInfoList(isRefresh, rsp.total.toInt(), rsp.userNftInfoList.toMutableList())
                    }
                }
            })
    }
}
