package com.im.vt.ui.mine

import android.app.Dialog
import com.im.vt.databinding.DialogAddEduExpBinding
import com.im.vt.databinding.DialogAddWorkExpBinding
import com.vt.common.proto.User
import kotlin.jvm.internal.Ref

/*
 * Save-button and back handling of the experience dialogs for the listener classes that keep the
 * dialog state in Refs. The rules are those of ModifyInfoActivity's own dialog code.
 */

internal fun changeEduSaveBtn(schoolInfo: Ref.ObjectRef<out User.PersonalExp?>, specialityInfo: Ref.ObjectRef<out User.PersonalExp?>,
                              bind: DialogAddEduExpBinding, learnEnum: Ref.ObjectRef<out User.LearnEnum?>) {
    bind.tvAction.isEnabled = schoolInfo.element != null && specialityInfo.element != null &&
            !bind.etEduTime.text.isNullOrBlank() && learnEnum.element != null
}

internal fun changeWorkSaveBtn(companyInfo: Ref.ObjectRef<out User.PersonalExp?>, bind: DialogAddWorkExpBinding) {
    bind.tvAction.isEnabled = companyInfo.element != null && !bind.etJobTitle.text.isNullOrBlank() && !bind.etJobTime.text.isNullOrBlank()
}

internal fun changeSaveBtn(companyInfo: Ref.ObjectRef<out User.PersonalExp?>, bind: DialogAddWorkExpBinding) =
    changeWorkSaveBtn(companyInfo, bind)

internal fun doBack(delExp: User.CareerExp?, activity: ModifyInfoActivity, dialog: Dialog,
                    companyInfo: Ref.ObjectRef<out User.PersonalExp?>, bind: DialogAddWorkExpBinding) =
    activity.doWorkBack(delExp, activity, dialog, companyInfo.element, bind)
