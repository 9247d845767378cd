package com.im.vt.ui.meeting.api

// Property names the meeting code reads and writes for state that Meeting and CallMember keep
// under their is-/get- names (e.g. meeting.joined is meeting.isJoined).

var Meeting.joined: Boolean
    get() = isJoined
    set(value) { isJoined = value }

var Meeting.inviting: Boolean
    get() = isInviting
    set(value) { isInviting = value }

var Meeting.destroyed: Boolean
    get() = isDestroyed
    set(value) { isDestroyed = value }

var CallMember.joined: Boolean
    get() = isJoined
    set(value) { isJoined = value }

var CallMember.inviting: Boolean
    get() = isInviting
    set(value) { isInviting = value }

var CallMember.calling: Boolean
    get() = isCalling
    set(value) { isCalling = value }

var CallMember.micEnabled: Boolean
    get() = isMicEnabled
    set(value) { isMicEnabled = value }

var CallMember.speaking: Boolean
    get() = isSpeaking
    set(value) { isSpeaking = value }
