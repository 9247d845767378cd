/*
 * Click handler for the OK button of a date-picker bottom sheet. It passes the time from
 * dtpTime.millisecond to okAction, and only then closes the dialog.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.databinding.DialogDatePickerBinding

class SelectTimeOkAction(
    private val okAction: (Long) -> Unit,
    private val timeBind: DialogDatePickerBinding,
    private val dialog: BottomSheetDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        okAction(timeBind.dtpTime.millisecond)
        dialog.dismiss()
    }
}
