/*
 * String helpers for truncation, URL and phone checks, case-insensitive search, a null-or-empty
 * guard and decimal formatting.
 */
package com.im.vt.ext

import com.blankj.utilcode.util.RegexUtils
import com.common.util.RegexUtil
import java.math.BigDecimal

/**
 * maxLen counts UTF-16 chars; for example "abcdef".subMaxLen(3) gives "abc" and shorter strings
 * are returned as they are.
 */
fun String.subMaxLen(maxLen: Int): String {
    if (length > maxLen) {
        return substring(0, maxLen)
    }
    return this
}

/**
 * The scheme is matched case-insensitively, then isUrl validates the full string.
 */
fun String.isHttpUrl() = if (lowercase().startsWith("http://") || lowercase().startsWith("https://")) isUrl() else false

fun String.isUrl() = isNotEmpty() && RegexUtil.isUrl(this)

fun String.containsIgnoreCase(text: String) = contains(text, true)

fun String?.runNotEmpty(block: () -> Unit) {
    if (this.isNullOrEmpty()) {
        return
    }
    block()
}

/**
 * Example: "1.500" becomes "1.5", and "100" stays "100" thanks to toPlainString; a non-numeric
 * string throws NumberFormatException.
 */
fun String.stripTrailingZeros() = BigDecimal(this).stripTrailingZeros().toPlainString()
/** 手机号验证 */
fun String.isPhone(): Boolean = isNotEmpty() && RegexUtils.isMobileExact(this)
