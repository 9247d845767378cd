/*
 * Turns raw audio bytes into FFT-style data: parseFftData pads the input with zero blocks before a
 * shared FftFactory processes it, and fixFftData compresses byte pairs into float magnitudes.
 */
@file:JvmName("AudioExtKt")

package com.im.vt.ext

import com.im.vt.utils.fft.FftFactory

import kotlin.math.abs
import kotlin.math.pow

private val fftFactory = FftFactory(FftFactory.Level.Original)

fun fixFftData(fftData: ByteArray): FloatArray {
    var j = 0
    // Only the first 30 slots get written and the rest stay 0; an input shorter than 60 bytes
    // makes the reads throw.
    val fs=FloatArray(fftData.size / 2 + 1)
    for (i in 0 until 60 step 2) {
        // Each pair's product, e.g. 4*9=36, becomes 36^0.35 ≈ 3.51.
        fs[j] = abs(fftData[i] * fftData[i + 1]).toDouble().pow(0.35).toFloat()
        j++
    }
    return fs
}

fun parseFftData(data:ByteArray):ByteArray?{
    // Layout: 20 zeros, data[0..19], 20 zeros, then data from 20 on. For 100 bytes, size is 140
    // and 60..139 take data[20..99].
    val fftData = ByteArray(data.size + 40)
    // Input shorter than 20 bytes makes the data[i - h] copy throw.
    val h = 20
    // Visits every index of fftData
    for (i in fftData.indices) {
        when {
            i < h -> {
                fftData[i] =0
            }
            i < 2 * h -> {
                fftData[i] = data[i - h]
            }
            i < 3 * h -> {
                fftData[i] = 0
            }
            else -> {
                fftData[i] = data[i - 2 * h]
            }
        }
    }
    val tdata=fftFactory.makeFftData(fftData)
    return tdata
}
