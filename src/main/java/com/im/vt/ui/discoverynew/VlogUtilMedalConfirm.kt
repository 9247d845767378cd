/*
 * Confirm handler for a medal sheet that dismisses the dialog and asks doAction to flip the
 * badge's wearing state.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vt.common.proto.User

internal class VlogUtilMedalConfirm(
    private val dialog: BottomSheetDialog,
    private val doAction: ((wear: Boolean) -> Unit)?,
    private val userBadgeInfo: User.UserBadgeInfo
) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
        // Passes the opposite of wearing, e.g. false when the badge is worn; with a null doAction
        // only the dismiss happens.
        doAction?.invoke(!userBadgeInfo.wearing)
    }

}
