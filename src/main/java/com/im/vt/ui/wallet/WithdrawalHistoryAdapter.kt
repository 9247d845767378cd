/*
 * Binds each withdrawal record to one list row. The row shows the destination bank with the card
 * id's last four characters, a status-dependent timestamp and the total amount.
 */
package com.im.vt.ui.wallet

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemWithdrawalHistoryBinding
import com.im.vt.utils.getBinding
import com.vt.common.proto.AppPurchases.WithdrawalInfo
import com.vt.common.proto.AppPurchases.WithdrawalStatus

class WithdrawalHistoryAdapter : BaseQuickAdapter<WithdrawalInfo, BaseViewHolder>(R.layout.item_withdrawal_history) {
    override fun convert(holder: BaseViewHolder, item: WithdrawalInfo) {
        holder.getBinding<ItemWithdrawalHistoryBinding>(ItemWithdrawalHistoryBinding::bind).apply {
            // takeLast(4) returns the whole id when it is shorter than four characters, so "12"
            // stays "12".
            tvWithdrawalTo.text = mContext.getString(R.string.str_withdrawal_history_tip, item.userBankInfo.bankName, item.userBankInfo.cardId.takeLast(4))
            // The four listed statuses show updateAt. Any other status falls back to createAt.
            when (item.withdrawalStatus) {
                WithdrawalStatus.WITHDRAWAL_STATUS_SUCCESS,
                WithdrawalStatus.WITHDRAWAL_STATUS_WITHDRAWING,
                WithdrawalStatus.WITHDRAWAL_STATUS_FAIL,
                WithdrawalStatus.WITHDRAWAL_STATUS_APPROVAL -> {
                    tvUpdateTime.text = item.updateAt
                }

                else -> {
                    tvUpdateTime.text = item.createAt
                }
            }
            tvAmount.text = item.totalAmount
        }
    }
}
