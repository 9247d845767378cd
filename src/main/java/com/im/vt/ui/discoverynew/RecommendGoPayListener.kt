/*
 * Reacts to HoloPay payment outcomes for a RecommendFragment. A cancel or an error shows a toast.
 * A success records an analytics event chosen by payType, then hands the captured pay details to
 * the fragment. All purchase context is fixed at construction.
 */
package com.im.vt.ui.discoverynew

import com.common.util.Utils
import com.im.vt.R
import com.im.vt.statistics.UmEventReport
import com.im.vt.utils.payutil.HoloPay
import com.vt.common.proto.Circle

/**
 * RecommendFragment 支付回调监听器
 */
class RecommendGoPayListener(
    private val startTime: Long,
    private val payType: Int,
    private val fragment: RecommendFragment,
    private val blog: Circle.Blog,
    private val dataId: Long,
    private val from: String,
    private val payInfo: String,
    private val goodsId: Long,
    private val count: Int
) : HoloPay.OnPayListener {

    override fun onPayCancel() {
        Utils.toast(R.string.str_pay_cancel)
    }

    override fun onPayError(error: Int, message: String?) {
        // Falls back to the generic failure string when the payment gives no message.
        val errorMessage = message ?: fragment.getString(R.string.str_pay_failed)
        Utils.toast(errorMessage)
    }

    override fun onPaySuccess() {
        val endTime = System.currentTimeMillis()
        // Whole seconds elapsed, truncated by integer division; for example 2500 ms gives 2.
        val usedTime = (endTime - startTime) / 1000
        // Types other than 1, 2 and 3 report nothing but still reach paySuccess below.
        when (payType) {
            1 -> {
                // Reporting is skipped when the fragment is detached and activity is null.
                fragment.activity?.let { UmEventReport.reportBuyBlog(it, blog, usedTime, dataId) }
            }
            2 -> {
                fragment.activity?.let { UmEventReport.reportSubscribeUser(it, blog, from, dataId, usedTime) }
            }
            3 -> {
                fragment.activity?.let { UmEventReport.reportRewardBlog(it, blog, from, dataId, usedTime) }
            }
        }
        fragment.paySuccess(payInfo, goodsId, count, payType)
    }
}
