/*
 * Turns an XML keyboard layout resource into an HKeyBoardData tree. The public parser method walks
 * the pull-parser events once, and dispatches each start tag by name to one of three private
 * readers. Those readers pull styled attributes off the parser's current element into the board, a
 * new row, or a new key. Rows get consecutive indexes, and each Key tag is attached to the last
 * Row opened, so a layout must declare a Row before its keys.
 */
package com.zentavik.keyboard

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Color
import android.util.TypedValue
import android.util.Xml
import androidx.annotation.XmlRes
import org.xmlpull.v1.XmlPullParser

object HKeyBoardParser {
    /**
     * These constants are matched case-sensitively against element names; any other tag is skipped
     * along with its attributes.
     */
    const val HKEYBOARD = "HKeyboard"
    const val KEYBOARD_ROW = "Row"
    const val KEYBOARD_KEY = "Key"

    /**
     * Reads board-wide attributes from the current start tag. It uses resources.obtainAttributes,
     * so theme values are not resolved here, unlike the key and row readers. Missing color lists
     * stay null.
     */
    private fun parserKeyBoardData(
        resourceParser: XmlResourceParser, boardData: HKeyBoardData, context: Context
    ) {
        val obtainAttributes = context.resources.obtainAttributes(
            Xml.asAttributeSet(resourceParser), R.styleable.HKeyBoardView
        )
        boardData.backgroundColor = obtainAttributes.run {
            getColor(R.styleable.HKeyBoardView_keyboardBackground, Color.WHITE)
        }
        boardData.keyBackgroundColor = obtainAttributes.run {
            getColorStateList(R.styleable.HKeyBoardView_keyBackground)
        }
        boardData.keyTextColor = obtainAttributes.run {
            getColorStateList(R.styleable.HKeyBoardView_keyTextColor)
        }
        boardData.keyTextSize = obtainAttributes.run {
            // When the attribute is absent, the text size defaults to 18sp, converted to pixels by
            // sp2px.
            getDimension(R.styleable.HKeyBoardView_keyTextSize, sp2px(18f))
        }
        boardData.keyBorderRadius = obtainAttributes.run {
            getDimension(R.styleable.HKeyBoardView_keyBorderRadius, 0f)
        }
        boardData.paddingLeft = obtainAttributes.run {
            getDimension(R.styleable.HKeyBoardView_keyboardPaddingLeft, 0f)
        }
        boardData.paddingRight = obtainAttributes.run {
            getDimension(R.styleable.HKeyBoardView_keyboardPaddingRight, 0f)
        }
        boardData.paddingTop = obtainAttributes.run {
            getDimension(R.styleable.HKeyBoardView_keyboardPaddingTop, 0f)
        }
        boardData.paddingBottom = obtainAttributes.run {
            getDimension(R.styleable.HKeyBoardView_keyboardPaddingBottom, 0f)
        }
        boardData.horizontalSpacing = obtainAttributes.run {
            getDimension(R.styleable.HKeyBoardView_keyHorizontalSpacing, 0f)
        }
        boardData.verticalSpacing = obtainAttributes.run {
            getDimension(R.styleable.HKeyBoardView_keyVerticalSpacing, 0f)
        }
        boardData.ratioWH = obtainAttributes.run {
            getFloat(R.styleable.HKeyBoardView_keyboardRatioWH, 0.6f)
        }
        boardData.columnCount = obtainAttributes.run {
            getInt(R.styleable.HKeyBoardView_keyColumnCount, 0)
        }
        // Recycle only after every read, because the TypedArray must not be touched once it has
        // been returned.
        obtainAttributes.recycle()
    }

