/*
 * Fetches the NFT contract tags for an address through BlogModel and passes them to NftFragment.
 * On a failure code it passes an empty list, so the fragment gets the same callback for both
 * outcomes.
 */
package com.im.vt.ui.profile

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.BlogModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.Circle

class NftPresenter : BasePresenter<NftFragment>() {

    fun queryNftContracts(address: String) {
        // An empty address makes no request and calls back nothing.
        if (address.isEmpty()) {
            return
        }
        AbsModel.getInstance(BlogModel::class.java)
            .queryNftContracts(address, object : BaseCallback<Circle.QueryNftContractTagRsp>() {
                override fun onCodeFailed(code: Int, msg: String?) {
                    super.onCodeFailed(code, msg)
                    view?.let {
                        it.onQueryNftContracts(mutableListOf())
                    }
                }

                override fun onSucc(rsp: Circle.QueryNftContractTagRsp) {
                    view?.let {
                        it.onQueryNftContracts(rsp.nftContractTagInfoList.toMutableList())
                    }
                }
            })
    }
}
