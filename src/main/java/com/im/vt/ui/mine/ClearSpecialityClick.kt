/*
 * Click listener that empties the speciality field of the education-experience dialog.
 */
package com.im.vt.ui.mine

import android.view.View
import com.im.vt.databinding.DialogAddEduExpBinding

internal class ClearSpecialityClick(private val bind: DialogAddEduExpBinding) : (View) -> Unit {
    override fun invoke(it: View) {
        bind.etSpeciality.setText("")
    }
}
