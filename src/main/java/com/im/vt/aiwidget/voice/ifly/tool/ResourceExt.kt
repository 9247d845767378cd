/*
 * Toast helper and a loudness estimate from 16-bit little-endian PCM bytes.
 */
package com.im.vt.aiwidget.voice.ifly.tool

import android.content.Context
import android.widget.Toast
import kotlin.math.abs
import kotlin.math.log10

/**
 * Sums sample magnitudes, folding values at or above 0x8000 to 0xffff minus the value, then
 * returns 10·log10(1 + sum / size / 2); silence gives 0.
 */
fun ByteArray.calculateVolume(): Int {
    var sum = 0.0
    var i = 0
    while (i < this.size) {
        // 这里没有做运算的优化，为了更加清晰的展示代码
        var v1 = this[i].toInt() and 0xFF
        var v2 = (this[i + 1].toInt() and 0xFF) shl 8
        var temp = v1 + v2
        if (temp >= 0x8000) {
            temp = 0xffff - temp
        }
        sum += abs(temp)
        i += 2
    }
    return (10 * log10(1 + sum / this.size / 2.0)).toInt()
}


fun Context.toast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
