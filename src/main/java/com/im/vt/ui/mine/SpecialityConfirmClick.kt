/*
 * Confirms free-typed speciality text in the same way. It hides the suggestion list and confirm
 * button, stores a name-only PersonalExp in the shared speciality holder and calls
 * changeEduSaveBtn. The constructor takes the speciality holder before the school one.
 */
package com.im.vt.ui.mine

import android.view.View
import com.im.vt.databinding.DialogAddEduExpBinding
import com.vt.common.proto.User
import kotlin.jvm.internal.Ref

internal class SpecialityConfirmClick(private val bind: DialogAddEduExpBinding, private val specialityInfo: Ref.ObjectRef<User.PersonalExp?>, private val schoolInfo: Ref.ObjectRef<User.PersonalExp?>, private val learnEnum: Ref.ObjectRef<User.LearnEnum?>) : (View) -> Unit {
    override fun invoke(it: View) {
        bind.rvSpeciality.visibility = View.GONE
        bind.tvConfirmSpeciality.visibility = View.GONE
        specialityInfo.element = User.PersonalExp.newBuilder().setName(bind.etSpeciality.text.toString()).build()
        changeEduSaveBtn(schoolInfo, specialityInfo, bind, learnEnum)
    }
}
