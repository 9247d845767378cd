/*
 * Binds each subscriber record to one row of the paid-subscription list. Taps on the row's action
 * button go back through the action callback with the row position and the record. The adapter
 * only picks the labels, colours and dates from the record; the callback owner decides what a tap
 * does.
 */
package com.im.vt.ui.profile

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.util.DateUtil
import com.im.vt.R
import com.im.vt.databinding.ItemSubscriptionBinding
import com.im.vt.utils.AppUtil
import com.im.vt.utils.getBinding
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.vt.common.proto.Circle

class SubscriptionAdapter(
    dataList: List<Circle.SubscriberInfo>,
    var action: (Int, Circle.SubscriberInfo) -> Unit
) : BaseQuickAdapter<Circle.SubscriberInfo, BaseViewHolder>(R.layout.item_subscription, dataList) {
    override fun convert(holder: BaseViewHolder, item: Circle.SubscriberInfo) {
        val bind = holder.getBinding(ItemSubscriptionBinding::bind)

        (bind.ivAvatar.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The first row gets a 12dp top margin and every other row 8dp, so the list opens with
            // a wider gap; the params are assigned back so the view lays out again.
            topMargin = if (holder.adapterPosition == 0) QMUIDisplayHelper.dp2px(12) else QMUIDisplayHelper.dp2px(8)
            bind.ivAvatar.layoutParams = this
        }

        Glide.with(mContext).load(item.avatar).error(R.drawable.ic_default_header).into(bind.ivAvatar)
        bind.tvUserName.text = AppUtil.getNickName(item.remark, item.lastName)

        bind.tvSignature.text = item.autograph
        // expirationTime is in seconds
        val day = DateUtil.getDay(item.expirationTime * 1000)
        // Both sides are in seconds, so a time exactly equal to now still counts as not yet
        // expired.
        if (System.currentTimeMillis() / 1000 > item.expirationTime) {
            bind.tvExpirationTime.text =
                mContext.getString(R.string.str_already_expired, day)
        } else {
            bind.tvExpirationTime.text =
                mContext.getString(R.string.str_expired, day)
        }
        // An open subscribe setting always shows renew in the accent colour. Otherwise the button
        // shows follow in the accent colour, or followed in the secondary text colour once the
        // user is followed.
        if (item.subscribeSetting.open) {
            bind.tvAction.text = mContext.getString(R.string.str_renew)
            bind.tvAction.setTextColor(mContext.getColor(R.color.colorAccent))
        } else {
            bind.tvAction.text = mContext.getString(if (item.follow) R.string.discover_followed else R.string.discover_follow)
            bind.tvAction.setTextColor(if (item.follow) mContext.getColor(R.color.textSecond) else mContext.getColor(R.color.colorAccent))
        }
        bind.tvAction.setOnClickListener {
            // The position is read when the tap happens, not when the row was bound, so it
            // reflects rows added or removed since.
            action(holder.adapterPosition, item)
        }
    }
}
