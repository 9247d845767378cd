/*
 * Tracks one voice message's playback state and the time it was stamped.
 */
package com.im.vt.model.entity

import com.im.vt.utils.AppUtil
import java.util.concurrent.TimeUnit

data class PlayVoice(
    var conversionId: String,
    var msgId: String,
    var time: Long = 0,

    var state: PlayState = PlayState.None
) {

    /**
     * True once more than 120,000 ms (2 × 60 s) have passed since time.
     */
    fun isTimeout(): Boolean {
        return AppUtil.getTimeForMM() - time > TimeUnit.SECONDS.toMillis(2 * 60)
    }
}
