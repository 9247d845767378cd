/*
 * Pay callback that dismisses the bottom-sheet dialog and then passes the amount fixed at
 * construction to payAction.
 */
package com.im.vt.ui.discoverynew

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class VlogUtilRewardPayAction(
    private val dialog: BottomSheetDialog,
    private val payAction: (String) -> Unit,
    private val amount: String
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        payAction.invoke(amount)
    }

}
