/*
 * Removes spaces and masks the four middle characters, so "13812345678" becomes "138****5678".
 * Strings shorter than four characters throw inside the try and are returned unchanged.
 */
@file:JvmName("PhoneNumberUtilsKt")

package com.im.vt.utils

fun String.toMaskedPhoneNumber(): String {
    return try {
        val str = this.replace(" ", "")
        val begin = (str.length - 4) / 2
        val end = begin + 4
        str.replaceRange(begin, end, "****").toString()
    } catch (e: Throwable) {
        e.printStackTrace()
        this
    }
}
