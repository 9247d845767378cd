/*
 * Click handler that only dismisses the wallet-connect bottom sheet and does nothing else.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

class WalletConnectCloseAction(
    private val dialog: BottomSheetDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
