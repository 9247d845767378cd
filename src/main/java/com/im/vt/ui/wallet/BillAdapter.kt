/*
 * Fills each bill row: convert rebinds the row, then writes a signed, coloured amount, a pay-type
 * icon and label, a description, the order id and a formatted time. The description string is
 * picked from the income flag and the order type, and handleDescSpan makes the other party's name,
 * and for some orders the content digest, tappable. The binding and context fields are reset on
 * each convert and read by the helpers, so the helpers belong to the convert call that set them.
 */
package com.im.vt.ui.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemBillBinding
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.profile.VlogListActivity
import com.im.vt.utils.AppUtil
import com.im.vt.utils.DateUtil
import com.vt.common.proto.AppPurchases

class BillAdapter : BaseQuickAdapter<AppPurchases.Bill, BaseViewHolder>(R.layout.item_bill) {

    /**
     * The click and draw callbacks read context when they fire, not when they are built.
     */
    lateinit var binding: ItemBillBinding
    lateinit var context: Context
    override fun convert(helper: BaseViewHolder, data: AppPurchases.Bill) {
        binding = ItemBillBinding.bind(helper.itemView)
        context = helper.itemView.context
        handleAmount(data)
        handlePayIcon(data)
        handlePayName(data)
        handleDesc(data)
        binding.orderTv.text = data.orderId.toString()
        binding.dateTv.text = DateUtil.getTimeFormatText(data.timestamp)
    }

    @SuppressLint("SetTextI18n")
    private fun handleAmount(data: AppPurchases.Bill) {
        // Income is '+' in yellow, anything else '-' in black; e.g. an income of 12 with a symbol
        // lookup giving ¥ prints +¥12.
        val flag = if (data.income) "+" else "-"
        val color = if (data.income) R.color.colorYellow else R.color.black
        binding.moneyTv.setTextColor(context.getColor(color))
        val currency = AppUtil.getCurrencySymbol(data.currency.code)
        binding.moneyTv.text = "$flag$currency${data.amount}"
    }


    private fun handlePayIcon(data: AppPurchases.Bill) {
        // Any other pay type gets the blank card icon; handlePayName mirrors these three cases
        // with the 'other' label.
        val res = when (data.payType) {
            AppPurchases.PayType.WECHAT_PAY -> R.drawable.ic_wechat
            AppPurchases.PayType.APPLE_PAY -> R.drawable.ic_apple
            AppPurchases.PayType.VCOIN -> R.drawable.ic_vcoin
            else -> R.drawable.ic_blank_card
        }
        binding.iconIv.setImageResource(res)
    }

    private fun handlePayName(data: AppPurchases.Bill) {
        binding.titleTv.text = when (data.payType) {
            AppPurchases.PayType.WECHAT_PAY -> context.getString(R.string.wechat_pay)
            AppPurchases.PayType.APPLE_PAY -> context.getString(R.string.apple_pay)
            AppPurchases.PayType.VCOIN -> context.getString(R.string.vcoin_pay)
            else -> context.getString(R.string.other)
        }
    }

    private fun handleDesc(data: AppPurchases.Bill) {
        val operationObjInfo = data.operationObjInfo
        val operatorInfo = data.operatorInfo
        val blogId: Long = operationObjInfo.blogId
        val digest: String = operationObjInfo.digest
        val author: String = operationObjInfo.author
        val number: Long = operationObjInfo.number
        val authorUid: String = operationObjInfo.userIdentifier
        val userName: String = operatorInfo.userName
        val userUid: String = operatorInfo.userIdentifier
        // Income rows name and link the operator; outgoing rows name and link the author.
        // Subscriptions pass no blog id, so only the name is linked.
        if (data.income) {
            when (data.orderType) {
                AppPurchases.OrderType.ORDER_PURCHASE -> {
                    val str = context.getString(R.string.other_buy_your_good, userName, digest)
                    handleDescSpan(str, userUid, userName, blogId, digest)
                }
                AppPurchases.OrderType.ORDER_REWARD -> {
                    val str = context.getString(R.string.other_reward_your_good, userName, digest)
                    handleDescSpan(str, userUid, userName, blogId, digest)
                }
                AppPurchases.OrderType.ORDER_SUBSCRIBE -> {
                    // For subscriptions the second placeholder gets number as text instead of a
                    // digest.
                    val str = context.getString(R.string.subscribe_you_date, userName, number.toString())
                    handleDescSpan(str, userUid, userName)
                }
                else -> {
                    binding.descTv.text = context.getString(R.string.other)
                }
            }
        } else {
            when (data.orderType) {
                AppPurchases.OrderType.ORDER_PURCHASE -> {
                    val string = context.getString(R.string.buy_other_good, author, digest)
                    handleDescSpan(string, authorUid, author, blogId, digest)
                }
                AppPurchases.OrderType.ORDER_REWARD -> {
                    // An outgoing reward links only the author, unlike an incoming reward, which
                    // also links the digest.
                    val string = context.getString(R.string.reward_other, author)
                    handleDescSpan(string, authorUid, author)
                }
                AppPurchases.OrderType.ORDER_SUBSCRIBE -> {
                    val string = context.getString(R.string.subscribe_other, author, number.toString())
                    handleDescSpan(string, authorUid, author)
                }
                // Recharge exists only on the outgoing side; an income recharge falls to the
                // 'other' label.
                AppPurchases.OrderType.ORDER_RECHARGE -> {
                    binding.descTv.text = context.getString(R.string.vcoin_recharge)
                }
                else -> {
                    binding.descTv.text = context.getString(R.string.other)
                }
            }
        }
    }

    /**
     * Spans cover the first match only; e.g. 'Ann bought your Trip' with text 'Ann' links 0..3 to
     * the person page, and title 'Trip' links 16..20 to the content page.
     */
    private fun handleDescSpan(content: String, uid: String, text: String, blogId: Long? = null, blogTitle: String? = null) {
        val spannableString = SpannableString(content)
        // The name must occur in content: indexOf gives -1 otherwise, and setSpan rejects a
        // negative start.
        val index = content.indexOf(text)
        spannableString.setSpan(
            getClickableSpan { NavigatorUtil.toPersonMain(context, uid) },
            index,
            index + text.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        if (blogTitle != null && blogId != null) {
            val index2 = content.indexOf(blogTitle)
            spannableString.setSpan(
                getClickableSpan { VlogListActivity.startVlogInfoActivity(context, blogId) },
                index2,
                index2 + blogTitle.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.descTv.text = spannableString
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpans.
        binding.descTv.movementMethod = LinkMovementMethod.getInstance()
    }

    //点击昵称或文章名称
    private fun getClickableSpan(onClick: () -> Unit): ClickableSpan {
        // Shared by both links: no underline, the text_327EB8 colour, and the given action on tap.
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = context.getColor(R.color.text_327EB8)

            }
        }
    }
}
