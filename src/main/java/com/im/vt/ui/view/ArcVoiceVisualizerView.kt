/*
 * Draws count bars fanned along an arc, with bar lengths taken from the latest data value or from
 * a sine wave made by the loading animation. onDraw gets exactly count values from fixData: an
 * animation frame wins, otherwise absolute samples are reduced to bucket peaks and smoothed. The
 * observer added on attach redraws on every new value, and detach removes it. Cancelling the
 * loading coroutine clears its frame and sets an empty array into data.
 */
package com.im.vt.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.im.vt.utils.PxUtil
import java.util.concurrent.CancellationException
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ArcVoiceVisualizerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 音频数据,范围-128~127
     */
    var data: MutableLiveData<ByteArray> = MutableLiveData()

    /**
     * @property count 柱子数量
     * */
    var count: Int = 21

    /**
     * @property angle 总体张开的旋转角度
     * */
    var angle: Float = 40f

    /**
     * 动画周期数
     */
    var animT: Double = 1.5

    /**
     * loading 振幅。范围[0,45]
     */
    var animAmplitude = 30
        set(value) {
            // Out-of-range values throw; the loading wave is 64 ± this amplitude, so the limit
            // keeps frames between 19 and 109.
            if (value !in 0..45) {
                throw IndexOutOfBoundsException("Loading动画振幅 （0-45）,当前：$value")
            }
            field = value
        }

    /**
     * 动画时长(ms)
     * */
    var animDuration: Long = 1500

    /**
     * 动画渲染帧率（FPS）
     * */
    var animFrameRate = 60.0

    /**
     * While non-null, fixData returns this frame as it is, so loading output replaces live data
     * until the animation job ends.
     */
    private var animData: ByteArray? = null

    private val paint = Paint().apply {
        strokeWidth = with(PxUtil) { 2f.dp }
        color = Color.WHITE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        isAntiAlias = true
    }

    /**
     * Returns the point at length from pointA toward pointB, clamped to the segment: zero or
     * negative gives pointA, and anything past it gives pointB, so a bar with value 0 draws as a
     * round dot.
     */
    private fun calculatePointOnLine(pointA: PointF, pointB: PointF, length: Float): PointF {
        val dx = pointB.x - pointA.x
        val dy = pointB.y - pointA.y
        val distance = sqrt((dx * dx + dy * dy).toDouble())
        if (length <= 0) { // 起点到指定长度为负数
            return pointA
        }
        if (length > distance) { // 设定长度已经是终点后返回点b
            return pointB
        }

        val ratio = length / distance
        val pointX = pointA.x + ratio * dx
        val pointY = pointA.y + ratio * dy

        return PointF(pointX.toFloat(), pointY.toFloat())
    }

    /**
     * 校正Data，采样并限制相邻柱子的最大落差
     */
    private fun fixData(): ByteArray {
        animData?.let {
            return it
        }
        // Missing or empty data gives count zeros.
        val dataValue = data.value?.takeIf { it.isNotEmpty() } ?: return ByteArray(count)
        val standardData = dataValue.map { abs(it.toInt()).toByte() }.toByteArray()

        // 1. 数据采样
        val sampledData = ByteArray(count)
        // Integer bucket width, so samples beyond count*interval are ignored; with fewer samples
        // than count, interval is 0, every range is empty and each bar takes the first sample.
        val interval = standardData.size / sampledData.size
        val resultData = ByteArray(count)
        for (i in resultData.indices) {
            val start = interval * i
            val end = start + interval
            val subData = standardData.copyOfRange(start, end)
            val maxSub = subData.maxOrNull()
            sampledData[i] = maxSub ?: standardData[start]
        }

        // 2. 数据处理
        while (true) {
            val maxByte = sampledData.maxOrNull() ?: sampledData.first()
            if (maxByte <= 0) break
            for (i in 0 until count) {
                if (sampledData[i] == maxByte) {
                    if (i != 0 && sampledData[i - 1] >= 0 && maxByte - sampledData[i - 1] > maxGap)
                        sampledData[i - 1] = (maxByte - maxGap).toByte()
                    if (i != count - 1 && sampledData[i + 1] >= 0 && maxByte - sampledData[i + 1] > maxGap)
                        sampledData[i + 1] = (maxByte - maxGap).toByte()
                    resultData[i] = sampledData[i]
                    sampledData[i] = -1
                }
            }
        }

        return resultData
    }

    /**
     * Moves p by radius in the direction a degrees from straight down, using sin for x and cos for
     * y; from (0, radius) with a = 0 it lands at (0, 2*radius).
     */
    private fun nextBottomPoint(p: PointF, a: Double, radius: Int): PointF {
        val angleRadians = Math.toRadians(a)
        val newX = p.x + radius * sin(angleRadians)
        val newY = p.y + radius * cos(angleRadians)

        return PointF(newX.toFloat(), newY.toFloat())
    }

    /**
     * Only invalidates; fixData reads data.value again at draw time.
     */
    private val dataObserver: (ByteArray) -> Unit = { invalidate() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        data.observeForever(dataObserver)
    }

    override fun onDetachedFromWindow() {
        data.removeObserver(dataObserver)
        super.onDetachedFromWindow()
    }

    /**
     * The radius grows as angle shrinks: with angle 40, sin is about 0.643, so radius is about
     * (width - 4dp)/0.643.
     */
    @SuppressLint("DrawAllocation")
    @Synchronized
    override fun onDraw(canvas: Canvas) {
        // 计算半径
        val radius = ((measuredWidth - paint.strokeWidth * 2) / sin(Math.toRadians(angle.toDouble()))).roundToInt()

        // 绘制
        val stepAngle = angle / count
        // Integer half of count centres the fan: with 21 bars the offsets run -10..10 times 40/21
        // degrees, about ±19 degrees.
        val startAngle = count / 2
        val bottomPoint = PointF(0f, radius.toFloat())
        val showData = fixData()
        for (i in 0 until count) {
            // Usable height scaled by value/128, minus two stroke widths; value 64 gives about
            // half the height, and 0 gives a negative length.
            val lineLen = (measuredHeight - paint.strokeWidth * 2) * showData[i] / 128 - paint.strokeWidth * 2
            // After the shift, bar starts lie on a circle centred at (width/2, height - radius -
            // stroke/2), so the middle bar starts at height - stroke/2.
            val pointA =
                nextBottomPoint(bottomPoint, ((i - startAngle) * stepAngle).toDouble(), radius).let { originP ->
                    PointF(
                        originP.x + measuredWidth / 2,
                        originP.y - (radius * 2 - measuredHeight) - paint.strokeWidth / 2
                    )
                }
            // The target (width/2, height - 2*radius - stroke/2) is the top of that circle, so
            // every bar leans toward one shared point.
            val pointB = calculatePointOnLine(
                pointA,
                PointF(measuredWidth / 2f, measuredHeight.toFloat() - radius * 2 - paint.strokeWidth / 2),
                lineLen
            )
            canvas.drawLine(pointA.x, pointA.y, pointB.x, pointB.y, paint)
        }
    }

    /**
     * loading动画 Job
     */
    private var loadingJob: Job? = null

    fun startLoadingAnim() {
        loadingJob?.cancel()
        // Without a ViewTreeLifecycleOwner nothing launches and loadingJob stays null; any earlier
        // job was cancelled first.
        loadingJob = ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            // Phase step per bar is 2π·animT/count, so the wave spans animT periods; 21 bars at
            // 1.5 gives about 0.449 rad each.
            val cycleLen = 2 * PI / (count / animT)
            var cycleOffset = 0.0
            while (isActive) {
                val loadingData = ByteArray(count).also { animData = it }
                loadingData.indices.forEach { index ->
                    loadingData[index] =
                        (64 + animAmplitude * sin(index * cycleLen + cycleOffset)).toInt().toByte()
                }
                invalidate()

                // One animDuration (90 frames at 60 FPS and 1500 ms) shifts the wave by 2π·animT;
                // once the offset passes 2π, subtracting 2π keeps it bounded with no visible jump,
                // since sine repeats.
                cycleOffset += count.toDouble() / (animFrameRate * animDuration / 1000) * cycleLen
                if (cycleOffset / cycleLen > count / animT) {
                    cycleOffset -= 2 * PI
                }
                try {
                    // 1000/60 truncates to 16 ms; cancellation caught here ends the loop at the
                    // next isActive check, so the reset below still runs.
                    delay((1000 / animFrameRate).toLong())
                } catch (e: CancellationException) {
                    e.printStackTrace()
                }
            }
            // The next draw shows zeros until new data arrives.
            animData = null
            data.value = ByteArray(0)
        }
    }

    fun stopLoadingAnim() {
        loadingJob?.cancel()
    }

    /**
     * Largest allowed drop, in sample units out of 128, from a bar to a neighbour handled after
     * it.
     */
    private val maxGap: Int = 50
}
