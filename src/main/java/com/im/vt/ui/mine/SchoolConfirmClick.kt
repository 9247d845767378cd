/*
 * Confirms free-typed school text. It hides the suggestion list and its confirm button, stores the
 * text as a name-only PersonalExp in the shared school holder, then rechecks the save button
 * through changeEduSaveBtn.
 */
package com.im.vt.ui.mine

import android.view.View
import com.im.vt.databinding.DialogAddEduExpBinding
import com.vt.common.proto.User
import kotlin.jvm.internal.Ref

internal class SchoolConfirmClick(private val bind: DialogAddEduExpBinding, private val schoolInfo: Ref.ObjectRef<User.PersonalExp?>, private val specialityInfo: Ref.ObjectRef<User.PersonalExp?>, private val learnEnum: Ref.ObjectRef<User.LearnEnum?>) : (View) -> Unit {
    override fun invoke(it: View) {
        bind.rvSchool.visibility = View.GONE
        bind.tvConfirmSchool.visibility = View.GONE
        schoolInfo.element = User.PersonalExp.newBuilder().setName(bind.etSchool.text.toString()).build()
        changeEduSaveBtn(schoolInfo, specialityInfo, bind, learnEnum)
    }
}
