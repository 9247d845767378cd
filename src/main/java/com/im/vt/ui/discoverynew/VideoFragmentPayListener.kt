/*
 * Handles a HoloPay payment result for VideoFragment. Cancel and error only show a toast. Success
 * reports elapsed time to statistics, chosen by payType, and then calls the fragment's paySuccess
 * with the amount, payId and payType captured at construction.
 */
package com.im.vt.ui.discoverynew

import com.common.util.Utils
import com.im.vt.R
import com.im.vt.statistics.reportBuyBlog
import com.im.vt.statistics.reportRewardBlog
import com.im.vt.statistics.reportSubscribeUser
import com.im.vt.utils.payutil.HoloPay
import com.vt.common.proto.Circle

class VideoFragmentPayListener(val startTime:Long, val payType: Int,val fragment:VideoFragment,val blog:Circle.Blog,val targetId:Long,val source:String,val amount:String,val payId:Long) : HoloPay.OnPayListener {
    override fun onPayCancel() {
        Utils.toast(R.string.str_pay_cancel)
    }

    override fun onPayError(code: Int, message: String?) {
        // A null message falls back to the generic pay-failed string.
        Utils.toast(message ?: fragment.getString(R.string.str_pay_failed))
    }

    override fun onPaySuccess() {
        // Whole seconds since startTime, truncated: 5,999 ms elapsed gives 5.
        val currentTimeMillis = ((System.currentTimeMillis() - startTime) / 1000)
        // 1 reports a buy, 2 a subscription and 3 a reward. Any other payType, or a null activity,
        // skips reporting, but paySuccess still runs.
        when (payType) {
            1 -> {
                fragment.activity?.let {
                    it.reportBuyBlog(blog, currentTimeMillis, targetId)
                }
            }
            2 -> {
                fragment.activity?.let {
                    it.reportSubscribeUser(blog, source, targetId, currentTimeMillis)
                }
            }

            3 -> {
                fragment.activity?.let {
                    it.reportRewardBlog(blog,source,targetId,currentTimeMillis)
                }
            }
        }

        fragment.paySuccess(amount, payId, payType)
    }
}
