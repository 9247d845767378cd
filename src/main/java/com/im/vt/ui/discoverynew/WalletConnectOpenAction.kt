/*
 * Click handler for the wallet-connect sheet. It dismisses the sheet first, then has
 * VlogUtil.openWalletApp open a wallet app with wcUri.
 */
package com.im.vt.ui.discoverynew

import android.app.Activity
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

class WalletConnectOpenAction(
    private val dialog: BottomSheetDialog,
    private val context: Activity,
    private val wcUri: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        VlogUtil.openWalletApp(context, wcUri)
    }
}
