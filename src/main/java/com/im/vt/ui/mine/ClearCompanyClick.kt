/*
 * Click listener that empties the company input of the add-work-experience dialog.
 */
package com.im.vt.ui.mine

import android.view.View

import com.im.vt.databinding.DialogAddWorkExpBinding

internal class ClearCompanyClick constructor(private val bind: DialogAddWorkExpBinding) : (View) -> Unit {
    override fun invoke(it: View) {
        bind.etCompany.setText("")
    }

}
