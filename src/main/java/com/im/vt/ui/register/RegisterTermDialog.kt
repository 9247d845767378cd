/*
 * A bottom sheet asks the user to accept the registration terms; its agree button runs the
 * caller's callback first and then dismisses the sheet.
 */
package com.im.vt.ui.register

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.databinding.DialogRegisterTermBinding
import com.im.vt.ui.discoverynew.clickNoRepeat

class RegisterTermDialog(context: Context, callback: () -> Unit) :
    BottomSheetDialog(context) {

    init {
        val binding = DialogRegisterTermBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.agreeAndLogin.clickNoRepeat {
            callback()
            dismiss()
        }
    }
}
