package com.im.vt.widget.programpull

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * Shade over the gap that opens above the content while it is pulled down. It is darkest when the
 * pull starts and fades out as the pull grows; at most maxHeight of its bottom part is shaded,
 * fading upwards.
 */
class ProgramPullHeaderMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /** Height of the shaded band at the bottom, in pixels (0: the whole view). */
    var maxHeight = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var alphaValue = 1f

    /**
     * progress is the pull in percent of the first fifth of the travel (100 and more: fully
     * pulled in); total is the whole travel in pixels. Returns the mask opacity, 1 at the start
     * and 0 from progress 100 on.
     */
    fun setProgress(progress: Float, total: Int): Float {
        alphaValue = if (total <= 0) 0f else (1f - progress / 100f).coerceIn(0f, 1f)
        invalidate()
        return alphaValue
    }

    override fun onDraw(canvas: Canvas) {
        if (alphaValue <= 0f || height <= 0) return
        val band = if (maxHeight in 1 until height) maxHeight else height
        val top = (height - band).toFloat()
        val color = Color.argb((alphaValue * 255 * 0.6f).toInt(), 0, 0, 0)
        paint.shader = LinearGradient(0f, top, 0f, height.toFloat(), Color.TRANSPARENT, color, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, top, width.toFloat(), height.toFloat(), paint)
    }
}
