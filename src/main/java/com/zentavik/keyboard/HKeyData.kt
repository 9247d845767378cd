/*
 * Holds the mutable state of one keyboard key: its row number, code, optional icon, label, colors
 * and corner radius, width and height weights, bounds rectangle and text size.
 */
package com.zentavik.keyboard

import android.content.res.ColorStateList
import android.graphics.RectF
import android.graphics.drawable.Drawable

class HKeyData(var rowNum: Int) {
    var code: Int = 0
    var keyIcon: Drawable? = null
    var keyLabel: String? = null
    var keyBackgroundColor: ColorStateList? = null
    var keyTextColor: ColorStateList? = null
    var keyBorderRadius: Float? = null
    var widthWeight: Float = 1f
    var heightWeight: Float = 1f

    var boundRectF: RectF = RectF()

    var keyTextSize = -1f
}
