/*
 * Confirm-button handler for a picker sheet: it dismisses the dialog, then hands the held position
 * and string to action.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlin.jvm.internal.Ref

internal class VlogUtilItemPickerConfirm(
    private val dialog: BottomSheetDialog,
    private val action: (Int, String) -> Unit,
    private val index: Ref.IntRef,
    private val value: Ref.ObjectRef<String>
) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
        // The refs are read at click time, not at construction, so values written into them later,
        // as VlogUtilItemPickerUpdate does, are what action receives.
        action.invoke(index.element, value.element)
    }

}
