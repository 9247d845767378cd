/*
 * Holds one indexed audio piece as a string, plus a Boolean end flag.
 */
package com.im.vt.model.entity

data class VoiceData (
    val index: Int,
    val audio: String,
    val end: Boolean
)
