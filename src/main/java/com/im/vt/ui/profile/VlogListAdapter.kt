/*
 * Binds each blog to an item_vlog_list row: cover image, status markers, a date header and a
 * description line. The itemType given at construction decides what the description shows: media
 * length or count, like count, or a price label. The date header is worked out by comparing with
 * the previous entry in data, so a date appears once for each run of equal dates in list order.
 */
package com.im.vt.ui.profile

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.util.DateUtil
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.ui.discoverynew.VlogUtil
import com.im.vt.utils.AppUtil
import com.vt.common.proto.Circle
import xyz.doikki.videoplayer.util.PlayerUtils

class VlogListAdapter constructor(dataList: MutableList<Circle.Blog>, val itemType: String) :
    BaseQuickAdapter<Circle.Blog, BaseViewHolder>(R.layout.item_vlog_list, dataList) {

    override fun convert(helper: BaseViewHolder, item: Circle.Blog) {
        Glide.with(helper.itemView.context).load(item.coverInfo.url).placeholder(R.color.color_1b1b1b)
            .error(R.mipmap.ic_img_error).into(helper.getView<ImageView>(R.id.iv_cover))

        val auth = VlogUtil.showLock(item)
        // A withdrawn blog shows the removed label and hides the status icon, whatever the item
        // type.
        if (item.state == Circle.BlogState.BLOG_STATUS_WITHDRAWAL) {
            helper.setGone(R.id.iv_status, false)
            helper.setGone(R.id.tv_blog_removed, true)
        } else {
            // Otherwise the status icon shows only on collect lists where VlogUtil.showLock
            // returns true.
            helper.setGone(R.id.iv_status, itemType == "get_collect_list" && auth)
            helper.setGone(R.id.tv_blog_removed, false)
        }

        val time = DateUtil.getYmdFromSecond(item.publishTime)

        // Only show the date when it differs from the previous item's date
        if (helper.adapterPosition == 0) {
            helper.setGone(R.id.tv_time, true)
            helper.setText(R.id.tv_time, time)
        } else {
            // For example, if the previous blog was published on the same day, the date view is
            // gone and its text is cleared, so a recycled view keeps no old date.
            val lastTime = DateUtil.getYmdFromSecond(data[helper.adapterPosition - 1].publishTime)
            helper.setGone(R.id.tv_time, (lastTime != time))
            helper.setText(R.id.tv_time, if (lastTime != time) time else "")
        }

        // get_user_vlog_list and get_private_list show media info, get_collect_list and
        // get_like_list show likes, and any other type, such as get_charge_list, shows a price
        // label.
        when (itemType) {
            "get_user_vlog_list",
            "get_private_list" -> {
                if (item.video) {
                    helper.setImageResource(R.id.iv_desc, R.mipmap.icon_lock_item_video)
                    helper.setText(R.id.tv_desc, PlayerUtils.stringForTime(item.resourceSize.toInt()))
                } else {
                    helper.setImageResource(R.id.iv_desc, R.mipmap.icon_lock_item_pic)
                    helper.setText(R.id.tv_desc, item.resourceSize.toString())
                }
            }
            "get_collect_list",
            "get_like_list" -> {
                helper.setImageResource(R.id.iv_desc, R.mipmap.icon_item_heart)
                helper.setText(
                    R.id.tv_desc,
                    VlogUtil.quantity2Str(item.likeQuantity, "0")
                )
            }
            else -> {
                // For example, a currency symbol S and a buyAmount of 5 give "(S5)".
                val amount = "(" + AppUtil.getCurrencySymbol(item.currency) + item.buyAmount + ")"
                // The blog's owner always sees the sale label; other viewers see purchased or sale
                // according to blogStatus, and an empty label for any other status.
                val str: String = if (item.contactInfo.identifier == VtUserCache.getInstance().identifier) {
                    mContext.getString(R.string.str_sale) + amount
                } else {
                    when (item.blogStatus) {
                        Circle.BlogStatusEnum.PAID     -> {
                            mContext.getString(R.string.str_purchased) + amount
                        }
                        Circle.BlogStatusEnum.PAY -> {
                            mContext.getString(R.string.str_sale) + amount
                        }
                        else              -> {
                            ""
                        }
                    }
                }

                // A non-empty label clears the icon with resource 0; an empty label falls back to
                // the heart icon and the like count.
                if (str.isNotEmpty()) {
                    helper.setImageResource(R.id.iv_desc, 0)
                    helper.setText(R.id.tv_desc, str)
                } else {
                    helper.setImageResource(R.id.iv_desc, R.mipmap.icon_item_heart)
                    helper.setText(R.id.tv_desc, VlogUtil.likeQuantityStr(item))
                }
            }
        }
    }


}
