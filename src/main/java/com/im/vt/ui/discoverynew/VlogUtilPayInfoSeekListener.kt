/*
 * Seek-bar listener that mirrors the bar's float progress as text into a shared ref and forwards
 * that text to an optional callback while seeking.
 */
package com.im.vt.ui.discoverynew

import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

import kotlin.jvm.internal.Ref

class VlogUtilPayInfoSeekListener(
    val value: Ref.ObjectRef<String>,
    val callback: ((String) -> Unit)?
) : OnSeekChangeListener {

    override fun onSeeking(seekParams: SeekParams?) {
        seekParams?.run {
            // E.g. progress 2.5 is stored as "2.5"; a null seekParams skips both the store and the
            // callback.
            value.element = progressFloat.toString()
            callback?.invoke(value.element)
        }
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {

    }

}
