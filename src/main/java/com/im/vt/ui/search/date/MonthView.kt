/*
 * Draws one month as a seven-column grid of day numbers and reports taps on days. setDays supplies
 * the days and the number of blank leading cells, picks five or six rows and requests layout.
 * onMeasure then sizes each row at one seventh of the width. onDraw and onTouchEvent both place a
 * day at cell index placeholder + day - 1. The selected day lives in the companion object, so
 * every MonthView shares it.
 */
package com.im.vt.ui.search.date

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.common.util.Utils
import com.im.vt.R

import kotlin.math.ceil
import kotlin.math.floor

class MonthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * setSelect does not invalidate any view, so a new selection appears only on the next
         * draw.
         */
        private var selectDay: String? = null
        fun setSelect(model: DayModel) {
            selectDay = model.dayTime
        }
    }

    private var width = 0
    private var height = 0
    private var widthSpace = 0
    private var heightSpace = 0
    private val whitePaint: Paint = Paint().apply {
        color = Color.parseColor("#ccffffff")
        isAntiAlias = true
        style = Paint.Style.FILL
        textSize = Utils.dip2px(17F).toFloat()
    }
    private val grayPaint: Paint = Paint().apply {
        color = Color.parseColor("#4dffffff")
        isAntiAlias = true
        style = Paint.Style.FILL
        textSize = Utils.dip2px(17F).toFloat()
    }
    private val yellowPaint: Paint = Paint().apply {
        color = Color.parseColor("#fff8ad2d")
        isAntiAlias = true
        style = Paint.Style.FILL
        textSize = Utils.dip2px(17F).toFloat()
    }
    private var placeholder = 0
    private var rowCount = 5

    /**
     * EXACTLY returns the given size. Otherwise the result is padding plus the suggested minimum,
     * which under AT_MOST is raised to the size for width but capped by it for height.
     */
    private fun measure(spec: Int, isWidth: Boolean): Int {
        val result: Int
        val mode = MeasureSpec.getMode(spec)
        val size = MeasureSpec.getSize(spec)
        val padding = if (isWidth) {
            paddingLeft + paddingRight
        } else {
            paddingTop + paddingBottom
        }
        if (mode == MeasureSpec.EXACTLY) {
            result = size
        } else {
            val moreSpec = padding + if (isWidth) {
                suggestedMinimumWidth
            } else {
                suggestedMinimumHeight
            }
            result = if (mode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    Math.max(moreSpec, size)
                } else {
                    Math.min(moreSpec, size)
                }
            } else {
                moreSpec
            }
        }
        return result
    }

    private var days = emptyList<DayModel>()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (model in days) {
            val day = model.day
            // With placeholder 3, day 1 lands at index 3 (row 0, column 3), and day 10 at index 12
            // (row 1, column 5).
            val index = placeholder + day - 1
            val row = index / 7
            val column = index % 7
            val x = paddingLeft + column * widthSpace
            val xEnd = x + widthSpace
            val y = row * heightSpace
            val yEnd = y + heightSpace
            var px: Float = (x + xEnd) * 0.5F
            var py: Float = (y + yEnd) * 0.5F
            val isSelect = selectDay == model.dayTime
            if (isSelect) {
                // The circle is drawn before the text so the number sits on top; its radius is a
                // quarter of the cell width.
                canvas.drawCircle(px, py, (widthSpace / 4).toFloat(), yellowPaint)
            }
            val text = if (model.isToday && !isSelect) context.getString(R.string.today) else day.toString()
            // An unselected today is drawn as yellow text; any other day uses white when isLight
            // is set, otherwise the dimmer gray.
            val press = if (model.isToday && !isSelect) yellowPaint else if (model.isLight) whitePaint else grayPaint
            val rect = Rect()
            press.getTextBounds(text, 0, text.count(), rect)
            // Half the text bounds are subtracted from x and added to the baseline so the text
            // centres on the cell centre.
            px -= rect.width() / 2
            py += rect.height() / 2
            canvas.drawText(text, px, py, press)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        width = measure(widthMeasureSpec, true)
        // The height spec is ignored. For example, width 700 with 5 rows gives height 500 and,
        // without padding, 100 by 100 cells.
        height = rowCount * width / 7
        widthSpace = (width - paddingLeft - paddingRight) / 7
        heightSpace = (height - paddingTop - paddingBottom) / rowCount
        setMeasuredDimension(width, height)
    }

    /**
     * Stays null until setOnDayListener is called, and taps are dropped while it is null.
     */
    private var onDay: ((DayModel) -> Unit)? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            // Returning true claims the gesture so the matching ACTION_UP arrives here.
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_UP -> {
                val row = floor(y / heightSpace).toInt()
                // ceil makes the column 1-based, which the -1 below undoes. With placeholder 3 and
                // 100px cells, a tap at (550, 150) gives row 1, col 6, index 9, the tenth entry.
                val col = ceil(x / widthSpace).toInt()
                val index = row * 7 + col - placeholder - 1
                // Taps on leading or trailing blank cells fall outside the list and are ignored.
                // This treats list position as day - 1.
                if (index in days.indices) {
                    val model = days[index]
                    onDay?.invoke(model)
                }
            }
            else -> {
            }
        }
        return super.onTouchEvent(event)
    }

    fun setDays(days: List<DayModel>, placeholder: Int) {
        this.days = days
        this.placeholder = placeholder
        // Five rows hold 35 cells; 31 days after 5 placeholders need 36, so six rows.
        // requestLayout is needed because the height depends on rowCount.
        this.rowCount = if (days.size + placeholder <= 35) 5 else 6
        requestLayout()
    }

    fun setOnDayListener(onDay: (DayModel) -> Unit) {
        this.onDay = onDay
    }
}
