/*
 * Opens a single-choice picker of education levels for the education dialog. It preselects the
 * entry matching the current learnEnum and passes the choice to EducationPickedCallback.
 */
package com.im.vt.ui.mine

import android.view.View
import com.im.vt.R
import com.im.vt.databinding.DialogAddEduExpBinding
import com.im.vt.ui.discoverynew.VlogUtil
import com.vt.common.proto.User
import kotlin.jvm.internal.Ref

internal class EducationClickListener constructor(
    val delExp: User.EduExp?,
    val activity: ModifyInfoActivity,
    val learnEnum: Ref.ObjectRef<User.LearnEnum?>,
    val binding: DialogAddEduExpBinding,
    val schoolInfo: Ref.ObjectRef<User.PersonalExp?>,
    val specialityInfo: Ref.ObjectRef<User.PersonalExp?>

    ) : (View) -> Unit {
    override fun invoke(view: View) {
        // With delExp set, the click is ignored, so the education level stays as it is.
        if (delExp != null) {
            return
        }
        VlogUtil.showItemPickerDialog(
            activity, activity.getString(R.string.str_education),
            activity.resources.getStringArray(R.array.arr_education),
            defaultIndex = activity.learnEnum2EduArrayIndex(learnEnum.element),
            action = EducationPickedCallback(
                learnEnum,
                activity,
                binding,
                schoolInfo,
                specialityInfo
            )
        )
    }
}
