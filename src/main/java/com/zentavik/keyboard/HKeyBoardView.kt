/*
 * Lays out, paints and hit-tests the keys of one parsed keyboard. Height follows width through
 * ratioWH, and onSizeChanged then gives each key its boundRectF. onDraw and keyAt both read those
 * rects, so keys have no usable bounds before the first size change. A touch is recorded on
 * ACTION_DOWN and reported on ACTION_UP only if it ends on the same key.
 */
package com.zentavik.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View

/**
 * Draws an [HKeyBoardData] and reports taps on its keys. Each key is laid out in its boundRectF;
 * a key is as wide as widthWeight columns.
 */
@SuppressLint("ViewConstructor")
class HKeyBoardView(context: Context, private val data: HKeyBoardData) : View(context) {

    var onKeyClick: ((HKeyData) -> Unit)? = null

    /** Keys whose code is in this set are drawn faded and ignore taps. */
    val disabledCodes = HashSet<Int>()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var pressedKey: HKeyData? = null

    /**
     * The height spec is ignored: a width of 1080 px with ratioWH 0.6 measures 648 px high.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, (width * data.ratioWH).toInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val rows = data.keyBoardRows
        if (rows.isEmpty()) return
        // Without a columnCount, the widest row by summed widthWeight decides, truncated to whole
        // columns, so rows of 3, 3 and 4 give 4. The minimum of 1 keeps an all-empty keyboard from
        // dividing by zero.
        val columns = if (data.columnCount > 0) data.columnCount
        else rows.maxOf { row -> row.keyDataList.sumOf { it.widthWeight.toDouble() }.toInt() }.coerceAtLeast(1)
        val hs = data.horizontalSpacing
        val vs = data.verticalSpacing
        // Spacing sits only between columns: at width 1080 with no padding, spacing 10 and 4
        // columns, each unit is (1080 - 30) / 4 = 262.5.
        val unitW = (w - data.paddingLeft - data.paddingRight - hs * (columns - 1)) / columns
        val rowH = (h - data.paddingTop - data.paddingBottom - vs * (rows.size - 1)) / rows.size
        rows.forEachIndexed { index, row ->
            val top = data.paddingTop + index * (rowH + vs)
            var left = data.paddingLeft + row.leftSpaceWeight * (unitW + hs)
            row.keyDataList.forEach { key ->
                val keyW = unitW * key.widthWeight + hs * (key.widthWeight - 1)
                key.boundRectF.set(left, top, left + keyW, top + rowH * key.heightWeight)
                left += keyW + hs
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(data.backgroundColor)
        data.keyBoardRows.forEach { row -> row.keyDataList.forEach { drawKey(canvas, it) } }
    }

    private fun drawKey(canvas: Canvas, key: HKeyData) {
        // Per-key style overrides the keyboard's, the pressed state selects the pressed colour
        // from the state lists, and disabled keys draw at alpha 0x66 instead of 0xFF.
        val state = if (key == pressedKey) intArrayOf(android.R.attr.state_pressed) else intArrayOf()
        val alpha = if (key.code in disabledCodes) 0x66 else 0xFF
        val radius = key.keyBorderRadius ?: data.keyBorderRadius
        paint.color = (key.keyBackgroundColor ?: data.keyBackgroundColor)
            ?.getColorForState(state, Color.WHITE) ?: Color.WHITE
        paint.alpha = alpha
        canvas.drawRoundRect(key.boundRectF, radius, radius, paint)
        val rect = key.boundRectF
        val icon = key.keyIcon
        if (icon != null) {
            val size = minOf(rect.width(), rect.height()).toInt() / 2
            val l = rect.centerX().toInt() - size / 2
            val t = rect.centerY().toInt() - size / 2
            icon.setBounds(l, t, l + size, t + size)
            icon.alpha = alpha
            icon.draw(canvas)
            return
        }
        val label = key.keyLabel ?: return
        paint.color = (key.keyTextColor ?: data.keyTextColor)?.getColorForState(state, Color.BLACK) ?: Color.BLACK
        paint.alpha = alpha
        paint.textSize = if (key.keyTextSize > 0) key.keyTextSize else data.keyTextSize
        // Because ascent is negative, subtracting half of descent + ascent moves the baseline down
        // so the glyphs are centred vertically.
        canvas.drawText(label, rect.centerX(), rect.centerY() - (paint.descent() + paint.ascent()) / 2, paint)
    }

    /**
     * Returns the first containing key in row order. A disabled key under the point yields null
     * unless another key overlaps there.
     */
    private fun keyAt(x: Float, y: Float): HKeyData? = data.keyBoardRows.asSequence()
        .flatMap { it.keyDataList.asSequence() }
        .firstOrNull { it.boundRectF.contains(x, y) && it.code !in disabledCodes }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> pressedKey = keyAt(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                val key = pressedKey
                pressedKey = null
                if (key != null && key == keyAt(event.x, event.y)) onKeyClick?.invoke(key)
            }
            MotionEvent.ACTION_CANCEL -> pressedKey = null
        }
        invalidate()
        return true
    }
}
