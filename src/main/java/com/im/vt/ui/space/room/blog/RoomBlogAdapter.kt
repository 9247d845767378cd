/*
 * Binds each RoomBlogItem to an item_room_blog row, filling the author, role badge, text, like and
 * comment counts, a nine-grid of images and an optional attachment panel. The badge comes from
 * comparing the author with ownerIdentifier and managers. Taps on named child views are registered
 * with the base adapter, while image taps and attachment taps go to the imgClick and attachClick
 * constructor callbacks with the row's current adapter position. The attachment panel shows only
 * the first attachment, with a progress bar while it is transferring.
 */
package com.im.vt.ui.space.room.blog

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageView

import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenbetro.filepicker.util.FileSizeUtil
import com.im.vt.R
import com.im.vt.databinding.ItemRoomBlogBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.UpAttachmentInfo
import com.im.vt.ui.chat.msg.AttachStatus
import com.im.vt.ui.discoverynew.VlogUtil
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.AppUtil
import com.im.vt.utils.DateUtil
import com.im.vt.utils.getBinding
import com.im.vt.widget.ninegrid.NineGridImageViewAdapter
import com.vt.common.proto.Circle

class RoomBlogAdapter(
    var managers: List<String>,
    var ownerIdentifier:String,
    var imgClick: (ImageView, Int, Int, MutableList<Circle.ImgInfo>) -> Unit,
    var attachClick: (UpAttachmentInfo, Int) -> Unit)
    :BaseQuickAdapter<RoomBlogItem, BaseViewHolder>(R.layout.item_room_blog) {
    /**
     * Reassigned on every convert call, so it only ever refers to the row currently being bound.
     */
    private lateinit var bind: ItemRoomBlogBinding
    override fun convert(holder: BaseViewHolder, blogItem: RoomBlogItem) {
        val item = blogItem.blog
        bind = getBinding(holder,ItemRoomBlogBinding::bind)
        bind.tvRichTitle.isVisible = item.isParatext && item.title.isNotBlank()
        bind.tvRichTitle.text = item.title
        // The owner check comes first, so an owner who is also in managers gets the owner label;
        // an empty result hides the badge.
        val manager : String = when{
            item.contactInfo.identifier==ownerIdentifier -> mContext.getString(R.string.room_owner)
            managers.contains(item.contactInfo.identifier) -> mContext.getString(R.string.group_admin)
            else -> ""
        }
        bind.tvManager.isVisible = manager.isNotEmpty()
        bind.tvManager.text = manager

        // These ids reach the base adapter's child-click listener, which handles them by view id.
        holder.addOnClickListener(R.id.tv_forward)
        holder.addOnClickListener(R.id.tv_like)
        holder.addOnClickListener(R.id.tv_comment)
        holder.addOnClickListener(R.id.tv_follow)
        holder.addOnClickListener(R.id.iv_avatar)
        holder.addOnClickListener(R.id.tv_author)
        holder.addOnClickListener(R.id.tv_manager)
        holder.addOnClickListener(R.id.root_view)
        holder.addOnClickListener(R.id.cl_attachment)
        // The position is read when the tap happens rather than at bind time, so it stays correct
        // after rows shift.
        bind.clAttachment.clickNoRepeat{
            if (!item.attachmentInfosList.isNullOrEmpty()){
                attachClick.invoke(blogItem.attachmentInfoList.first(),holder.adapterPosition)
            }
        }

        // The grid hands back its list untyped; the cast relies on it holding the same
        // Circle.ImgInfo data set below.
        bind.ivImgs.setItemImageClickListener{_, view, position, list ->
            imgClick.invoke(view,holder.adapterPosition,position, list as MutableList<Circle.ImgInfo>)
        }
        bind.ivAvatar.loadAvatar(item.contactInfo.avatar)
        bind.ivAvatar.setPendantUrl(item.contactInfo.pendant)
        bind.tvAuthor.text = AppUtil.getNickName(item.contactInfo.remark, item.contactInfo.lastName)
        bind.tvContent.text = item.content
        bind.tvContent.isVisible = item.content.isNotBlank()
        bind.tvTime.text = DateUtil.getTimeFormatTextNoMillis(item.publishTime)
        bind.tvLike.text = VlogUtil.likeQuantityStr(item)
        // Liked posts show yellow text and icon tint, others gray, so both calls use the same
        // condition.
        bind.tvLike.setTextColor(mContext.getColor(if(item.like) R.color.colorYellow else R.color.textRecommendGray))
        bind.tvLike.compoundDrawableTintList = ColorStateList.valueOf(mContext.getColor(if(item.like) R.color.colorYellow else R.color.textRecommendGray))
        bind.tvComment.text = VlogUtil.commentQuantityStr(item)
        val isMe = item.contactInfo.identifier == VtUserCache.getInstance().identifier
        // The follow button shows only for other users' posts whose author is not yet followed.
        bind.tvFollow.isVisible = !isMe && !item.contactInfo.follow
        // A fresh grid adapter is set on each bind; the guard skips loading when the host Activity
        // is destroyed, since Glide rejects loads for a destroyed Activity.
        bind.ivImgs.adapter = object : NineGridImageViewAdapter<Circle.ImgInfo>() {
            override fun onDisplayImage(context: Context?, imageView: ImageView, t: Circle.ImgInfo) {
                if (context==null || (context as Activity).isDestroyed){
                    return
                }
                Glide.with(context).asBitmap().load(t.url).error(R.mipmap.ic_img_error).into(imageView)
            }
        }
        bind.ivImgs.setImagesData(item.imgInfoList)
        val attachmentInfoList = blogItem.attachmentInfoList
        // Recycled rows keep earlier state, so the empty branch explicitly hides the panel and
        // progress bar and resets the text.
        if (attachmentInfoList.isNullOrEmpty()){
            bind.clAttachment.isVisible = false
            bind.pbFileProgress.isVisible = false
            bind.tvProgress.text = mContext.resources.getString(R.string.agentweb_click_open)
        }else{
            val attachmentInfo = attachmentInfoList.first()
            bind.clAttachment.isVisible = true
            bind.tvFileName.text = attachmentInfo.name
            bind.tvFileSize.text = FileSizeUtil.FormetFileSize(attachmentInfo.size)
            if (attachmentInfo.attachStatus==AttachStatus.transferring){
                bind.pbFileProgress.isVisible = true
                // Float division gives the fraction done, for example 512 of 2048 bytes gives
                // 0.25, a bar value of 25 and a matching percent label.
                val ratio = attachmentInfo.attachProgress.transferred.toFloat() / attachmentInfo.attachProgress.total
                bind.pbFileProgress.progress = (ratio * 100).toInt()
                bind.tvProgress.text = AppUtil.getPercentString(ratio)
            }else{
                // Any other status hides the bar and shows the open prompt instead.
                bind.pbFileProgress.isVisible = false
                bind.tvProgress.text = mContext.resources.getString(R.string.agentweb_click_open)
            }

        }


    }

}
