/*
 * Opens the time range picker for the education dialog and hands it an EduTimeRangeCallback, which
 * writes the chosen range into the shared start and end holders.
 */
package com.im.vt.ui.mine

import android.view.View
import com.im.vt.databinding.DialogAddEduExpBinding
import com.vt.common.proto.User
import kotlin.jvm.internal.Ref

internal class EduTimeClickListener constructor(
    val delExp: User.EduExp?,
    val activity: ModifyInfoActivity,
    val binding: DialogAddEduExpBinding,
    val eduStartTime: Ref.LongRef,
    val eduEndTime: Ref.LongRef,
    val schoolInfo: Ref.ObjectRef<User.PersonalExp?>,
    val specialityInfo: Ref.ObjectRef<User.PersonalExp?>,
    val learnEnum: Ref.ObjectRef<User.LearnEnum?>
) : (View) -> Unit {

    override fun invoke(view: View) {
        // With delExp set, the click is ignored, so the time range cannot be changed for that
        // entry.
        if (delExp != null) {
            return
        }
        // Every holder is forwarded so that the callback can store the times and re-check the save
        // button against the current picks.
        activity.showSelectTimeDialog(
            false,
            EduTimeRangeCallback(
                binding,
                activity,
                eduStartTime,
                eduEndTime,
                schoolInfo,
                specialityInfo,
                learnEnum
            )
        )
    }
}
