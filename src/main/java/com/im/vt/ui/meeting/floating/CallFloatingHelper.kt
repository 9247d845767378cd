/*
 * Shows one call floating window at a time: a top banner for an incoming invite, or a draggable
 * mini window for a call in progress or an invite in progress. The shared fields callTag, callId
 * and adapter record which window is up and for which meeting. Each show method sets them, and
 * hideFloating clears them. Main-thread EventBus subscribers drop events for other meetings. They
 * either refresh the invite member list from MeetingHelper or close the window when the local user
 * joins, quits or expires, or when the meeting is destroyed.
 */
package com.im.vt.ui.meeting.floating

import android.content.Context
import android.os.SystemClock
import android.view.View
import com.bumptech.glide.Glide
import com.common.util.TimeManager
import com.common.util.UIHandler
import com.im.vt.R
import com.im.vt.databinding.LayoutCallingMiniFloatingBinding
import com.im.vt.databinding.LayoutCallingTopFloatingBinding
import com.im.vt.db.VtUserCache
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.meeting.api.CallInvite
import com.im.vt.ui.meeting.api.DestroyMeeting
import com.im.vt.ui.meeting.api.InviteExpired
import com.im.vt.ui.meeting.api.InviteRefuse
import com.im.vt.ui.meeting.api.MemberJoined
import com.im.vt.ui.meeting.api.QuitMeeting
import com.im.vt.ui.meeting.api.UpdateMembers
import com.im.vt.ui.meeting.helper.MeetingHelper
import com.im.vt.ui.meeting.imcoming.InviteMemberAdapter
import com.im.vt.utils.ChatUtils
import com.im.vt.widget.floating.EasyFloating
import com.im.vt.widget.floating.ShowPattern
import com.im.vt.widget.floating.listener.OnFloatDragListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object CallFloatingHelper {

    private const val TAG_INVITE = "inviting"
    private const val TAG_CALL = "calling"

    // 浮窗相关
    private var callTag = ""
    /**
     * Meeting the visible window belongs to. It is empty when nothing is shown, so every event is
     * then ignored.
     */
    private var callId = ""
    /**
     * Only the incoming banner sets this, so member refreshes do nothing while the mini window is
     * showing.
     */
    private var adapter: InviteMemberAdapter? = null


    /**
     * Registration happens when the object is first accessed, so events posted before any use of
     * the helper are not received.
     */
    init {
        EventBus.getDefault().register(this)
    }

    private fun getMyId(): String {
        return VtUserCache.getInstance().identifier
    }

    /**
     * Replaces the list with the meeting's current remote members. It is a no-op when there is no
     * adapter or MeetingHelper has no meeting for callId.
     */
    private fun updateMember() {
        adapter?.also {
            MeetingHelper.get(callId)?.also { meeting ->
                it.setNewData(meeting.remoteMembers)
            }
        }
    }

    /**
     * Uses whatever tag was last shown. If nothing is showing, callTag is blank and the call does
     * nothing.
     */
    fun hideFloating() {
        hideFloating(callTag)
    }

    fun showCallHolding(
        context: Context, isCalling: Boolean, meetingId: String, startTime: Long? = null,
        clickItem: () -> Unit
    ) {
        // The fields and the window are touched through UIHandler so that they are built on the UI
        // thread.
        UIHandler.run {
            // The incoming banner also uses TAG_CALL, so a later hide by tag removes whichever of
            // the two windows holds it.
            val tag = if (isCalling) TAG_CALL else TAG_INVITE
            callTag = tag
            callId = meetingId
            // This is the position saved by onDragEnd, so the window reopens where the user last
            // left it.
            val location = VtUserCache.getInstance().userFloatingLocation

            EasyFloating.with(context)
                .setShowPattern(ShowPattern.DEFAULT)
                .setLayout(R.layout.layout_calling_mini_floating)
                .setTag(tag)
                .setLocation(location.first(), location.second())
                .addOnFloatCreateListener { floatingView ->
                    val binding = LayoutCallingMiniFloatingBinding.bind(floatingView.findViewById(R.id.root_mini))

                    if (isCalling && startTime != null) {
                        binding.tvDesc.visibility = View.GONE
                        binding.tvKeepTime.visibility = View.VISIBLE
                        val serviceTime = TimeManager.getInstance().serviceTime
                        // A startTime of 0 counts as just started. For example, serviceTime 100000
                        // and startTime 40000 give callTime 60000, so the chronometer base is set
                        // 60 s in the past and it shows 01:00, assuming both times are in
                        // milliseconds.
                        val callTime = if (startTime != 0L) (serviceTime - startTime) else 0L
                        binding.tvKeepTime.base = SystemClock.elapsedRealtime() - callTime
                        binding.tvKeepTime.start()
                    }

                    binding.root.clickNoRepeat {
                        hideFloating(tag)
                        clickItem()
                    }
                }
                .addOnFloatDragListener(object : OnFloatDragListener {
                    override fun onDrag(floatingView: View) {
                        floatingView.setBackgroundResource(R.drawable.shape_calling_floating_out_bg)
                    }

                    override fun onDragEnd(floatingView: View) {
                        val location = IntArray(2)
                        floatingView.getLocationOnScreen(location)
                        // An x greater than 10 px counts as the right side. At x = 0 the window is
                        // snapped to the left edge and gets the left-hand background.
                        val right = location[0] > 10
                        VtUserCache.getInstance().setUserFloatingLocation(location[0], location[1])
                        floatingView.setBackgroundResource(if (right) R.drawable.shape_calling_floating_out_bg_right else R.drawable.shape_calling_floating_out_bg_left)
                    }

                }).show()

        }
    }

    fun showIncomingCall(
        context: Context, invite: CallInvite,
        clickItem: () -> Unit,
        clickHangup: () -> Unit,
        clickAnswer: () -> Boolean
    ) {

        UIHandler.run {
            val meetingId = invite.meetingId
            val tag = TAG_CALL
            callTag = tag
            callId = meetingId

            EasyFloating.with(context)
                .setShowPattern(ShowPattern.ONLY_TOP)
                .setLayout(R.layout.layout_calling_top_floating)
                .setTag(tag)
                .addOnFloatCreateListener { floatingView ->

                    val binding = LayoutCallingTopFloatingBinding.bind(floatingView.findViewById(R.id.root_top))
                    binding.tvUserName.text = invite.inviter.name
                    Glide.with(floatingView.context)
                        .load(invite.inviter.url)
                        .error(R.drawable.ic_default_header)
                        .into(binding.ivAvatar)

                    val it = InviteMemberAdapter()
                    adapter = it
                    binding.recyclerView.adapter = it
                    // Fills the list right away, since UpdateMembers events only arrive on later
                    // changes.
                    updateMember()

                    binding.ivHangup.clickNoRepeat {
                        hideFloating(tag)
                        clickHangup()
                    }
                    binding.ivAnswer.clickNoRepeat {
                        // The banner closes only when clickAnswer returns true. If answering is
                        // refused, the banner stays up.
                        if (clickAnswer()) {
                            hideFloating(tag)
                        }
                    }
                    binding.root.clickNoRepeat {
                        hideFloating(tag)
                        clickItem()
                    }
                }
                .addOnFloatDismissListener {
                    // dismissed by dragging: fall back to the mini floating window
                    if (it) {
                        // isCalling is false, so the mini window opens under TAG_INVITE with its
                        // description text and no timer.
                        showCallHolding(context, false, meetingId,
                            null, clickItem)
                    }
                }
                .show()
        }
    }

    internal fun hideFloating(tag: String) {
        // The blank check keeps a repeat hide, or a hide with nothing showing, from dismissing
        // anything.
        if (tag.isNotBlank()) {
            EasyFloating.dismiss(tag)
            callTag = ""
            callId = ""
            adapter = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: UpdateMembers) {
        // Each handler returns early for events about other meetings. The same holds when no
        // window is up and callId is empty.
        if (data.meetingId != callId) return
        updateMember()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: InviteRefuse) {
        if (data.meetingId != callId) return
        updateMember()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: InviteExpired) {
        if (data.meetingId != callId) return

        if (data.memberId == getMyId()) {
            // The stored invite is cleared only when the expiry is for the local user. Another
            // member's expiry just refreshes the list.
            ChatUtils.setCallInvite(null)
            hideFloating()
        } else {
            updateMember()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: MemberJoined) {
        if (data.meetingId != callId) return

        if (data.memberId == getMyId()) {
            // The local user joined, so the floating window is no longer needed.
            hideFloating()
        } else {
            updateMember()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: QuitMeeting) {
        if (data.meetingId != callId) return

        if (data.memberId == getMyId()) {
            hideFloating()
        } else {
            updateMember()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: DestroyMeeting) {
        if (data.meetingId != callId) return
        // The meeting is gone for everyone, so the window closes whoever sent the event.
        hideFloating()
    }

}
