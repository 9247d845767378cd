/*
 * Runs the in-call screen of a meeting: a paged grid of member tiles, mic, speaker and camera
 * toggles, hang-up, inviting members and switching to a floating window. onViewCreated takes the
 * current meeting from MeetingApi and closes the activity unless it is joined; only then do
 * initView, initListener and initData run, in that order, because the listeners and data need the
 * layout manager and adapter that initView creates. Main-thread EventBus handlers, each filtered
 * by meeting id, keep the adapter list in step with the meeting. updateRecyclerStatus resizes the
 * grid from meeting.allSize() before list changes.
 */
package com.im.vt.ui.meeting.call

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.common.util.TimeManager
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.im.vt.R
import com.im.vt.app.ActivityUtils
import com.im.vt.app.App
import com.im.vt.app.AppInBackground
import com.im.vt.databinding.FragmentCallBinding
import com.im.vt.db.VtUserCache
import com.im.vt.manager.SessionManager
import com.im.vt.model.entity.ChatInfo
import com.im.vt.permission.DialogManager
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.meeting.MeetingActivity
import com.im.vt.ui.meeting.api.ActiveSpeakers
import com.im.vt.ui.meeting.api.AddMember
import com.im.vt.ui.meeting.api.CallMember
import com.im.vt.ui.meeting.api.DestroyMeeting
import com.im.vt.ui.meeting.api.InviteExpired
import com.im.vt.ui.meeting.api.InviteRefuse
import com.im.vt.ui.meeting.api.Meeting
import com.im.vt.ui.meeting.api.MeetingApi
import com.im.vt.ui.meeting.api.QuitMeeting
import com.im.vt.ui.meeting.api.QuitMember
import com.im.vt.ui.meeting.api.SpeakerState
import com.im.vt.ui.meeting.api.UpdateMember
import com.im.vt.ui.meeting.api.UpdateMembers
import com.im.vt.ui.meeting.api.VideoMuted
import com.im.vt.ui.meeting.api.VoiceMuted
import com.im.vt.ui.meeting.floating.CallFloatingHelper
import com.im.vt.ui.select.CommonSelectMemberActivity
import com.im.vt.ui.select.MemberSection
import com.im.vt.utils.ServiceUtil
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.twilio.audioswitch.AudioDevice
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.recyclerview.widget.RecyclerView

class CallFragment : Fragment() {
    /**
     * Two columns for up to four members and three beyond that; for example, totalNum 5 gives 3.
     */
    private val columns get() = if (totalNum > 4) 3 else 2

    /**
     * Index of the first member whose isCalling is false. If every member is calling, or the list
     * is empty, it returns data.size, so inserting there appends. For example, [calling, calling,
     * idle] gives 2, and [calling, calling] also gives 2.
     */
    private val noCallingFirstIndex: Int
        get() {
            var noCallingFirstIndex = adapter.data.indexOfFirst { !it.isCalling }
            if (noCallingFirstIndex == -1) {
                noCallingFirstIndex = adapter.data.size
            }
            return noCallingFirstIndex
        }

    /**
     * Together with columns this gives grids of 1x2, 2x2 and 3x3, so a full page holds at most 9
     * tiles, the same 9 used for the page count in updateRecyclerStatus.
     */
    private val rows get() = when {
        totalNum <= 2 -> 1
        totalNum <= 4 -> 2
        else -> 3
    }

    /**
     * Read from the meeting model each time, not from the adapter, so it can be checked before the
     * adapter list changes.
     */
    private val totalNum get() = meeting.allSize()

    private lateinit var binding: FragmentCallBinding

    private lateinit var layoutManager: PagerGridLayoutManager

    private lateinit var viewModel: CallViewModel

    /**
     * Assigned in onViewCreated before initView registers with EventBus, so every handler can read
     * meeting.id.
     */
    private lateinit var meeting: Meeting

    /**
     * The three flags mirror the button states; the update methods set them and the click handlers
     * invert them.
     */
    private var isMicEnabled = true

    private var isSpeakerEnabled = true

    private var isCameraEnabled = true

    /**
     * Read once when the fragment is built; it is used to find the local user's tile and to detect
     * the local user's own QuitMeeting.
     */
    internal var myId: String = VtUserCache.getInstance().identifier

    internal lateinit var adapter: CallAdapter

    companion object {
        fun newInstance(): CallFragment = CallFragment()
    }

    /**
     * Button states come from MeetingApi, which overrides the default true flags.
     */
    private fun initData() {
        updateRecyclerStatus()
        adapter.setNewData(meeting.allMembers)

        updateMic(MeetingApi.instance.isMicEnabled())
        updateSpeaker(MeetingApi.instance.isSpeakerEnabled())
        updateCamera(MeetingApi.instance.isCameraEnabled())
    }

