package com.im.vt.model.helper

/**
 * 转换后的文字
 */
data class ConvertedText(val startText: String, val endText: String)
