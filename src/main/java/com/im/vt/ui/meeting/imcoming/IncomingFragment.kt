/*
 * Shows an incoming multi-person call from a serialized CallInvite and lets the user answer,
 * refuse or shrink it to a floating window. The invite and its meeting are checked once when the
 * view is created, and the screen then renders the inviter and the members that MeetingHelper
 * holds for that meeting. EventBus events keep the member row current and close the activity once
 * the invite expires or the meeting is quit or destroyed. Every event is filtered by meeting id,
 * so events about other meetings are ignored.
 */
package com.im.vt.ui.meeting.imcoming

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.common.util.Utils
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.databinding.FragmentIncomingCallBinding
import com.im.vt.permission.DialogManager
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.meeting.MeetingActivity
import com.im.vt.ui.meeting.api.CallInvite
import com.im.vt.ui.meeting.api.DestroyMeeting
import com.im.vt.ui.meeting.api.InviteExpired
import com.im.vt.ui.meeting.api.InviteRefuse
import com.im.vt.ui.meeting.api.MeetingApi
import com.im.vt.ui.meeting.api.MeetingConfig
import com.im.vt.ui.meeting.api.QuitMeeting
import com.im.vt.ui.meeting.api.UpdateMembers
import com.im.vt.ui.meeting.floating.CallFloatingHelper
import com.im.vt.ui.meeting.helper.MeetingHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * An incoming multi-person call: who calls, who else is in it, and answer, hang up or shrink to a
 * floating window. Answering joins the meeting and switches the activity to the call screen.
 */
class IncomingFragment : Fragment() {

    /**
     * Set in onCreateView; every later binding access depends on that.
     */
    private lateinit var binding: FragmentIncomingCallBinding
    /**
     * Assigned only after the meeting check in onViewCreated passes, so the handlers below can
     * read it without a null check.
     */
    private lateinit var invite: CallInvite
    private val adapter = InviteMemberAdapter()

    companion object {
        private const val KEY_INVITE = "invite"

        // The invite travels as a Serializable argument, so it outlives fragment recreation.
        fun newInstance(invite: CallInvite): IncomingFragment = IncomingFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_INVITE, invite) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIncomingCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or wrongly typed argument becomes null and takes the same exit as a meeting
        // that no longer exists.
        val callInvite = arguments?.getSerializable(KEY_INVITE) as? CallInvite
        // The invite may already be over, e.g. when opened late from a notification.
        if (callInvite == null || MeetingHelper.get(callInvite.meetingId) == null) {
            activity?.finish()
            return
        }
        invite = callInvite
        binding.tvUserName.text = invite.inviter.name
        binding.tvTitle.setText(R.string.str_invite_multi_calling)
        Glide.with(this).load(invite.inviter.url).error(R.drawable.ic_default_header).into(binding.ivAvatar)
        binding.recycler.adapter = adapter
        updateMembers()
        // The chronometer starts at zero when the view is created, so it shows how long this
        // screen has been ringing.
        binding.tvKeepTime.base = SystemClock.elapsedRealtime()
        binding.tvKeepTime.start()

        // clickNoRepeat wraps the handler so a quick double tap does not start two joins.
        binding.ivAnswer.clickNoRepeat { answer() }
        binding.ivHangup.clickNoRepeat {
            // The activity finishes only in the refuse callback, so the screen stays open until
            // refuse calls back.
            MeetingApi.instance.refuse(invite.meetingId) { activity?.finish() }
        }
        binding.ivNarrow.clickNoRepeat { startFloatingView() }
        // Registered only after invite is set, because every handler compares against
        // invite.meetingId.
        EventBus.getDefault().register(this)
    }

    /**
     * Unregistering before the view goes away keeps events from reaching a fragment without a
     * binding.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun updateMembers() {
        // If the meeting has gone, the list keeps its last data instead of being cleared.
        MeetingHelper.get(invite.meetingId)?.let { adapter.setNewData(it.remoteMembers) }
    }

    private fun answer(): Boolean {
        MeetingApi.instance.join(invite.meetingId, MeetingConfig(), onSuccess = {
            // Without the invite extra the activity shows the call screen.
            MeetingActivity.startCallActivity(App.mContext)
        }, onFailed = { _, msg ->
            Utils.toast(msg)
            activity?.finish()
        })
        return true
    }

    private fun startFloatingView() {
        // Without overlay permission a dialog offers the system settings page for this package,
        // and the call stays on screen.
        if (!Settings.canDrawOverlays(requireContext())) {
            DialogManager.showDialog(requireActivity(), false, getString(R.string.dialog_setting_open), getString(R.string.open_suspend), getString(R.string.dialog_setting), getString(R.string.picture_know), true, { _ ->
                startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity?.packageName}")))
            }, null)
            return
        }
        // Captured as a local so the floating-window lambdas keep the invite after this activity
        // has finished.
        val callInvite = invite
        CallFloatingHelper.showIncomingCall(
            requireContext(), callInvite,
            clickItem = { MeetingActivity.startInviteActivity(App.mContext, callInvite) },
            clickHangup = { MeetingApi.instance.refuse(callInvite.meetingId) },
            clickAnswer = { answer() }
        )
        // From here on, only the floating window's callbacks act on the invite; App.mContext lets
        // them start activities without this one.
        activity?.finish()
    }

    /**
     * Expired, quit and destroy events share this check, so only the meeting being shown closes
     * the screen.
     */
    private fun finishIfThis(meetingId: String) {
        if (meetingId == invite.meetingId) activity?.finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: UpdateMembers) {
        if (data.meetingId == invite.meetingId) updateMembers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: InviteRefuse) {
        // A refusal changes who is still in the call, so the member row is read again.
        if (data.meetingId == invite.meetingId) updateMembers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: InviteExpired) {
        finishIfThis(data.meetingId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: QuitMeeting) {
        finishIfThis(data.meetingId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: DestroyMeeting) {
        finishIfThis(data.meetingId)
    }
}
