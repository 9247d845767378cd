/*
 * Fills one list row for each interaction message. It first sets the fields that all types share:
 * name, avatar, time and the cover image, which only subscription messages hide. A switch on the
 * message type then sets the main description and the optional second line, and for sent comments
 * it replaces the name and avatar with the current user's own. At the end, the avatar and name
 * views are registered as clickable children of the row.
 */
package com.im.vt.ui.interact

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.util.log.LogUtil
import com.im.vt.R
import com.im.vt.databinding.ItemInterctMsgBinding
import com.im.vt.db.VtUserCache
import com.im.vt.utils.AppUtil
import com.im.vt.utils.DateUtil
import com.im.vt.utils.GlideEngine
import com.vt.common.proto.Circle.InteractMsg
import com.vt.common.proto.Circle.InteractMsgTypeEnum

class InteractAdapter() :
    BaseQuickAdapter<InteractMsg, BaseViewHolder>(R.layout.item_interct_msg) {

    /**
     * This is reassigned on every convert call, so it only points at the row that is being bound
     * at the moment.
     */
    lateinit var binding: ItemInterctMsgBinding
    lateinit var context: Context

    override fun convert(helper: BaseViewHolder, data: InteractMsg) {
        binding = ItemInterctMsgBinding.bind(helper.itemView)
        context = helper.itemView.context
        binding.apply {
            nameTv.text = data.userName
            avatarIv.loadAvatar(data.avatar)
            // updatedAt is multiplied by 1000, from seconds to milliseconds, before it is
            // formatted; for example, 1700000000 becomes 1700000000000.
            timeTv.text = DateUtil.converTime(data.updatedAt*1000)
            // Only subscription rows hide the cover. Every other type makes it visible again and
            // loads blogCoverInfo.url, because rows are reused.
            if(data.type == InteractMsgTypeEnum.SUBSCRIBED_TO_ME){
                rightIv.visibility = View.GONE
            }else{
                rightIv.visibility = View.VISIBLE
                GlideEngine.createGlideEngine().loadImage(context,data.blogCoverInfo.url,rightIv)
            }
        }
         // Each handled branch sets desc2Tv's visibility itself, because a reused row may still
         // show the state of the message it held before.
         when(data.type){
            InteractMsgTypeEnum.RECEIVE_FABULOUS -> {
                binding.apply {
                    descTv.text = context.getString(R.string.like_your_production)
                    desc2Tv.visibility = View.GONE
                }
            }
            InteractMsgTypeEnum.RECEIVE_COMMENT -> {
                binding.apply {
                    descTv.text = data.comment
                    desc2Tv.text =
                        if(data.commentInfo!=null){
                            // A non-null commentInfo whose content is not empty selects the reply
                            // text. A null commentInfo, or one with empty content, selects the
                            // commented-on-your-work text.
                            if(data.commentInfo.content.isNullOrEmpty())  mContext.getString(R.string.commit_your_production)
                            else mContext.getString(R.string.reply_your_commit)
                        }else{
                            mContext.getString(R.string.commit_your_production)
                        }
                    desc2Tv.visibility = View.VISIBLE
                }
            }
            InteractMsgTypeEnum.SEND_COMMENT -> {
                binding.apply {
                    // These overwrite the avatar and name set above with the current user's own,
                    // and data.userName moves into the second line's format argument.
                    avatarIv.loadAvatar(VtUserCache.getInstance().vtUser.avatar)
                    nameTv.text = context.getString(R.string.me)
                    descTv.text = data.comment
                    desc2Tv.text =
                        if(data.commentInfo!=null){
                            if(data.commentInfo.content.isNullOrEmpty())  mContext.getString(R.string.commit_other_production,data.userName)
                            else mContext.getString(R.string.reply_other_commit,data.userName)
                        }else{
                            mContext.getString(R.string.commit_other_production,data.userName)
                        }
                    desc2Tv.visibility = View.VISIBLE
                }
            }
            InteractMsgTypeEnum.SUBSCRIBED_TO_ME -> {
                binding.apply {
                    // The currency symbol goes before the amount, so "$" and 5 give "$5"; this and
                    // subscribedDuration fill the two format arguments.
                    val money = AppUtil.getCurrencySymbol(data.currency)+data.amount
                    val time = data.subscribedDuration
                    descTv.text = context.getString(R.string.subscribe_your_amount,money,time)
                    desc2Tv.text = context.getString(R.string.subscribe_you)
                    desc2Tv.visibility = View.VISIBLE
                }
            }
            InteractMsgTypeEnum.BUY_BLOG_FOR_ME -> {
                binding.apply {
                    val money = AppUtil.getCurrencySymbol(data.currency)+data.amount
                    // The spent label and the money are concatenated, not formatted, so any
                    // spacing must come from the string resource.
                    descTv.text = context.getString(R.string.spent)+money
                    desc2Tv.text = context.getString(R.string.buy_your_production)
                    desc2Tv.visibility = View.VISIBLE
                }
            }
            InteractMsgTypeEnum.REWARD_TO_ME -> {
                binding.apply {
                    val money = AppUtil.getCurrencySymbol(data.currency)+data.amount
                    descTv.text = context.getString(R.string.spent)+money
                    desc2Tv.text = context.getString(R.string.reward_your_production)
                    desc2Tv.visibility = View.VISIBLE
                }
            }
            else ->
                LogUtil.e("未处理类型："+data.type)
        }
        // Registering these ids lets the adapter's item-child click listener receive taps on the
        // avatar and the name.
        helper.addOnClickListener(binding.avatarIv.id)
        helper.addOnClickListener(binding.nameTv.id)

    }
}
