/*
 * Click handler for the back control of the education dialog; it forwards its captured dialog
 * state to the activity's doBack.
 */
package com.im.vt.ui.mine

import android.app.Dialog
import android.view.View
import com.im.vt.databinding.DialogAddEduExpBinding
import com.vt.common.proto.User
import kotlin.jvm.internal.Ref

internal class EduExpBackClickListener constructor(
    val delExp: User.EduExp?,
    val activity: ModifyInfoActivity,
    val dialog: Dialog,
    val schoolInfo: Ref.ObjectRef<User.PersonalExp?>,
    val specialityInfo: Ref.ObjectRef<User.PersonalExp?>,
    val binding: DialogAddEduExpBinding,
    val learnEnum: Ref.ObjectRef<User.LearnEnum?>
) : (View) -> Unit {

    override fun invoke(view: View) {
        // The Ref holders are passed as they are, so doBack reads the current school, speciality
        // and education picks rather than values from construction time.
        activity.doBack(delExp, dialog, schoolInfo, specialityInfo, binding, learnEnum)
    }
}
