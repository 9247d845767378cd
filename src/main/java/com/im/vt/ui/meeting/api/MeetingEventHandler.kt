/*
 * Handles network and quit events on the main thread via EventBus once init has registered it.
 * When the network drops while a meeting is inviting or joined, it starts the "Network" timer.
 * After 50000 ms, ticking every 1000 ms, that timer shows a toast and quits that meeting. The
 * timer stops when the network returns, or on a quit once no meeting is inviting or joined.
 */
package com.im.vt.ui.meeting.api

import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.recevier.NetworkState
import com.im.vt.ui.meeting.helper.MeetingHelper
import com.im.vt.ui.meeting.helper.TimeoutHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object MeetingEventHandler {
    /**
     * This getter reads the cache on each access.
     */
    private val myId: String get() = VtUserCache.getInstance().identifier

    /**
     * 初始化
     */
    fun init() {
        // Until this runs, neither onEvent handler receives events.
        EventBusUtil.register(this)
    }

    /**
     * 网络状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: NetworkState) {
        if (data.isNetAvailable) {
            TimeoutHelper.stopTimer("Network")
        } else {
            // With no inviting or joined meeting, no timer starts.
            MeetingHelper.getInvitingOrJoinedMeetingId()?.also {
                TimeoutHelper.startTimer(
                    "Network",
                    50000,
                    1000
                ) {
                    Utils.toast(R.string.call_connecting_timeout)
                    // it is the meeting ID found when the network dropped.
                    MeetingApi.instance.quit(it)
                }
            }
        }
    }

    /**
     * 退出会议
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: QuitMeeting) {
        if (!TimeoutHelper.contains("Network")) {
            return
        }
        // If another meeting is still inviting or joined, the timer keeps running.
        MeetingHelper.getInvitingOrJoinedMeetingId() ?: run {
            TimeoutHelper.stopTimer("Network")
        }
    }
}
