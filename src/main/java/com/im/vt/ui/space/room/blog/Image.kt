package com.im.vt.ui.space.room.blog

/**
 * 博客图片信息
 * @param height 图片高度
 * @param src 图片源地址
 * @param width 图片宽度
 */
data class Image(val height: Int, val src: String, val width: Int) {
    /**
     * Unlike the generated data-class form, this quotes src, so an empty or blank source stays
     * visible.
     */
    override fun toString(): String {
        return "Image(height=$height, src='$src', width=$width)"
    }
}
