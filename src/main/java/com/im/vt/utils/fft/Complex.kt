package com.im.vt.utils.fft

import java.util.Objects

/**
 * 计算复数
 *
 * @param real 实部
 * @param im 虚部
 */
class Complex(private val real: Double, private val im: Double) {

    /**
     * 余弦
     *
     * @return 计算复数
     */
    private fun cos(): Complex {
        // cos(a+bi) = cos a·cosh b − i·sin a·sinh b.
        return Complex(Math.cos(real) * Math.cosh(im), -Math.sin(real) * Math.sinh(im))
    }

    /**
     * 复数除法
     *
     * @param b 除数
     * @return Complex
     */
    private fun divides(b: Complex): Complex {
        return times(b.reciprocal())
    }

    /**
     * 复数的模
     *
     * @return 模
     */
    private fun hypot(): Double {
        return Math.hypot(real, im)
    }

    /**
     * 复数的正弦值
     * @return Complex
     */
    private fun sin(): Complex {
        return Complex(Math.sin(real) * Math.cosh(im), Math.cos(real) * Math.sinh(im))
    }

    /**
     * 获取复数的共轭复数
     * @return Complex
     */
    fun conjugate(): Complex {
        return Complex(real, -im)
    }

    /**
     * 检测这个对象是否等于另一个对象
     * @param other 对象
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        // Only exactly the same runtime class matches. The parts are compared with ==, so a NaN
        // part never equals anything.
        if (this::class.java != other::class.java) {
            return false

        }
        val that = other as Complex
        return real == that.real && im == that.im
    }

    /**
     * 复数的指数
     * @return Complex
     */
    fun exp(): Complex {
        // e^(a+bi) = e^a(cos b + i·sin b).
        return Complex(Math.exp(real) * Math.cos(im), Math.exp(real) * Math.sin(im))
    }

    override fun hashCode(): Int {
        return Objects.hash(real, im)
    }

    /**
     * 虚部
     * @return Double 虚部
     */
    fun im(): Double {
        return im
    }

    /**
     * 减法
     * @param b Complex 的值
     * @return Complex 的值
     */
    fun minus(b: Complex): Complex {
        return Complex(real - b.real, im - b.im)
    }

    /**
     * 相位
     * @return Double 相位
     */
    fun phase(): Double {
        // The result lies in [-π, π].
        return Math.atan2(im, real)
    }

    /**
     * 加法
     * @param b Complex 的值
     * @return Complex 的值
     */
    fun plus(b: Complex): Complex {
        return Complex(real + b.real, im + b.im)
    }

    /**
     * 实部
     * @return Double 实部
     */
    fun re(): Double {
        return real
    }

    /**
     * 倒数
     * @return Complex 倒数
     */
    fun reciprocal(): Complex {
        // Zero input divides by zero and yields NaN or infinite parts rather than throwing. For
        // example, 3+4i has scale 25 and gives 0.12−0.16i.
        val scale = real * real + im * im
        return Complex(real / scale, -im / scale)
    }

    /**
     * 缩放
     * @param alpha 缩放大小
     * @return Complex 缩放
     */
    fun scale(alpha: Double): Complex {
        return Complex(alpha * real, alpha * im)
    }

    /**
     * 正切
     * @return Complex 正切
     */
    fun tan(): Complex {
        // Where cos is zero, this goes through a zero reciprocal and the result is not finite.
        return sin().divides(cos())
    }

    /**
     * 乘法
     * @param b Complex 的值
     * @return Complex 的值
     */
    fun times(b: Complex): Complex {
        return Complex(real * b.real - im * b.im, real * b.im + im * b.real)
    }

    /**
     * 对象打印信息
     * @return String 输出打印的内容
     */
    override fun toString(): String {
        // 3+4i prints "hypot: 5.0, complex: 3.0+4.0i". A negative imaginary part shows as "+-".
        return String.format(
            "hypot: %s, complex: %s+%si",
            hypot(),
            real,
            im
        )
    }

    companion object {
        /**
         * 复数的加法
         * @param a Complex 的值
         * @param b Complex 的值
         * @return Complex 复数相加
         */
        fun plus(a: Complex, b: Complex): Complex {
            return Complex(a.real + b.real, a.im + b.im)
        }
    }
}
