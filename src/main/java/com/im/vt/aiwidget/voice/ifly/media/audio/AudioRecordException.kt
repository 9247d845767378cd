/*
 * Checked exception carrying a message, for audio recording failures.
 */
package com.im.vt.aiwidget.voice.ifly.media.audio

class AudioRecordException(detailMessage: String) : Exception(detailMessage) {
    companion object {
        private const val serialVersionUID = -1494092412387923456L
    }
}
