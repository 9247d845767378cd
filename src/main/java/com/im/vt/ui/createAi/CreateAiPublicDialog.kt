/*
 * Shows a bottom sheet where the user picks whether something is public or not. At construction it
 * marks the current choice and colors the titles and descriptions to match. Tapping either option
 * group passes the choice to the callback and then dismisses the sheet.
 */
package com.im.vt.ui.createAi

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.R
import com.im.vt.databinding.DialogCreateAiPublicBinding

class CreateAiPublicDialog(context: Context, private var isPublic: Boolean, callback: (isPublic: Boolean) -> Unit) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    private val binding = DialogCreateAiPublicBinding.inflate(layoutInflater)

    init {
        // The close button dismisses without calling the callback, so the caller's value stays
        // unchanged.
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.publicCheckbox.isSelected = isPublic
        binding.notPublicCheckbox.isSelected = !isPublic
        // The selected option gets title color_ai_text_4 and description color_ai_text_0; the
        // other option gets color_ai_text_2 and color_ai_text_3.
        binding.tvPublicTitle.setTextColor(this.context.getColor(if (isPublic) R.color.color_ai_text_4 else R.color.color_ai_text_2))
        binding.tvPublicDesc.setTextColor(this.context.getColor(if (isPublic) R.color.color_ai_text_0 else R.color.color_ai_text_3))
        binding.tvNotPublicTitle.setTextColor(this.context.getColor(if (isPublic) R.color.color_ai_text_2 else R.color.color_ai_text_4))
        binding.tvNotPublicDesc.setTextColor(this.context.getColor(if (isPublic) R.color.color_ai_text_3 else R.color.color_ai_text_0))
        binding.notPublicCheckbox.isSelected = !isPublic

        binding.publicCheckboxGroup.setOnClickListener {
            isPublic = true
            // The callback runs before dismiss, while the sheet is still showing.
            callback.invoke(true)
            dismiss()
        }
        binding.notPublicCheckboxGroup.setOnClickListener {
            isPublic = false
            binding.publicCheckbox.isSelected = false
            binding.notPublicCheckbox.isSelected = !isPublic
            callback.invoke(isPublic)
            dismiss()
        }
        // The binding was inflated from this dialog's layoutInflater when the dialog was built,
        // and its root becomes the content view only after all listeners are set.
        setContentView(binding.root)
    }
}
