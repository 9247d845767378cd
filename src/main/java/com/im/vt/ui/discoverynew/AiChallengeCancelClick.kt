/*
 * Click handler that closes the share bottom sheet without sharing or copying anything.
 */
package com.im.vt.ui.discoverynew

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class AiChallengeCancelClick(
    private val dialog: BottomSheetDialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
