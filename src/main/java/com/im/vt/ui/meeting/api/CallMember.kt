/*
 * Holds one call member's identity and mutable call state, with a renderer for their video.
 * Equality and hashing use only id, so sets and maps treat entries with the same id as one member
 * while the flags change.
 */
package com.im.vt.ui.meeting.api

import android.view.ViewGroup

import io.livekit.android.renderer.TextureViewRenderer

import java.io.Serializable

data class CallMember(val id: String) : Serializable {
    var url: String = ""
    var name: String = ""
    var isInviting: Boolean = false
    var isJoined: Boolean = false
    var isCalling: Boolean = false
    var isSpeaking: Boolean = false
    var isMute: Boolean = false
    var isMicEnabled: Boolean = true
    var hasVideo: Boolean = false
    var videoView: TextureViewRenderer? = null
    var joinTime: Long = 0
    /**
     * Removes the renderer from any ViewGroup parent before returning it, so it can be added to a
     * new container without Android's already-has-a-parent error; null when no view is set.
     */
    val noParentVideoView: TextureViewRenderer?
        get() {
            return videoView?.apply {
                val parent = parent
                if (parent is ViewGroup) {
                    parent.removeView(this)
                }
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallMember) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }


    /**
     * Leaves out videoView and joinTime.
     */
    override fun toString(): String {
        return "CallMember(id='$id', url='$url', name='$name', isInviting=$isInviting, isJoined=$isJoined, isCalling=$isCalling, isSpeaking=$isSpeaking, isMute=$isMute, isMicEnabled=$isMicEnabled, hasVideo=$hasVideo)"
    }
}
