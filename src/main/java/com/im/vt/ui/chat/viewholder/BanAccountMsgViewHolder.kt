/*
 * Renders a ban-account notice as a middle chat item. bindContentView reads message.banAccountMsg.
 * When it is present, it builds a tip whose 《...》 part is a link to the community rules in
 * WebActivity, names the ban type, and may show an unban time. Type 0 gets all of this, and any
 * other type shows only its words. When it is absent, message.content alone fills the type line.
 * inflateContentView must run first, since it sets the lateinit binding.
 */
package com.im.vt.ui.chat.viewholder

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.im.vt.R
import com.im.vt.databinding.ItemMsgBanAccountBinding
import com.im.vt.ui.common.WebActivity
import com.im.vt.utils.AppUtil
import com.im.vt.utils.DateUtil
import java.text.SimpleDateFormat
import java.util.Locale

class BanAccountMsgViewHolder(parent: ViewGroup?) : BaseMsgViewHolder(parent) {

    private lateinit var binding: ItemMsgBanAccountBinding
    /**
     * Formats the unban time in the device's default locale.
     */
    private val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())

    /**
     * Both sides return -1, the same value, since the item is a middle item.
     */
    override fun leftBackground(): Int {
        return -1
    }

    override fun rightBackground(): Int {
        return -1
    }

    override fun isMiddleItem(): Boolean {
        return true
    }

    override fun getContentResId(): Int {
        return R.layout.item_msg_ban_account
    }

    override fun inflateContentView() {
        binding = ItemMsgBanAccountBinding.bind(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun bindContentView() {
        val banAccountMsg = message.banAccountMsg
        //数据正确
        if (banAccountMsg != null) {
            val string = context.getString(R.string.str_ban_tip)
            // split the tip around the 《...》 link text
            val ss = string.split("《|》".toRegex(), 0)
            // Puts back the brackets that split removed, so the link text keeps them.
            val s = "《" + ss[1] + "》"
            // Clears text left from an earlier bind, because the following steps append.
            binding.tvBanTip.text = ""
            binding.tvBanTip.append(ss[0])
            val string1 = SpannableString(s)
            string1.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    context.startActivity(
                        Intent(
                            context,
                            WebActivity::class.java
                        ).putExtra("key_web_title", context.getString(R.string.str_vdao_community_statute))
                            .putExtra("key_web_url", AppUtil.getCommunityRules(context))
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Shows the link as plain blue text with no underline.
                    ds.isUnderlineText = false
                    ds.color = context.getColor(R.color.colorBlueLight)
                }
            }, 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvBanTip.append(string1)
            binding.tvBanTip.append(ss[2])
            // ClickableSpan only receives taps with LinkMovementMethod, and the transparent
            // highlight hides the pressed-state color.
            binding.tvBanTip.highlightColor = context.getColor(android.R.color.transparent)
            binding.tvBanTip.movementMethod = LinkMovementMethod.getInstance()

            // Visible only for a type 0 timed ban. The endTime check below can still hide it.
            binding.tvUnbanTime.isVisible =
                banAccountMsg.type == 0 && banAccountMsg.content.banType == "BANK_TYPE_LIMITED_TIME"
            binding.tvBanReason.isVisible = banAccountMsg.type == 0
            binding.tvBanTip.isVisible = banAccountMsg.type == 0

            // For example, type 0 with PROHIBIT_PUBLISHING shows str_ban_publish, an unknown
            // banType is shown as raw text, and other types show content.words.
            val s1 = if (banAccountMsg.type == 0) {
                when (banAccountMsg.content.banType) {
                    "PROHIBIT_PUBLISHING" -> context.getString(R.string.str_ban_publish)
                    "BANK_STATUS_FOREVER" -> context.getString(R.string.str_ban_forever)
                    "BANK_TYPE_LIMITED_TIME" -> context.getString(R.string.str_ban_limit_time)
                    else -> banAccountMsg.content.banType
                }
            } else {
                banAccountMsg.content.words
            }

            binding.tvTime.text = DateUtil.getFriendlyTime(message.time)
            binding.tvBanType.text =
                context.getString(R.string.str_ban_type) + ": " + s1
            if (banAccountMsg.type == 0) {
                // endTime is passed as epoch milliseconds. For a non-timed type 0 ban the text is
                // set, but the view stays hidden from the visibility step above.
                if (banAccountMsg.content.endTime > 0) {
                    binding.tvUnbanTime.text =
                        (context.getString(R.string.str_ban_limit_time)
                                + ": "
                                + sdf.format(banAccountMsg.content.endTime))
                } else {
                    binding.tvUnbanTime.text = ""
                    binding.tvUnbanTime.isGone = true
                }
            } else {
                binding.tvUnbanTime.text = ""
                binding.tvUnbanTime.isGone = true
            }
        } else {
            // With no ban data, falls back to the raw message content and hides every ban-specific
            // line.
            binding.tvBanType.text = message.content
            binding.tvUnbanTime.isGone = true
            binding.tvBanReason.isGone = true
            binding.tvBanTip.isGone = true
            binding.tvTime.text = DateUtil.getFriendlyTime(message.time)
        }

    }
}
