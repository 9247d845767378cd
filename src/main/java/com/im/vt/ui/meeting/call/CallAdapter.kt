/*
 * Binds each CallMember to an item_meeting_member row: a loading view while the member is not
 * calling, a Glide-loaded header image or the member's video in the renderer container, and a mic
 * icon. Video shows only when hasVideo is true and videoView is non-null. The binding field is
 * reassigned on every convert call, so it refers only to the most recently bound row.
 */
package com.im.vt.ui.meeting.call

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.util.log.LogUtil
import com.im.vt.R
import com.im.vt.databinding.ItemMeetingMemberBinding
import com.im.vt.ui.meeting.api.CallMember
import com.im.vt.utils.getBinding

class CallAdapter() :
    BaseQuickAdapter<CallMember, BaseViewHolder>(
        R.layout.item_meeting_member
    ) {

    lateinit var binding: ItemMeetingMemberBinding

    override fun convert(helper: BaseViewHolder, item: CallMember) {

        binding = helper.getBinding { ItemMeetingMemberBinding.bind(it) }

        val isVideoShowing = if (item.hasVideo && item.videoView != null) true else false
        binding.loadingView.isVisible = !item.isCalling
        binding.ivHeader.isVisible = !isVideoShowing
        Glide.with(binding.ivHeader)
            .load(item.url)
            .into(binding.ivHeader)
        binding.renderer.isVisible = isVideoShowing
        if (isVideoShowing) {
            // Attach the member's video view unless the renderer already holds it
            if (binding.renderer.childCount == 0) {
                binding.renderer.addView(item.noParentVideoView, 0)
                LogUtil.i("addVideoView --> name:${item.name}")
            } else if (binding.renderer.getChildAt(0) != item.videoView) {
                // A recycled row may still hold another member's view, so clearing it first keeps
                // the renderer to a single child at index 0.
                binding.renderer.removeAllViews()
                binding.renderer.addView(item.noParentVideoView, 0)
                LogUtil.i("addVideoView --> name:${item.name}")
            }
        }
        //Image Mute handling
        when {
            // Mute takes priority: a member whose mic is off shows the mute icon even while
            // isSpeaking is true.
            !item.isMicEnabled -> {
                binding.ivSpeak.isVisible = true
                binding.ivSpeak.setImageResource(R.drawable.ic_mute_speak)
            }

            item.isSpeaking -> {
                binding.ivSpeak.isVisible = true
                binding.ivSpeak.setImageResource(R.drawable.ic_call_speaking)
            }

            else -> {
                binding.ivSpeak.isVisible = false
            }
        }
    }

}
