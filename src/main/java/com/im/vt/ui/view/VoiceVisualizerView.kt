/*
 * Draws count white bars sampled from data, each mirrored about the vertical center, then repaints
 * the bars left of the progress point in a highlight color. Setting process invalidates the view;
 * changing data or count does not.
 */
package com.im.vt.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.im.vt.utils.PxUtil

import kotlin.math.abs
import kotlin.math.min

class VoiceVisualizerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val paint = Paint()
    /**
     * With the default single zero byte and count 20, data.size / count is 0, so every bar reads
     * index 0 and draws at minimum height.
     */
    var data = byteArrayOf(0)
    var process = 0f
        set(value) {
            field = value
            invalidate()
        }
    var count = 20
    var itemWidth = with(PxUtil) { 5.dp }

    override fun onDraw(canvas: Canvas) {
        val targetWidth = measuredWidth
        val targetHeight = measuredHeight
        val itemStep = targetWidth / count
        paint.color = Color.WHITE
        repeat(count) {
            val dt = data[data.size / count * it]
            val left = itemStep * it
            // Amplitude maps linearly to distance from the center. With height 100, a sample of 64
            // gives top 25, and -128 gives 0.
            val top = measuredHeight / 2 - measuredHeight / 2 * abs(dt.toInt()) / 128
            val top1 = with(PxUtil) {
                // Each bar keeps at least 2.dp above the center, so its height never drops below
                // 4.dp. Bars with larger amplitudes extend a further 2.dp past top.
                if (top > measuredHeight / 2 - 2.dp)
                    measuredHeight / 2 - 2.dp
                else top - 2.dp
            }
            canvas.drawRect(left.toFloat(), top1.toFloat(), left + itemWidth.toFloat(), targetHeight - top1.toFloat(), paint)
        }
        if (process != 0f) {
            paint.color = Color.parseColor("#F8AD2D")
            // process is a percentage: a width of 200 and process 50 give 100.
            val targetProcess = targetWidth * process / 100
            // Redraw the bars up to the current progress in the highlight color
            repeat(count) {
                val left = itemStep * it
                if (left < targetProcess) {
                    val dt = data[data.size / count * it]
                    val top = measuredHeight / 2 - measuredHeight / 2 * abs(dt.toInt()) / 128
                    val top1 = with(PxUtil) {
                        if (top > measuredHeight / 2 - 2.dp)
                            measuredHeight / 2 - 2.dp
                        else top - 2.dp
                    }
                    canvas.drawRect(left.toFloat(), top1.toFloat(), min((left + itemWidth).toFloat(), targetProcess), targetHeight - top1.toFloat(), paint)
                } else {
                    // Returns from onDraw itself. Bars run left to right, so no later bar can
                    // start before targetProcess.
                    return
                }
            }
        }
    }
}
