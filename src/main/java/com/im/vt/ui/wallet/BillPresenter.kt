/*
 * Maps the fragment's bill filter to the protobuf bill type, queries the bill model and hands the
 * result list back to the fragment with the refresh flag.
 */
package com.im.vt.ui.wallet

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.BlogModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AppPurchases

class BillPresenter: BasePresenter<BillFragment>() {

    fun queryBills(type: Int, page: Int, size: Int, refresh: Boolean) {
        // PAY, and any value other than ALL or INCOME, falls through to expenditure.
        val billType  = when(type) {
            BillFragment.ALL -> AppPurchases.BillType.BILL_ALL
            BillFragment.INCOME -> AppPurchases.BillType.BILL_INCOME
            else -> {
                AppPurchases.BillType.BILL_EXPENDITURE
            }
        }

        AbsModel.getInstance(BlogModel::class.java).queryBills(billType, page, size, object: BaseCallback<AppPurchases.GetBillRsp>(){
            override fun onSucc(rsp: AppPurchases.GetBillRsp) {
                // If the view is gone the response is dropped.
                view?.onBills(refresh,rsp.billInfoList.toMutableList())
            }

            override fun onFaild(msg: String) {
                super.onFaild(msg)

            }
        })
    }
}
