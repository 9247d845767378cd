/*
 * Runs one-shot CountDownTimers keyed by label: onFinish removes the label, then invokes the
 * callback, and stopTimer or clearAll cancel early. A label stays in the map until it finishes or
 * is stopped, so contains() tells whether a timeout is pending.
 */
package com.im.vt.ui.meeting.helper

import android.os.CountDownTimer

object TimeoutHelper {

    private val timerMap = mutableMapOf<String, CountDownTimer>()

    fun startTimer(label: String, millis: Long, interval: Long, callback: () -> Unit) {
        var timer = timerMap[label]
        // Starting a label that is already running does nothing, so the first duration and
        // callback are kept.
        if (timer == null) {
            timer = object : CountDownTimer(millis, interval) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    stopTimer(label)
                    callback()
                }
            }
            timerMap[label] = timer
            timer.start()
        }
    }

    fun stopTimer(label: String) {
        val timer = timerMap[label]
        timer?.also {
            timer.cancel()
            timerMap.remove(label)
        }
    }

    fun clearAll() {
        timerMap.forEach {
            it.value.cancel()
        }
        timerMap.clear()
    }

    operator fun contains(label: String) = timerMap.containsKey(label)
}
