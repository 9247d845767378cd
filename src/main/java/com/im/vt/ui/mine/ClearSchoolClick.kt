/*
 * Click listener that empties the school field of the education-experience dialog.
 */
package com.im.vt.ui.mine

import android.view.View
import com.im.vt.databinding.DialogAddEduExpBinding

internal class ClearSchoolClick(private val bind: DialogAddEduExpBinding) : (View) -> Unit {
    override fun invoke(it: View) {
        bind.etSchool.setText("")
    }
}
