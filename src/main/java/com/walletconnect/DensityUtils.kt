/*
 * Stateless dp, sp and px conversions for a Compose Density, on raw values. An sp value is a Long
 * with a type bit above the low 32 bits, which hold the float's bits. A size packs two floats into
 * one Long. Public conversions chain: sp goes to dp through fontScale, then to px through density.
 */
package com.walletconnect

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpRect
import kotlin.math.roundToInt

/**
 * Bodies of the Density default conversions, on raw values: a Dp is its Float, an sp TextUnit,
 * a Size and a DpSize are their packed Long (two floats, x in the high half).
 */
object DensityUtils {

    /**
     * Bit 32 set marks the value as sp; the float sits in the low 32 bits.
     */
    private const val SP_TYPE = 0x1_0000_0000L

    private fun spValue(sp: Long): Float = Float.fromBits(sp.toInt())

    /**
     * The mask keeps only the low 32 bits, so a negative float's sign-extended bits cannot
     * overwrite the type bit.
     */
    private fun sp(value: Float): Long = SP_TYPE or (value.toRawBits().toLong() and 0xFFFF_FFFFL)

    private fun pack(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFF_FFFFL)

    /**
     * shr copies the sign bit, but toInt keeps only the low 32 bits, so x comes back unchanged.
     */
    private fun first(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    private fun second(packed: Long): Float = Float.fromBits(packed.toInt())

    fun dpToPx(density: Density, dp: Float): Float = dp * density.density

    fun roundDpToPx(density: Density, dp: Float): Int {
        val px = dpToPx(density, dp)
        // An infinite px becomes Int.MAX_VALUE instead of going through roundToInt.
        return if (px.isInfinite()) Int.MAX_VALUE else px.roundToInt()
    }

    fun spToDp(density: Density, sp: Long): Float = spValue(sp) * density.fontScale

    /**
     * 10 sp at fontScale 1.5 and density 2 gives 15 dp, then 30 px.
     */
    fun spToPx(density: Density, sp: Long): Float = spToDp(density, sp) * density.density

    fun roundSpToPx(density: Density, sp: Long): Int = spToPx(density, sp).roundToInt()

    fun floatToDp(density: Density, px: Float): Float = px / density.density

    fun intToDp(density: Density, px: Int): Float = px / density.density

    /**
     * 30 dp at fontScale 1.5 gives 20 sp.
     */
    fun dpToSp(density: Density, dp: Float): Long = sp(dp / density.fontScale)

    fun floatToSp(density: Density, px: Float): Long = dpToSp(density, floatToDp(density, px))

    fun intToSp(density: Density, px: Int): Long = dpToSp(density, intToDp(density, px))

    fun sizeToDpSize(density: Density, size: Long): Long =
        pack(floatToDp(density, first(size)), floatToDp(density, second(size)))

    fun dpSizeToSize(density: Density, dpSize: Long): Long =
        pack(dpToPx(density, first(dpSize)), dpToPx(density, second(dpSize)))

    fun dpRectToRect(density: Density, rect: DpRect): Rect = Rect(
        dpToPx(density, rect.left.value),
        dpToPx(density, rect.top.value),
        dpToPx(density, rect.right.value),
        dpToPx(density, rect.bottom.value),
    )
}
