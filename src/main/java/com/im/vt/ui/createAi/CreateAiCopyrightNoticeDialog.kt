package com.im.vt.ui.createAi

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.R
import com.im.vt.databinding.DialogCreateAiCopyrightNoticeBinding

/**
 * Only confirm runs the callback; closing dismisses without it.
 */
class CreateAiCopyrightNoticeDialog(context: Context, callback: () -> Unit) :
    BottomSheetDialog(context, R.style.BottomSheetDialog) {
    private var binding: DialogCreateAiCopyrightNoticeBinding =
        DialogCreateAiCopyrightNoticeBinding.inflate(layoutInflater)

    init {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.confirm.setOnClickListener {
            // The callback runs before the dialog is dismissed.
            callback.invoke()
            dismiss()
        }
        setContentView(binding.root)
    }
}
