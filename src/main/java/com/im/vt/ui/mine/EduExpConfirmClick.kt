/*
 * Handles the education dialog's confirm button in one of two modes. With a non-null delExp it
 * asks for confirmation, then removes that entry from the activity's user info and sends the
 * update. Otherwise it builds a new entry from the shared Ref holders, which the dialog's other
 * listeners fill, and sends that. In both modes the dialog closes only through the callback handed
 * to the presenter.
 */
package com.im.vt.ui.mine

import android.app.Dialog
import android.view.View
import com.im.vt.R
import com.im.vt.databinding.DialogAddEduExpBinding
import com.im.vt.model.helper.SensitiveWordHelper
import com.im.vt.permission.DialogManager
import com.vt.common.proto.User
import kotlin.jvm.internal.Ref

internal class EduExpConfirmClick(private val delExp: User.EduExp?, private val activity: ModifyInfoActivity, private val bind: DialogAddEduExpBinding, private val schoolInfo: Ref.ObjectRef<User.PersonalExp?>, private val specialityInfo: Ref.ObjectRef<User.PersonalExp?>, private val eduStartTime: Ref.LongRef, private val eduEndTime: Ref.LongRef, private val learnEnum: Ref.ObjectRef<User.LearnEnum?>, private val dialog: Dialog) : (View) -> Unit {
    override fun invoke(it: View) {
        if (delExp != null) {
            DialogManager.showCenterConfirmDialog(activity, activity.getString(R.string.str_del_tip)) {
                // The entry is located by equality in the current list, and the rebuilt user info
                // replaces the activity's copy before it is sent.
                val index = activity.userInfo.eduList.indexOf(delExp)
                activity.userInfo = activity.userInfo.toBuilder().removeEdu(index).build()
                activity.presenter.updateToServerUserInfo(activity.userInfo, DismissEduDialogOnDelete(dialog))
            }
            return
        }

        val school = bind.etSchool.text.toString()
        val speciality = bind.etSpeciality.text.toString()

        // If the check returns true for either typed text, the save stops and nothing changes.
        if (SensitiveWordHelper.handleSensitiveWord(school) || SensitiveWordHelper.handleSensitiveWord(
                speciality
            )) {
            return
        }

        // Any pick left null aborts silently, for example a school that was typed but never
        // confirmed. The start and end times are saved as they stand.
        val pickedSchool = schoolInfo.element ?: return
        val pickedSpeciality = specialityInfo.element ?: return
        val pickedLearn = learnEnum.element ?: return
        val eduExp = User.EduExp.newBuilder()
            .setSchool(pickedSchool)
            .setSpeciality(pickedSpeciality)
            .setStart(eduStartTime.element)
            .setEnd(eduEndTime.element)
            .setLearn(pickedLearn)

        activity.userInfo = activity.userInfo.toBuilder().addEdu(eduExp).build()
        activity.presenter.updateToServerUserInfo(activity.userInfo, DismissEduDialogOnAdd(dialog))
    }
}
