/*
 * Shows the details of one withdrawal, passed in as a serialized protobuf `WithdrawalInfo` plus a
 * boolean mode flag. The companion `startActivity` writes both extras, and `initView` reads them
 * back under the same keys, styles the navigation and status bars, fills the text fields, and then
 * toggles view groups. With the flag set, the screen is a fixed success summary with a title and a
 * closing confirm button. Without it, the screen is a timeline whose visible steps, texts, colors
 * and icons depend on `withdrawalStatus`.
 */
package com.im.vt.ui.wallet

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityWithdrawalHistoryDetailsBinding
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.vt.common.proto.AppPurchases
import com.vt.common.proto.AppPurchases.WithdrawalStatus

class WithdrawalHistoryDetailsActivity : NavigationBarActivity<BasePresenter<*>>() {

    private lateinit var bind: ActivityWithdrawalHistoryDetailsBinding
    private lateinit var withdrawalInfo: AppPurchases.WithdrawalInfo
    /**
     * Selects the mode: true shows the title, the confirm button, the success block and the full
     * bank line with card digits, whatever the status is.
     */
    private var withdrawalResult = false

    override fun onCreateView(savedInstanceState: Bundle?): View {
        bind = ActivityWithdrawalHistoryDetailsBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun initView() {
        // Reads the bytes stored by `startActivity` under the same key, so a change to either key
        // must be made in both places.
        withdrawalInfo =
            AppPurchases.WithdrawalInfo.parseFrom(intent.getByteArrayExtra("withdrawalInfo"))
                ?: kotlin.run {
                    finish();return
                }
        withdrawalResult = intent.getBooleanExtra("withdrawalResult", false)
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_close)
        if (withdrawalResult) {
            setTitle(R.string.str_withdrawal)
        } else {
            setTitle("")
        }
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_1b1b1b)
        ImmersionBar.with(this)
            .barColor(R.color.color_1b1b1b)
            .init()
        // `takeLast(4)` keeps only the card's last four characters; for example,
        // "6222000012345678" gives "5678", and ids shorter than four characters are used whole.
        bind.tvWithdrawalTo.text = getString(
            R.string.str_withdrawal_history_tip,
            withdrawalInfo.userBankInfo.bankName,
            withdrawalInfo.userBankInfo.cardId.takeLast(4)
        )
        bind.tvTotalAmount.text = "￥${withdrawalInfo.totalAmount}"
        bind.tvConfirm.isVisible = withdrawalResult
        bind.tvApplyWithdrawalTime.text = withdrawalInfo.createAt
        bind.tvApplyTime.text = withdrawalInfo.createAt
        bind.tvBankReviewTime.text = withdrawalInfo.updateAt
        bind.tvArrivedTime.text = withdrawalInfo.updateAt
        bind.tvWithdrawalResultTime.text = withdrawalInfo.updateAt
        // Result mode hides every step except the result block and tints the success icon gray,
        // without looking at `withdrawalStatus`.
        if (withdrawalResult) {
            bind.groupBankReview.isVisible = false
            bind.groupWithdrawalResult.isVisible = true
            bind.groupTitle.isVisible = false
            bind.groupHideDetails.isVisible = false
            bind.groupArrivedTime.isVisible = false
            bind.tvWithdrawalResult.text = getString(R.string.str_withdrawal_success)
            bind.vLineWithdrawalResult.setBackgroundResource(R.drawable.shape_dash_line_gray)
            bind.ivWithdrawalResult.setImageResource(R.mipmap.ic_withdrawal_success)
            bind.ivWithdrawalResult.imageTintList = ColorStateList.valueOf(Color.parseColor("#AAAAAA"))
        } else {
            // History mode only shows groups and changes texts; any view not set in a branch keeps
            // its layout state, and statuses outside these cases leave the layout as inflated.
            when (withdrawalInfo.withdrawalStatus) {
                WithdrawalStatus.WITHDRAWAL_STATUS_APPROVAL,
                WithdrawalStatus.WITHDRAWAL_STATUS_WITHDRAWING,
                -> {
                    bind.groupBankReview.isVisible = true
                    // `isInvisible = false` makes the review time visible again.
                    bind.tvBankReviewTime.isInvisible = false
                    bind.groupArrivedTime.isVisible = true
                }

                WithdrawalStatus.WITHDRAWAL_STATUS_REJECT -> {
                    bind.groupBankReview.isVisible = false
                    // Setting `isVisible` false removes the review time from the layout entirely
                    // (GONE), unlike the success branch, which keeps its space.
                    bind.tvBankReviewTime.isVisible = false
                    bind.groupWithdrawalResult.isVisible = true
                    bind.tvWithdrawalResult.text = getString(R.string.str_withdrawal_failed)
                    bind.tvWithdrawalResult.setTextColor(Color.parseColor("#FB5C4F"))
                    bind.vLineWithdrawalResult.setBackgroundResource(R.drawable.shape_dash_line_red)
                    bind.ivWithdrawalResult.setImageResource(R.mipmap.ic_withdrawal_failed)
                }

                WithdrawalStatus.WITHDRAWAL_STATUS_SUCCESS -> {
                    bind.groupBankReview.isVisible = true
                    // INVISIBLE hides the review time but keeps its space, so the rows that follow
                    // stay aligned.
                    bind.tvBankReviewTime.isInvisible = true
                    bind.groupArrivedTime.isVisible = true
                    bind.groupWithdrawalResult.isVisible = true
                    bind.tvWithdrawalResultTime.isVisible = true
                    bind.tvWithdrawalResult.text = getString(R.string.str_withdrawal_success)
                    bind.vLineWithdrawalResult.setBackgroundResource(R.drawable.shape_dash_line_yellow)
                    bind.ivWithdrawalResult.setImageResource(R.mipmap.ic_withdrawal_success)
                }

                WithdrawalStatus.WITHDRAWAL_STATUS_FAIL -> {
                    bind.groupBankReview.isVisible = true
                    bind.tvBankReviewTime.isVisible = true
                    bind.groupArrivedTime.isVisible = true
                    bind.groupWithdrawalResult.isVisible = true
                    bind.tvWithdrawalResult.text = getString(R.string.str_withdrawal_failed)
                    bind.tvWithdrawalResult.setTextColor(Color.parseColor("#FB5C4F"))
                    bind.vLineWithdrawalResult.setBackgroundResource(R.drawable.shape_dash_line_red)
                    bind.ivWithdrawalResult.setImageResource(R.mipmap.ic_withdrawal_failed)
                }

                else -> {
                }
            }
        }
        // Amounts are printed as their string form behind a yuan sign, with no formatting or
        // rounding applied here.
        bind.tvWithdrawalAmount.text = "￥${withdrawalInfo.realAmount}"
        bind.tvServiceCharge.text = "￥${withdrawalInfo.serviceCharge}"
        if (withdrawalResult) {
            bind.tvArrivedBank.text = getString(
                R.string.str_withdrawal_history_tip,
                withdrawalInfo.userBankInfo.bankName,
                withdrawalInfo.userBankInfo.cardId.takeLast(4)
            )
        } else {
            // History mode shows the bank name only, without the masked card digits used in result
            // mode.
            bind.tvArrivedBank.text = withdrawalInfo.userBankInfo.bankName
        }
        bind.tvWithdrawalNo.text = withdrawalInfo.id
        // The confirm button is visible only in result mode, so this handler is reachable only
        // there.
        bind.tvConfirm.clickNoRepeat {
            finish()
        }
    }

    companion object {
        /**
         * `withdrawalResult` defaults to false, so callers that omit it get the status-driven
         * history view.
         */
        fun startActivity(
            context: Activity,
            withdrawalInfo: AppPurchases.WithdrawalInfo,
            withdrawalResult: Boolean = false,
        ) {
            val intent = Intent(context, WithdrawalHistoryDetailsActivity::class.java)
            intent.putExtra("withdrawalInfo", withdrawalInfo.toByteArray())
            intent.putExtra("withdrawalResult", withdrawalResult)
            context.startActivity(intent)
        }
    }
}
