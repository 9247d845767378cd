/*
 * Times each main-thread message: the looper logs once before and once after dispatching it, and
 * LooperPrinter pairs those calls, logging when one takes longer than the threshold.
 */
package com.common.util

import android.os.Looper
import android.os.SystemClock
import android.util.Printer
import com.common.util.log.LogUtil

object MonitorDog {
    /**
     * Runs on first access to MonitorDog and replaces any printer already set on the main looper.
     */
    init {
        Looper.getMainLooper().setMessageLogging(LooperPrinter())
    }

    class LooperPrinter : Printer {

        private var mBlockThresholdMillis:Long = 500// block threshold in ms

        private var mStartThreadTimeMillis: Long = 0
        private var mStartTimeMillis:Long = 0
        /**
         * Toggles on each call, so odd calls mark a start and even calls mark an end.
         */
        private var mStartedPrinting = false
        private fun isBlock(endTime:Long):Boolean{
            // Example: start 1000 and end 1600 give 600 > 500, so the message counts as a block.
            return (endTime - mStartTimeMillis) > mBlockThresholdMillis
        }

        override fun println(x: String?) {
            if (!mStartedPrinting) {
                mStartTimeMillis = System.currentTimeMillis()
                mStartThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                mStartedPrinting = true
            } else {
                val endTime = System.currentTimeMillis()
                mStartedPrinting = false
                if (isBlock(endTime)){
                    LogUtil.i("MonitorDog", "发生卡顿", 10)
                }
            }

        }
    }

    fun getBlock() {

    }
}