    private fun initListener() {
        binding.ivNarrow.clickNoRepeat {
            startFloatingView()
        }

        binding.ivAddMember.clickNoRepeat {
            toInviteMember()
        }

        // The label changes at once, before the API call; the callback then rebinds the local
        // user's tile so its mic indicator matches.
        binding.tvMicrophone.setOnClickListener {
            val enabled = !isMicEnabled
            updateMic(enabled)
            MeetingApi.instance.setMicEnabled(enabled) {
                val index = adapter.data.indexOfFirst { it.id == myId }
                adapter.notifyItemChanged(index)
            }
        }

        // Unlike mic and camera, the API is set first and there is no callback, because no tile
        // shows speaker state.
        binding.tvSpeaker.setOnClickListener {
            val enabled = !isSpeakerEnabled
            MeetingApi.instance.setSpeakerEnabled(enabled)
            updateSpeaker(enabled)
        }

        binding.tvCamera.setOnClickListener {
            val enabled = !isCameraEnabled
            updateCamera(enabled)
            MeetingApi.instance.setCameraEnabled(enabled) {
                val index = adapter.data.indexOfFirst { it.id == myId }
                adapter.notifyItemChanged(index)
            }
        }

        // Quits by meeting id and closes the host activity straight away, without waiting for a
        // result.
        binding.ivCallHangup.clickNoRepeat {
            MeetingApi.instance.quit(meeting.id)
            activity?.finish()
        }

        // Flipping is only allowed while the camera is on; otherwise a toast is shown.
        binding.ivSwitchCamera.clickNoRepeat {
            if (MeetingApi.instance.isCameraEnabled()) {
                MeetingApi.instance.flipCamera()
            } else {
                Utils.toast(getString(R.string.no_open_camera))
            }

        }

        // The guard skips updates when the callback arrives after the fragment has detached or
        // before the binding exists.
        MeetingApi.instance.headsetChangeListener {
            if (context != null && this::binding.isInitialized) {
                updateSpeaker(it)
            }
        }

        layoutManager.setPagerChangedListener(object : PagerGridLayoutManager.PagerChangedListener {
            override fun onPagerCountChanged(pagerCount: Int) {
                LogUtil.d("onPagerCountChanged-pagerCount:$pagerCount")
            }

            // Keeps the dots indicator on the page the user swiped to.
            override fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int) {
                LogUtil.d("onPagerIndexSelected-prePagerIndex $prePagerIndex,currentPagerIndex:$currentPagerIndex")
                binding.dotsIndicator.selection = currentPagerIndex
            }
        })
    }

    /**
     * The layout manager is built from rows and columns, which read meeting, so meeting must
     * already be set.
     */
    private fun initView() {
        EventBus.getDefault().register(this)

        viewModel = ViewModelProvider(this).get(CallViewModel::class.java)

        layoutManager = PagerGridLayoutManager(rows, columns).apply {
            maxScrollOnFlingDuration = 100
            isHandlingSlidingConflictsEnabled = true
            orientation = RecyclerView.HORIZONTAL
        }

        adapter = CallAdapter()
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = layoutManager
        //消除item的闪烁现象
        binding.recycler.itemAnimator = null

        // The chronometer base is moved back by the time since the local member joined, measured
        // in server time. For example, with joinTime 1,000,000 and server time 1,090,000, the base
        // is elapsedRealtime − 90,000 and the display starts at 01:30. Without a join time, it
        // starts at 00:00.
        val startTime = meeting.localMember?.joinTime ?: 0L
        val curServiceTime = TimeManager.getInstance().serviceTime
        binding.tvKeepTime.base = SystemClock.elapsedRealtime() - (if (startTime != 0L) curServiceTime - startTime else 0L)
        binding.tvKeepTime.start()
    }

    /**
     * Shows the floating holding window with the meeting id and join time; its click callback
     * reopens the call activity through the app context. The current activity then closes, so the
     * floating window is the only call UI left.
     */
    private fun openFloatingView() {
        CallFloatingHelper.showCallHolding(requireContext(), true, meeting.id, meeting.localMember?.joinTime){
            MeetingActivity.startCallActivity(App.mContext)
        }
        activity?.finish()
    }

    /**
     * The floating window needs overlay permission. Without it, the dialog sends the user to
     * system settings using request code 0, and onActivityResult handles the return.
     */
    private fun startFloatingView() {
        if (!Settings.canDrawOverlays(requireContext())) {
            DialogManager.showDialog(requireActivity(), false, getString(R.string.dialog_setting_open), getString(R.string.open_suspend), getString(R.string.dialog_setting), getString(R.string.picture_know), true, { _ ->
                startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity?.packageName}")), 0)
            }, null)
        } else {
            openFloatingView()
        }
    }

    /**
     * Builds the picker list from the session's group users. Users already in the meeting are
     * preselected and cannot be deselected (isOptional false); everyone else can be chosen.
     */
    private fun toInviteMember() = lifecycleScope.launch {
        val session: ChatInfo = SessionManager.getSession(meeting.sessionId)
        val sectionList = arrayListOf<MemberSection>()
        session.groupUserList.forEach {
            val section = MemberSection(it).apply {
                isSelected = meeting.contains(it.identifier)
                isOptional = !isSelected
            }
            sectionList.add(section)
        }
        // Closes the picker, then turns each selected user into a CallMember using its identifier,
        // avatar and lastName.
        CommonSelectMemberActivity.startActivity(requireActivity(), getString(R.string.select_organization_contact), getString(R.string.complete), sectionList) { mWorker, selectedList ->
            mWorker.finishView()
            val members = mutableSetOf<CallMember>()
            selectedList.forEach {
                val member = CallMember(it.identifier)
                member.url = it.avatar
                member.name = it.lastName
                members.add(member)
            }
            // The grid is resized, then the invited members are appended at the end of the list.
            // The names of invalid members are joined with "、" and the trailing separator is
            // deleted, so "A、B、" becomes "A、B" for the busy toast.
            MeetingApi.instance.invite(meeting.id, members) { _, invalidMembers ->
                updateRecyclerStatus()
                adapter.addData(members)
                if (invalidMembers.isNotEmpty()) {
                    val builder = StringBuilder()
                    invalidMembers.forEach {
                        builder.append(it.name).append("、")
                    }
                    builder.deleteCharAt(builder.length - 1)
                    Utils.toastLong(getString(R.string.who_busy, builder.toString()))
                }
            }
        }
    }

    /**
     * Changes only the flag and the button; it never calls MeetingApi.
     */
    private fun updateCamera(enabled: Boolean) {
        isCameraEnabled = enabled
        val resId = if (enabled) R.drawable.ic_camera_open else R.drawable.ic_camera_close
        binding.tvCamera.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
        binding.tvCamera.text = getString(if (enabled) R.string.camera_already_open else R.string.camera_already_close)
    }

    private fun updateMic(enabled: Boolean) {
        isMicEnabled = enabled
        val resId = if (enabled) R.drawable.ic_microphone_open else R.drawable.ic_microphone_close
        binding.tvMicrophone.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
        binding.tvMicrophone.text = getString(if (enabled) R.string.microphone_already_open else R.string.microphone_already_close)

    }

    /**
     * The placeholder appears only above two members. The recycler is half the screen width tall
     * for a single row (up to two members) and a full screen width otherwise.
     */
    internal fun updateRecyclerStatus() {
        val totalNum = this.totalNum
        val viewVisible = totalNum > 2
        binding.layoutPlaceholder.visibility = if (viewVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val screenWidth = ScreenUtils.getAppScreenWidth()
        binding.recycler.layoutParams.height = if (totalNum <= 2) {
            screenWidth / 2
        } else {
            screenWidth
        }

        layoutManager.rows = rows
        layoutManager.columns = columns

        // This is the ceiling of totalNum / 9. For example, 9 gives 1, 10 gives 2, and 0 gives
        // (−1)/9+1 = 1, because Kotlin integer division truncates toward zero.
        val pageCount = (totalNum - 1) / 9 + 1
        // Re-selects the current page so the dots stay in place when the count changes.
        val curIndex = layoutManager.currentPagerIndex
        binding.dotsIndicator.count = pageCount
        binding.dotsIndicator.selection = curIndex
        binding.dotsIndicator.visibility = if (pageCount > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * When the speaker is off, the label says headset if one is connected and off otherwise.
     */
    private fun updateSpeaker(enabled: Boolean) {
        isSpeakerEnabled = enabled
        val resId = if (enabled) R.drawable.ic_speaker_open else R.drawable.ic_speaker_close
        binding.tvSpeaker.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
        binding.tvSpeaker.text = if (enabled) {
            getString(R.string.voice_already_open)
        } else if (ServiceUtil.hasHeadset()) {
            getString(R.string.voice_headset)
        } else {
            getString(R.string.voice_already_close)
        }
    }

    /**
     * The speaker counts as on only for Speakerphone, and the result is pushed back through
     * updateSpeakerEnabled. When it is off, Earpiece shows the off label and any other device
     * shows the headset label.
     */
    private fun updateSpeaker(device: AudioDevice) {
        isSpeakerEnabled = device is AudioDevice.Speakerphone
        MeetingApi.instance.updateSpeakerEnabled(isSpeakerEnabled)
        val resId = if (isSpeakerEnabled) R.drawable.ic_speaker_open else R.drawable.ic_speaker_close
        binding.tvSpeaker.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
        binding.tvSpeaker.text = if (isSpeakerEnabled) {
            getString(R.string.voice_already_open)
        } else if (device is AudioDevice.Earpiece) {
            getString(R.string.voice_already_close)
        } else {
            getString(R.string.voice_headset)
        }
    }

    /**
     * Request code 0 matches the overlay settings launch. The permission is checked again instead
     * of reading resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            if (!Settings.canDrawOverlays(context)) {
                Toast.makeText(context, R.string.privilege_grant_failed, Toast.LENGTH_SHORT).show()
            } else {
                openFloatingView()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCallBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Unregisters from EventBus, replaces the headset listener with an empty one so MeetingApi no
     * longer calls into this fragment, and closes any open member picker.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        MeetingApi.instance.headsetChangeListener { }
        ActivityUtils.getInstance().finishActivity(CommonSelectMemberActivity::class.java)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: UpdateMember) {
        if (data.meetingId != meeting.id) {
            return
        }
        val index = adapter.data.indexOfFirst { it.id == data.memberId }
        if (index == -1) {
            return
        }
        val item = adapter.getItem(index)!!
        val noCallingIndex = noCallingFirstIndex
        if (item.isCalling && index > noCallingIndex) {
            adapter.remove(index)
            adapter.addData(noCallingIndex, item)
        } else {
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Without a joined meeting, the activity closes before any setup, so meeting stays unassigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val api = MeetingApi.instance
        val meeting = api.meeting
        if (meeting == null || !meeting.isJoined) {
            activity?.finish()
            return
        }

        this.meeting = meeting
        initView()
        initListener()
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: UpdateMembers) {
        if (data.meetingId != meeting.id) {
            return
        }
        updateRecyclerStatus()
        adapter.setNewData(meeting.allMembers)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: AddMember) {
        if (data.meetingId != meeting.id) {
            return
        }
        val index = adapter.data.indexOfFirst { it.id == data.memberId }
        if (index == -1) {
            updateRecyclerStatus()
            val noCallingIndex = noCallingFirstIndex
            adapter.addData(noCallingIndex, data.member)
        } else {
            adapter.notifyItemChanged(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: QuitMember) {
        if (data.meetingId != meeting.id) {
            return
        }
        val index = adapter.data.indexOfFirst { it.id == data.memberId }
        if (index != -1) {
            updateRecyclerStatus()
            adapter.remove(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: VideoMuted) {
        if (data.meetingId != meeting.id) {
            return
        }
        val index = adapter.data.indexOfFirst { it.id == data.memberId }
        if (index != -1) {
            adapter.notifyItemChanged(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: VoiceMuted) {
        if (data.meetingId != meeting.id) {
            return
        }
        val index = adapter.data.indexOfFirst { it.id == data.memberId }
        if (index != -1) {
            adapter.notifyItemChanged(index)
        }

        // Only for the local user with a Bluetooth headset: after the delay, audio is routed back
        // to the speaker if it is enabled; otherwise, if the mic was just muted, the speaker is
        // closed.
        if (data.memberId == VtUserCache.getInstance().identifier && ServiceUtil.hasBluetoothHeadset()) {
            binding.tvMicrophone.postDelayed({
                if (isSpeakerEnabled) {
                    LogUtil.d("AudioSwitch", "update my Speakerphone channel")
                    ServiceUtil.openSpeaker()
                } else {
                    //关闭麦克风要关闭扬声器
                    if (data.isMuted) {
                        LogUtil.d("AudioSwitch", "update my bluetooth channel")
                        ServiceUtil.closeSpeaker(true)
                    }
                }
            }, 1206)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: SpeakerState) {
        if (data.meetingId != meeting.id) {
            return
        }
        val index = adapter.data.indexOfFirst { it.id == data.memberId }
        if (index != -1) {
            adapter.notifyItemChanged(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: ActiveSpeakers) {
        if (data.meetingId != meeting.id) {
            return
        }
        adapter.data.forEachIndexed { index, callMember ->
            val isSpeaking = data.memberIds.contains(callMember.id)
            if (callMember.isSpeaking != isSpeaking) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: InviteRefuse) {
        if (data.meetingId != meeting.id) {
            return
        }
        val index = adapter.data.indexOfFirst { it.id == data.memberId }
        if (index != -1) {
            updateRecyclerStatus()
            adapter.remove(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: InviteExpired) {
        if (data.meetingId != meeting.id) {
            return
        }
        val index = adapter.data.indexOfFirst { it.id == data.memberId }
        if (index != -1) {
            updateRecyclerStatus()
            adapter.remove(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: QuitMeeting) {
        if (data.meetingId != meeting.id) return

        if (data.memberId == myId) {
            activity?.finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: DestroyMeeting) {
        if (data.meetingId != meeting.id) return

        activity?.finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: AppInBackground) {
        if (data.isInBackground) {
            startFloatingView()
        }
    }
}
