package com.im.vt.ui.meeting.api

import android.app.Application
import com.twilio.audioswitch.AudioDevice

/**
 * 会议
 */
interface MeetingApi {
    /**
     * Callers reach the meeting layer through MeetingApi.instance, not through the implementing
     * class.
     */
    companion object {
        /**
         * Created once, on first access to the companion, and shared by every caller; this is the
         * one place that chooses the implementation class.
         */
        val instance: MeetingApi = MeetingLiveImpl()
    }

    /**
     * 初始化
     * @param app 应用
     */
    fun init(app: Application)

    /**
     * 获取当前会议
     * @return 会议
     */
    val meeting: Meeting?

    /**
     * 通过邀请创建一个会议
     * @param meetingName 会议名称
     * @param members 会议成员
     * @param config 会议配置
     * @param onSuccess 创建成功回调，回传会议房间
     * @param onFailed 创建失败回调，传递错误码
     */
    fun create(
        meetingName: String,
        sessionId: String,
        members: Set<CallMember>,
        config: MeetingConfig? = null,
        onSuccess: (Meeting, List<CallMember>) -> Unit,
        onFailed: ((Int, String) -> Unit)? = null
    )

    /**
     * 主动加入会议
     * @param meetingId 会议ID
     * @param config 会议配置
     * @param onSuccess 加入成功回调，回传会议房间
     * @param onFailed 加入失败回调，传递错误码
     */
    fun join(
        meetingId: String,
        config: MeetingConfig? = null,
        onSuccess: (Meeting) -> Unit,
        onFailed: ((Int, String?) -> Unit)? = null
    )

    /**
     * 邀请成员加入会议
     * @param meetingId 会议ID
     * @param callback 回传会议和被邀请人
     */
    fun invite(
        meetingId: String,
        members: Set<CallMember>,
        callback: ((Meeting, List<CallMember>) -> Unit)? = null
    )

    /**
     * 拒绝会议邀请
     * @param meetingId 会议ID
     * @param callback 回传会议
     */
    fun refuse(meetingId: String, callback: ((Meeting) -> Unit)? = null)

    /**
     * 退出一个会议
     * @param meetingId 会议ID
     * @param callback 回传会议
     */
    fun quit(meetingId: String, callback: ((Meeting) -> Unit)? = null)

    /**
     * 销毁会议
     */
    fun destroy(meetingId: String, callback: ((Meeting) -> Unit)? = null)

    /**
     * 耳机状态变化监听
     */
    fun headsetChangeListener(callback: (AudioDevice) -> Unit)

    /**
     * 是否设置为前置摄像头
     */
    fun isFrontCamera(): Boolean
    /**
     * 是否使用扬声器
     */
    fun isSpeakerEnabled(): Boolean

    /**
     * 设置是否使用扬声器
     */
    fun setSpeakerEnabled(enabled: Boolean)

    /**
     * 设置自己是否打开摄像头
     * @param enabled true，打开
     */
    fun setCameraEnabled(enabled: Boolean, callback: () -> Unit)

    /**
     * 设置自己是否打开麦克风
     * @param enabled true，打开
     */
    fun setMicEnabled(enabled: Boolean, callback: () -> Unit)

    /**
     * 切换摄像头
     */
    fun flipCamera()

    /**
     * 获取自己是否打开摄像头
     * @return true，打开
     */
    fun isCameraEnabled(): Boolean

    /**
     * 获取自己是否打开麦克风
     * @return true，打开
     */
    fun isMicEnabled(): Boolean

    /**
     * 更新扬声器
     */
    fun updateSpeakerEnabled(enabled: Boolean)
}
