/*
 * Confirm listener of the time-range sheet. It passes the current start and end holder values to
 * the action, then closes the sheet, so the action runs before dismissal.
 */
package com.im.vt.ui.mine

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlin.jvm.internal.Ref

internal class TimeConfirmClick constructor(private val action: (Long, Long) -> Unit,
                                            private val startTime: Ref.LongRef,
                                            private val endTime: Ref.LongRef,
                                            private val dialog: BottomSheetDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        action(startTime.element, endTime.element)
        dialog.dismiss()
    }

}
