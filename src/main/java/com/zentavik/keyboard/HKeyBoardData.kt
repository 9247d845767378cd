package com.zentavik.keyboard

import android.content.res.ColorStateList
import android.graphics.Color

/**
 * A keyboard read from an HKeyboard XML file: keyboard-wide style and the rows in document order.
 */
class HKeyBoardData {
    var backgroundColor: Int = Color.WHITE
    var keyBackgroundColor: ColorStateList? = null
    var keyTextColor: ColorStateList? = null
    var keyTextSize: Float = 0f
    var keyBorderRadius: Float = 0f
    var paddingLeft: Float = 0f
    var paddingRight: Float = 0f
    var paddingTop: Float = 0f
    var paddingBottom: Float = 0f
    var horizontalSpacing: Float = 0f
    var verticalSpacing: Float = 0f

    /** Height over width of the whole keyboard. */
    var ratioWH: Float = 0.6f

    /** Keys per full row; 0 means the longest row decides. */
    var columnCount: Int = 0

    val keyBoardRows: MutableList<HKeyBoardRow> = ArrayList()
}

class HKeyBoardRow(val rowIndex: Int) {
    var leftSpaceWeight: Float = 0f
    var rightSpaceWeight: Float = 0f
    val keyDataList: MutableList<HKeyData> = ArrayList()
}
