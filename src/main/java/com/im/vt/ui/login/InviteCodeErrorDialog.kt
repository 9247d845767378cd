/*
 * Bottom sheet shown after an invite code error: confirm dismisses it and then runs callback,
 * while cancel only dismisses.
 */
package com.im.vt.ui.login

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.R
import com.im.vt.databinding.DialogInviteCodeErrorBinding
import com.im.vt.ui.discoverynew.clickNoRepeat

class InviteCodeErrorDialog(context: Context, callback: () -> Unit) :
    BottomSheetDialog(context, R.style.BottomSheetDialog) {

    /**
     * Inflated from the dialog's own layoutInflater and set as its content in init.
     */
    private val binding = DialogInviteCodeErrorBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.confirm.clickNoRepeat {
            dismiss()
            callback()
        }
        binding.cancel.clickNoRepeat {
            dismiss()
        }
    }
}
