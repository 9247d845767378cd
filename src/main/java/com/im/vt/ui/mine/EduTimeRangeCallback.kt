/*
 * Receives the start and end times from the picker and shows them in the education dialog as one
 * range. It records both in the shared LongRef holders, then asks the activity to refresh the save
 * button state.
 */
package com.im.vt.ui.mine

import com.im.vt.databinding.DialogAddEduExpBinding
import com.im.vt.widget.datetimepicker.ExpTimePicker
import com.vt.common.proto.User
import kotlin.jvm.internal.Ref

internal class EduTimeRangeCallback constructor(
    private val binding: DialogAddEduExpBinding,
    private val activity: ModifyInfoActivity,
    private val eduStartTime: Ref.LongRef,
    private val eduEndTime: Ref.LongRef,
    private val schoolInfo: Ref.ObjectRef<User.PersonalExp?>,
    private val specialityInfo: Ref.ObjectRef<User.PersonalExp?>,
    private val learnEnum: Ref.ObjectRef<User.LearnEnum?>
) : (Long, Long) -> Unit {
    override fun invoke(startTime: Long, endTime: Long) {
        // Each end is formatted on its own and the two are joined with " - ", so one text field
        // shows the whole range.
        binding.etEduTime.setText(
            ExpTimePicker.formatExpTime(activity, startTime) +
                    " - " + ExpTimePicker.formatExpTime(activity, endTime))
        // Both holders are written before changeSaveBtn, so the new range is in place when the
        // save button state is recomputed.
        eduStartTime.element = startTime
        eduEndTime.element = endTime
        activity.changeSaveBtn(
            schoolInfo, specialityInfo, binding,
            learnEnum
        )
    }
}
