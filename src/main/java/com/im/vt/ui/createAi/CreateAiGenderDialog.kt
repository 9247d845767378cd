/*
 * Shows a bottom sheet where the user picks one of three gender options and toggles a public flag,
 * then reports both through the callback. Each option's click stores its code (1, 2 or 3) in
 * currentSelected and repaints all three groups through initSelected, which also enables the
 * create button. The create click fires the callback and dismisses only after a group has been
 * selected.
 */
package com.im.vt.ui.createAi

import android.content.Context
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.R
import com.im.vt.databinding.DialogCreateAiGenderBinding
import com.im.vt.ui.discoverynew.clickNoRepeat

class CreateAiGenderDialog(context: Context, callback: (Int, Boolean) -> Unit) :
    BottomSheetDialog(context, R.style.BottomSheetDialog) {

    private val binding = DialogCreateAiGenderBinding.inflate(layoutInflater)

    /**
     * -1 means nothing has been chosen yet, which keeps create disabled until a group is tapped.
     */
    private var currentSelected = -1
    private var isPublic = true

    init {
        binding.publicCheckbox.isSelected = true
        binding.femaleGroup.setOnClickListener { setCurrentSelected(1) }
        binding.maleGroup.setOnClickListener { setCurrentSelected(2) }
        binding.otherGroup.setOnClickListener { setCurrentSelected(3) }
        // With currentSelected still at -1 no branch matches, so every group stays unselected and
        // create starts disabled.
        initSelected(currentSelected)
        binding.publicCheckboxGroup.setOnClickListener {
            // Reads the checkbox's current state instead of the field, then writes the flipped
            // value back so the field and the view stay in agreement.
            isPublic = !binding.publicCheckbox.isSelected
            binding.publicCheckbox.isSelected = isPublic
        }
        binding.create.clickNoRepeat {
            if (binding.femaleGroup.isSelected || binding.maleGroup.isSelected || binding.otherGroup.isSelected) {
                callback(currentSelected, isPublic)
                dismiss()
            }
        }
        setContentView(binding.root)
    }

    private fun initSelected(index: Int) {
        if (index == 1) {
            setSelected(binding.maleGroup, false)
            setSelected(binding.femaleGroup, true)
            setSelected(binding.otherGroup, false)
        } else if (index == 2) {
            setSelected(binding.maleGroup, true)
            setSelected(binding.femaleGroup, false)
            setSelected(binding.otherGroup, false)

        } else if (index == 3) {
            setSelected(binding.maleGroup, false)
            setSelected(binding.femaleGroup, false)
            setSelected(binding.otherGroup, true)
        }
        binding.create.isEnabled = index > -1
    }

    private fun setCurrentSelected(value: Int) {
        currentSelected = value
        initSelected(currentSelected)
    }

    private fun setSelected(view: ViewGroup, which: Boolean) {
        if (view.isSelected == which) {
            return
        }
        view.isSelected = which
    }
}
