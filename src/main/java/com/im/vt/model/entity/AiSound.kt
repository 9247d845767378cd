/*
 * Pairs a voice identifier with an integer weight for that voice.
 */
package com.im.vt.model.entity

data class AiSound(val voiceId: String,val voiceWeight: Int)
