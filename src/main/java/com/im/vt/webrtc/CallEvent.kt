/*
 * Lists the call state changes and remote camera or microphone toggles that a call reports.
 */
package com.im.vt.webrtc

enum class CallEvent {
    CALL_CONNECTED, CALL_DISCONNECTED, CALL_FAILED,
    REMOTE_VIDEO_ENABLE,    //对方曾被关闭的摄像头又开启回来
    REMOTE_AUDIO_ENABLE,    //对方曾被关闭的麦克风又开启回来
    REMOTE_VIDEO_DISABLE,   //对方关闭了摄像头
    REMOTE_AUDIO_DISABLE    //对方关闭了麦克风
}
