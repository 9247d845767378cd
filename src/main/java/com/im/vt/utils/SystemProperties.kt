/*
 * Reads an Android system property by reflection on android.os.SystemProperties.get. The static
 * method ignores the receiver, and if reflection fails the result is null rather than
 * defaultValue.
 */
package com.im.vt.utils

import android.annotation.SuppressLint

@SuppressLint("PrivateApi")
object SystemProperties {

    fun get(key: String?, defaultValue: String?): String? {
        var value: String? = null
        try {
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("get", String::class.java, String::class.java)
            value = get.invoke(c, key, defaultValue) as String
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }
}
