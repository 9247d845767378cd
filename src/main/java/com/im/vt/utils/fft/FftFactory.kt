package com.im.vt.utils.fft

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Spectrum of 8-bit audio samples for the voice visualizers. n is the largest power of two not
 * above the input size; the result has n bytes, bytes 2k and 2k+1 both holding the magnitude of
 * frequency bin k (k < n/2), so the product of a pair is the squared magnitude and never negative.
 */
class FftFactory(private val level: Level) {

    /** Original: magnitudes divided by n (clamped to 127); Maximal: scaled so the largest is 127. */
    enum class Level { Original, Maximal }

    fun makeFftData(data: ByteArray): ByteArray? {
        if (data.size < 2) return null
        var n = 1
        while (n * 2 <= data.size) n *= 2
        val spectrum = fft(Array(n) { Complex(data[it].toDouble(), 0.0) })
        val magnitudes = DoubleArray(n / 2) { Math.hypot(spectrum[it].re(), spectrum[it].im()) }
        val scale = when (level) {
            Level.Original -> 1.0 / n
            Level.Maximal -> {
                val peak = magnitudes.maxOrNull() ?: 0.0
                if (peak == 0.0) 0.0 else 127.0 / peak
            }
        }
        return ByteArray(n) { (magnitudes[it / 2] * scale).roundToInt().coerceIn(0, 127).toByte() }
    }

    /** Recursive radix-2 transform; the size must be a power of two. */
    private fun fft(x: Array<Complex>): Array<Complex> {
        val n = x.size
        if (n == 1) return arrayOf(x[0])
        val even = fft(Array(n / 2) { x[2 * it] })
        val odd = fft(Array(n / 2) { x[2 * it + 1] })
        val y = arrayOfNulls<Complex>(n)
        for (k in 0 until n / 2) {
            val angle = -2.0 * PI * k / n
            val wk = Complex(cos(angle), sin(angle)).times(odd[k])
            y[k] = even[k].plus(wk)
            y[k + n / 2] = even[k].minus(wk)
        }
        return Array(n) { y[it]!! }
    }
}
