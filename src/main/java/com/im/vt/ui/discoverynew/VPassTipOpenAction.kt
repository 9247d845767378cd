/*
 * Click handler for the VPass tip sheet. It opens VPassTaskActivity with the wcAddress of the user
 * cached in VtUserCache, then dismisses the sheet.
 */
package com.im.vt.ui.discoverynew

import android.content.Context
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.db.VtUserCache
import com.im.vt.ui.mine.vpass.VPassTaskActivity

class VPassTipOpenAction(
    private val context: Context,
    private val dialog: BottomSheetDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        VPassTaskActivity.startActivity(context, VtUserCache.getInstance().wcAddress)
        dialog.dismiss()
    }
}
