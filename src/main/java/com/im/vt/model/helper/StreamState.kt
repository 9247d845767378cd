package com.im.vt.model.helper

/**
 * Play state of a streamed AI voice, per message label.
 */
enum class StreamState {
    None,
    Playing,
    Stop
}
