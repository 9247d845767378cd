@file:JvmName("PhoneNumberExt")

package com.im.vt.utils

/** Function form of [String.toMaskedPhoneNumber]. */
fun toMaskedPhoneNumber(phone: String): String = phone.toMaskedPhoneNumber()
