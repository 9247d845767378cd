package com.im.vt.ui.meeting.api

/**
 * 会议配置
 */
class MeetingConfig {
    /**
     * 是否支持音视频
     */
    var isVideo = false
}
