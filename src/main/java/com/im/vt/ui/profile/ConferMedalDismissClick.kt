/*
 * Click handler that only dismisses the given bottom sheet dialog and ignores the clicked view.
 */
package com.im.vt.ui.profile

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 关闭徽章赠予弹窗
 */
internal class ConferMedalDismissClick(private val dialog: BottomSheetDialog) : Function1<View, Unit> {

    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