    /**
     * Reads one key's attributes. Missing width and height weights default to 1, a missing text
     * size is stored as -1, and missing color lists or icon stay null.
     */
    private fun parserKeys(
        resourceParser: XmlResourceParser, element: HKeyData, context: Context
    ) {
        val obtainAttributes = context.obtainStyledAttributes(
            Xml.asAttributeSet(resourceParser), R.styleable.HKeyBoard_Key
        )
        element.code = obtainAttributes.run {
            getInt(R.styleable.HKeyBoard_Key_keyCode, 0)
        }
        element.keyLabel = obtainAttributes.run {
            getString(R.styleable.HKeyBoard_Key_keyLabel)
        }
        element.keyIcon = obtainAttributes.run {
            getDrawable(R.styleable.HKeyBoard_Key_keyIcon)
        }
        element.widthWeight = obtainAttributes.run {
            getFloat(R.styleable.HKeyBoard_Key_keyWidthWeight, 1f)
        }
        element.heightWeight = obtainAttributes.run {
            getFloat(R.styleable.HKeyBoard_Key_keyHeightWeight, 1f)
        }
        element.keyBackgroundColor = obtainAttributes.run {
            getColorStateList(R.styleable.HKeyBoard_Key_keyBackground)
        }
        element.keyTextColor = obtainAttributes.run {
            getColorStateList(R.styleable.HKeyBoard_Key_keyTextColor)
        }
        element.keyTextSize = obtainAttributes.run {
            getDimension(R.styleable.HKeyBoard_Key_keyTextSize, -1f)
        }
        // A radius of 0 means "not set", so the keyboard-wide radius applies
        element.keyBorderRadius = obtainAttributes.run {
            val value = getDimension(R.styleable.HKeyBoard_Key_keyBorderRadius, 0f)
            // An explicit radius of 0dp also yields null, the same as leaving the attribute out.
            if (value == 0f) null else value
        }
        obtainAttributes.recycle()
    }

    /**
     * Reads a row's left and right space weights, and either one defaults to 0 when absent.
     */
    private fun parserRows(
        resourceParser: XmlResourceParser, boardRow: HKeyBoardRow,context: Context
    ) {
        val obtainAttributes = context.obtainStyledAttributes(
            Xml.asAttributeSet(resourceParser), R.styleable.HKeyBoard_Row
        )
        boardRow.leftSpaceWeight = obtainAttributes.run {
            getFloat(R.styleable.HKeyBoard_Row_rowLeftSpaceWeight, 0f)
        }
        boardRow.rightSpaceWeight = obtainAttributes.run {
            getFloat(R.styleable.HKeyBoard_Row_rowRightSpaceWeight, 0f)
        }
        obtainAttributes.recycle()
    }

    /**
     * Uses the system display metrics rather than the context's, so any resource overrides on the
     * context do not affect this conversion.
     */
    private fun sp2px(sp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,sp,Resources.getSystem().displayMetrics
        )
    }

    fun parser(context: Context, @XmlRes xmlId: Int): HKeyBoardData {
        val resourceParser = context.resources.getXml(xmlId)
        try {
            // The first next() moves past START_DOCUMENT to the first real event.
            var eventType = resourceParser.next()
            // Starting at -1 makes the first Row index 0, so rowCount always equals the index of
            // the newest row in keyBoardRows.
            var rowCount = -1

            val hKeyBoardData = HKeyBoardData()

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    when (resourceParser.name) {
                        HKEYBOARD -> {
                            parserKeyBoardData(resourceParser,hKeyBoardData,context)
                        }
                        KEYBOARD_ROW -> {
                            rowCount++
                            val boardRow = HKeyBoardRow(rowCount)
                            // The row is added before its attributes are read, and parserRows then
                            // fills in that same object.
                            hKeyBoardData.keyBoardRows.add(boardRow)
                            parserRows(resourceParser,boardRow, context)
                        }
                        KEYBOARD_KEY -> {
                            // Keys belong to the most recently opened row
                            val hKeyData = HKeyData(rowCount)
                            // For example, after two Row tags rowCount is 1, so this key is
                            // appended to keyBoardRows[1].
                            hKeyBoardData.keyBoardRows[rowCount].keyDataList.add(hKeyData)
                            parserKeys(resourceParser,hKeyData, context)
                        }
                    }
                }
                // End tags and text are ignored, so element nesting is never checked and only
                // document order matters.
                eventType = resourceParser.next()
            }
            return hKeyBoardData
        } finally {
            // Closing in finally releases the resource parser both on return and when parsing
            // throws.
            resourceParser.close()
        }
    }

}
