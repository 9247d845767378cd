/*
 * Fills each row of the new-contacts list from a contact-apply record, showing the name, the
 * avatar, a description picked by status group, a converted timestamp and an operate button.
 * convert runs for each row, rebinds the shared binding and context fields, and then either shows
 * the right icon when the record's identifier matches the cached current user's, or calls
 * switchOperateState. switchOperateState maps the status to a label and background through
 * updateOperateBtn. Both helpers act on whatever binding convert set last, so they must run after
 * it. The operate button's id is registered as a child click target.
 */
package com.im.vt.ui.morefriend

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemNewFriendListBinding
import com.im.vt.db.VtUserCache
import com.im.vt.utils.DateUtil
import com.vt.common.proto.Contact
import com.vt.common.proto.Contact.ContactApplyStatus

/**
 * 这里本质上展示的是每个联系人的状态，在UI上以列表形式呈现
 */
class NewFriendAdapter :
    BaseQuickAdapter<Contact.ContactApplyInfo, BaseViewHolder>(R.layout.item_new_friend_list) {
    /**
     * Overwritten on every convert call, so it always points at the row currently being bound,
     * never at earlier rows.
     */
    lateinit var binding: ItemNewFriendListBinding
    lateinit var context: Context

    /**
     * 依据联系人状态切换ui
     *
     * @param data
     */
    private fun switchOperateState(data: Contact.ContactApplyInfo) {
        binding.operateTv.visibility = View.VISIBLE
        // Any status not listed below falls to the else branch, which hides the button again even
        // though it was just made visible.
        when (data.status) {
            // APPLYING: 待审核
            // AGREED: 已同意(已经成为微友)
            // REFUSED: 已拒绝
            // EXPIRED: 已过期
            // FOLLOWERS：新的听众【新增关注】
            // NOT_FOLLOWED：未关注【新增关注】
            // CONTACT_APPLY_STATUS_FOLLOW：已关注【新增关注】
            // MUTUAL：互相关注【新增关注】
            ContactApplyStatus.APPLYING -> updateOperateBtn(R.string.verify, R.color.white, bgDrawableId = R.drawable.selector_gray_radius_4dp)
            // AGREED, REFUSED and EXPIRED pass only a transparent background colour and no
            // drawable, so the label shows as plain text; the other listed statuses pass only the
            // rounded drawable.
            ContactApplyStatus.AGREED -> updateOperateBtn(R.string.AGREED_VALUE, R.color.white, R.color.transparent)
            ContactApplyStatus.REFUSED -> updateOperateBtn(R.string.REFUSED_VALUE, R.color.white, R.color.transparent)
            ContactApplyStatus.EXPIRED -> updateOperateBtn(R.string.EXPIRED_VALUE, R.color.white, R.color.transparent)
            ContactApplyStatus.FOLLOWERS -> updateOperateBtn(R.string.answer_follow, R.color.white, bgDrawableId = R.drawable.selector_gray_radius_4dp)
            ContactApplyStatus.NOT_FOLLOWED -> updateOperateBtn(R.string.discover_follow, R.color.white, bgDrawableId = R.drawable.selector_gray_radius_4dp)
            ContactApplyStatus.CONTACT_APPLY_STATUS_FOLLOW -> updateOperateBtn(R.string.discover_followed, R.color.white, bgDrawableId = R.drawable.selector_gray_radius_4dp)
            ContactApplyStatus.MUTUAL -> updateOperateBtn(R.string.follow_each_other, R.color.white, bgDrawableId = R.drawable.selector_gray_radius_4dp)
            else -> binding.operateTv.visibility = View.GONE
        }
    }

    /**
     * 统一更新联系人状态文本显示
     *
     * @param textId       展示状态文本对应的resId
     * @param colorId      展示状态文本颜色的resId
     * @param bgColorId    状态背景颜色的resId
     * @param bgDrawableId 状态背景圆角的resId
     */
    private fun updateOperateBtn(@StringRes textId: Int, @ColorRes colorId: Int, @ColorRes bgColorId: Int? = null, @DrawableRes bgDrawableId: Int? = null) {
        binding.operateTv.apply {
            val res = context.resources
            text = res.getString(textId)
            setTextColor(res.getColor(colorId))
            bgColorId?.let {
                setBackgroundColor(res.getColor(it))
            }
            // Runs after the colour step, so if a caller passed both, this drawable would replace
            // the colour background.
            bgDrawableId?.let {
                setBackgroundResource(it)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, data: Contact.ContactApplyInfo) {
        // Recycled rows are rebound here, and each visibility below is set explicitly so no state
        // carries over from a previous record.
        binding = ItemNewFriendListBinding.bind(helper.itemView)
        context = helper.itemView.context
        // lastName is used as the display name and is also passed to loadAvatar together with the
        // avatar value.
        val nickName = data.lastName
        binding.nameTv.text = nickName
        binding.avatarIv.setCircle(true)
        binding.avatarIv.loadAvatar(data.avatar, nickName, null)

        // The else branch returns the same text as the follow group, so only the four apply
        // statuses show the add-friend description.
        val desc = when (data.status) {
            ContactApplyStatus.APPLYING, ContactApplyStatus.AGREED, ContactApplyStatus.REFUSED, ContactApplyStatus.EXPIRED -> context.getString(R.string.apply_add_friend)
            ContactApplyStatus.FOLLOWERS, ContactApplyStatus.NOT_FOLLOWED, ContactApplyStatus.CONTACT_APPLY_STATUS_FOLLOW, ContactApplyStatus.MUTUAL -> context.getString(R.string.notify_follow_you)
            else -> context.getString(R.string.notify_follow_you)
        }

        binding.descTv.text = desc

        // 判断是否是自己，如果是才展示默认状态；如果不是则展示状态文本
        if (TextUtils.equals(data.identifier, VtUserCache.getInstance().identifier)) {
            // For the current user's own record the icon replaces the operate button, and
            // switchOperateState is skipped.
            binding.rightIv.visibility = View.VISIBLE
            binding.operateTv.visibility = View.GONE
        } else {
            binding.rightIv.visibility = View.GONE
            binding.operateTv.visibility = View.VISIBLE
            // 依据联系人状态切换ui
            switchOperateState(data)
        }
        // The timestamp is always converted and shown, whatever the status or owner of the record.
        binding.desc2Tv.text = DateUtil.converTime(data.lastUpdateTimestamp)
        binding.desc2Tv.visibility = View.VISIBLE
        // 处理按钮的相关点击事件
        helper.addOnClickListener(binding.operateTv.id)
    }
}
