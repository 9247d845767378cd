/*
 * Reads the device's line number from TelephonyManager and parses it with libphonenumber, using
 * "CN" as the default region. getParsedPhoneNumber chains the two steps: it returns null when no
 * number is available, but parse errors still propagate.
 */
package com.im.vt.utils

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import kotlin.jvm.Throws

object PhoneNumberUtils {

    /**
     * Any Throwable, such as one caused by a missing phone permission, is printed and turned into
     * null.
     */
    fun getPhoneNumber(context: Context): String? {
        try {
            @SuppressLint("MissingPermission")
            val ph: String? = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                .line1Number

            return ph
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(NumberParseException::class)
    fun parsePhoneNumber(
        context: Context,
        phoneNumber: String,
    ): Phonenumber.PhoneNumber {
        val usr = PhoneNumberUtil.createInstance(context)
        // The "CN" region applies only to numbers written without a leading + country code.
        return usr.parse(phoneNumber, "CN")
    }

    fun getParsedPhoneNumber(context: Context): Phonenumber.PhoneNumber? {
        val phoneNumber = getPhoneNumber(context)
        // A blank number skips parsing, while a non-blank malformed one still throws
        // NumberParseException.
        if (phoneNumber.isNullOrBlank()) return null
        return parsePhoneNumber(context, phoneNumber)
    }
}
