/*
 * Shows a dialog with a transparent window background around a bound layout, and tapping the
 * IGotIt view, through the clickNoRepeat helper, dismisses it.
 */
package com.im.vt.ui.chat.input

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import com.im.vt.databinding.DialogAiUnsupportedFuncBinding
import com.im.vt.ui.discoverynew.clickNoRepeat

class AiFuncUnsupportedDialog(context: Context) : Dialog(context) {

    private val binding = DialogAiUnsupportedFuncBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.IGotIt.clickNoRepeat {
            dismiss()
        }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
