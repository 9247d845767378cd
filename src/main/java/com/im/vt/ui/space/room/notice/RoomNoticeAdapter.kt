/*
 * Binds a sectioned notice list: header rows show a date, and item rows show a blog's first image,
 * text, publish time and timeline icons. Item binding sizes the image from its width-to-height
 * ratio and wires the image and forward clicks. It also collapses the text to six lines, and a
 * one-shot pre-draw listener then decides which expand or collapse toggle to show. Timeline icons
 * and padding depend on the row's adapter position and on the next row in the shared data list.
 */
package com.im.vt.ui.space.room.notice

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.util.Utils
import com.im.vt.R
import com.im.vt.databinding.ItemRoomNoticeBinding
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.DateUtil
import com.im.vt.utils.getBinding
import com.vt.common.proto.Circle
import java.text.SimpleDateFormat
import java.util.Date

/**
 * itemClick receives the clicked image view, the row's blog and the adapter position at click
 * time.
 */
class RoomNoticeAdapter(
    dataList: MutableList<NoticeBeanSection>,
    val itemClick: (view: View, blog: Circle.Blog, pos: Int) -> Unit
) : BaseSectionQuickAdapter<NoticeBeanSection, BaseViewHolder>(
    R.layout.item_room_notice,
    R.layout.item_room_notice_header,
    dataList
) {

    override fun convert(holder: BaseViewHolder, bean: NoticeBeanSection) {
        val binding = holder.getBinding { ItemRoomNoticeBinding.bind(it) }
        val t = bean.t
        holder.addOnClickListener(R.id.tv_forward)
        binding.ivImg.clickNoRepeat {
            // adapterPosition is read at click time rather than at bind time, so it reflects any
            // later moves of the row.
            itemClick.invoke(it, t, holder.adapterPosition)
        }
        val layoutParams = binding.ivImg.layoutParams as ConstraintLayout.LayoutParams
        if (t.imgInfoCount > 0) {
            val imgInfo = t.getImgInfo(0)
            Glide.with(holder.itemView.context)
                .load(imgInfo.url)
                .error(R.mipmap.ic_img_error)
                .into(binding.ivImg)
            // For example, 1920x1080 gives about 1.78, which is clamped to 16/9, and 600x1000
            // gives 0.6, which is raised to 0.75. A zero width or height falls back to 0.75, so no
            // infinite or zero ratio is used.
            val ratio: Float = (imgInfo.width.toFloat() / imgInfo.height).takeIf { imgInfo.width != 0 && imgInfo.height != 0 }
                ?: 0.75f
            // Keep the image ratio between 3:4 and 16:9
            layoutParams.dimensionRatio = "h," + when {
                ratio >= 16.0f / 9 -> 16.0f / 9
                ratio < 0.75f -> 0.75f
                else -> ratio
            } + ":1"
        } else {
            // Recycled views keep their old layout params, so the ratio is reset even though the
            // image is hidden below.
            layoutParams.dimensionRatio = "h,1:1"
        }
        binding.ivImg.isVisible = t.imgInfoCount > 0
        binding.ivImg.layoutParams = layoutParams
        binding.tvContent.text = t.content
        // publishTime is taken as seconds and turned into milliseconds; the default locale and
        // time zone apply.
        binding.tvTime.text = SimpleDateFormat("MM/dd HH:mm").format(Date(t.publishTime * 1000))
        // Each bind resets to the collapsed state, because a recycled view may still be expanded
        // from an earlier row.
        binding.tvContent.maxLines = 6
        binding.tvCollapse.visibility = View.GONE
        // A new listener is added on every bind. It removes itself on its first draw pass.
        binding.tvContent.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Any maxLines other than 6 means the text was expanded before this draw pass, so
                // only the collapse toggle shows.
                when (binding.tvContent.maxLines) {
                    6 -> {
                        val layout = binding.tvContent.layout
                        if (layout != null) {
                            // Text is cut when there are more than six laid-out lines or when the
                            // last line is ellipsized; either case shows expand.
                            if (layout.lineCount > 6) {
                                binding.tvCollapse.visibility = View.GONE
                                binding.tvExpand.visibility = View.VISIBLE
                            } else {
                                val ellipsisCount = layout.getEllipsisCount(layout.lineCount - 1)
                                binding.tvExpand.visibility = if (ellipsisCount > 0) View.VISIBLE else View.GONE
                            }
                        } else {
                            binding.tvCollapse.visibility = View.GONE
                            binding.tvExpand.visibility = View.GONE
                        }
                    }
                    else -> {
                        binding.tvCollapse.visibility = View.VISIBLE
                        binding.tvExpand.visibility = View.GONE
                    }
                }
                try {
                    binding.tvContent.viewTreeObserver.removeOnPreDrawListener(this)
                } catch (e: Exception) {
                }
                // Returning true lets the current draw pass go on.
                return true
            }
        })
        binding.tvExpand.clickNoRepeat {
            binding.tvExpand.visibility = View.GONE
            binding.tvCollapse.visibility = View.VISIBLE
            binding.tvContent.maxLines = Int.MAX_VALUE
        }
        binding.tvCollapse.clickNoRepeat {
            binding.tvExpand.visibility = View.VISIBLE
            binding.tvCollapse.visibility = View.GONE
            binding.tvContent.maxLines = 6
        }
        // Position 1 gets the highlighted icon and 6dp top padding; every other position gets the
        // gray icon.
        binding.ivTimeIcon.setImageResource(if (holder.adapterPosition == 1) R.mipmap.icon_notice_time else R.mipmap.icon_notice_time_gray)
        // The end icon closes a day's timeline and shows when the next row is a header or when
        // this is the last row.
        binding.ivTimeEndIcon.isVisible = if (holder.adapterPosition + 1 < data.size) data[holder.adapterPosition + 1].isHeader else true
        val top = if (holder.adapterPosition == 1) Utils.dip2px(6f) else 0
        // Only the last row gets 40dp of bottom padding.
        val bottom = if (holder.adapterPosition == data.size - 1) Utils.dip2px(40f) else 0
        binding.root.setPadding(0, top, 0, bottom)
    }

    override fun convertHead(holder: BaseViewHolder, item: NoticeBeanSection) {
        val header = item.header
        // The header must be a numeric string; toLong throws NumberFormatException otherwise.
        val parseLong = header.toLong()
        holder.setText(R.id.tv_day, DateUtil.getDayOfMonth(parseLong).toString())
        holder.setText(R.id.tv_date, DateUtil.getNoticeMonth(parseLong) + " " + DateUtil.getNoticeDayOfWeek(parseLong))
    }

}
