/*
 * Receives each time picked in the range sheet. It shows the text and stores the value in the
 * start or end holder, depending on which one is being edited.
 */
package com.im.vt.ui.mine

import com.im.vt.databinding.DialogExpTimeBinding

import kotlin.jvm.internal.Ref

internal class TimeSelectedCallback constructor(private val currStartTime: Ref.BooleanRef,
                                                private val timeBind: DialogExpTimeBinding,
                                                private val startTime: Ref.LongRef,
                                                private val endTime: Ref.LongRef) : (Long, String) -> Unit {
    override fun invoke(time: Long, timeStr: String) {
        if (currStartTime.element) {
            //选中了入职时间
            timeBind.tvStartTime.text = timeStr
            startTime.element = time
        } else {
            timeBind.tvEndTime.text = timeStr
            endTime.element = time
        }
        // Enabled only with a nonzero start and either an end after it or a negative end. For
        // example, start 100 with end 50 disables it, and end -1 enables it.
        timeBind.tvConfirm.isEnabled = startTime.element != 0L && (startTime.element < endTime.element
                || endTime.element < 0L)
    }

}
