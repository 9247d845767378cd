/*
 * Calls readPixels over the whole bitmap from its top-left corner by default, with the stride
 * equal to the width being read.
 */
package com.walletconnect

import androidx.compose.ui.graphics.ImageBitmap

fun ImageBitmap.readPixelsWithDefaults(
    buffer: IntArray,
    startX: Int = 0,
    startY: Int = 0,
    width: Int = this.width,
    height: Int = this.height,
    bufferOffset: Int = 0,
    stride: Int = width,
) = readPixels(buffer, startX, startY, width, height, bufferOffset, stride)
