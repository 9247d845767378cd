/*
 * Watches the reward amount field: the reward button is enabled only while text is present, and
 * amounts above maxValue are reset to maxValue with a toast. Only afterTextChanged does any work.
 */
package com.im.vt.ui.discoverynew

import android.content.Context
import android.text.Editable
import android.text.TextWatcher

import com.common.util.Utils
import com.im.vt.R
import com.im.vt.databinding.DialogRewardBinding

class VlogUtilRewardAmountWatcher(
    val binding: DialogRewardBinding,
    val maxValue: Float,
    val context: Context
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // A lone dot becomes "0." with the cursor at index 2; setText re-enters this watcher,
        // where "0." parses as 0.0 and stops.
        if (s?.toString() == ".") {
            binding.etAmount.setText("0.")
            binding.etAmount.setSelection(2)
        }
        binding.tvReward.isEnabled = !(s == null || s.isEmpty())
        s?.apply {
            toString().toFloatOrNull()?.apply {
                // Unparseable text such as "1.2" followed by another dot skips this; e.g. 150 with
                // maxValue 100 becomes "100.0" with the cursor at its end.
                if (this > maxValue) {
                    Utils.toast(context.getString(R.string.str_reward_max_tip, maxValue.toString()))
                    binding.etAmount.setText(maxValue.toString())
                    binding.etAmount.setSelection(maxValue.toString().length)
                }
            }
        }
    }

}
