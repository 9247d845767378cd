/*
 * Binds top-level comments into item_comment rows and nests each comment's childComments in a
 * second list, bound by CommentInnerAdapter. Both adapters fill in the avatar, nickname, time,
 * like icon and count the same way. Both show the author tag when the sender's identifier equals
 * the authorIdentifier given at construction. Only inner rows turn a reply target into a link to
 * that user's profile.
 */
package com.im.vt.ui.discoverynew

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemCommentBinding
import com.im.vt.databinding.ItemCommentInnerBinding
import com.im.vt.model.entity.CommentEntity
import com.im.vt.ui.discovery.widget.TextMovementMethods
import com.im.vt.ui.profile.ProfileActivity
import com.im.vt.utils.AppUtil
import com.im.vt.utils.ChatUtils
import com.im.vt.utils.DateUtil
import com.im.vt.utils.getBinding

class CommentAdapter(dataList: MutableList<CommentEntity>, private val authorIdentifier: String) :
    BaseQuickAdapter<CommentEntity, BaseViewHolder>(R.layout.item_comment, dataList) {
    /**
     * Holds only the inner adapter from the most recent bind, because each convert call replaces
     * it.
     */
    private var adapter: CommentInnerAdapter?=null
    class CommentInnerAdapter(data: MutableList<CommentEntity>, private val authorIdentifier: String) : BaseQuickAdapter<CommentEntity, BaseViewHolder>(
        R.layout.item_comment_inner, data) {
        override fun convert(holder: BaseViewHolder, item: CommentEntity) {
            val binding = holder.getBinding(ItemCommentInnerBinding::bind)
            val user = item.sender
            Glide
                .with(mContext)
                .load(user.avatar)
                .error(R.drawable.ic_default_header)
                .into(binding.ivAvatar)
            binding.tvUserName.text = AppUtil.getNickName(user.remark, user.lastName)
            // The tag is shown only when the sender is the author identifier passed to the
            // constructor.
            binding.tvAuthorTag.visibility=if (item.sender.identifier==authorIdentifier)View.VISIBLE else View.GONE
            binding.tvTime.text=DateUtil.getTimeFormatText(item.publishTime)
            binding.ivLike.setImageResource(if (item.isLike) R.drawable.ic_video_like_seleted else R.drawable.ic_video_like_normal)
            binding.tvLikeNum.text = VlogUtil.likeQuantityStr(item)
            val tmm = TextMovementMethods()
            val user1 = item.replyTo
            val content = item.content
            // With no reply target, the content is plain emoticon text and the movement method is
            // cleared, so a recycled row that last showed a reply keeps no span handling.
            if (TextUtils.isEmpty(user1.identifier)) {
                ChatUtils.spannableEmoticonFilter(binding.tvContent, content, -0x1)
                binding.tvContent.movementMethod = null
            } else {
                // The reply target becomes a clickable span that opens ProfileActivity with the
                // target's identifier in the "identifier" extra, and this row's
                // TextMovementMethods is set on the view.
                ChatUtils.spannableEmoticonFilterWithClick(binding.tvContent, content, user1, fun(_: View?) {
                    Intent(mContext, ProfileActivity::class.java).apply {
                        putExtra("identifier", user1.identifier)
                        mContext.startActivity(this)
                    }
                })
                binding.tvContent.movementMethod = tmm
            }

            binding.tvContent.setOnClickListener { tmm.isSpanClick }
            // Visibility is set in both branches because rows are recycled and would otherwise
            // keep the last row's state.
            if (item.isError)
                binding.tvError.visibility=View.VISIBLE
            else
                binding.tvError.visibility=View.GONE
        }
    }
    override fun convert(holder: BaseViewHolder, item: CommentEntity) {
        val binding = holder.getBinding(ItemCommentBinding::bind)
        val user = item.sender
        Glide
            .with(mContext)
            .load(user.avatar)
            .error(R.drawable.ic_default_header)
            .into(binding.ivAvatar)
        binding.tvUserName.text = AppUtil.getNickName(user.remark, user.lastName)
        binding.tvAuthorTag.visibility=if (item.sender.identifier==authorIdentifier)View.VISIBLE else View.GONE
        binding.tvTime.text=DateUtil.getTimeFormatText(item.publishTime)
        binding.ivLike.setImageResource(if (item.isLike) R.drawable.ic_video_like_seleted else R.drawable.ic_video_like_normal)
        binding.tvLikeNum.text = VlogUtil.likeQuantityStr(item)
        val content = item.content
        // Empty content is replaced by a single space before emoticon filtering.
        ChatUtils.spannableEmoticonFilter(binding.tvContent, if (TextUtils.isEmpty(content)) " " else content, -0x1)
        if (item.isError)
            binding.tvError.visibility=View.VISIBLE
        else
            binding.tvError.visibility=View.GONE

        // Visibility depends only on sonComment being 0, not on the size of childComments.
        binding.recyclerViewInner.visibility=if (item.sonComment==0L)View.GONE else View.VISIBLE
        val dataList = item.childComments
         // A new inner adapter is built on every bind from this comment's childComments.
         adapter = CommentInnerAdapter(dataList,authorIdentifier)
        binding.recyclerViewInner.adapter=adapter

    }
}
