/*
 * Holds an AI opening line, its voice clip URL and its duration in seconds.
 */
package com.im.vt.model.entity

data class AiPrologue(val words: String, val voiceUrl: String, val voiceDurationSecond: Int)
