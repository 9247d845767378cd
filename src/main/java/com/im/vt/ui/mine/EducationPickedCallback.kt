/*
 * Applies a picked education level: converts the list position back to a LearnEnum, shows the
 * picked name and refreshes the save button.
 */
package com.im.vt.ui.mine

import com.im.vt.databinding.DialogAddEduExpBinding
import com.vt.common.proto.User
import kotlin.jvm.internal.Ref

internal class EducationPickedCallback constructor(
    private val learnEnum: Ref.ObjectRef<User.LearnEnum?>,
    private val activity: ModifyInfoActivity,
    private val binding: DialogAddEduExpBinding,
    private val schoolInfo: Ref.ObjectRef<User.PersonalExp?>,
    private val specialityInfo: Ref.ObjectRef<User.PersonalExp?>
) : (Int, String) -> Unit {
    override fun invoke(pos: Int, name: String) {
        // The enum is stored before changeSaveBtn, so the refresh sees the new level through the
        // shared holder.
        learnEnum.element = activity.eduArrayIndex2LearnEnum(pos)
        binding.etEducation.setText(name)
        activity.changeSaveBtn(
            schoolInfo, specialityInfo, binding,
            learnEnum
        )
    }
}
