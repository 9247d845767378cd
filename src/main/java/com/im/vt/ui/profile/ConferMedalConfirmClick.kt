/*
 * Handles the confirm click in the medal-giving sheet. It closes the sheet and asks for
 * confirmation. On confirm, it calls the fragment presenter's conferMedal with the fragment
 * identifier and the checked badge id.
 */
package com.im.vt.ui.profile

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.R
import com.im.vt.permission.DialogManager

/**
 * 赠予徽章
 */
internal class ConferMedalConfirmClick(
    private val conferAdapter: ConferMedalAdapter,
    private val dialog: BottomSheetDialog,
    private val fragment: ProfileFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // With no badge checked, or with a badge already conferred, the click does nothing and the
        // sheet stays open.
        if (conferAdapter.checkedBean != null && !conferAdapter.checkedBean!!.hasConfer) {
            dialog.dismiss()
            // 赠送确认
            DialogManager.showCenterConfirmDialog(
                fragment.requireActivity(),
                fragment.getString(R.string.str_confer_tip)
            ) {
                // 赠送勋章
                fragment.presenter?.conferMedal(
                    fragment.identifier,
                    conferAdapter.checkedBean!!.badge.id
                )
            }
        }
    }
}
