/*
 * Receives the chosen work period and shows it in the job-time field as two formatted times joined
 * by " - ". It also stores both values in the shared holders that the confirm handler reads.
 */
package com.im.vt.ui.mine

import com.im.vt.databinding.DialogAddWorkExpBinding
import com.im.vt.widget.datetimepicker.ExpTimePicker
import com.vt.common.proto.User

import kotlin.jvm.internal.Ref

internal class TimeRangePicked constructor(
    private val bind: DialogAddWorkExpBinding,
    private val activity: ModifyInfoActivity,
    private val workStartTime: Ref.LongRef,
    private val workEndTime: Ref.LongRef,
    private val companyInfo: Ref.ObjectRef<User.PersonalExp>,
) : (Long, Long) -> Unit {

    override fun invoke(start: Long, end: Long) {
        //展示选择的时间段
        bind.etJobTime.setText("${ExpTimePicker.formatExpTime(activity, start)} - " +
                ExpTimePicker.formatExpTime(activity, end))
        workStartTime.element = start
        workEndTime.element = end
        // Runs after the holders are updated so the check sees the new range.
        changeSaveBtn(companyInfo, bind)
    }

}
