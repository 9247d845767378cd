/*
 * Shows each Selfhood as a seek bar between its left and right labels, and keeps the item's value
 * string in step with the bar. Each time a row is bound, a listener that writes into the item is
 * attached only after the stored progress has been restored. onSeekBarChange runs whenever the
 * user releases the bar.
 */
package com.im.vt.ui.aiidentity.character

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemSelfhoodListBinding
import com.im.vt.utils.getBinding
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

class SelfhoodAdapter(val onSeekBarChange: () -> Unit) : BaseQuickAdapter<Selfhood, BaseViewHolder>(R.layout.item_selfhood_list) {
    override fun convert(helper: BaseViewHolder, item: Selfhood) {
        helper.getBinding { ItemSelfhoodListBinding.bind(it) }.apply {
            tvLeft.text = item.left
            tvRight.text = item.right
            // With a blank value the bar returns to its minimum. A non-float value would throw
            // here.
            seekBar.setOnSeekChangeListener(getSeekChangeListener {})
            if (item.value.isNotBlank()) {
                seekBar.setProgress(item.value.toFloat())
            } else {
                seekBar.setProgress(seekBar.min)
            }
            // Each seek step stores the progress as a float string, so a progress of 3 is saved as
            // "3.0".
            seekBar.setOnSeekChangeListener(getSeekChangeListener {
                item.value = it
            })
        }
    }

    private fun getSeekChangeListener(onProgress: (String) -> Unit): OnSeekChangeListener {
        return object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                seekParams ?: return
                onProgress(seekParams.progressFloat.toString())
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {}

            /**
             * This fires once per release, not on every step, so the callback sees the value that
             * was already written.
             */
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                onSeekBarChange()
            }
        }
    }
}
