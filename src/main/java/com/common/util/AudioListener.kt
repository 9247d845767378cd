/*
 * Callback receiving a label, audio bytes and an isEnd flag.
 */
package com.common.util

interface AudioListener {
    fun onAudio(label: String, audioData: ByteArray, isEnd: Boolean)
}
